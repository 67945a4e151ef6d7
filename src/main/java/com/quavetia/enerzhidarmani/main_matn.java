/*
 * Shows a story one page at a time, with a title, the page text and an optional picture, and lets
 * the user step through pages, share the text or open a rating link. The story key (sea, name) and
 * page count come from the launching intent's extras as strings. The page field starts at 1, and
 * next and pre change it before calling load. load opens the database, reads the text and picture
 * name for the current page, then closes it. On pause and on back, name, sea and page_count are
 * written to the "user" preferences.
 */
package com.quavetia.enerzhidarmani;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class main_matn extends Activity {

	private ImageView next;
	private ImageView pre;
	private ImageView share;
	private ImageView star;
	private TextView titr;
	private TextView matn;
	private String name;
	private String sea;
	private database db;
	/** The story's page count, from the "page" extra, and the current page, 1-based. */
	private int page_count;
	private int page = 1;
	private ImageView img;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_matn);

		db = new database(this);

		next = findViewById(R.id.main_matn_i_next);

		pre = findViewById(R.id.main_matn_i_pre);
		share = findViewById(R.id.main_matn_share);
		img = findViewById(R.id.main_matn_img);
		star = findViewById(R.id.main_star);
		titr = findViewById(R.id.main_matn_titr);
		matn = findViewById(R.id.main_matn_matn);

		Bundle ex = getIntent().getExtras();
		sea = ex.getString("sea");
		name = ex.getString("name");
		// "page" must be a decimal string, e.g. "3" gives page_count 3. A missing or non-numeric
		// value makes parseInt throw.
		page_count = Integer.parseInt(ex.getString("page"));

		matn.setTypeface(Main.font);
		matn.setTextSize(Main.size);
		matn.setLineSpacing(Main.space, 1);
		titr.setTypeface(Typeface.createFromAsset(getAssets(), "font/titr.ttf"));

		// The first page is shown before any listener exists, so the screen never starts empty.
		load(sea, name, page);

		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// On the last page, next leaves the text and opens the story list instead of
				// moving past page_count, e.g. with page_count = 3, pages run 1 to 3.
				if (page_count == page) {

					Toast.makeText(getApplicationContext(),
							"آخرین صفحه",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(main_matn.this,
							list_story.class);
					startActivity(intent);

				} else {
					page = page + 1;
					load(sea, name, page);
				}

			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sharing = new Intent(Intent.ACTION_SEND);
				sharing.setType("text/plain");
				sharing.putExtra(Intent.EXTRA_SUBJECT, titr.getText()
						.toString() + ": myapp");
				sharing.putExtra(Intent.EXTRA_TEXT, matn.getText().toString());
				startActivity(Intent.createChooser(sharing, "اشتراک گذاری با"));

			}
		});

		pre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// At page 1, pre opens the story list instead of stepping to page 0, mirroring
				// next at page_count.
				if (page == 1) {
					Toast.makeText(getApplicationContext(),
							"اولین صفحه",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(main_matn.this,
							list_story.class);
					startActivity(intent);
				} else {
					page = page - 1;
					load(sea, name, page);
				}
			}
		});

	}

	/**
	 * Has the public (View) signature that a layout's onClick attribute needs. The target URI
	 * comes from the rating_market string resource.
	 */
	public void rate(View v) {
		Intent cafeIntent = new Intent();
		cafeIntent.setAction(Intent.ACTION_EDIT);
		cafeIntent.setData(Uri.parse(
				this.getResources().getString(R.string.rating_market)));
		startActivity(cafeIntent);

	}

	private void load(String sea, String Name, int page) {
		db.open();
		// The title uses the name field, not the Name parameter. Callers pass the field, so both
		// hold the same value.
		titr.setText(PersianReshape.reshape(name));
		String s = db.main_display("content", sea, Name, "" + page);

		// Every "&&" marker is removed from the text, e.g. "ab&&cd" becomes "abcd".
		if (s.contains("&&")) {
			s = s.replace("&&", "");

		}

		matn.setText(PersianReshape.reshape(s));
		// A null result means the page has no picture, so the image view is hidden with GONE and
		// its space collapses.
		String p = db.getpic("content", sea, Name, "" + page);
		if (p != null) {
			// The picture is found by its drawable resource name inside this package.
			int imageResource = getResources().getIdentifier(p, "drawable",
					getPackageName());
			img.setImageResource(imageResource);
			img.setVisibility(View.VISIBLE);
		} else {
			img.setVisibility(View.GONE);
		}

		db.close();
	}

	@Override
	public void onBackPressed() {
		// The value stored under "page" is page_count, the story's total, as an int, not the
		// current page.
		sp = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("name", name);
		ed.putString("sea", sea);
		ed.putInt("page", page_count);
		// commit writes synchronously, so the values are saved before finish runs.
		ed.commit();

		finish();

	}

	@Override
	protected void onPause() {
		sp = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("name", name);
		ed.putString("sea", sea);
		ed.putInt("page", page_count);
		ed.commit();

		super.onPause();
	}

}
