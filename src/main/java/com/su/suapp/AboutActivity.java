/*
 * Shows a fixed about screen whose text uses fonts loaded from assets, plus a left side drawer
 * menu that leads to the app's other screens. onCreate configures the window, sets the layout,
 * applies the fonts and then calls SetSideBarController, which must run before onBackPressed or
 * onCreateOptionsMenu use sDraw. Most drawer rows start another activity and then finish this one,
 * so the about screen does not stay on the back stack. The home row only finishes.
 */
package com.su.suapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.su.controller.SimpleSideDrawer;

public class AboutActivity extends Activity {

	// Font
	private String font_Normal = "fonts/niramit.ttf";
	/**
	 * Paths are relative to the app's assets folder, as Typeface.createFromAsset expects.
	 */
	private String font_Bold = "fonts/niramit_bold.ttf";
	/**
	 * Static, so every instance shares these fields; each onCreate reloads and overwrites them.
	 */
	private static Typeface fontFace;
	private static Typeface fontFace_bold;

	// TextView
	private TextView T_Thx;
	private TextView T_Pos;
	private TextView T_Pre_Name;
	private TextView T_Group;
	private TextView T_Place_1;
	private TextView T_Place_2;
	private TextView T_Call;
	private TextView T_Mail;
	private TextView T_Fac;
	private TextView T_Fac2;
	private TextView T_NameApp;
	private TextView T_Ver;

	// Image Button
	private ImageButton IM;

	// SDrawer
	private SimpleSideDrawer sDraw;

	// ////////////////////////////////////////////////////////////////////////////////////
	// //////////////////////////////// SET ACTIVITY
	// /////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Remove Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must follow requestWindowFeature, which Android rejects once content is set; the
		// findViewById calls below resolve views only after this layout is in place.
		setContentView(R.layout.activity_about);

		// Create font from Asset
		fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
		// Loaded once per onCreate and reused for all twelve TextViews below.
		fontFace_bold = Typeface.createFromAsset(getAssets(), font_Bold);

		// TextView
		T_Thx = (TextView) findViewById(R.id.T_Thx); // ข้อความขอบคุณ
		T_Pos = (TextView) findViewById(R.id.T_Pos); // ตำแหน่ง 1
		T_Pre_Name = (TextView) findViewById(R.id.T_Pre_Name);
		T_Group = (TextView) findViewById(R.id.T_GROUP); // ชื่อกลุ่ม
		T_Place_1 = (TextView) findViewById(R.id.T_Place_1); // ที่ตั้ง 1
		T_Place_2 = (TextView) findViewById(R.id.T_Place_2); // ที่ตั้ง 2
		T_Call = (TextView) findViewById(R.id.T_Call); // เบอร์ติดต่อ
		T_Mail = (TextView) findViewById(R.id.T_Mail); // อีเมล์
		T_Fac = (TextView) findViewById(R.id.T_Fac);
		T_Fac2 = (TextView) findViewById(R.id.T_Fac2);
		T_NameApp = (TextView) findViewById(R.id.T_NameApp); // ชื่อ Application
		T_Ver = (TextView) findViewById(R.id.T_Ver); // เวอร์ชั่น

		// Set Font to TextView
		T_Thx.setTypeface(fontFace);
		T_Pos.setTypeface(fontFace);
		T_Pre_Name.setTypeface(fontFace);
		T_Group.setTypeface(fontFace);
		T_Place_1.setTypeface(fontFace);
		T_Place_2.setTypeface(fontFace);
		T_Call.setTypeface(fontFace);
		T_Mail.setTypeface(fontFace);
		T_Fac.setTypeface(fontFace);
		T_Fac2.setTypeface(fontFace);
		// Only the app name and version use the bold face; every other label uses the normal face.
		T_NameApp.setTypeface(fontFace_bold);
		T_Ver.setTypeface(fontFace_bold);

