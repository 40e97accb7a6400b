/*
 * Shows a fixed list of university units, each row with a Thai name, an English name and a logo.
 * Tapping a row opens InformationDetailsActivity with that row's two position codes, its index and
 * the list size. onCreate fills the static mDataList through setMdataList, loads the static fonts
 * and only then attaches EfficientAdapter, which reads that list and the fonts for every row and
 * picks each logo through LogoSwitcher. SetSideBarController creates the SimpleSideDrawer that
 * onBackPressed and onCreateOptionsMenu depend on, so it has to run in onCreate before either can
 * fire.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.su.controller.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationActivity extends Activity {
	
	/******* VAR OF DATA & CONNECTION************/
	private static Handler _handler = new Handler();
	/**
	 * Static so the static nested EfficientAdapter can read it without an activity reference. It
	 * outlives each activity instance, so every onCreate refills it through setMdataList. Each map
	 * holds the keys TH, EN, POS_1 and POS_2, all as strings.
	 */
	private static List<HashMap<String, String>> mDataList = new ArrayList<HashMap<String, String>>();
	private static int DataStack = 0;
	ListView lvAdapter;
	
	/****** VAR OF LIST ********/
	private ImageView Cover;
	private Context mcontext;
	/**
	 * Static because EfficientAdapter is a static class and applies these directly in getView.
	 * onCreate assigns them before the adapter exists, so rows are never styled with a null
	 * typeface.
	 */
	private static Typeface fontFace,fontFace_bold;
	private EfficientAdapter adapter;
	
	/********* {connection} ************/
	private ProgressDialog loadingDialog;
	/**
	 * Both paths are relative to the app's assets folder, as Typeface.createFromAsset expects.
	 */
	private String font_Normal = "fonts/niramit.ttf";
	private String font_Bold = "fonts/niramit_bold.ttf";
	
	/********* {SideBar var} ***********/
	private SimpleSideDrawer sDraw;
	/**
	 * The header button that opens and closes the sidebar. It is assigned and wired in
	 * SetSideBarController.
	 */
	private ImageButton IM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//-------------------------------------------------//
		requestWindowFeature(Window.FEATURE_NO_TITLE); // removed titlebar 
	    // Together with FEATURE_NO_TITLE this hides both the title bar and the status bar.
	    // requestWindowFeature must come before setContentView, or Android throws.
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // removed statusbar
		setContentView(R.layout.activity_information);
		//-------------------------------------------------//
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
		      // permitAll lifts every StrictMode thread check for the main thread, such as the one
		      // against disk or network access. It is only applied on versions newer than
		      // GINGERBREAD.
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
		}
		//-------------------------------------------------//
		setMdataList();
		lvAdapter = (ListView)findViewById(R.id.list_contact_view);
		//-------------------------------------------------//
		fontFace = Typeface.createFromAsset(getAssets(),font_Normal);
		// Both fonts are loaded before the adapter is created, because getView applies them as
		// soon as the first rows are inflated.
		fontFace_bold = Typeface.createFromAsset(getAssets(),font_Bold);
		mcontext = this;
		//-------------------------------------------------//
		adapter = new EfficientAdapter(this);
		// mDataList was filled at the start of onCreate, so the list's first layout pass already
		// sees every entry.
		lvAdapter.setAdapter(adapter);
		lvAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent i = new Intent(getApplicationContext(),InformationDetailsActivity.class);
				// POS_1 and POS_2 are stored as strings and parsed here, so a non-numeric value
				// would throw NumberFormatException on tap. For example, the Architecture row
				// sends 2 and 3. The tap position indexes mDataList directly, because getCount
				// equals the list size.
				i.putExtra("POS_1",Integer.parseInt(mDataList.get(position).get("POS_1")));
				i.putExtra("POS_2",Integer.parseInt(mDataList.get(position).get("POS_2")));
				// Passes the row index and the total count as well, so the details screen receives
				// the row's place in the list along with the list's length.
				i.putExtra("POS_INTENT",position);
				i.putExtra("SIZE",mDataList.size());
				startActivity(i);
			}
		});
		// Runs last, after setContentView, so the sidebar's views can be found and sDraw is set
		// before any back or menu key press.
		SetSideBarController();
	}
	
	/**
	 * Builds 16 fixed entries in display order. The list is cleared first because the static list
	 * survives activity re-creation, and adding again without clearing would duplicate every row.
	 * POS_1 picks the logo through LogoSwitcher, and both codes are forwarded as ints to the
	 * details screen.
	 */
	private void setMdataList(){
		if(!mDataList.isEmpty()) mDataList.clear();
		// The variable ds is reassigned to a new map for each entry. Reusing one map would leave
		// every list slot pointing to the same last-written values.
		HashMap<String, String> ds = new HashMap<String,String>();
		ds.put("TH", "สำนักงานอธิการบดี");
		ds.put("EN", "Office of the President");
		ds.put("POS_1", "19");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะจิตรกรรมประติมากรรมและภาพพิมพ์");
		ds.put("EN", "Faculty of Painting Sculpture and Graphic Arts");
		ds.put("POS_1", "0");
		ds.put("POS_2", "1");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะสถาปัตยกรรมศาสตร์");
		ds.put("EN", "Faculty of Architecture");
		ds.put("POS_1", "2");
		ds.put("POS_2", "3");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะโบราณคดี");
		ds.put("EN", "Faculty of Archaeology");
		ds.put("POS_1", "4");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะมัณฑนศิลป์");
		ds.put("EN", "Faculty of  Decorative Arts");
		ds.put("POS_1", "5");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะอักษรศาสตร์");
		ds.put("EN", "Faculty of Arts");
		ds.put("POS_1", "6");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะศึกษาศาสตร์");
		ds.put("EN", "Faculty of Education");
		ds.put("POS_1", "7");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะวิทยาศาสตร์");
		ds.put("EN", "Faculty of Science");
		ds.put("POS_1", "8");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะเภสัชศาสตร์");
		ds.put("EN", "Faculty of Pharmacy");
		ds.put("POS_1", "9");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะวิศวกรรมศาสตร์และเทคโนโลยีอุตสาหกรรม");
		ds.put("EN", "Faculty of Engineering and Industrial Technology");
		ds.put("POS_1", "10");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะสัตวศาสตร์และเทคโนโลยีการเกษตร");
		ds.put("EN", "Faculty of Animal Sciences and Agricultural Technology");
		ds.put("POS_1", "11");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะดุริยางคศาสตร์");
		ds.put("EN", "Faculty of Music");
		ds.put("POS_1", "12");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "บัณฑิตวิทยาลัย");
		ds.put("EN", "Silpakorn Graduate School");
		ds.put("POS_1", "13");
		ds.put("POS_2", "14");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะวิทยาการจัดการ");
		ds.put("EN", "Faculty of Management Science");
		ds.put("POS_1", "15");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "วิทยาลัยนานาชาติ");
		ds.put("EN", "Silpakorn University International College (SUIC)");
		ds.put("POS_1", "16");
		ds.put("POS_2", "99");
		mDataList.add(ds);
		
		ds = new HashMap<String,String>();
		ds.put("TH", "คณะเทคโนโลยีสารสนเทศและการสื่อสาร");
		ds.put("EN", "Faculty of Information and Communication Technology");
		ds.put("POS_1", "17");
		ds.put("POS_2", "18");
		mDataList.add(ds);
	}
	
	/**
	 * Maps a position code to a drawable id. Any code without a case, such as 99 or a negative
	 * number, keeps the default ic_faculty_su. The pairs 0/1, 2/3, 13/14 and 17/18 return the same
	 * drawable. The adapter calls it only with a row's POS_1.
	 */
	public static int LogoSwitcher(int pos){ 
		int Res_id = R.drawable.ic_faculty_su;
		switch(pos){
			case 0 : Res_id = R.drawable.ic_faculty_paint; break;
			case 1 : Res_id = R.drawable.ic_faculty_paint; break;
			case 2 : Res_id = R.drawable.ic_faculty_acr; break;
			case 3 : Res_id = R.drawable.ic_faculty_acr; break; 
			case 4: Res_id = R.drawable.ic_faculty_ach;break;
			case 5: Res_id = R.drawable.ic_faculty_dec;break; 
			case 6: Res_id = R.drawable.ic_faculty_art;break;
			case 7: Res_id = R.drawable.ic_faculty_edu;break;
			case 8: Res_id = R.drawable.ic_faculty_scince;break; 
			case 9: Res_id = R.drawable.ic_faculty_phr;break;
			case 10: Res_id = R.drawable.ic_faculty_enge;break;
			case 11: Res_id = R.drawable.ic_faculty_az;break; 
			case 12: Res_id = R.drawable.ic_faculty_music;break;
			case 13:Res_id = R.drawable.ic_faculty_bantid;break;
			case 14:Res_id = R.drawable.ic_faculty_bantid;break;
			case 15: Res_id = R.drawable.ic_faculty_manage;break;
			case 16: Res_id = R.drawable.ic_faculty_inter;break;
			case 17:Res_id = R.drawable.ic_faculty_ict;break;
			case 18:Res_id = R.drawable.ic_faculty_ict;break;
			case 19:Res_id = R.drawable.ic_faculty_su;break;
		}
		return Res_id;
	}
	
	
	//---------------------- ListAdapter ---------------------//
	
	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		
		/**
		 * Divides the entry count by the number of entries per row and rounds up. With a divisor
		 * of 1, 16 entries give 16.0 and then 16 rows. getView reads mDataList.get(position) for
		 * each row, so this count must never exceed the list size.
		 */
		public int getCount() {
			// change to set amount of row
			float _rowInFloat = (float)mDataList.size()/1;
			int _row = (int)Math.ceil(_rowInFloat);
		    return _row;
		}
		
		/**
		 * Returns the position itself, boxed as an Integer, rather than the row's map. Callers
		 * needing data must read mDataList.
		 */
		public Object getItem(int position) {
		    return position;
		}
		
		public long getItemId(int position) {
		    return position;
		}
		
		/**
		 * Follows the view-holder pattern. A fresh view is inflated and its child views are looked
		 * up once, with the fonts applied at that point. A recycled view already carries its
		 * holder and fonts in its tag, so only the text and image are reset below.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
		
			if (convertView == null) {
				// Inflating with a null parent means the row layout's own root layout parameters
				// are not applied against the ListView.
				convertView = mInflater.inflate(R.layout.list_contact_layout, null);
				
				//------ SET ATTIRBUTE OF ROW --------//
				holder = new ViewHolder();
				holder.txtTitle = (TextView) convertView.findViewById(R.id.T_Search_Name);
				holder.txtDate = (TextView) convertView.findViewById(R.id.T_Search_Date);
				holder.imageItem= (ImageView)convertView.findViewById(R.id.M_Search);
				holder.L_Row = (LinearLayout)convertView.findViewById(R.id.L_Row);
				//-------------------------------------//
				
				holder.txtTitle.setTypeface(fontFace_bold);
				holder.txtDate.setTypeface(fontFace);
				convertView.setTag(holder);
			}else{
			    holder = (ViewHolder) convertView.getTag();
			}
			
			// A row whose TH value equals "error" skips the update, so it keeps whatever text and
			// image the view already held. For a recycled view, that is another row's content.
			if(!mDataList.get(position).get("TH").equals("error")){
				//--------- SET DATA OF ROW ----------//
			    holder.txtTitle.setText(mDataList.get(position).get("TH"));
			    holder.txtDate.setText(mDataList.get(position).get("EN"));
			    // The logo comes from POS_1 alone. For example, the first entry's 19 gives
			    // ic_faculty_su, and Graduate School's 13 gives ic_faculty_bantid.
			    holder.imageItem.setImageResource(LogoSwitcher(Integer.parseInt(mDataList.get(position).get("POS_1"))));
			}		    
			return convertView;
		}
		
		//---------- ROW ATTRIBUTE -----------//
		static class ViewHolder {
		   /**
		    * Caches the row's child views, so scrolling does not repeat findViewById for every
		    * bind. The L_Row field is filled but never read in getView.
		    */
		   TextView txtTitle,txtDate;
		   ImageView imageItem;
		   LinearLayout L_Row; 
		}
	}
	
	/**********************************************************/
	/************** SideBar ControllerFunction ****************/
	/**********************************************************/

	 @Override
	 public void onBackPressed() {
	  // sDraw is created in SetSideBarController. Back first closes an open sidebar, and only a
	  // second press leaves the activity.
	  if (!sDraw.isClosed()) {
	   // when sidebar is opened and backPressed ==> close sidebar only
	   sDraw.toggleLeftDrawer();
	  } else {
	   // when sidebar is closed and backPressed ==> default back behaviour
	   super.onBackPressed();
	  }
	 }
	 
	 /**
	  * The menu key toggles the sidebar; returning false keeps no menu, so the next press calls
	  * this again.
	  */
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	  // toggle the sidebar instead of showing a menu
	  sDraw.toggleLeftDrawer();
	  return false;
	 }
	 
	 
	 /**
	  * Creates the drawer, attaches the sidebar layout behind the content and wires every sidebar
	  * entry. Each entry except Home starts its target activity and then calls finish, so this
	  * screen is replaced rather than stacked. Home only finishes, returning to whatever is below
	  * this activity on the stack.
	  */
	 private void SetSideBarController(){
		// menu icon manager
	   
	   IM = (ImageButton)findViewById(R.id.back_button);
	   sDraw = new SimpleSideDrawer(this); // controller library source
	   // The sidebar layout is attached before the R_ views are looked up below, since those
	   // lookups search the activity's views.
	   sDraw.setLeftBehindContentView(R.layout.sidebar_left_main); // static layout
		    
		// Menu Manager & Defination
	   
		IM.setOnClickListener(new View.OnClickListener() {   
		     public void onClick(View v) {
		    	 sDraw.toggleLeftDrawer(); // on click menu icon
		     }
		});
		    
		((RelativeLayout)findViewById(R.id.R_Home)).setOnClickListener(new View.OnClickListener() {   
			public void onClick(View v) {
				finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_1)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				// The eight news entries, R_1 through R_8, differ only in the newsCat extra, which
				// runs from 0 to 7 in the same order.
				iSide.putExtra("newsCat",0); 
			    startActivity(iSide);
			    finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_2)).setOnClickListener(new View.OnClickListener() {   
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat",1);
			    startActivity(iSide);
				finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_3)).setOnClickListener(new View.OnClickListener() {    
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat",2);
			    startActivity(iSide);
				finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_4)).setOnClickListener(new View.OnClickListener() {   
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat",3);
			    startActivity(iSide);
				finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_5)).setOnClickListener(new View.OnClickListener() {   
		    public void onClick(View v) {  
		    	Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat",4);
			    startActivity(iSide);
				finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_6)).setOnClickListener(new View.OnClickListener() {    
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat",5);
			    startActivity(iSide);
				finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_7)).setOnClickListener(new View.OnClickListener() {   
			 public void onClick(View v) {
				 Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				 iSide.putExtra("newsCat",6);
				 startActivity(iSide);
				 finish();
		 	}
		 });
		    
		((RelativeLayout)findViewById(R.id.R_8)).setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),NewsActivity.class);
				iSide.putExtra("newsCat",7);
				startActivity(iSide);
			    finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_Gallery)).setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),GalleryActivity.class);
			    startActivity(iSide);
			    finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_Video)).setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),VideoActivity.class);
			    startActivity(iSide);
				finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_Calendar)).setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),CalenderActivity.class);
			    startActivity(iSide);
			    finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_Storage)).setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),FavoriteActivity.class);
			    startActivity(iSide);
			    finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_Contact)).setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v) {
				// This entry restarts this same activity. The new instance's onCreate clears and
				// refills the shared static list, so no rows are duplicated.
				Intent iSide = new Intent(getBaseContext(),InformationActivity.class);
			    startActivity(iSide);
			    finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_Search)).setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),SearchActivity.class);
			    startActivity(iSide);
				finish();
		    }
		});
		    
		((RelativeLayout)findViewById(R.id.R_Setting)).setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v) { 
				Intent iSide = new Intent(getBaseContext(),SettingsActivity.class);
			    startActivity(iSide);
				finish();
		    }
		});
		
		((RelativeLayout)findViewById(R.id.R_About)).setOnClickListener(new View.OnClickListener() {  
		     public void onClick(View v) {
		    	 Intent iSide = new Intent(getBaseContext(),AboutActivity.class);
		    	 startActivity(iSide);
		    	 finish();
		     }
		});
	 }
	 
	 	/**
	 	 * Passing true creates a cancelable indeterminate dialog. Cancelling only closes it,
	 	 * because the cancel listener is empty. Passing false dismisses the stored dialog and
	 	 * clears the field, so a false call must follow a true call, or loadingDialog is null and
	 	 * dismiss throws.
	 	 */
	 	private void showLoadingDialogBox(boolean willShow){
			if(willShow){
				loadingDialog = ProgressDialog.show(InformationActivity.this,"","Processing ...", true);
				loadingDialog.setCancelable(true); // be interupt able
				loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
					}
				});
				loadingDialog.show();
			}else{
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
}
