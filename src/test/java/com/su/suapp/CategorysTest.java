/*
 * Tests the categories screen: its eight-row list, a row opening NewsActivity with the right
 * header, and its menu. It then builds AboutActivity and VideoViewActivity to check their views.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategorysTest {

	@Test
	public void theSixthCategoryOpensTheEducationNewsAndTheMenuOpensTheScreens() throws Exception {
		Backoffice.start();
		CategorysActivity categories = Robolectric.buildActivity(CategorysActivity.class).setup().get();
		ListView list = categories.findViewById(R.id.categoryView);
		assertEquals(8, list.getAdapter().getCount());
		// Position 5, the sixth row, is expected to open news whose header is the education image.
		shadowOf(list).performItemClick(5);
		Intent opened = shadowOf(categories).getNextStartedActivity();
		// The started intent goes to NewsTest.open, so the news screen is built from exactly what
		// the row sent.
		NewsActivity news = NewsTest.open(NewsActivity.class, opened);
		assertEquals(R.drawable.text_education,
				shadowOf(((ImageView) news.findViewById(R.id.img_header)).getDrawable()).getCreatedFromResId());

		// About is expected to open JsonTestActivity, and the calendar item to open
		// CalenderActivity. getNextStartedActivity consumes each intent, so each check must follow
		// its click.
		shadowOf(categories).clickMenuItem(R.id.menu_about);
		assertEquals(JsonTestActivity.class.getName(),
				shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
		shadowOf(categories).clickMenuItem(R.id.menu_carlendar);
		assertEquals(CalenderActivity.class.getName(),
				shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
		// Built once, so a broken activity_json layout fails this test.
		Robolectric.buildActivity(JsonTestActivity.class).setup();
	}

	@Test
	public void aboutShowsItsTextsAndVideoViewItsVideoView() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("SU App", ((TextView) about.findViewById(R.id.T_NameApp)).getText().toString());
		VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class).setup().get();
		// Compares the exact class, not instanceof, so a subclass in the layout would fail.
		assertEquals(android.widget.VideoView.class, video.findViewById(R.id.videoView).getClass());
	}
}
