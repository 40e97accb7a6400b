/*
 * Shows one news item whose text, image URLs and HTML body arrive as intent extras, with a share
 * action and a favourite star. Unless category is 99, onSwitcherCreate turns category into a feed
 * URL that XMLFeeder_News fetches, and onReceiveData then lists up to three feed titles and wires
 * previous and next arrows. The title list and the arrows open a new instance of this screen with
 * a neighbouring item's extras and finish this one. Separately, DatabaseQueryAdapter.getDataRaw
 * looks up newsID among the stored favourites, and onReceiveDataDBQuery sets the star and a click
 * handler that adds or deletes the item and then queries again. mDataList is static so the static
 * EfficientAdapter can read the same feed.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.su.construct.OnXMLReceiver_News;
import com.su.construct.XMLFeeder_News;
import com.su.construct.XMLFeeder_Search;
import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;
import com.su.database.DatabaseContact;
import com.su.database.DatabaseHandler;
import com.su.database.DatabaseQueryAdapter;
import com.su.database.DatabaseReceiverQueryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsDetailActivity extends Activity implements
		OnXMLReceiver_News, DatabaseReceiverQueryAdapter {

	final ArrayList<HashMap<String, String>> MyArrList = new ArrayList<HashMap<String, String>>();
	/**
	 * Feed for the current category, set in onReceiveData before the adapter is attached; static
	 * because the nested EfficientAdapter is static and reads it directly for row titles.
	 */
	private static List<HashMap<String, String>> mDataList;
	/**
	 * Last result of the favourite lookup for newsID; only its first row is compared in
	 * onReceiveDataDBQuery.
	 */
	private static List<HashMap<String, String>> DbDatalist;
	private static List<HashMap<String, String>> ccDataList;
	HashMap<String, String> map;
	TextView head_text;
	ImageView news_img;
	TextView news_headtext;
	TextView news_datetext;
	TextView news_detailstext;
	TextView news_cattext;
	TextView T_near;

	private ProgressDialog loadingDialog;

	private EfficientAdapter adapter;
	/**
	 * These three are static so the static EfficientAdapter can use fontFace; every new instance
	 * of this screen assigns them again in onCreate.
	 */
	private static ImageLoader imageLoader;
	private static Typeface fontFace;
	private static Typeface fontFace_bold;

	private ImageButton IM;
	private ImageButton SHARE;

	ListView rateNews;
	private String sURL;
	int dataload = 0;
	private LinearLayout L_Lays;

	private ImageView M_Pin;
	private ImageView M_Next;
	private ImageView M_Previous;

	/**
	 * Empty until onSwitcherCreate fills it from category, so it must be set before
	 * XMLFeeder_News.getData is called.
	 */
	private String url = "";
	/**
	 * Selects the feed endpoint in onSwitcherCreate; 99 means no feed is fetched and the list,
	 * arrows and related-news heading are hidden.
	 */
	private int category = 0;

	private String newsID;
	private String nameTh;
	private String nameEn;
	private String date;
	private String catNews;
	private String detail;
	private String img;
	private String img_thumb;

	/**
	 * Index of this news in mDataList, first taken from the extra and replaced in onReceiveData
	 * when newsID is found in the feed; the arrows step from it.
	 */
	private int Click_Position = 0;
	private int Size_Position = 0;
	private int newsID_int = 0;

	private Context mcontext;

	private ImageView Cover;

	private LinearLayout L_Topic;

	protected static final int TIMER_RUNTIME = 10000;
	private static Handler _handler = new Handler();
	protected ProgressBar mProgressBar;
	protected boolean mbActive;

	private SimpleSideDrawer sDraw;

	/**
	 * Asset paths under the app's assets folder, loaded once per onCreate into the static
	 * typefaces.
	 */
	private String font_Normal = "fonts/niramit.ttf";
	private String font_Bold = "fonts/niramit_bold.ttf";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or Android throws because content
		// has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_newsdetail);

		imageLoader = new ImageLoader(this);
		fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
		fontFace_bold = Typeface.createFromAsset(getAssets(), font_Bold);

		// Kept so the favourite click handlers can build a DatabaseHandler and re-run the lookup
		// from inside anonymous listeners.
		mcontext = this;

		rateNews = (ListView) findViewById(R.id.linkNews);
		IM = (ImageButton) findViewById(R.id.refresh_button);
		SHARE = (ImageButton) findViewById(R.id.share_button);
		L_Topic = (LinearLayout) findViewById(R.id.L_Topic);

		// <!-------------- Setting button Main layout ---------------->
		IM.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// <!-------------- Setting data for Details ---------------->

		head_text = (TextView) findViewById(R.id.headText);

		news_headtext = (TextView) findViewById(R.id.C_Title);
		news_cattext = (TextView) findViewById(R.id.C_Detail);
		news_datetext = (TextView) findViewById(R.id.C_Time);
		news_img = (ImageView) findViewById(R.id.C_image);
		M_Previous = (ImageView) findViewById(R.id.M_Previous);
		M_Next = (ImageView) findViewById(R.id.M_Next);
		T_near = (TextView) findViewById(R.id.T_near);

		M_Pin = (ImageView) findViewById(R.id.M_Pin);

		L_Lays = (LinearLayout) findViewById(R.id.L_Lays);

		// A TextView scrolls as a marquee only while selected, so this starts the title scrolling
		// if the layout sets marquee ellipsizing.
		head_text.setSelected(true);

		// <!-------------- Get Extras Name ---------------->

		newsID = getIntent().getStringExtra("newsID");
		nameTh = getIntent().getStringExtra("nameTh");
		nameEn = getIntent().getStringExtra("nameEn");
		date = getIntent().getStringExtra("date");
		catNews = getIntent().getStringExtra("catNews");
		detail = getIntent().getStringExtra("detail");
		img = getIntent().getStringExtra("img");
		img_thumb = getIntent().getStringExtra("img_thumb");

		// Int extras default to 0 when absent; category 0 selects the same university feed as the
		// default case.
		category = getIntent().getIntExtra("category", 0);
		Click_Position = getIntent().getIntExtra("Click_Position", 0);
		Size_Position = getIntent().getIntExtra("Size_Position", 0);
		sURL = getIntent().getStringExtra("shortenURL");

		Log.d("SHOW", newsID + " : " + nameTh + " : " + date + " : " + catNews
				+ " : " + detail + " : " + img + " : " + category + " : "
				+ Click_Position + " : " + Size_Position);

		head_text.setText(nameTh);
		news_headtext.setText(nameTh);
		news_cattext.setText("หมวด : " + catNews);
		news_datetext.setText(date);

		head_text.setTypeface(fontFace_bold);
		news_headtext.setTypeface(fontFace_bold);
		news_cattext.setTypeface(fontFace);

		news_datetext.setTypeface(fontFace);
		T_near.setTypeface(fontFace_bold);

		SHARE.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends plain text: the subject is the Thai title, the body joins category, title,
				// date and the short link; createChooser always shows the app picker instead of
				// using a default.
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// Marks the share target so it is dropped from this task when the task is reset
				// from the launcher.
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, nameTh);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, catNews + " : "
						+ nameTh + " วันที่ " + date + " : " + sURL);
				startActivity(Intent.createChooser(sharingIntent, "Share"));
			}
		});

		// The full-size image URL is used here; img_thumb is only carried along for the favourite
		// record.
		imageLoader.DisplayImage(img, news_img);

		WebView WebView1 = (WebView) findViewById(R.id.detail_webview);

		// The body is HTML carried in the "detail" extra. It is rendered as UTF-8 so Thai text is
		// decoded correctly; loadDataWithBaseURL takes it as it is, where loadData would read a
		// "#" or "%" in it as URL syntax.
		WebView1.loadDataWithBaseURL(null, detail, "text/html; charset=utf-8", "UTF-8", null);

		// Must run before the getData call below, since url stays empty until onSwitcherCreate
		// sets it.
		onSwitcherCreate();
	
	

	// With category 99 no feed is requested, so onReceiveData never runs and neither the title
	// list nor the arrows get click handlers.
	if (category == 99) {
		L_Lays.setVisibility(View.GONE);
		L_Topic.setVisibility(View.INVISIBLE);
		rateNews.setVisibility(View.GONE);
		T_near.setVisibility(View.GONE);
	} else {
		XMLFeeder_News.getData(this, getBaseContext(), url);
		L_Topic.setVisibility(View.VISIBLE);
		rateNews.setVisibility(View.VISIBLE);
		T_near.setVisibility(View.VISIBLE);
		L_Lays.setVisibility(View.VISIBLE);
	}

	// The favourite lookup runs for every category, including 99, so the star works even with no
	// feed.
	DatabaseQueryAdapter.getDataRaw(NewsDetailActivity.this, mcontext, newsID);
	// The adapter is attached only in onReceiveData, once mDataList holds the rows its getCount
	// and getView read.
	adapter = new EfficientAdapter(this);
}

