/*
 * Shows a grid of news items for one category, picked by the "newsCat" intent extra, and opens a
 * detail screen for the tapped item. onCreate maps the category to a feed URL and header image,
 * shows a loading dialog and asks XMLFeeder_News for the data. The onReceiveData callback stores
 * the rows in the static mDataList, hides the dialog, attaches the adapter and wires item clicks.
 * The static nested adapter reads that list, the font and the image loader through static fields.
 * A left side drawer links to every category and to other screens, and each drawer link except
 * Home starts a new screen and finishes this one.
 */
package com.su.suapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.su.construct.OnXMLReceiver_News;
import com.su.construct.XMLFeeder_News;
import com.su.construct.XMLFeeder_Search;
import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsActivity extends Activity implements OnXMLReceiver_News {

	private static Handler _handler = new Handler();
	private ProgressDialog loadingDialog;
	private EfficientAdapter adapter;
	GridView gridView;

	ArrayList<Item> gridArray = new ArrayList<Item>();
	/**
	 * Static so the static EfficientAdapter can read it without an outer instance; each
	 * onReceiveData replaces it, and every instance of this activity shares it.
	 */
	private static List<HashMap<String, String>> mDataList;
	final ArrayList<HashMap<String, String>> MyArrList = new ArrayList<HashMap<String, String>>();

	HashMap<String, String> map;
	/**
	 * Category index from the intent, 0 when absent; onSwitcherCreate maps 0 to 7 to feeds, and
	 * the value is also forwarded to the detail screen.
	 */
	int newsCat = 0;
	/**
	 * Filled by onSwitcherCreate, which must run before XMLFeeder_News.getData reads it.
	 */
	String url = "";
	
	private ImageButton IM;

	private ImageView Cover;

	private SimpleSideDrawer sDraw;
	/**
	 * Static for the same reason as mDataList: getView in the static adapter calls it.
	 */
	private static ImageLoader imageLoader;
	private ImageView imgHead;

	// Font Setting
	private static Typeface fontFace;
	/**
	 * Asset path loaded into fontFace in onCreate; the Typeface is applied once to the title and
	 * date of each newly inflated grid cell.
	 */
	private String font_Normal = "fonts/niramit.ttf";
	private RelativeLayout R_Body;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this order
		// cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_news);
		// Sets a thread policy that permits all operations, so StrictMode raises no penalty for
		// disk or network work on this thread; applied only on API levels above Gingerbread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		gridView = (GridView) findViewById(R.id.newsGrid);
		
		Intent i = getIntent();
		newsCat = i.getIntExtra("newsCat", 0);
		// imgHead must be found before onSwitcherCreate, which sets its image; onSwitcherCreate
		// must finish before the feed request because it sets url.
		imgHead = (ImageView) findViewById(R.id.img_header);
		fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
		onSwitcherCreate();
		
		
		// The dialog stays up until onReceiveData hides it.
		showLoadingDialogBox(true);

		mcontext = this;
		XMLFeeder_News.getData(this, getBaseContext(), url);
		imageLoader = new ImageLoader(this);
		adapter = new EfficientAdapter(this);

		SetSideBarController();

	}

	// RECEIVE FEED DATA
	@Override
	public void onReceiveData(ArrayList<HashMap<String, String>> result) {

		// Hiding first needs the dialog created in onCreate, since showLoadingDialogBox(false)
		// dismisses the stored reference and then clears it.
		showLoadingDialogBox(false);
		mDataList = result;

		// The adapter is attached only once data exists, because getCount and getView read
		// mDataList directly.
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// the error row stands for no news and opens nothing
				if (mDataList.get(position).get("nameTh").equals("error")) {
					return;
				}
				Intent i = new Intent(getApplicationContext(),
						NewsDetailActivity.class);
				// Concatenating onto a string literal sends every value as a String; a missing key
				// arrives as the text null.
				i.putExtra("nameTh", "" + mDataList.get(position).get("nameTh"));
				i.putExtra("nameEn", "" + mDataList.get(position).get("nameEn"));
				i.putExtra("date", "" + mDataList.get(position).get("date"));
				i.putExtra("catNews", "" + mDataList.get(position).get("catNews"));
				i.putExtra("detail", "" + mDataList.get(position).get("detail"));
				i.putExtra("img", "" + mDataList.get(position).get("img"));
				i.putExtra("img_thumb", "" + mDataList.get(position).get("img_thumb"));
				i.putExtra("newsID", "" + mDataList.get(position).get("newsID"));
				i.putExtra("shortenURL", "" + mDataList.get(position).get("shortenURL"));

				i.putExtra("category", newsCat);
				i.putExtra("Click_Position", position);
				// The detail screen gets the clicked index and the list size; the key spelling
				// "Size_Position" must match what the receiver reads.
				i.putExtra("Size_Position", mDataList.size());
				startActivity(i);
			}
		});

	}

	// SWITCH NEWS BY CATEGORY
	private void onSwitcherCreate() {

		// Each category selects a feed script under XMLFeeder_Search.BASE plus a matching header
		// image; for example newsCat 3 loads json_getCreativeNews.php with the text_thesis header.
		switch (newsCat) {
		case 0:
			url = XMLFeeder_Search.BASE + "json_getUniversityNews.php";
			imgHead.setImageResource(R.drawable.text_su);
			break;

		case 1:
			url = XMLFeeder_Search.BASE + "json_getPresidentNews.php";
			imgHead.setImageResource(R.drawable.text_leader);
			break;

		case 2:
			url = XMLFeeder_Search.BASE + "json_getFairNews.php";
			imgHead.setImageResource(R.drawable.text_show);
			break;

		case 3:
			url = XMLFeeder_Search.BASE + "json_getCreativeNews.php";
			imgHead.setImageResource(R.drawable.text_thesis);
			break;
		case 4:
			url = XMLFeeder_Search.BASE + "json_getMeetingNews.php";
			imgHead.setImageResource(R.drawable.text_meeting);
			break;
		case 5:
			url = XMLFeeder_Search.BASE + "json_getLearningNews.php";
			imgHead.setImageResource(R.drawable.text_education);
			break;
		case 6:
			url = XMLFeeder_Search.BASE + "json_getStudentNews.php";
			imgHead.setImageResource(R.drawable.text_student);
			break;
		case 7:
			url = XMLFeeder_Search.BASE + "json_getJobNews.php";
			imgHead.setImageResource(R.drawable.text_work);
			break;
		// Any value outside 0 to 7, such as 9, falls back to the same feed and header as category
		// 0.
		default:
			url = XMLFeeder_Search.BASE + "json_getUniversityNews.php";
			imgHead.setImageResource(R.drawable.text_su);
			break;
		}

	}

	private Context mcontext;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back first closes an open drawer; only a closed drawer lets Back leave the screen.
	 */
	@Override
	public void onBackPressed() {
		if (!sDraw.isClosed()) {
			sDraw.toggleLeftDrawer();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The menu key toggles the drawer; returning false keeps any options menu from showing.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		sDraw.toggleLeftDrawer();

		return false;
	}

	// SIDEBAR CONTROL
	private void SetSideBarController() {

		// Wires the header button and every drawer row; one drawer instance serves the toggle
		// button, the menu key and Back.
		IM = (ImageButton) findViewById(R.id.back_button);

		sDraw = new SimpleSideDrawer(this);
		sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);

		IM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sDraw.toggleLeftDrawer();
			}
		});

		((RelativeLayout) findViewById(R.id.R_Home))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Home only finishes this screen, returning to whatever activity lies
						// below it.
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_1))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Category rows restart this same activity with a new newsCat and finish
						// the current one, so switching categories does not stack copies of it.
						Intent iSide = new Intent(getBaseContext(),
								NewsActivity.class);
						iSide.putExtra("newsCat", 0);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_2))
				.setOnClickListener(new View.OnClickListener() {

					@Override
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

					@Override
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

					@Override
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

					@Override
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

					@Override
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

					@Override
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

					@Override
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

					@Override
					public void onClick(View v) {

						// The rows for other features start their screen without extras and also
						// finish this one.
						Intent iSide = new Intent(getBaseContext(),
								GalleryActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Video))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent iSide = new Intent(getBaseContext(),
								VideoActivity.class);
						startActivity(iSide);
						finish();
					}
				});
		((RelativeLayout) findViewById(R.id.R_Calendar))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent iSide = new Intent(getBaseContext(),
								CalenderActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Storage))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent iSide = new Intent(getBaseContext(),
								FavoriteActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Contact))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent iSide = new Intent(getBaseContext(),
								InformationActivity.class);
						startActivity(iSide);
						finish();
					}
				});

		((RelativeLayout) findViewById(R.id.R_Search))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent iSide = new Intent(getBaseContext(),
								SearchActivity.class);
						startActivity(iSide);
						finish();
					}
				});
		
		((RelativeLayout) findViewById(R.id.R_Setting))
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent iSide = new Intent(getBaseContext(),
						SettingsActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		
		((RelativeLayout) findViewById(R.id.R_About))
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent iSide = new Intent(getBaseContext(),
						AboutActivity.class);
				startActivity(iSide);
				finish();
			}
		});

	}

	/**
	 * Shows or hides the single loading dialog; a hide must follow a show, because the stored
	 * reference is nulled after dismissal.
	 */
	private void showLoadingDialogBox(boolean willShow) {
		if (willShow) {
			loadingDialog = ProgressDialog.show(NewsActivity.this, "",
					"Processing ...", true);
			// Cancelable lets Back close the dialog; the empty listener does nothing further, so
			// the load itself continues.
			loadingDialog.setCancelable(true);
			loadingDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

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
	 * Grid adapter over the static mDataList; one cell per entry, built with the view-holder
	 * pattern.
	 */
	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// Dividing by one and rounding up leaves the size unchanged: 7 entries give 7.0, then
			// ceil gives 7 cells.
			double _rowInFloat = (float) mDataList.size() / 1;
			int _row = (int) Math.ceil(_rowInFloat);
			return _row;
		}

		@Override
		public Object getItem(int position) {
			// Returns the index, not the row map; callers read the row from mDataList themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * New cells are inflated and their child views cached in a ViewHolder tag; recycled cells
		 * reuse the cached views, skipping repeated lookups and font setup.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row_grid, null);
				holder = new ViewHolder();
				holder.txtTitle = (TextView) convertView
						.findViewById(R.id.item_text);
				holder.txtDate = (TextView) convertView
						.findViewById(R.id.item_date);
				holder.imageItem = (ImageView) convertView
						.findViewById(R.id.item_image);

				// The font is set only here, at inflation, because recycled cells keep it.
				holder.txtTitle.setTypeface(fontFace);
				holder.txtDate.setTypeface(fontFace);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A row whose nameTh is "error" gets no image, title or date set here; other rows load
			// the "img" URL through the shared ImageLoader.
			if (!mDataList.get(position).get("nameTh")
					.equals("error")) {
				imageLoader.DisplayImage(
						mDataList.get(position).get("img"),
						holder.imageItem);
				holder.txtTitle.setText(mDataList.get(position).get(
						"nameTh"));
				holder.txtDate.setText(mDataList.get(position).get(
						"date"));
			}
			return convertView;
		}

		/**
		 * Holds the three child views of one cell so getView can refill a recycled cell directly.
		 */
		static class ViewHolder {
			TextView txtTitle;
			TextView txtDate;

			ImageView imageItem;
		}
	}

}
