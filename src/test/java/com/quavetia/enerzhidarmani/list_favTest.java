/*
 * Robolectric tests of the favourites screen, each run after both stories are marked as favourites
 * through database.fav_update. They check that the list shows both stories and that a tap opens
 * main_matn with season and page count. They also check that deleting rows shrinks the list, and
 * that the last delete shows a toast and finishes the activity.
 */
package com.quavetia.enerzhidarmani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class list_favTest {

	private list_fav a;

	@Before
	public void markBothStories() {
		database db = new database(RuntimeEnvironment.getApplication());
		db.open();
		db.fav_update("content", "1", "آرامش", "1");
		db.fav_update("content", "2", "امید", "1");
		db.close();
		// The activity is built after the writes, so its list reads the updated flags.
		a = Robolectric.buildActivity(list_fav.class).setup().get();
	}

	@Test
	public void listsFavouritesAndOpensTheReader() {
		assertEquals(2, a.getListView().getCount());
		assertEquals(PersianReshape.reshape("آرامش"), main_matnTest.text(a, R.id.row_fav_name));
		shadowOf(a.getListView()).performItemClick(0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(main_matn.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("sea"));
		assertEquals("3", i.getStringExtra("page"));
	}

	@Test
	public void deleteRemovesRowsThenCloses() {
		ListView l = a.getListView();
		a.findViewById(R.id.row_fav_del).performClick();
		// Idles the main looper so that work posted by the delete has run before the list is read
		// again.
		shadowOf(a.getMainLooper()).idle();
		assertEquals("امید", l.getAdapter().getItem(0));
		assertEquals(1, l.getCount());
		// This deletes the only remaining row and empties the list, which the next lines expect to
		// end in a toast and a finished activity.
		l.getChildAt(0).findViewById(R.id.row_fav_del).performClick();
		assertEquals("\u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc\u0647\u0627\u06cc \u0634\u0645\u0627 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a",
				ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
}