/**
 * Callback for the category feed. Click_Position becomes the news' index in this list, which the
 * arrows step from.
 */
@Override
public void onReceiveData(ArrayList<HashMap<String, String>> result) {
	// Assigned before setAdapter because the list immediately asks the adapter for getCount, which
	// reads mDataList.
	mDataList = result;
	rateNews.setAdapter(adapter);
	// The arrows step from this news' own place in the feed, as the favourites pass their own
	// position; a news that the feed lacks (the error row alone, for one) gets no arrows.
	int place = -1;
	// The loop does not stop at the first match, so if newsID appears twice the last index wins;
	// with matches at 1 and 4, place ends as 4.
	for (int k = 0; k < mDataList.size(); k++) {
		// The extra is the receiver of equals, so a row whose newsID value is null just fails to
		// match.
		if (newsID.equals(mDataList.get(k).get("newsID"))) {
			place = k;
		}
	}
	// When the news is not found, Click_Position keeps the extra's value and only the arrow row is
	// hidden.
	if (place < 0) {
		L_Lays.setVisibility(View.GONE);
	} else {
		Click_Position = place;
	}
	// At the first item the previous arrow gets its end drawable; its click handler also refuses
	// to step below 0.
	if (Click_Position == 0) {

		M_Previous.setBackgroundResource(R.drawable.button_goprev1);

	}

	// With 5 rows and Click_Position 4, the next arrow gets its end drawable and its handler does
	// nothing.
	if (Click_Position == mDataList.size() - 1) {
		M_Next.setBackgroundResource(R.drawable.button_gonext1);
	}

	// Rows show the first three feed items, so position indexes mDataList directly; the screen it
	// opens recomputes its own position from newsID anyway.
	rateNews.setOnItemClickListener(new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// the error row stands for no news and opens nothing
			if (mDataList.get(position).get("nameTh").equals("error")) {
				return;
			}
			Intent i = new Intent(getApplicationContext(),
					NewsDetailActivity.class);
			i.putExtra("nameTh",
					"" + mDataList.get(position).get("nameTh"));
			i.putExtra("nameEn",
					"" + mDataList.get(position).get("nameEn"));
			i.putExtra("date",
					"" + mDataList.get(position).get("date"));
			i.putExtra("catNews", ""
					+ mDataList.get(position).get("catNews"));
			i.putExtra("detail",
					"" + mDataList.get(position).get("detail"));
			i.putExtra("img",
					"" + mDataList.get(position).get("img"));
			i.putExtra("img_thumb",
					"" + mDataList.get(position).get("img_thumb"));

			i.putExtra("newsID",
					"" + mDataList.get(position).get("newsID"));

			i.putExtra("shortenURL",
					"" + mDataList.get(position).get("shortenURL"));

			i.putExtra("category", category);
			i.putExtra("Click_Position", position);
			i.putExtra("Size_Position", mDataList.size());

			startActivity(i);
			// Finishing keeps one detail screen on the back stack however many items are stepped
			// through, so Back returns to the screen before it.
			NewsDetailActivity.this.finish();

		}
	});

	M_Previous.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.d("PREV", String.valueOf(Click_Position));

			// At index 0 the tap only logs; otherwise, e.g. from 3, it opens the row at index 2
			// and passes 2 as its Click_Position.
			if (Click_Position == 0) {
				Log.d("PREV_CLICK", String.valueOf(0));
			} else {
				Log.d("PREV_CLICK", String.valueOf(Click_Position));

				Intent i = new Intent(getApplicationContext(),
						NewsDetailActivity.class);
				i.putExtra("nameTh",
						""
								+ mDataList.get(Click_Position - 1).get(
										"nameTh"));
				i.putExtra("nameEn",
						""
								+ mDataList.get(Click_Position - 1).get(
										"nameEn"));
				i.putExtra("date",
						""
								+ mDataList.get(Click_Position - 1).get(
										"date"));
				i.putExtra("catNews",
						""
								+ mDataList.get(Click_Position - 1).get(
										"catNews"));
				i.putExtra("detail",
						""
								+ mDataList.get(Click_Position - 1).get(
										"detail"));
				i.putExtra("img",
						""
								+ mDataList.get(Click_Position - 1).get(
										"img"));
				i.putExtra("img_thumb",
						"" + mDataList.get(Click_Position - 1).get("img_thumb"));
				i.putExtra("newsID",
						""
								+ mDataList.get(Click_Position - 1).get(
										"newsID"));
				i.putExtra("shortenURL",
						""
								+ mDataList.get(Click_Position - 1).get(
										"shortenURL"));

				i.putExtra("category", category);
				i.putExtra("Click_Position", Click_Position - 1);
				i.putExtra("Size_Position", mDataList.size());
				startActivity(i);
				NewsDetailActivity.this.finish();

			}

		}
	});
	M_Next.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.d("NEXT", String.valueOf(Click_Position));

			// At the last index the tap only logs; with 5 rows and Click_Position 2 it opens the
			// row at index 3 and passes 3.
			if (Click_Position == mDataList.size() - 1) {
				Log.d("NEXT_CLICK", String.valueOf(Click_Position));
			} else {
				Log.d("NEXT_CLICK", String.valueOf(Click_Position));
				Intent i = new Intent(getApplicationContext(),
						NewsDetailActivity.class);
				i.putExtra("nameTh",
						""
								+ mDataList.get(Click_Position + 1).get(
										"nameTh"));
				i.putExtra("nameEn",
						""
								+ mDataList.get(Click_Position + 1).get(
										"nameEn"));
				i.putExtra("date",
						""
								+ mDataList.get(Click_Position + 1).get(
										"date"));
				i.putExtra("catNews",
						""
								+ mDataList.get(Click_Position + 1).get(
										"catNews"));
				i.putExtra("detail",
						""
								+ mDataList.get(Click_Position + 1).get(
										"detail"));
				i.putExtra("img",
						""
								+ mDataList.get(Click_Position + 1).get(
										"img"));
				i.putExtra("img_thumb",
						"" + mDataList.get(Click_Position + 1).get("img_thumb"));
				i.putExtra("newsID",
						""
								+ mDataList.get(Click_Position + 1).get(
										"newsID"));
				i.putExtra("shortenURL",
						""
								+ mDataList.get(Click_Position + 1).get(
										"shortenURL"));

				i.putExtra("category", category);
				i.putExtra("Click_Position", Click_Position + 1);
				i.putExtra("Size_Position", mDataList.size());
				startActivity(i);
				NewsDetailActivity.this.finish();

			}

		}
	});

}