		// Set Side Bar Controller
		SetSideBarController();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; only when it is already closed does the default back
		// handling finish the activity.
		if (!sDraw.isClosed()) {
			sDraw.toggleLeftDrawer();
		} else {
			super.onBackPressed();
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////
	// //////////////////////////// SIDE BAR CONTROLLER
	// ///////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key toggles the drawer instead of showing a menu; returning false keeps any
		// options menu from appearing.
		sDraw.toggleLeftDrawer();

		return false;
	}

	// Side Bar Controller
	private void SetSideBarController() {
		// Despite its id, this button opens and closes the drawer rather than going back.
		IM = (ImageButton) findViewById(R.id.back_button);

		// The drawer and its left layout are set up before any R_ row is looked up, and the rows
		// below are found through the activity's findViewById.
		sDraw = new SimpleSideDrawer(this);
		sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);

		IM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sDraw.toggleLeftDrawer();

			}
		});

		// Back to home
		RelativeLayout R_Home = (RelativeLayout) findViewById(R.id.R_Home);

		R_Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts nothing and just closes this screen, returning to whichever activity lies
				// beneath it.
				finish();
			}
		});

		RelativeLayout R_1 = (RelativeLayout) findViewById(R.id.R_1);

		R_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// put value
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						NewsActivity.class);
				// Rows R_1 to R_8 pass newsCat 0 to 7, the row number minus one, so R_5 sends 4.
				iSide.putExtra("newsCat", 0);
				startActivity(iSide);

				// Finishing after startActivity removes this screen from the back stack, so back
				// from NewsActivity does not return here.
				finish();

			}
		});

		RelativeLayout R_2 = (RelativeLayout) findViewById(R.id.R_2);

		R_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						NewsActivity.class);
				iSide.putExtra("newsCat", 1);
				startActivity(iSide);

				finish();

			}
		});

		RelativeLayout R_3 = (RelativeLayout) findViewById(R.id.R_3);

		R_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						NewsActivity.class);
				iSide.putExtra("newsCat", 2);
				startActivity(iSide);

				finish();

			}
		});

		RelativeLayout R_4 = (RelativeLayout) findViewById(R.id.R_4);

		R_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						NewsActivity.class);
				iSide.putExtra("newsCat", 3);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_5 = (RelativeLayout) findViewById(R.id.R_5);

		R_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						NewsActivity.class);
				iSide.putExtra("newsCat", 4);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_6 = (RelativeLayout) findViewById(R.id.R_6);

		R_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						NewsActivity.class);
				iSide.putExtra("newsCat", 5);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_7 = (RelativeLayout) findViewById(R.id.R_7);

		R_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						NewsActivity.class);
				iSide.putExtra("newsCat", 6);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_8 = (RelativeLayout) findViewById(R.id.R_8);

		R_8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						NewsActivity.class);
				iSide.putExtra("newsCat", 7);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_Gallery = (RelativeLayout) findViewById(R.id.R_Gallery);

		R_Gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						GalleryActivity.class);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_Video = (RelativeLayout) findViewById(R.id.R_Video);

		R_Video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						VideoActivity.class);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_Calendar = (RelativeLayout) findViewById(R.id.R_Calendar);

		R_Calendar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						CalenderActivity.class);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_Storage = (RelativeLayout) findViewById(R.id.R_Storage);

		R_Storage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						FavoriteActivity.class);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_Contact = (RelativeLayout) findViewById(R.id.R_Contact);

		R_Contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						InformationActivity.class);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_Search = (RelativeLayout) findViewById(R.id.R_Search);

		R_Search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						SearchActivity.class);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_Setting = (RelativeLayout) findViewById(R.id.R_Setting);

		R_Setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						SettingsActivity.class);
				startActivity(iSide);

				finish();
			}
		});

		RelativeLayout R_About = (RelativeLayout) findViewById(R.id.R_About);

		R_About.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts a fresh AboutActivity and finishes the current one, so picking this row
				// rebuilds the screen with the drawer closed.
				Intent iSide = new Intent(AboutActivity.this.getBaseContext(),
						AboutActivity.class);
				startActivity(iSide);

				finish();
			}
		});

	}

}
