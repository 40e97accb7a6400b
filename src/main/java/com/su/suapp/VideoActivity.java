/*
 * Shows a full-screen list of videos fetched from a feed, with a side drawer for moving to the
 * app's other screens. onCreate shows a spinner and asks XMLFeeder_Video for data. The feeder
 * hands the rows back through onReceiveData, which stores them in a static list, closes the
 * spinner, attaches the adapter and makes each row open its video. EfficientAdapter draws each row
 * from that static list, using the static fonts and image loader set up in onCreate. A row tap, or
 * a drawer tap, hands off to another app or screen through an Intent.
 */
package com.su.suapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.su.construct.OnXMLReceiver_Video;
import com.su.construct.XMLFeeder_Video;
import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoActivity extends Activity implements  OnXMLReceiver_Video{
	private static Handler _handler = new Handler();
	/**
	 * Static so the static nested adapter can reach both fonts; both are loaded in onCreate before
	 * any row can be drawn.
	 */
	private static Typeface fontFace;
	private String font_Normal = "fonts/niramit.ttf";
	private static Typeface fontFace_bold;
	private String font_Bold = "fonts/niramit_bold.ttf";
	private ProgressDialog loadingDialog;
	/**
	 * One map per video, read with the keys name, date, thumbnail_url, faculty, url and link. It
	 * is static so EfficientAdapter can reach it, and each onReceiveData replaces it as a whole.
	 */
	private static List<HashMap<String, String>> mDataList;
	private ListView lvAdapter;
	private EfficientAdapter adapter;
	private Context mcontext;
	
	private ImageView Cover;
	/**
	 * Static for the same reason as the fonts: getView calls it to fill each row's thumbnail.
	 */
	private static ImageLoader imageLoader;
	private ImageButton IM;
	private SimpleSideDrawer sDraw;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content, so these two
		// calls must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video);
		
		lvAdapter = (ListView)findViewById(R.id.List_Video);		
		fontFace = Typeface.createFromAsset(this.getAssets(), font_Normal);
		fontFace_bold = Typeface.createFromAsset(this.getAssets(), font_Bold);
		
		// The spinner is opened before the fetch starts, so the dismiss in onReceiveData finds a
		// dialog to close.
		showLoadingDialogBox(true);
		mcontext = this;
		//Get data from Internet
		XMLFeeder_Video.getData(this, this.getBaseContext());
		
		// onReceiveData attaches this adapter, and the adapter's rows use this loader.
		imageLoader = new ImageLoader(this);
		adapter  = new EfficientAdapter(VideoActivity.this); 
						
		// Creates sDraw, which onBackPressed and onCreateOptionsMenu use without a null check.
		SetSideBarController();

	}

	/**
	 * Passing true builds and shows a cancelable spinner. Passing false dismisses the spinner and
	 * clears the field, so a false call has to follow a true one.
	 */
	private void showLoadingDialogBox(boolean willShow){
		if( willShow ){
			this.loadingDialog = ProgressDialog.show(VideoActivity.this, "", "Processing ...", true);
			this.loadingDialog.setCancelable(true);
			// Cancelling only closes the spinner; the fetch goes on and onReceiveData still fills
			// the list.
			this.loadingDialog.setOnCancelListener( new DialogInterface.OnCancelListener(){
				@Override
				public void onCancel(DialogInterface dialog) {
					
				}});
			this.loadingDialog.show();		
		}
		else {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}
	
	/**
	 * The feeder calls this with the parsed rows. The click listener is installed here rather than
	 * in onCreate because it indexes mDataList.
	 */
	@Override
	public void onReceiveData(ArrayList<HashMap<String, String>> result){
		
		showLoadingDialogBox(false);
		// The list is stored before setAdapter because the adapter's getCount and getView read
		// mDataList as soon as it is attached.
		mDataList = result;
		lvAdapter.setAdapter(this.adapter);
		
		lvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
            	// the error row stands for no video and opens nothing
            	if (mDataList.get(position).get("name").equals("error")) {
            		return;
            	}
            	// Both branches open the address with ACTION_VIEW, so the system chooses the
            	// viewer. For example, a row whose url is "error" and whose link holds a page
            	// address opens that page.
            	Intent i;
            	// Fall back to the page link when there is no direct video url
		    	if(mDataList.get(position).get("url").equals("error")){
		    		i = new Intent(Intent.ACTION_VIEW, Uri.parse(mDataList.get(position).get("link")));
		    	}
		    	else{
		    		i = new Intent(Intent.ACTION_VIEW, Uri.parse(mDataList.get(position).get("url")));
		    	} 
		   	 	startActivity(i);
            }
		});

	}
	
	/**
	 * Holds no row data of its own: every row is read from the outer class's static fields. Row
	 * views are recycled through the ViewHolder kept in each view's tag.
	 */
	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {				
			// Dividing by 1 and rounding up leaves the size unchanged, so 7 rows give 7.0 and then
			// 7. There is one list row per map.
			float _rowInFloat = mDataList.size()/1f;
			int _row = (int) Math.ceil(_rowInFloat);
			return _row;		
		}
	
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the map, so code that needs a row's data indexes
			// mDataList directly.
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			ViewHolder holder;
			// A view is inflated only when none is offered for reuse. The view lookups and font
			// setup then run once per view, and later reuse takes them from the tag.
			if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_video,	null);
			holder = new ViewHolder();
			
				holder.txtTitle = (TextView) convertView.findViewById(R.id.T_Search_Name);
				holder.txtDate = (TextView) convertView.findViewById(R.id.T_Search_Date);
				holder.imageItem = (ImageView) convertView.findViewById(R.id.M_Search);
				holder.L_Fac = (LinearLayout) convertView.findViewById(R.id.L_Fac_Video);
							
				holder.txtTitle.setTypeface(fontFace_bold);
				holder.txtDate.setTypeface(fontFace);

			convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// A row whose name is "error" gets no thumbnail, text or stripe colour set here.
			if(!mDataList.get(position).get("name").equals("error")){
			imageLoader.DisplayImage(mDataList.get(position).get("thumbnail_url"), holder.imageItem);
			holder.txtTitle.setText(mDataList.get(position).get("name"));
			holder.txtDate.setText(mDataList.get(position).get("date"));
			// The coloured strip beside each row marks the item's faculty; see SetLineFaculty.
			holder.L_Fac.setBackgroundColor(SetLineFaculty(mDataList.get(position).get("faculty")));
			}
			return convertView;
		}
	
		/**
		 * Caches the four child views so that reused rows skip findViewById.
		 */
		static class ViewHolder {
			TextView txtTitle;
			TextView txtDate;
			LinearLayout L_Fac;
			ImageView imageItem;
		}
	}
	// Maps a faculty name to the colour of its list stripe
	private static int SetLineFaculty(String Fac){
		// Starts at the default teal. Any name not matched below, and the first entry, which sets
		// the same colour, return #06a796. A null name throws NullPointerException at the first
		// equals.
		int res = Color.parseColor("#06a796");
    	if(Fac.equals("กิจกรรมประจำมหาวิทยาลัย")){res = 	Color.parseColor("#06a796");}
    	else if(Fac.equals("คณะจิตรกรรมประติมากรรมและภาพพิมพ์")){res = Color.parseColor("#F8FE20");}
    	else if(Fac.equals("คณะสถาปัตยกรรมศาสตร์")){res = 	Color.parseColor("#626262");}
    	else if(Fac.equals("คณะโบราณคดี")){res = 	Color.parseColor("#690e83");}
    	else if(Fac.equals("คณะมัณฑนศิลป์")){res =Color.parseColor("#fe3400");}
    	else if(Fac.equals("คณะอักษรศาสตร์")){res =Color.parseColor("#06d1ef");}
    	else if(Fac.equals("คณะศึกษาศาสตร์")){res =Color.parseColor("#193576");} 
    	else if(Fac.equals("คณะวิทยาศาสตร์")){res =Color.parseColor("#ffc010");} 
    	else if(Fac.equals("คณะเภสัชศาสตร์")){res =Color.parseColor("#26661a");} 
    	else if(Fac.equals("คณะวิศวกรรมศาสตร์และเทคโนโลยีอุตสาหกรรม")){res =Color.parseColor("#f50102");}
    	else if(Fac.equals("คณะสัตวศาสตร์และเทคโนโลยีการเกษตร")){res =Color.parseColor("#e4dec6");}
    	else if(Fac.equals("คณะดุริยางคศาสตร์")){res =Color.parseColor("#f01384");}
		else if(Fac.equals("บัณฑิตวิทยาลัย")){res =Color.parseColor("#008068");}
		else if(Fac.equals("คณะวิทยาการจัดการ")){res =Color.parseColor("#006fae");}
		else if(Fac.equals("วิทยาลัยนานาชาติ")){res =Color.parseColor("#b32524");}
		else if(Fac.equals("คณะเทคโนโลยีสารสนเทศและการสื่อสาร")){res =Color.parseColor("#630102");}
		
		return res;
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open drawer first, and only leaves the screen when the drawer is already
		// closed.
		if (!sDraw.isClosed()) {
			sDraw.toggleLeftDrawer();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key toggles the drawer; no menu items are added, and returning false keeps no
		// menu, so the next press calls this again.
		sDraw.toggleLeftDrawer();

		return false;
	}
	/**
	 * Binds the top-left button to open and close the drawer, and binds each drawer row. Apart
	 * from Home, each row starts its screen and then finishes this one.
	 */
	private void SetSideBarController(){		
		IM = (ImageButton)findViewById(R.id.back_button);
		sDraw = new SimpleSideDrawer(this);
		sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);
		IM.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sDraw.toggleLeftDrawer();
			}
		 });
		
		((RelativeLayout)findViewById(R.id.R_Home)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Home starts nothing and only closes this screen, returning to whatever lies
				// beneath it in the back stack.
				finish();
			}
		 });
		
		((RelativeLayout)findViewById(R.id.R_1)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				// R_1 through R_8 each open NewsActivity with newsCat set to 0 through 7, so R_1
				// gives 0 and R_8 gives 7.
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat", 0);
				startActivity(iSide);
				// Finishing after the launch keeps this screen out of the back stack, so Back from
				// the new screen does not return here.
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_2)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat", 1);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_3)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat", 2);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_4)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat", 3);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_5)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat", 4);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_6)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat", 5);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_7)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat", 6);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_8)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat", 7);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_Gallery)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				// The remaining rows launch their screen with no extras.
				Intent iSide = new Intent(getBaseContext(),GalleryActivity.class);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_Video)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				// Starts a new copy of this screen and finishes the current one, so the list is
				// fetched again from the start.
				Intent iSide = new Intent(getBaseContext(),VideoActivity.class);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_Calendar)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),CalenderActivity.class);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_Storage)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),FavoriteActivity.class);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_Contact)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),InformationActivity.class);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_Search)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),SearchActivity.class);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_Setting)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),SettingsActivity.class);
				startActivity(iSide);
				finish();
				}
		});
		((RelativeLayout)findViewById(R.id.R_About)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				Intent iSide = new Intent(getBaseContext(),AboutActivity.class);
				startActivity(iSide);
				finish();
				}
		});
	}	
}
