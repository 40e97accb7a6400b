/*
 * Drives the home screen against the backoffice. A first page of ten news is expected. The more
 * button must add a second page of ten in place, with the selection kept on the first new item. A
 * tap on an item must open its detail with its category, its position and the list size. The
 * headline text must open the news it names, and destroying the screen must take its timer thread
 * away.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeShowsPageOneAddsPageTwoInPlaceAndOpensItsNews() throws Exception {
		Backoffice.start();
		// The timer threads are counted before the screen exists, so the last check compares with
		// what the JVM already had, not with zero.
		long timers = timers();
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = screen.get();
		GridView grid = home.findViewById(R.id.newsGridView);
		Backoffice.await(() -> grid.getAdapter() != null);
		assertEquals(10, grid.getAdapter().getCount());

		home.findViewById(R.id.M_More).performClick();
		Backoffice.await(() -> grid.getAdapter().getCount() == 20);
		// Page one holds positions 0 to 9, so position 10 is the first item of page two; the grid
		// is expected to stay there.
		assertEquals(10, grid.getSelectedItemPosition());

		shadowOf(grid).performItemClick(12);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Item 12 is on page two, yet the detail gets category 8 and the full size of 20, not a
		// per-page size.
		assertEquals(8, detail.getIntExtra("category", -1));
		assertEquals(12, detail.getIntExtra("Click_Position", -1));
		assertEquals(20, detail.getIntExtra("Size_Position", -1));

		TextView headline = home.findViewById(R.id.updateText);
		Backoffice.await(() -> headline.getText().toString().startsWith("ข่าวใหม่ : "));
		headline.performClick();
		detail = shadowOf(home).getNextStartedActivity();
		assertEquals("ข่าวใหม่ : " + detail.getStringExtra("nameTh"), headline.getText().toString());

		// the headline timer goes with the screen, whatever pages it loaded
		screen.pause().stop().destroy();
		Backoffice.await(() -> timers() == timers);
	}

	private static long timers() {
		// java.util.Timer names its thread Timer-N by default, so this counts every unnamed timer
		// alive in the JVM, including timers from other code.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}
}
