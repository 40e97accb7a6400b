/*
 * Checks the drawer on every screen. It must start closed, open with the back button, close on
 * Back without finishing the screen, and open with the menu key. Each drawer row must start the
 * expected screen, and the Home row must start none.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.su.controller.SimpleSideDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	/**
	 * Paired with OPENS by index, so both lists must keep the same order and length; the first
	 * eight rows are the news categories.
	 */
	private static final int[] ROWS = { R.id.R_1, R.id.R_2, R.id.R_3, R.id.R_4, R.id.R_5, R.id.R_6,
			R.id.R_7, R.id.R_8, R.id.R_Gallery, R.id.R_Video, R.id.R_Calendar, R.id.R_Storage,
			R.id.R_Contact, R.id.R_Search, R.id.R_Setting, R.id.R_About };
	private static final List<Class<?>> OPENS = Arrays.asList(NewsActivity.class, NewsActivity.class,
			NewsActivity.class, NewsActivity.class, NewsActivity.class, NewsActivity.class,
			NewsActivity.class, NewsActivity.class, GalleryActivity.class, VideoActivity.class,
			CalenderActivity.class, FavoriteActivity.class, InformationActivity.class,
			SearchActivity.class, SettingsActivity.class, AboutActivity.class);
	/**
	 * Every screen here must keep its SimpleSideDrawer in a field named sDraw, which is read by
	 * reflection below.
	 */
	private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(MainActivity.class,
			NewsActivity.class, FavoriteActivity.class, SearchActivity.class, CalenderActivity.class,
			GalleryActivity.class, VideoActivity.class, InformationActivity.class,
			SettingsActivity.class, AboutActivity.class);

	@Test
	public void everyScreenTogglesItsDrawerAndEachRowOpensItsScreen() throws Exception {
		Backoffice.start();
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			SimpleSideDrawer drawer = ReflectionHelpers.getField(activity, "sDraw");
			assertTrue(screen + " starts closed", drawer.isClosed());
			activity.findViewById(R.id.back_button).performClick();
			assertFalse(drawer.isClosed());
			activity.onBackPressed();
			assertTrue(drawer.isClosed());
			// Back must only close the open drawer, not leave the screen.
			assertFalse(activity.isFinishing());
			activity.openOptionsMenu();
			// Idles the main looper so any work the menu key posted has run before the drawer is
			// checked.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertFalse(screen + " menu key", drawer.isClosed());
			for (int i = 0; i < ROWS.length; i++) {
				// getNextStartedActivity consumes each intent, so exactly one is read per row.
				activity.findViewById(ROWS[i]).performClick();
				Intent opened = shadowOf(activity).getNextStartedActivity();
				assertEquals(OPENS.get(i).getName(), opened.getComponent().getClassName());
				if (i < 8) {
					// Row i of the first eight sends news category i, so R_6 sends newsCat 5.
					assertEquals(i, opened.getIntExtra("newsCat", -1));
				}
			}
			activity.findViewById(R.id.R_Home).performClick();
			// Null means the Home row started no activity, on every screen including MainActivity.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}
}
