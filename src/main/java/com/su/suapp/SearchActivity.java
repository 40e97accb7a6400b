/*
 * A full-screen Android screen that sends the typed search text to XMLFeeder_Search and lists the
 * rows it returns. Tapping the search button shows a cancelable loading dialog and starts the
 * request with this activity as receiver. The reply arrives in onReceiveData, which stores the
 * rows in the static mDataList, attaches the adapter, shows a found-count or not-found alert, and
 * wires row taps to a calendar or news detail screen. The nested static adapter reads the static
 * list, fonts and image loader, so onCreate must set these before any row is drawn. A side drawer
 * offers navigation rows, most of which start another screen and finish this one.
 */
package com.su.suapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.su.construct.OnXMLReceiver_Search;
import com.su.construct.XMLFeeder_Search;
import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends Activity implements OnXMLReceiver_Search {
	private Context mcontext;
	/**
	 * Static so the nested static EfficientAdapter can reach it; a new loader is created on every
	 * onCreate.
	 */
	private static ImageLoader imageLoader;
	private EfficientAdapter adapter;
	private static Handler _handler = new Handler();
	private SimpleSideDrawer sDraw;
	/**
	 * Set to this activity in onCreate and passed to the feeder as its context.
	 */
	private Context mContext;
	private Button B_Search;
	private EditText E_Search;
	private ImageView Cover;
	private ImageButton IM;

	private ListView lvAdapter;
	/**
	 * Shared with EfficientAdapter and the row click listener; it stays null until the first
	 * reply, and each row is a map of field names such as nameTh, date, img and iterate, where
	 * nameTh equal to "error" marks a not-found row.
	 */
	private static List<HashMap<String, String>> mDataList;

	// font type
	private String font_Normal = "fonts/niramit.ttf";
	private String font_Bold = "fonts/niramit_bold.ttf";
	/**
	 * Static for the same reason as the image loader; both faces are loaded from assets in
	 * onCreate before the adapter can draw a row.
	 */
	private static Typeface fontFace;
	private static Typeface fontFace_bold;

	/**
	 * Holds the dialog only between showLoadingDialogBox(true) and showLoadingDialogBox(false).
	 */
	private ProgressDialog loadingDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_search);

		// initialize variable
		B_Search = (Button) findViewById(R.id.B_Search);
		E_Search = (EditText) findViewById(R.id.E_Search);
		lvAdapter = (ListView) findViewById(R.id.List_Search);

		// set font face
		fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
		fontFace_bold = Typeface.createFromAsset(getAssets(), font_Bold);

		mContext = this;

		imageLoader = new ImageLoader(this);
		adapter = new EfficientAdapter(this);
		// Builds the drawer and wires every side row and the back button.
		SetSideBarController();

		B_Search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog goes up before the request because onReceiveData dismisses it without
				// checking that it exists.
				showLoadingDialogBox(true);
				if (E_Search.getText().toString() == null) {
					XMLFeeder_Search.getData(SearchActivity.this,
							SearchActivity.this.mContext, "");
				} else {
					XMLFeeder_Search.getData(SearchActivity.this,
							SearchActivity.this.mContext, E_Search.getText()
									.toString());
				}

			}
		});

	}

	@Override
	public void onReceiveData(ArrayList<HashMap<String, String>> result) {
		// Cancelling the loading dialog finished this screen; a reply after that has no window to
		// show its alert in.
		if (isFinishing()) {
			return;
		}
		// Comes after the isFinishing check, so a reply that arrives after cancellation never
		// touches the dismissed dialog.
		showLoadingDialogBox(false);
		mDataList = result;
		// Attaching the adapter on each reply makes the list read the newly stored mDataList, so
		// getCount reflects the new size.
		lvAdapter.setAdapter(adapter);
		if (mDataList.size() > 0) {
			// Only the first row is checked: a reply whose first row is the error row shows the
			// not-found message, while, for example, three normal rows show the found message with
			// the count 3.
			if (mDataList.get(0).get("nameTh").equals("error")) {
				ShowAlertDialog("ไม่พบข้อมูลที่ต้องการ");
			} else {
				ShowAlertDialog("ค้นพบ " + mDataList.size()
						+ " รายการ");
			}
			// The listener is replaced on every reply and reads mDataList at tap time, so it
			// always sees the latest results.
			lvAdapter
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View v, final int position, long id) {
							// The error row stands for no result and opens nothing.
							if (mDataList.get(position).get("nameTh").equals("error")) {
								return;
							}
							// An iterate value of "calendar" opens the calendar detail screen; any
							// other value opens the news detail screen.
							if (mDataList.get(position).get("iterate")
									.equals("calendar")) {
								Intent i = new Intent(getApplicationContext(),
										CalendarDetailActivity.class);
								i.putExtra("calendarID", mDataList
										.get(position).get("calendarID"));
								i.putExtra("nameTh", mDataList.get(position)
										.get("nameTh"));
								i.putExtra("detail", mDataList.get(position)
										.get("detail"));
								i.putExtra("calendarDate1", mDataList.get(
										position).get("calendarDate1"));
								i.putExtra("calendarDate2", mDataList.get(
										position).get("calendarDate2"));
								i.putExtra("time1", mDataList.get(position).get(
										"time1"));
								i.putExtra("time2", mDataList.get(position).get(
										"time2"));
								i.putExtra("eventTime", mDataList.get(position)
										.get("eventTime"));
								i.putExtra("status", mDataList.get(position)
										.get("status"));
								i.putExtra("date", mDataList.get(position).get(
										"date"));
								i.putExtra("place", mDataList.get(position).get(
										"place"));
								i.putExtra("img", mDataList.get(position).get(
										"img"));
								i.putExtra("faculty", mDataList.get(position)
										.get("faculty"));
								i.putExtra("shortenURL", mDataList.get(position)
										.get("shortenURL"));
								startActivity(i);
							} else {
								Intent i = new Intent(getApplicationContext(),
										NewsDetailActivity.class);
								// Concatenating with "" turns a missing field into the text "null"
								// instead of a null extra.
								i.putExtra("nameTh", ""
										+ mDataList.get(position).get("nameTh"));
								i.putExtra("nameEn", ""
										+ mDataList.get(position).get("nameEn"));
								i.putExtra("date", ""
										+ mDataList.get(position).get("date"));
								i.putExtra("catNews",
										""
												+ mDataList.get(position).get(
														"catNews"));
								i.putExtra("detail", ""
										+ mDataList.get(position).get("detail"));
								i.putExtra("img", ""
										+ mDataList.get(position).get("img"));
								i.putExtra("img_thumb",
										""
												+ mDataList.get(position).get(
														"img_thumb"));
								i.putExtra("newsID", ""
										+ mDataList.get(position)
												.get("newsID"));
								i.putExtra("category", 99);
								startActivity(i);
							}
						}
					});
		} else {
			ShowAlertDialog("ไม่พบข้อมูลที่ต้องการ");
		}
	}

	/**
	 * Back first closes an open drawer; only when the drawer is closed does it leave the screen.
	 */
	public void onBackPressed() {
		if (!sDraw.isClosed()) {
			sDraw.toggleLeftDrawer();

		} else {
			super.onBackPressed();

		}
	}

	/**
	 * The menu key toggles the drawer, and returning false keeps any options menu from appearing.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		sDraw.toggleLeftDrawer();
		return false;
	}

	/**
	 * The R_ rows below are looked up through the activity after the drawer is built with the
	 * sidebar layout.
	 */
	private void SetSideBarController() {

		IM = (ImageButton) findViewById(R.id.back_button);
		sDraw = new SimpleSideDrawer(this);
		sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);

		IM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The header's back button opens or closes the drawer rather than leaving the
				// screen.
				sDraw.toggleLeftDrawer();
			}
		});

		((RelativeLayout) findViewById(R.id.R_Home))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The home row only finishes this screen, returning to whatever screen
						// lies beneath it.
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_1))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						// The news category is the row number minus one: R_1 sends 0 and R_8 sends
						// 7.
						iSide.putExtra("newsCat", 0);
						startActivity(iSide);
						// Each navigation row finishes this screen after starting the next, so it
						// does not stay on the back stack.
						finish();

					}
				});
		((RelativeLayout) findViewById(R.id.R_2))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 1);
						startActivity(iSide);
						finish();

					}
				});

		((RelativeLayout) findViewById(R.id.R_3))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 2);
						startActivity(iSide);
						finish();

					}
				});

		((RelativeLayout) findViewById(R.id.R_4))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 3);
						startActivity(iSide);
						finish();

					}
				});

		((RelativeLayout) findViewById(R.id.R_5))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 4);
						startActivity(iSide);
						finish();

					}
				});

		((RelativeLayout) findViewById(R.id.R_6))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 5);
						startActivity(iSide);
						finish();

					}
				});

		((RelativeLayout) findViewById(R.id.R_7))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 6);
						startActivity(iSide);
						finish();

					}
				});

		((RelativeLayout) findViewById(R.id.R_8))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 7);
						startActivity(iSide);
						finish();

					}
				});

		((RelativeLayout) findViewById(R.id.R_Gallery))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								GalleryActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Video))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								VideoActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Calendar))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								CalenderActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Storage))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								FavoriteActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Contact))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								InformationActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Search))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Starting a new search screen and finishing this one gives a fresh screen
						// with an empty list.
						Intent iSide = new Intent(getBaseContext(),
								SearchActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Setting))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								SettingsActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_About))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								AboutActivity.class);
						startActivity(iSide);
						finish();
					}
				});
	}

	/**
	 * Being static, it has no link to the activity and reads the shared static fields directly; it
	 * must only be attached once mDataList holds a reply, because getCount calls size on it.
	 */
	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Dividing by 1 and taking the ceiling leaves the count unchanged: 5 rows give 5.0 and
			// then 5, one list item per row.
			double _rowInFloat = ((float) mDataList.size()) / 1;
			int _row = (int) Math.ceil(_rowInFloat);
			return _row;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row map; callers look rows up in mDataList.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row view is inflated only when the list has none to recycle; the holder stored in
			// its tag saves repeated view lookups, and the fonts are applied once per inflated
			// view.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_search, null);
				holder = new ViewHolder();

				holder.txtTitle = (TextView) convertView
						.findViewById(R.id.T_Search_Name);
				holder.txtDate = (TextView) convertView
						.findViewById(R.id.T_Search_Date);
				holder.imageItem = (ImageView) convertView
						.findViewById(R.id.M_Search);
				holder.txtTitle.setTypeface(fontFace_bold);
				holder.txtDate.setTypeface(fontFace);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			// For the error row no text or image is set, so a freshly inflated view keeps the
			// layout's defaults.
			if (!mDataList.get(position).get("nameTh")
					.equals("error")) {
				imageLoader.DisplayImage(mDataList.get(position).get("img"),
						holder.imageItem);
				holder.txtTitle.setText(mDataList.get(position).get("nameTh"));
				// The second line reads as the date, then " : ", then the iterate value, for
				// example a date followed by " : calendar".
				holder.txtDate.setText(mDataList.get(position).get(
						"date")
						+ " : "
						+ mDataList.get(position).get("iterate"));
			}

			return convertView;
		}

		/**
		 * Caches the three child views of one list_search row.
		 */
		static class ViewHolder {
			ImageView imageItem;
			TextView txtTitle;
			TextView txtDate;

		}

	}

	/**
	 * Shows a message with a single OK button that only closes the dialog.
	 */
	private void ShowAlertDialog(String txt) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage(txt);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		alertDialog.show();
	}

	/**
	 * Passing false assumes an earlier call with true, since it dismisses the stored dialog.
	 */
	private void showLoadingDialogBox(boolean willShow) {
		if (willShow) {
			loadingDialog = ProgressDialog.show(SearchActivity.this, "",
					"Processing ...", true);

			// Cancelling the dialog, for example with back, finishes the whole screen, which is
			// why onReceiveData checks isFinishing before using the window.
			loadingDialog.setCancelable(true);

			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					SearchActivity.this.finish();
				}
			});

			loadingDialog.show();
		} else {
			loadingDialog.dismiss();
			// Clearing the reference means a second false call without a new true call would find
			// no dialog.
			loadingDialog = null;
		}
	}
}
