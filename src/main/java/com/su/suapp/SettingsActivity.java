/*
 * Shows a full-screen settings page with one on/off switch that stores a sound choice, plus a left
 * sliding drawer for moving to the app's other screens. onCreate reads the "song" entry of the
 * private "splash" preferences and draws the switch to match. Each tap flips both the stored
 * string and the Song_Status field that mirrors it. SetSideBarController runs last in onCreate and
 * builds the drawer; most drawer items start another activity and then finish this one.
 * onBackPressed and onCreateOptionsMenu both use the drawer, so they depend on onCreate having
 * finished.
 */
package com.su.suapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.su.controller.SimpleSideDrawer;

public class SettingsActivity extends Activity {

	ImageButton B_menu;
	ImageView M_SWITCH;

	/**
	 * In-memory copy of the stored "song" value. The switch handler tests this field instead of
	 * rereading preferences, so every write to the preference must also update it.
	 */
	String Song_Status = "";
	/**
	 * Created in SetSideBarController and null until then, so the back and menu handlers need
	 * onCreate to have run first.
	 */
	private SimpleSideDrawer sDraw;
	private ImageButton IM; // side menu controller button

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both window calls come before setContentView, because a window feature requested after
		// the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_setting);

		B_menu = (ImageButton) findViewById(R.id.back_button);
		M_SWITCH = (ImageView) findViewById(R.id.M_BTN_ON_OFF);

		final SharedPreferences prefs = getSharedPreferences("splash",
				Context.MODE_PRIVATE);

		final Editor editor = prefs.edit();

		// A missing entry reads as "active", so a fresh install shows the switch on.
		Song_Status = prefs.getString("song", "active");

		// Only the exact string "active" counts as on. Any other stored value shows the off image,
		// and the first tap then stores "active".
		if (Song_Status.equals("active")) {
			M_SWITCH.setImageResource(R.drawable.bt_on);
		} else {
			M_SWITCH.setImageResource(R.drawable.bt_off);
		}

		// B_menu and IM both find the same back_button view, and a view keeps only its last click
		// listener. The drawer toggle set later in SetSideBarController therefore replaces this
		// empty listener.
		B_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		M_SWITCH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Writes the new value with commit, which saves before returning, then swaps the
				// image and the field so all three stay in step; for example, "active" becomes
				// "inactive" and bt_off is shown.
				if (Song_Status.equals("active")) {
					editor.putString("song", "inactive");
					editor.commit();

					M_SWITCH.setImageResource(R.drawable.bt_off);
					Song_Status = "inactive";

				} else {
					editor.putString("song", "active");
					editor.commit();

					M_SWITCH.setImageResource(R.drawable.bt_on);
					Song_Status = "active";
				}

			}
		});
		

		SetSideBarController();

	}

	@Override
	public void onBackPressed() {
		// With the drawer open, back only closes it. A second press, now with the drawer closed,
		// leaves the screen through the default handling.
		if (!sDraw.isClosed()) {
			sDraw.toggleLeftDrawer();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The menu key toggles the drawer instead of showing a menu; returning false keeps no menu, so
	 * the next press calls this again.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		sDraw.toggleLeftDrawer();
		return false;
	}

	// SIDE BAR CODE
	private void SetSideBarController() {
		// Same view as B_menu; see the note on its listener in onCreate.
		IM = (ImageButton) findViewById(R.id.back_button);
		sDraw = new SimpleSideDrawer(this);

		sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);

		// Toggle sidebar on button tap
		IM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sDraw.toggleLeftDrawer();
			}
		});

		// Sidebar items open their screen and close this one
		((RelativeLayout) findViewById(R.id.R_Home)).setOnClickListener(new View.OnClickListener() {
			// Home starts nothing and only closes this screen, returning to whichever activity
			// lies beneath it.
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		((RelativeLayout) findViewById(R.id.R_1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Items R_1 to R_8 open the news list with a category index one less than the item
				// number; for example, R_3 sends newsCat 2. Calling finish after startActivity
				// drops this screen, so back from the news list does not return here.
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 0);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 1);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 2);
				startActivity(iSide);
				finish();
			}
		});

		((RelativeLayout) findViewById(R.id.R_4)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 3);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_5)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 4);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_6)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 5);
				startActivity(iSide);
				finish();
			}
		});

		((RelativeLayout) findViewById(R.id.R_7)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 6);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_8)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 7);
				startActivity(iSide);
				finish();
			}
		});
		
		

		((RelativeLayout) findViewById(R.id.R_Gallery)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), GalleryActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		
		
		((RelativeLayout) findViewById(R.id.R_Video)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), VideoActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_Calendar)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), CalenderActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_Storage)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), FavoriteActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_Contact)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), InformationActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_Search)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), SearchActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_Setting)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing Settings while here starts a fresh copy of this activity and finishes
				// the current one, so the page is rebuilt and the preference is read again.
				Intent iSide = new Intent(getBaseContext(), SettingsActivity.class);
				startActivity(iSide);
				finish();
			}
		});

		((RelativeLayout) findViewById(R.id.R_About)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Like the other items, About replaces this screen instead of stacking on top of
				// it.
				Intent iSide = new Intent(getBaseContext(), AboutActivity.class);
				startActivity(iSide);

				finish();
			}
		});
		
	
	
	
	}
	


}
