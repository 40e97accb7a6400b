/*
 * Checks that the splash plays the song and hands over to home, and that the settings switch turns
 * the song off. A create listener keeps the shadow of each MediaPlayer made. A test can therefore
 * ask whether the splash played the song, or, while the field stays null, whether it made no
 * player at all. The settings screen stores the switch in the splash preferences, and the splash
 * must obey it.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Set only by the create listener; it stays null in any test where no MediaPlayer is made.
	 */
	private ShadowMediaPlayer song;

	@Before
	public void device() {
		// the device's decoder knows the song
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> song = shadow);
	}

	private Intent splashNext() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Three seconds of main looper time let the splash finish and start its next screen; both
		// are asserted.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void splashPlaysTheSongAndOpensHomeWithItsNews() throws Exception {
		Backoffice.start();
		Intent next = splashNext();
		// STARTED after three seconds of a ten-second song means the splash left the song playing.
		assertEquals(ShadowMediaPlayer.State.STARTED, song.getState());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		GridView grid = home.findViewById(R.id.newsGridView);
		Backoffice.await(() -> grid.getAdapter() != null);
		assertEquals(10, grid.getAdapter().getCount());
	}

	@Test
	public void theSongSwitchedOffInSettingsIsStoredShownAndObeyed() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ImageView button = settings.findViewById(R.id.M_BTN_ON_OFF);
		// bt_on shows while nothing is stored yet, so on is the default.
		assertEquals(R.drawable.bt_on, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		// One tap stores "inactive" under the key song in the preferences named splash.
		assertEquals("inactive", RuntimeEnvironment.getApplication()
				.getSharedPreferences("splash", Context.MODE_PRIVATE).getString("song", ""));
		// A fresh settings screen must read the stored value back and show bt_off.
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		button = settings.findViewById(R.id.M_BTN_ON_OFF);
		assertEquals(R.drawable.bt_off, shadowOf(button.getDrawable()).getCreatedFromResId());
		splashNext();
		// With the song switched off the splash still finishes and moves on, but never creates a
		// MediaPlayer.
		assertNull(song);
	}
}
