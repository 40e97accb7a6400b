/*
 * Runs the home screen of a news app: a fullscreen cover image, a grid of news items, a rotating
 * headline ticker and a left side drawer that opens other activities. onCreate shows a loading
 * dialog and asks XMLFeeder_MainApp for page Row. The result comes back through onReceiveData,
 * which stores it in the static mDataList, binds EfficientAdapter, restarts the ticker and wires
 * the tap and scroll handlers. The "more" image appears only while the last grid item is visible;
 * tapping it raises Row and requests again, so the same callback runs once per page. Rows whose
 * nameTh is "error" are neither filled in nor opened.
 */
package com.su.suapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.su.construct.OnXMLReceiver_MainApp;
import com.su.construct.XMLFeeder_MainApp;
import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements OnXMLReceiver_MainApp {
	private String font_Normal = "fonts/niramit.ttf";
	/**
	 * Static because the static EfficientAdapter reads it while binding rows; it is set in
	 * onCreate before any row can be drawn.
	 */
	private static Typeface fontFace;
	TextView updateText;
	/**
	 * Static for the same reason as fontFace; it is created in onCreate and used by getView to
	 * load each row's picture.
	 */
	private static ImageLoader imageLoader;
	/**
	 * Rows from the latest onReceiveData, each a map keyed by nameTh, nameEn, date, catNews,
	 * detail, img, img_thumb, newsID and shortenURL; each load replaces the whole list.
	 */
	private static List<HashMap<String, String>> mDataList;
	private static Handler _handler = new Handler();
	private ProgressDialog loadingDialog;
	private ImageButton IM;
	private Context mcontext;
	private RelativeLayout R_Body;
	private ImageView M_More;
	private ImageView Cover;
	/**
	 * Page number sent to the feeder; it starts at 1 and grows by one for each tap on the "more"
	 * image.
	 */
	private int Row = 1;
	/**
	 * List size just before the latest "more" request; after the next result the grid is moved to
	 * this index, e.g. 20 earlier items gives selection 20.
	 */
	private int LastLoader = 0;
	// the headline timer, one at a time: each load replaces it and onDestroy cancels it
	private Timer myTimer;

	// >>SlideMenu
	private EfficientAdapter adapter;
	GridView gridView;
	/**
	 * Built in SetSideBarController; onBackPressed and onCreateOptionsMenu both depend on it.
	 */
	private SimpleSideDrawer sDraw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title removal must be requested before setContentView, or the window feature call fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		updateText = (TextView) findViewById(R.id.updateText);
		gridView = (GridView) findViewById(R.id.newsGridView);
		fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
		Cover = (ImageView) findViewById(R.id.M_Gallery_Cover);
		M_More = (ImageView) findViewById(R.id.M_More);
		Cover.setImageBitmap(getBitmapFromAsset(getApplicationContext(),
				"cover_2x_resize.jpg"));
		Cover.setScaleType(ScaleType.CENTER_CROP);
		// Marks the ticker selected, which a marquee-ellipsized TextView needs before it will
		// scroll its text.
		updateText.setSelected(true);
		updateText.setTypeface(fontFace);
		Log.d("MODEL", Build.MODEL);
		// Loading Dialog
		showLoadingDialogBox(true);
		mcontext = this;
		// Set ListNewsData
		XMLFeeder_MainApp.getData(this, getBaseContext(), Row);
		imageLoader = new ImageLoader(this); // Use for ThumpNail
		// The adapter is only built here; it is attached to the grid in onReceiveData, once
		// mDataList holds data.
		adapter = new EfficientAdapter(this);

		SetSideBarController();
	}

	@Override
	public void onReceiveData(ArrayList<HashMap<String, String>> result) {
		// The hide branch dereferences loadingDialog and then nulls it, so hiding is skipped when
		// no dialog is open.
		if (loadingDialog != null) {
			showLoadingDialogBox(false);
		}
		mDataList = result;
		// Setting the adapter again makes the grid read getCount against the newly stored list.
		gridView.setAdapter(adapter);
		loopingText();
		gridView.setSelection(LastLoader);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// the error row stands for no news and opens nothing
				if (mDataList.get(position).get("nameTh").equals("error")) {
					return;
				}
				Intent i = new Intent(getApplicationContext(),
						NewsDetailActivity.class);
				// Concatenating with "" turns a missing key into the text "null" instead of a null
				// extra.
				i.putExtra("nameTh", "" + mDataList.get(position).get("nameTh"));
				i.putExtra("nameEn", "" + mDataList.get(position).get("nameEn"));
				i.putExtra("date", "" + mDataList.get(position).get("date"));
				i.putExtra("catNews",
						"" + mDataList.get(position).get("catNews"));
				i.putExtra("detail", "" + mDataList.get(position).get("detail"));
				i.putExtra("img", "" + mDataList.get(position).get("img"));
				i.putExtra("img_thumb",
						"" + mDataList.get(position).get("img_thumb"));
				i.putExtra("newsID", "" + mDataList.get(position).get("newsID"));
				i.putExtra("shortenURL",
						"" + mDataList.get(position).get("shortenURL"));
				i.putExtra("category", 8);
				// Position and list size let the detail screen know where this item sits in the
				// loaded list.
				i.putExtra("Click_Position", position);
				i.putExtra("Size_Position", mDataList.size());
				startActivity(i);
			}
		});
		M_More.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ask for the next page; the "more" image is hidden until the scroll listener sees
				// the end of the list again.
				Row += 1;
				M_More.setVisibility(View.GONE);
				// Record the current size so the grid can scroll to the first index beyond it when
				// the new result arrives.
				LastLoader = mDataList.size();
				showLoadingDialogBox(true);
				XMLFeeder_MainApp.getData(MainActivity.this, getBaseContext(),
						Row);
			}
		});
		MemoryInfo mi = new MemoryInfo();
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// availMem is in bytes, so dividing by 1048576 gives whole megabytes, e.g. 524288000
		// becomes 500; the figure is only logged.
		long availableMegs = mi.availMem / 1048576L;
		Log.d("MEM", "" + (availableMegs));
		gridView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The last item is on screen when its index plus one equals the list size, e.g.
				// index 19 of 20 rows shows the "more" image.
				if (gridView.getLastVisiblePosition() + 1 == mDataList.size()) {
					M_More.setVisibility(View.VISIBLE);
				} else {
					M_More.setVisibility(View.GONE);
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the ticker thread so it no longer posts updates to a destroyed activity.
		if (myTimer != null) {
			myTimer.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first and leaves the screen only when the drawer is already
		// closed.
		if (sDraw.isClosed() == false) {
			sDraw.toggleLeftDrawer();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key toggles the drawer; returning false means no options menu is shown.
		sDraw.toggleLeftDrawer();
		return false;
	}

	/**
	 * Builds the left drawer and gives every row a click listener. Category rows R_1 to R_8 open
	 * NewsActivity with newsCat 0 to 7, and the other rows each open their own activity. Every
	 * launch also toggles the drawer, so it is closed when the user returns.
	 */
	private void SetSideBarController() {
		IM = (ImageButton) findViewById(R.id.back_button);
		sDraw = new SimpleSideDrawer(this);
		sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);
		IM.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sDraw.toggleLeftDrawer();
			}
		});
		// Uses getBitmapFromAsset, which returns null if the asset cannot be read or decoded.
		Drawable drawable = new BitmapDrawable(getBitmapFromAsset(this,
				"_menu_head_2.png"));
		((RelativeLayout) findViewById(R.id.R_Head_Side))
				.setBackgroundDrawable(drawable);
		((RelativeLayout) findViewById(R.id.R_Home))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Home only closes the drawer, because this activity is the home screen.
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_1))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 0);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_2))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 1);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_3))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 2);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_4))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 3);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_5))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 4);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_6))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 5);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_7))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 6);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_8))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 7);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_Gallery))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								GalleryActivity.class);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_Video))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								VideoActivity.class);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_Calendar))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								CalenderActivity.class);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_Storage))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								FavoriteActivity.class);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_Contact))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								InformationActivity.class);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_Search))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								SearchActivity.class);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_Setting))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								SettingsActivity.class);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
		((RelativeLayout) findViewById(R.id.R_About))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent iSide = new Intent(getBaseContext(),
								AboutActivity.class);
						startActivity(iSide);
						sDraw.toggleLeftDrawer();
					}
				});
	}

	/**
	 * Every 15000 ms (15 s), starting at once, shows a random headline in updateText, in place of
	 * the previous load's timer. The TimerTask runs on the Timer's own thread, so the view work is
	 * posted with runOnUiThread.
	 */
	public void loopingText() {
		if (myTimer != null) {
			myTimer.cancel();
		}
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							final Random r = new Random();
							// nextInt(size) picks an index from 0 to size minus 1; an empty list
							// makes it throw IllegalArgumentException, which the catch below
							// swallows so the timer keeps running.
							final int num = r.nextInt(mDataList.size());
							// An error row leaves the previous headline and its click target in
							// place until a later tick.
							if (!mDataList.get(num).get("nameTh")
									.equals("error")) {
								updateText.setText("ข่าวใหม่ : "
										+ mDataList.get(num).get("nameTh"));
								// The listener is rebound on every tick so that a tap opens the
								// headline currently shown; num is final so the listener can
								// capture it.
								updateText
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent i = new Intent(
														getApplicationContext(),
														NewsDetailActivity.class);
												i.putExtra(
														"nameTh",
														""
																+ mDataList
																		.get(num)
																		.get("nameTh"));
												i.putExtra(
														"nameEn",
														""
																+ mDataList
																		.get(num)
																		.get("nameEn"));
												i.putExtra(
														"date",
														""
																+ mDataList
																		.get(num)
																		.get("date"));
												i.putExtra(
														"catNews",
														""
																+ mDataList
																		.get(num)
																		.get("catNews"));
												i.putExtra(
														"detail",
														""
																+ mDataList
																		.get(num)
																		.get("detail"));
												i.putExtra(
														"img",
														""
																+ mDataList
																		.get(num)
																		.get("img"));
												i.putExtra(
														"img_thumb",
														""
																+ mDataList
																		.get(num)
																		.get("img_thumb"));
												i.putExtra(
														"newsID",
														""
																+ mDataList
																		.get(num)
																		.get("newsID"));
												i.putExtra(
														"shortenURL",
														""
																+ mDataList
																		.get(num)
																		.get("shortenURL"));
												i.putExtra("category", 8);
												// Sends the random index as the click position,
												// matching the extras a grid tap sends.
												i.putExtra("Click_Position",
														num);
												i.putExtra("Size_Position",
														mDataList.size());
												startActivity(i);
											}
										});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}, 0, 15000);
	}

	/**
	 * Opens the named file under assets and decodes it. Any failure is swallowed, so callers must
	 * accept a null result.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String strName) {
		AssetManager assetManager = context.getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * true creates and shows a new spinner dialog; false dismisses the current one and clears the
	 * field, so a false call needs a dialog to be open.
	 */
	private void showLoadingDialogBox(boolean willShow) {
		if (willShow) {
			loadingDialog = ProgressDialog.show(this, "", "Processing ...",
					true);
			// Back can cancel the dialog. The empty cancel listener leaves loadingDialog pointing
			// at the cancelled dialog until the next hide call.
			loadingDialog.setCancelable(true);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			loadingDialog.show();
		} else {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Static nested adapter, so it cannot reach instance fields and reads the static mDataList,
	 * fontFace and imageLoader instead.
	 */
	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Gives one row per item: size divided by 1, rounded up, e.g. 7 items give 7.0 and then 7.
		 */
		public int getCount() {
			float _rowPerCol = 1;
			double _rowInFloat = mDataList.size() / _rowPerCol;
			int _row = (int) Math.ceil(_rowInFloat);
			return _row;
		}

		/**
		 * Returns the position itself rather than the row map; callers index mDataList directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// Inflates a row and caches its child views in a ViewHolder only when no recycled view
			// is supplied; recycled views reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row_grid, null);
				holder = new ViewHolder();
				holder.txtTitle = ((TextView) convertView
						.findViewById(R.id.item_text));
				holder.txtDate = ((TextView) convertView
						.findViewById(R.id.item_date));
				holder.imageItem = ((ImageView) convertView
						.findViewById(R.id.item_image));
				holder.txtTitle.setTypeface(fontFace);
				holder.txtDate.setTypeface(fontFace);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Error rows are not bound, so the inflated or recycled view is left as it was.
			if (!mDataList.get(position).get("nameTh").equals("error")) {
				imageLoader.DisplayImage(mDataList.get(position).get("img"),
						holder.imageItem);
				holder.txtTitle.setText(mDataList.get(position).get("nameTh"));
				holder.txtDate.setText(mDataList.get(position).get("date"));
			}

			return convertView;
		}

		/**
		 * Holds the three child views of a row so getView skips findViewById on recycled views.
		 */
		static class ViewHolder {
			TextView txtTitle, txtDate;
			ImageView imageItem;
		}
	}
}
