/*
 * Robolectric test of the start screen. Before anything is saved, the list buttons and the
 * continue button open list_story or list_fav. After a reader has been opened and paused, the
 * continue button opens main_matn with the saved season, name and page.
 */
package com.quavetia.enerzhidarmani;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private Intent click(int button) {
		Context c = RuntimeEnvironment.getApplication();
		Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		return main_matnTest.click(Robolectric.buildActivity(Main.class, launch).setup().get(), button);
	}

	@Test
	public void buttonsOpenListsAndContinue() {
		assertEquals(list_story.class.getName(), click(R.id.main_btn_content).getComponent().getClassName());
		assertEquals(list_fav.class.getName(), click(R.id.main_btn_fav).getComponent().getClassName());
		assertEquals(list_story.class.getName(), click(R.id.main_btn_scr).getComponent().getClassName());

		// Pausing the reader is what writes the "user" preferences that the continue button reads.
		main_matnTest.open("1", "آرامش", "3").pause();
		Intent i = click(R.id.main_btn_scr);
		assertEquals(main_matn.class.getName(), i.getComponent().getClassName());
		assertEquals("آرامش", i.getStringExtra("name"));
		assertEquals("1", i.getStringExtra("sea"));
		assertEquals("3", i.getStringExtra("page"));
	}
}
