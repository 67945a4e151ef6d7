/*
 * Robolectric tests of the reader main_matn, plus three static helpers that the other test classes
 * reuse. open builds a reader from season, name and page extras, click presses a view and returns
 * the intent it started, and text reads a TextView. The tests cover the reshaped title and page
 * text, the picture shown after one next, and paging where passing either end returns to
 * list_story with a toast. They also cover sharing, rating, and what back and pause save in the
 * "user" preferences.
 */
package com.quavetia.enerzhidarmani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class main_matnTest {

	static ActivityController<main_matn> open(String sea, String name, String page) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), main_matn.class);
		i.putExtra("sea", sea).putExtra("name", name).putExtra("page", page);
		return Robolectric.buildActivity(main_matn.class, i).setup();
	}

	/**
	 * Returns the next started intent recorded by Robolectric, which is null when the click
	 * started nothing.
	 */
	static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void pageShowsReshapedTextAndPicture() {
		main_matn a = open("1", "آرامش", "3").get();
		assertEquals(PersianReshape.reshape("آرامش"), text(a, R.id.main_matn_titr));
		assertEquals(PersianReshape.reshape("آرام نفس بکشید."), text(a, R.id.main_matn_matn));
		assertEquals(View.GONE, a.findViewById(R.id.main_matn_img).getVisibility());
		click(a, R.id.main_matn_i_next);
		assertEquals(View.VISIBLE, a.findViewById(R.id.main_matn_img).getVisibility());
	}

	@Test
	public void nextAndPreTurnPagesAndStopAtTheEnds() {
		main_matn a = open("1", "آرامش", "3").get();
		// Pressing pre on the opening page already leaves for list_story with a toast, so the
		// reader opens on the first page even though page "3" was passed.
		assertEquals(list_story.class.getName(), click(a, R.id.main_matn_i_pre).getComponent().getClassName());
		assertEquals("اولین صفحه", ShadowToast.getTextOfLatestToast());
		click(a, R.id.main_matn_i_next);
		click(a, R.id.main_matn_i_next);
		click(a, R.id.main_matn_i_pre);
		// Two nexts and then one pre land on page two: 1 to 2 to 3 and back to 2.
		assertEquals(PersianReshape.reshape("گوش کنید."), text(a, R.id.main_matn_matn));
		click(a, R.id.main_matn_i_next);
		// With three pages, next from page three passes the end and returns to the list.
		assertEquals(list_story.class.getName(), click(a, R.id.main_matn_i_next).getComponent().getClassName());
		assertEquals("آخرین صفحه", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsThePage() {
		main_matn a = open("2", "امید", "1").get();
		// The send intent is wrapped in the started intent's EXTRA_INTENT, as a chooser carries
		// it.
		Intent send = click(a, R.id.main_matn_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(text(a, R.id.main_matn_matn), send.getStringExtra(Intent.EXTRA_TEXT));
		// The subject is the reshaped title shown on screen with a fixed suffix.
		assertEquals(text(a, R.id.main_matn_titr) + ": myapp", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateOpensTheMarket() {
		Intent rate = click(open("2", "امید", "1").get(), R.id.main_rate);
		assertEquals(Intent.ACTION_EDIT, rate.getAction());
		// Rating starts ACTION_EDIT on a market details URI for this package.
		assertEquals("bazaar://details?id=com.quavetia.enerzhidarmani", rate.getDataString());
	}

	@Test
	public void backAndPauseRememberTheStory() {
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
		// Pausing one reader saves its season; a back press on a later reader then overwrites
		// name, season and page, with the page stored as an int.
		open("2", "امید", "1").pause();
		assertEquals("2", sp.getString("sea", null));
		main_matn a = open("1", "آرامش", "3").get();
		a.onBackPressed();
		assertEquals("آرامش", sp.getString("name", null));
		assertEquals("1", sp.getString("sea", null));
		assertEquals(3, sp.getInt("page", 0));
		assertTrue(a.isFinishing());
	}
}
