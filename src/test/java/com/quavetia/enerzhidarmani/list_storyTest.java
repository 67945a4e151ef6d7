/*
 * Robolectric tests of the story list. The list shows two stories with reshaped names, and a tap
 * on the first opens main_matn with season "1", its name and page count "3". The second row's star
 * switches between the favoff and favon drawables while adding that story to list_fav and taking
 * it out again.
 */
package com.quavetia.enerzhidarmani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class list_storyTest {

	@Test
	public void listsStoriesAndOpensTheReader() {
		list_story a = Robolectric.buildActivity(list_story.class).setup().get();
		ListView l = a.getListView();
		assertEquals(2, l.getCount());
		assertEquals(PersianReshape.reshape("آرامش"), main_matnTest.text(a, R.id.row_story_name));
		shadowOf(l).performItemClick(0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(main_matn.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("sea"));
		assertEquals("آرامش", i.getStringExtra("name"));
		assertEquals("3", i.getStringExtra("page"));
	}

	/**
	 * Returns the drawable resource id of the second row's star, the row whose star the star test
	 * clicks.
	 */
	private int star(ListView l) {
		ImageView v = (ImageView) l.getChildAt(1).findViewById(R.id.row_story_fav);
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void starSetsAndClearsFavourite() {
		list_story a = Robolectric.buildActivity(list_story.class).setup().get();
		ListView l = a.getListView();
		assertEquals(R.drawable.favoff, star(l));
		l.getChildAt(1).findViewById(R.id.row_story_fav).performClick();
		// Idles the main looper so the rows redrawn after notifyDataSetChanged are in place before
		// the star is read.
		shadowOf(a.getMainLooper()).idle();
		assertEquals(R.drawable.favon, star(l));
		assertEquals("امید", Robolectric.buildActivity(list_fav.class).setup().get().getListAdapter().getItem(0));

		l.getChildAt(1).findViewById(R.id.row_story_fav).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertEquals(R.drawable.favoff, star(l));
	}
}
