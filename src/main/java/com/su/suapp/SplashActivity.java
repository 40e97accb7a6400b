/*
 * Shows the splash layout, starts the song when the "splash" preference allows, and after
 * SPLASH_TIME switches to MainActivity.
 */
package com.su.suapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

/**
 * The launcher: shows the splash, plays the song unless it is switched off in SettingsActivity,
 * then opens Home.
 */
public class SplashActivity extends Activity {

	/**
	 * In milliseconds, as postDelayed takes it, so the splash stays up for two seconds.
	 */
	private static final int SPLASH_TIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		// the same preference and default that SettingsActivity shows
		if (getSharedPreferences("splash", Context.MODE_PRIVATE)
				.getString("song", "active").equals("active")) {
			MediaPlayer.create(this, R.raw.susong).start();
		}
		// This Handler is created on the main thread, so the Runnable runs there after the delay.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				// Finishing takes the splash off the back stack, so Back from MainActivity does
				// not return here.
				finish();
			}
		}, SPLASH_TIME);
	}
}
