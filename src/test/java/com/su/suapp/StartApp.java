/*
 * Gives a visible run of the app rather than assertions. The song is given a length of one second,
 * and the splash gets three seconds of looper time. Home is then built from the intent the splash
 * started. The run waits until the grid has an adapter and lays out at least one child. It then
 * prints the text of every TextView inside visible groups and draws the window into a bitmap
 * written as PNG.
 */
package com.su.suapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app: the stand-in backoffice, then the launcher under Robolectric, moved on to Home
 * once its news and pictures arrived; prints what the screen shows and saves it as
 * target/home.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Backoffice.start();
		// Every media source reports 1000 ms, so the song ends well inside the three seconds the
		// splash is idled for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> System.out.println("Splash: playing the song"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("Splash shows: " + texts(splash.getWindow().getDecorView()));
		// Advancing the main looper by three seconds runs the splash's delayed steps; by then it
		// has started its next screen.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		GridView grid = home.findViewById(R.id.newsGridView);
		Backoffice.await(() -> grid.getAdapter() != null);
		View screen = home.getWindow().getDecorView();
		// The qualifiers fix the pixel size: 360dp by 640dp at xhdpi, a factor of 2, give 720 by
		// 1280.
		int width = home.getResources().getDisplayMetrics().widthPixels;
		int height = home.getResources().getDisplayMetrics().heightPixels;
		// Each poll measures and lays out the whole window at exactly the display size. Grid
		// children exist only after a layout pass, and the wait ends once there is at least one.
		Backoffice.await(() -> {
			screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			screen.layout(0, 0, width, height);
			return grid.getChildCount() > 0;
		});
		// Two more seconds let posted work run, such as pictures that arrive after layout, before
		// the screen is read.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		System.out.println("Home shows: " + texts(screen));
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The class's NATIVE graphics mode is what makes draw put real pixels into the bitmap.
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/home.png");
	}

	/**
	 * Collects texts depth-first in child order, each followed by " | ". A TextView, including
	 * subclasses such as Button, ends the descent. ViewGroups that are not VISIBLE are skipped
	 * with all their children, but a TextView is printed whatever its own visibility.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " | ";
		}
		StringBuilder found = new StringBuilder();
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found.toString();
	}
}
