/*
 * Start screen whose three buttons open the story list, the favourites list, or the reader on the
 * story last saved in the "user" preferences. The continue button falls back to the story list
 * when no story has been saved yet. The static font is read by list_story when it draws story
 * names.
 */
package com.quavetia.enerzhidarmani;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

public class Main extends Activity {

	/** The reader's and the lists' text font, size and line spacing. */
	public static Typeface font = Typeface.DEFAULT;
	public static float size = 18;
	public static float space = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.main_btn_content).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main.this, list_story.class));
			}
		});

		findViewById(R.id.main_btn_fav).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main.this, list_fav.class));
			}
		});

		findViewById(R.id.main_btn_scr).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// main_matn saves the last story read in "user" on back and pause.
				SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
				String name = sp.getString("name", null);
				// A null name means no story has been saved yet, so this button acts like the
				// story-list button; MainTest checks this before any reader is opened.
				if (name == null) {
					startActivity(new Intent(Main.this, list_story.class));
					return;
				}
				Intent i = new Intent(Main.this, main_matn.class);
				i.putExtra("sea", sp.getString("sea", null));
				i.putExtra("name", name);
				// The page is stored as an int but sent as a String extra, the same type
				// list_story sends; 1 is used if no page was saved.
				i.putExtra("page", sp.getInt("page", 1) + "");
				startActivity(i);
			}
		});
	}
}
