/*
 * Exercises the gallery, video and contact screens against the backoffice. The gallery must show
 * five strips, each with a title, a date and one child per adapter item. It must also show a
 * cover, and a tap on a picture must open an image viewer intent. The video list is checked for
 * its count, one row's name and colour, and for opening each item's link as intent data. The
 * contact list must open detail screens that show one or two blocks, with a working back button.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	@Before
	public void backoffice() throws Exception {
		// Each test needs the backoffice running before its screen is built, so it is started
		// before every test.
		Backoffice.start();
	}

	@Test
	public void galleriesShowFiveStripsWithTitlesDatesACoverAndOpenAPicture() {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		HorizontalListView first = gallery.findViewById(R.id.H_Gallery_1);
		// Only the first strip is waited on; the loop then expects all five strips to be filled by
		// the time it has an adapter.
		Backoffice.await(() -> first.getAdapter() != null);
		int[] titles = { R.id.T_Gallery_1, R.id.T_Gallery_2, R.id.T_Gallery_3, R.id.T_Gallery_4, R.id.T_Gallery_5 };
		int[] dates = { R.id.T_Date_1, R.id.T_Date_2, R.id.T_Date_3, R.id.T_Date_4, R.id.T_Date_5 };
		int[] strips = { R.id.H_Gallery_1, R.id.H_Gallery_2, R.id.H_Gallery_3, R.id.H_Gallery_4, R.id.H_Gallery_5 };
		for (int i = 0; i < 5; i++) {
			assertFalse(((TextView) gallery.findViewById(titles[i])).getText().toString().isEmpty());
			assertFalse(((TextView) gallery.findViewById(dates[i])).getText().toString().isEmpty());
			HorizontalListView strip = gallery.findViewById(strips[i]);
			// One child per item holds because the HorizontalListView used here adds a view for
			// every item at once.
			assertEquals(strip.getAdapter().getCount(), strip.getChildCount());
		}
		ImageView cover = gallery.findViewById(R.id.M_Gallery_Cover);
		// The cover's drawable may arrive later than the strips' texts, so it gets its own wait.
		Backoffice.await(() -> cover.getDrawable() != null);

		HorizontalListView third = gallery.findViewById(R.id.H_Gallery_3);
		third.getChildAt(1).performClick();
		Intent viewer = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("image/*", viewer.getType());
		// Child 1 of the third strip is expected as gal2_1.png, so the file name counts strips and
		// pictures from 0: third strip gives 2, second picture gives 1.
		assertEquals("gal2_1.png", viewer.getData().getLastPathSegment());
	}

	@Test
	public void videosListAndOpenTheVideoOrItsPage() {
		VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
		ListView list = videos.findViewById(R.id.List_Video);
		Backoffice.await(() -> list.getAdapter() != null);
		assertEquals(4, list.getAdapter().getCount());
		// The row is built straight from the adapter, outside the list, to read its name and the
		// colour set as its background.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("การแสดงของวงดุริยางค์", ((TextView) row.findViewById(R.id.T_Search_Name)).getText().toString());
		assertEquals(Color.parseColor("#f01384"), ((ColorDrawable) row.findViewById(R.id.L_Fac_Video).getBackground()).getColor());
		shadowOf(list).performItemClick(1);
		// Item 1 is expected to open an .mp4 file and item 2 a page with no extension, so each
		// item's own link goes through as the intent's data.
		assertEquals("http://video.example/su-orchestra.mp4", shadowOf(videos).getNextStartedActivity().getDataString());
		shadowOf(list).performItemClick(2);
		assertEquals("http://video.example/su-arch", shadowOf(videos).getNextStartedActivity().getDataString());
	}

	@Test
	public void contactsShowOneBlockForThePresidentsOfficeAndTwoForArchitecture() {
		InformationActivity contacts = Robolectric.buildActivity(InformationActivity.class).setup().get();
		ListView list = contacts.findViewById(R.id.list_contact_view);
		// Sixteen rows are expected. Item 0 is an entry with a single block and item 2 one with
		// two blocks.
		assertEquals(16, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		// The detail is built with the very intent the list started, so it reads the same extras a
		// real tap would pass.
		InformationDetailsActivity office = Robolectric.buildActivity(InformationDetailsActivity.class,
				shadowOf(contacts).getNextStartedActivity()).setup().get();
		TextView name = office.findViewById(R.id.T_Faculty);
		Backoffice.await(() -> name.getText().length() > 0);
		assertEquals("สำนักงานอธิการบดี", name.getText().toString());
		// The second block is GONE for an entry that has only one.
		assertEquals(View.GONE, office.findViewById(R.id.L_Fac_2).getVisibility());
		office.findViewById(R.id.M_FB).performClick();
		assertEquals("https://www.facebook.com/su.example.office19", shadowOf(office).getNextStartedActivity().getDataString());

		shadowOf(list).performItemClick(2);
		InformationDetailsActivity architecture = Robolectric.buildActivity(InformationDetailsActivity.class,
				shadowOf(contacts).getNextStartedActivity()).setup().get();
		TextView second = architecture.findViewById(R.id.T_Faculty_2);
		Backoffice.await(() -> second.getText().length() > 0);
		// With a second faculty name present the second block shows, and its place line is checked
		// in full.
		assertEquals(View.VISIBLE, architecture.findViewById(R.id.L_Fac_2).getVisibility());
		assertEquals("ที่ตั้ง : วิทยาเขตพระราชวังสนามจันทร์", ((TextView) architecture.findViewById(R.id.T_Place_3)).getText().toString());
		architecture.findViewById(R.id.back_button).performClick();
		// Back finishes the detail screen instead of starting another.
		assertTrue(architecture.isFinishing());
	}
}
