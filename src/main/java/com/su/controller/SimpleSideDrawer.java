/*
 * Keeps a drawer view beneath the activity's content inside the android.R.id.content frame and
 * opens it by shifting the content view right by the drawer's width. setLeftBehindContentView must
 * run after setContentView and before any toggle, because toggling reads both the drawer and the
 * content's child index.
 */
package com.su.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A left drawer behind an activity's content: the given layout goes into the activity's window
 * under its content view, so the activity's findViewById finds the drawer's views. It starts
 * closed; a toggle slides the content aside to show the drawer, and back.
 */
public class SimpleSideDrawer {

	private final Activity activity;
	private View behind;
	private boolean closed = true;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public View setLeftBehindContentView(int layoutId) {
		ViewGroup window = (ViewGroup) activity.findViewById(android.R.id.content);
		// Inflated against the frame to get its layout params but not attached, so the next line
		// can insert it at index 0.
		behind = LayoutInflater.from(activity).inflate(layoutId, window, false);
		behind.setVisibility(View.INVISIBLE);
		// Index 0 draws the drawer beneath the content and moves the content view to index 1,
		// where toggleLeftDrawer looks for it.
		window.addView(behind, 0);
		return behind;
	}

	public void toggleLeftDrawer() {
		closed = !closed;
		behind.setVisibility(closed ? View.INVISIBLE : View.VISIBLE);
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		// A drawer 240 px wide moves the content 240 px right; closing resets the shift to 0.
		content.setTranslationX(closed ? 0 : behind.getWidth());
	}

	public boolean isClosed() {
		return closed;
	}
}
