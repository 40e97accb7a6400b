/*
 * Only sets the activity_json layout; CategorysTest builds this activity to check that the layout
 * inflates.
 */
package com.su.suapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by the About item of CategorysActivity's menu.
 */
public class JsonTestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_json);
	}
}
