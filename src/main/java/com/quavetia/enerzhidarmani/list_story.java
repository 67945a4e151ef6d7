/*
 * Screen listing every story by name, with a star on each row that toggles the story's favourite
 * flag in the database. onCreate loads names, seasons, fav flags and page counts into four
 * parallel arrays indexed by list position, then closes the database. The star handler reopens the
 * database for each write. A tap on a row opens main_matn with that story's season, name and page
 * count.
 */
package com.quavetia.enerzhidarmani;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class list_story extends ListActivity {

	private String[] Name;
	private String[] Sea;
	private String[] Tedad;
	private String[] Fav;
	private database db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story);

		db = new database(this);
		db.open();
		int s = db.Story_count("content");
		Name = new String[s];
		Tedad = new String[s];
		Fav = new String[s];
		Sea = new String[s];

		// Columns of a story's page "1" row: 1 name, 4 season, 5 fav flag.
		for (int i = 0; i < s; i++) {
			Name[i] = db.Story_display("content", i, 1);
			Fav[i] = db.Story_display("content", i, 5);
			Sea[i] = db.Story_display("content", i, 4);
			// The page count is held as a String because it is sent as the "page" extra; for the
			// first story this is "3".
			Tedad[i] = db.Story_page_count("content", Sea[i], Name[i]) + "";
		}
		db.close();

		setListAdapter(new adapter());
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(list_story.this, main_matn.class);
		i.putExtra("sea", Sea[position]);
		i.putExtra("name", Name[position]);
		i.putExtra("page", Tedad[position]);
		startActivity(i);
	}

	class adapter extends ArrayAdapter<String> {

		public adapter() {
			// Backed by Name, so there is one row per story and getItem returns the raw,
			// unreshaped name.
			super(list_story.this, R.layout.row_story, Name);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.row_story, parent,
					false);
			TextView name = row.findViewById(R.id.row_story_name);
			ImageView star = row.findViewById(R.id.row_story_fav);
			star.setImageResource(Fav[position].equals("1") ? R.drawable.favon
					: R.drawable.favoff);
			star.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The array is flipped first, so the database write and the redraw that
					// notifyDataSetChanged triggers through getView both see the new value.
					Fav[position] = Fav[position].equals("1") ? "0" : "1";
					db.open();
					db.fav_update("content", Sea[position], Name[position], Fav[position]);
					db.close();
					notifyDataSetChanged();
				}
			});
			// Only the displayed text is reshaped; Name keeps the raw text used in queries and
			// extras.
			name.setText(PersianReshape.reshape(Name[position]));
			name.setTypeface(Main.font);
			return row;
		}
	}
}
