/*
 * Shows the saved favourite entries as a list, and opens the reading screen for an entry when it
 * is tapped. refresh reads the number of favourites from the "content" table. It then fills
 * parallel arrays row by row, adds a page count for each entry, and binds a new adapter over the
 * names. Each row's delete icon calls fav_update with "0" for that entry and then runs refresh
 * again. The click handler, the adapter and refresh all share these arrays, so the arrays must
 * stay the same length and be indexed alike.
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
import android.widget.Toast;

public class list_fav extends ListActivity {

	private String[] Name;
	private String[] Sea;
	private String[] Tedad;
	private String[] Fav;
	private String sea;
	private database db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_fav);

		db = new database(this);

		refresh();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes the parallel arrays. The "page" extra carries the entry's page
		// count as a string, which main_matn parses.
		Intent i = new Intent(list_fav.this, main_matn.class);
		i.putExtra("sea", Sea[position]);
		i.putExtra("name", Name[position]);
		i.putExtra("page", Tedad[position]);
		startActivity(i);

	}

	private void refresh() {

		db.open();
		int s = db.fav_count("content");
		// finish only asks for the activity to close, so with zero favourites the method still
		// goes on to build empty arrays and an empty adapter.
		if (s == 0) {
			finish();
			Toast.makeText(getApplicationContext(),
					"\u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc\u0647\u0627\u06cc \u0634\u0645\u0627 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a",
					Toast.LENGTH_LONG).show();
		}
		Name = new String[s];
		Tedad = new String[s];
		Fav = new String[s];
		Sea = new String[s];

		for (int i = 0; i < s; i++) {
			Name[i] = db.fav_display("content", i, 1);
			Fav[i] = db.fav_display("content", i, 5);
			Sea[i] = db.fav_display("content", i, 4);
			// The count is turned into a String because main_matn reads "page" with getString
			// before calling parseInt.
			Tedad[i] = db.Story_page_count("content", Sea[i], Name[i]) + "";

		}

		setListAdapter(new adapter());
		db.close();
	}

	class adapter extends ArrayAdapter<String> {

		public adapter() {
			super(list_fav.this, R.layout.row_fav, Name);

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.row_fav, parent,
					false);
			TextView name = row.findViewById(R.id.row_fav_name);
			ImageView del = row.findViewById(R.id.row_fav_del);
			del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					db.open();
					// The database is opened just for this write and closed again, because refresh
					// opens it itself.
					db.fav_update("content", Sea[position], Name[position], "0");
					db.close();
					refresh();

				}
			});
			// Text is passed through PersianReshape before display, and the shared Main.font is
			// applied.
			name.setText(PersianReshape.reshape(Name[position]));
			name.setTypeface(Main.font);
			return row;
		}
	}
}