@Override
public void onReceiveDataDBQuery(
		ArrayList<HashMap<String, String>> result) {
	DbDatalist = result;
	Log.d("RES", String.valueOf(result));
	Log.d("RES", String.valueOf(result.size()));
	// Only the first row is compared; a row whose newsID differs is treated the same as no row,
	// leaving the item unstarred.
	if (result != null && result.size() > 0) {
		Log.d("RES", String.valueOf(result.get(0).get(
				"newsID")));

		// Stored already: a yellow star whose tap deletes the record built from this screen's
		// fields.
		if (DbDatalist.get(0).get("newsID").equals(newsID)) {

			M_Pin.setImageResource(R.drawable.star_yellow);
			M_Pin.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A new DatabaseHandler is made on each tap, from the activity context kept in
					// mcontext.
					DatabaseHandler db = new DatabaseHandler(mcontext);

					db.deleteContact(new DatabaseContact(newsID, nameTh,
							nameEn, date, catNews, detail, img, img_thumb,
							category, sURL));

					ShowAlertDialog("ลบข่าวจากคลังข่าวส่วนตัวแล้ว");

					M_Pin.setImageResource(R.drawable.star_white);

					// Re-running the lookup makes this callback fire again with the new state,
					// which swaps the listener; without it a second tap would repeat the delete
					// instead of adding back.
					DatabaseQueryAdapter.getDataRaw(
							NewsDetailActivity.this, mcontext, newsID);

				}
			});

		} else {
			// Not stored: a white star whose tap adds the item with every field this screen holds,
			// including category and the short link.
			M_Pin.setImageResource(R.drawable.star_white);

			M_Pin.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					DatabaseHandler db = new DatabaseHandler(mcontext);

					db.addContact(new DatabaseContact(newsID, nameTh,
							nameEn, date, catNews, detail, img, img_thumb,
							category, sURL));

					ShowAlertDialog("เพิ่มข่าวเข้าคลังข่าวส่วนตัวแล้ว");
					M_Pin.setImageResource(R.drawable.star_yellow);
					// The repeated lookup installs the delete handler once the new row is found.
					DatabaseQueryAdapter.getDataRaw(
							NewsDetailActivity.this, mcontext, newsID);

				}
			});

		}

	} else {

		// Empty result means the item is not a favourite; same add handler as the branch above.
		M_Pin.setImageResource(R.drawable.star_white);

		M_Pin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatabaseHandler db = new DatabaseHandler(mcontext);

				db.addContact(new DatabaseContact(newsID, nameTh, nameEn,
						date, catNews, detail, img, img_thumb, category,
						sURL));

				ShowAlertDialog("เพิ่มข่าวเข้าคลังข่าวส่วนตัวแล้ว");
				M_Pin.setImageResource(R.drawable.star_yellow);

				DatabaseQueryAdapter.getDataRaw(NewsDetailActivity.this,
						mcontext, newsID);

			}
		});
	}
}

	/**
	 * Maps category 0 to 8 to a JSON endpoint under XMLFeeder_Search.BASE; any other value,
	 * including 99, falls to the university feed, though 99 never fetches it.
	 */
	private void onSwitcherCreate() {
		switch (category) {
		case 0:
			url = XMLFeeder_Search.BASE + "json_getUniversityNews.php";
			break;

		case 1:
			url = XMLFeeder_Search.BASE + "json_getPresidentNews.php";
			break;

		case 2:
			url = XMLFeeder_Search.BASE + "json_getFairNews.php";
			break;

		case 3:
			url = XMLFeeder_Search.BASE + "json_getCreativeNews.php";
			break;

		case 4:
			url = XMLFeeder_Search.BASE + "json_getMeetingNews.php";
			break;

		case 5:
			url = XMLFeeder_Search.BASE + "json_getLearningNews.php";
			break;

		case 6:
			url = XMLFeeder_Search.BASE + "json_getStudentNews.php";
			break;

		case 7:
			url = XMLFeeder_Search.BASE + "json_getJobNews.php";
			break;
		case 8:
			// Category 8 covers all news rather than one topic.
			url = XMLFeeder_Search.BASE + "json_getAllNews.php";
			break;

		default:
			url = XMLFeeder_Search.BASE + "json_getUniversityNews.php";

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the options menu is empty.
		return true;
	}

	/**
	 * Static, so it holds no reference to the activity; it reaches the feed and font only through
	 * the static fields mDataList and fontFace.
	 */
	private static class EfficientAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {

			mInflater = LayoutInflater.from(context);

		}

		/**
		 * Reports three rows, or fewer when the feed holds fewer items (the error row alone, for
		 * one), since getView reads mDataList at each position.
		 */
		@Override
		public int getCount() {
			int rowNum = 3;

			// Dividing by 1 and rounding up leaves the size unchanged: 7 rows give 7, then min
			// caps it at 3; 1 row gives 1.
			double _rowInFloat = (float) mDataList.size() / 1;
			rowNum = (int) Math.ceil(_rowInFloat);

			return Math.min(rowNum, 3);
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			// Rows are inflated once and tagged with a ViewHolder; recycled rows reuse it and only
			// their text is reset.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_ratenews_layout,
						null);

				holder = new ViewHolder();

				holder.txtTitle = (TextView) convertView
						.findViewById(R.id.ratenews);

				// The font is set only at inflation because a recycled row keeps its typeface.
				holder.txtTitle.setTypeface(fontFace);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.txtTitle.setText(mDataList.get(position).get(
					"nameTh"));

			return convertView;

		}

		/**
		 * Caches the row's title view so getView avoids findViewById on recycled rows.
		 */
		static class ViewHolder {
			TextView txtTitle;
		}

	}

	// <--------------- Side bar controller ------------------>

	private void SetSideBarController() {

		// Takes over the IM field for back_button, which then toggles the drawer instead of
		// finishing.
		IM = (ImageButton) findViewById(R.id.back_button);

		sDraw = new SimpleSideDrawer(this);

		// Puts the sidebar layout behind the content, so the R_ rows looked up below belong to
		// that layout.
		sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);

		IM.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sDraw.toggleLeftDrawer();
			}
		});

		RelativeLayout R_Home = (RelativeLayout) findViewById(R.id.R_Home);
		R_Home.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// <<<!-------- News Category Button ------------------->>>>>>>
		RelativeLayout R_1 = (RelativeLayout) findViewById(R.id.R_1);
		// R_1 to R_8 each open NewsActivity with newsCat 0 to 7 and finish this screen, so the
		// sidebar replaces it rather than stacking on it.
		R_1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 0);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_2 = (RelativeLayout) findViewById(R.id.R_2);
		R_2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 1);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_3 = (RelativeLayout) findViewById(R.id.R_3);
		R_3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 2);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_4 = (RelativeLayout) findViewById(R.id.R_4);
		R_4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 3);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_5 = (RelativeLayout) findViewById(R.id.R_5);
		R_5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 4);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_6 = (RelativeLayout) findViewById(R.id.R_6);
		R_6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 5);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_7 = (RelativeLayout) findViewById(R.id.R_7);
		R_7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 6);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_8 = (RelativeLayout) findViewById(R.id.R_8);
		R_8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
				iSide.putExtra("newsCat", 7);
				startActivity(iSide);
				finish();
			}
		});

		// <<<!-------- Photo Video Section ------------------->>>>>>>
		RelativeLayout R_Gallery = (RelativeLayout) findViewById(R.id.R_Gallery);
		R_Gallery.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(),
						GalleryActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_Video = (RelativeLayout) findViewById(R.id.R_Video);
		R_Video.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), VideoActivity.class);
				startActivity(iSide);
				finish();
			}
		});

		// <<<!-------- Calendar Storage ------------------->>>>>>>
		RelativeLayout R_Calendar = (RelativeLayout) findViewById(R.id.R_Calendar);
		R_Calendar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(),
						CalenderActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_Storage = (RelativeLayout) findViewById(R.id.R_Storage);
		R_Storage.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(),
						FavoriteActivity.class);
				startActivity(iSide);
				finish();
			}
		});

		// <<<!-------- Contact Search Setting About Section ------------------->>>>>>>
		RelativeLayout R_Contact = (RelativeLayout) findViewById(R.id.R_Contact);
		R_Contact.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(),
						InformationActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_Search = (RelativeLayout) findViewById(R.id.R_Search);
		R_Search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), SearchActivity.class);
				startActivity(iSide);
				finish();
			}
		});
		RelativeLayout R_Setting = (RelativeLayout) findViewById(R.id.R_Setting);
		// Setting, like Home, only finishes this screen and starts nothing.
		R_Setting.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout R_About = (RelativeLayout) findViewById(R.id.R_About);
		R_About.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(), AboutActivity.class);
				startActivity(iSide);
				finish();
			}
		});

	}

	// <<<<<<<!---------------- ShowAlertDialog ---------------------------->>>>>>
	private void ShowAlertDialog(String txt) {

		// Shows a message with one button; its handler is empty because an AlertDialog button
		// closes the dialog by itself.
		AlertDialog alertDialog = new AlertDialog.Builder(
				NewsDetailActivity.this).create();

		// Setting Dialog Message
		alertDialog.setMessage(txt);

		// Setting OK Button
		alertDialog.setButton("ตกลง", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	private void showLoadingDialogBox(boolean willShow) {

		// True shows an indeterminate dialog the user can cancel, with an empty cancel handler;
		// false must follow a true call, since it dismisses and clears loadingDialog.
		if (willShow) {

			loadingDialog = ProgressDialog.show(NewsDetailActivity.this, "",
					"Processing ...", true);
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
	
}
