/*
 * Shows a yearly list of calendar activities, with a header for today's date and a side drawer for
 * moving between screens. onCreate loads fonts, shows a loading dialog, asks XMLFeeder_Calendar
 * for data with this activity as the receiver, and fills the header from a Calendar taken once.
 * When onReceiveData runs, it hides the dialog, stores the rows in the static mDataList, attaches
 * the adapter and shows the count. Tapping a row copies that row's map into extras for the detail
 * screen. The static adapter reads the static fonts, image loader and list, so onCreate must set
 * them before any row is drawn.
 */
package com.su.suapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import com.su.construct.OnXMLReceiver_Calendar;
import com.su.construct.XMLFeeder_Calendar;
import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalenderActivity extends Activity implements OnXMLReceiver_Calendar{
	
	private Context mcontext;
    // Side Bar
    private ImageButton IM;
    /**
     * Created in SetSideBarController; the back key and the menu key both check or toggle it, so
     * it must exist before either can fire.
     */
    private SimpleSideDrawer sDraw;

    /**
     * Asset paths for the two typefaces loaded in onCreate.
     */
    private String font_Normal = "fonts/niramit.ttf";
    private String font_Bold = "fonts/niramit_bold.ttf";
    
    private ListView lvAdapter;
    
    private ImageButton IMonth;
    
    /**
     * Static so that the static EfficientAdapter can reach them; both are set in onCreate before
     * the adapter is attached.
     */
    private static Typeface fontFace_bold;
    private static Typeface fontFace;
    private Context mContext;
    
    
    // For Loading Dialog Progress
    private ProgressDialog loadingDialog;
    
    private static Handler _handler = new Handler();

    /**
     * Built once in onCreate but given to the list only in onReceiveData, after mDataList holds
     * rows.
     */
    private EfficientAdapter adapter;
    
    /**
     * Null until onReceiveData assigns the feeder's result. Every row is a map keyed by field
     * names such as nameTh, img, faculty and calendarDate1, and both the adapter and the click
     * handler read it by list position.
     */
    private static List<HashMap<String , String>> mDataList;
    
    private static ImageLoader imageLoader;
    
    /**
     * Captured once in onCreate, so the date header and the yearly count label both use that same
     * moment.
     */
    private static Calendar calendar;
    
    private ImageView Cover;
    
    /**
     * Header labels: today's date, the activity-year title, and the total count set when the data
     * arrives.
     */
    private TextView T_Date;
    private TextView T_Act;
    private TextView T_Res;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws; the
        // fullscreen flag hides the status bar too.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_calender);
        lvAdapter = (ListView) findViewById(R.id.List_Year);
        IMonth = (ImageButton) findViewById(R.id.month_button);
        
        // Loaded before the adapter exists, because getView applies them to every newly inflated
        // row.
        fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
    	fontFace_bold = Typeface.createFromAsset(getAssets(), font_Bold);
    	
        // Dialog
        showLoadingDialogBox(true);
        
        // Get Context
        mContext = this;
        
        // Connect To Server for Parsing XML
        XMLFeeder_Calendar.getData(this, mContext);
        
        // Shared static loader that getView uses for each row's image.
        imageLoader = new ImageLoader(this);
        
        adapter = new EfficientAdapter(this);
        
        calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), and MONTH is zero-based, so March is
        // 2; the two helper switches below expect exactly these constants.
        int Day = calendar.get(Calendar.DAY_OF_WEEK);
        int Month = calendar.get(Calendar.MONTH);
        Log.d("Month", String.valueOf(Month) + " " + Calendar.MARCH);
        
        T_Date = (TextView) findViewById(R.id.S_Tel);
        T_Act = (TextView) findViewById(R.id.T_Tel);
        T_Res = (TextView) findViewById(R.id.T_C_Res);
        
        // Builds the Thai date line from weekday name, day of month, full month name and the year
        // plus 543; a year field of 2000, for instance, is printed as 2543.
        T_Date.setText("วัน" + SplitterDaySwitcher(Day) + "ที่ " + calendar.get(Calendar.DAY_OF_MONTH) + " " + SplitterMonthFullSwitcher(Month) + " " + String.valueOf(calendar.get(Calendar.YEAR) + 543));
        
        // The same plus-543 year goes into the activity-year title.
        T_Act.setText("กิจกรรมประจำปีการศึกษา " + String.valueOf(calendar.get(Calendar.YEAR) + 543));
        
        
        IMonth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the monthly view without finishing this one, so back returns to this list.
				Intent i = new Intent(mContext , Calender_Month_Activity.class);
				startActivity(i);
			}
		});
        
        // Set Side Bar
        SetSideBarController();
        
    }
    
	/**
	 * Static nested adapter with no reference to the activity; it draws one row per entry of the
	 * static mDataList and gets fonts and images from the activity's static fields.
	 */
	private static class EfficientAdapter extends BaseAdapter 
    {
        private LayoutInflater mInflater;

        public EfficientAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Caches a row's child views in the row's tag, so a recycled view skips the findViewById
         * lookups.
         */
        static class ViewHolder {
            TextView txtTitle;
            TextView txtDate;
            ImageView imageItem;
            LinearLayout L_Fac;
            TextView txtC_Date;
            TextView txtC_Month;
        }
        
        @Override
        public int getCount() 
        {
            // Dividing by 1f and rounding up leaves the size unchanged, so 12 rows give 12.0 and
            // then 12. The list calls this only after setAdapter, when mDataList is already
            // assigned.
            double _rowInFloat = ( mDataList.size() / 1f );
            int _row = (int)Math.ceil(_rowInFloat);
            return _row;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as an Integer, not the row's map; the click handler reads
            // mDataList directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
		public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflation, lookups and typefaces run only for a fresh view; a recycled view brings
            // its holder through the tag set below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_calendar, null);
            	holder = new ViewHolder();
                holder.txtTitle = (TextView) convertView.findViewById(R.id.T_Search_Name);
            	holder.txtDate = (TextView) convertView.findViewById(R.id.T_Search_Date);
                holder.imageItem = (ImageView) convertView.findViewById(R.id.M_Search);
                holder.txtC_Date = (TextView) convertView.findViewById(R.id.S_Tel);
                holder.txtC_Month = (TextView) convertView.findViewById(R.id.T_C_Month);
                holder.L_Fac = (LinearLayout) convertView.findViewById(R.id.L_Fac_Calendar);

                holder.txtTitle.setTypeface(fontFace_bold);
                holder.txtDate.setTypeface(fontFace);
                
                holder.txtC_Date.setTypeface(fontFace_bold);
                holder.txtC_Month.setTypeface(fontFace_bold);
                
                convertView.setTag(holder);
            } 
            else 
            {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // A row whose nameTh is "error" sets none of its fields, so it shows whatever the
            // inflated or recycled view already holds.
            if(!mDataList.get(position).get("nameTh").equals("error"))
            {
            	
            
            imageLoader.DisplayImage(mDataList.get(position).get("img"), holder.imageItem);
            holder.txtTitle.setText(mDataList.get(position).get("nameTh"));
            
            // The date text joins the two dates with the Thai word for "to".
            holder.txtDate.setText(mDataList.get(position).get("calendarDate1") + " ถึง " + mDataList.get(position).get("calendarDate2"));
            
            
            // calendarDate1 is split on "/" as day/month/...; for example "15/8/2557" gives day
            // "15" and month "8", shown as "ส.ค.". The month must have no leading zero, because
            // "08" matches no case and gives an empty label; a date with no "/" throws on index 1.
            String[] Splitter = mDataList.get(position).get("calendarDate1").split("\\/");
            
            holder.txtC_Month.setText(SplitterMonthSwitcher(Splitter[1]));
            holder.txtC_Date.setText(Splitter[0]);
            // The colored strip beside the row comes from the faculty name; see SetLineFaculty for
            // the fallback.
            holder.L_Fac.setBackgroundColor(SetLineFaculty(mDataList.get(position).get("faculty")));
            }

            return convertView;
        }
    }

	/**
	 * Callback from XMLFeeder_Calendar. It relies on loadingDialog, adapter and calendar, which
	 * onCreate sets up.
	 */
	@Override
	public void onReceiveData(ArrayList<HashMap<String, String>> result) {
		showLoadingDialogBox(false);
		// Assigns the static list through this, so the static adapter reads the new rows.
		this.mDataList = result;
        
		// Attaching here, after the assignment, ensures getCount never sees a null list.
		this.lvAdapter.setAdapter(adapter);

        // The feeder marks a failed load with an "error" entry
        if(mDataList.get(0).get("nameTh").equals("error"))
        {
        	// The single error entry is still a row in the list, but the label reports zero
        	// activities.
        	T_Res.setText("กิจกรรมปี " + String.valueOf(calendar.get(Calendar.YEAR) + 543) + " รวมทั้งหมด 0" + " กิจกรรม");	
        }
        else
        {
        	// Otherwise the count is the number of rows received.
        	T_Res.setText("กิจกรรมปี " + String.valueOf(calendar.get(Calendar.YEAR) + 543) + " รวมทั้งหมด " + mDataList.size() + " กิจกรรม");
        }
        
        // Registered again on each delivery, replacing any earlier listener.
        lvAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// the error row stands for no activity and opens nothing
				if (mDataList.get(position).get("nameTh").equals("error")) {
					return;
				}
				
				// Starts the detail screen without finishing this one, so back returns here.
				Intent i = new Intent(getApplicationContext() , CalendarDetailActivity.class);
				// Each field of the tapped row's map becomes a string extra under the same key; a
				// key missing from the map is passed as a null extra.
				i.putExtra("calendarID", mDataList.get(position).get("calendarID"));
				i.putExtra("nameTh", mDataList.get(position).get("nameTh"));
				i.putExtra("detail", mDataList.get(position).get("detail"));
				i.putExtra("calendarDate1", mDataList.get(position).get("calendarDate1"));
				i.putExtra("calendarDate2", mDataList.get(position).get("calendarDate2"));
				i.putExtra("time1", mDataList.get(position).get("time1"));
				i.putExtra("time2", mDataList.get(position).get("time2"));
				i.putExtra("eventTime", mDataList.get(position).get("eventTime"));
				i.putExtra("status", mDataList.get(position).get("status"));
				i.putExtra("date", mDataList.get(position).get("date"));
				i.putExtra("place", mDataList.get(position).get("place"));
				i.putExtra("img", mDataList.get(position).get("img"));
				i.putExtra("faculty", mDataList.get(position).get("faculty"));
				i.putExtra("shortenURL", mDataList.get(position).get("shortenURL"));
	        			        		
	        	startActivity(i);
			}
		});
        
       
        
	}
	
	/**
	 * Maps a month number written as "1" to "12" to its short Thai name; any other text, including
	 * zero-padded "01", falls through and returns an empty string.
	 */
	private static String SplitterMonthSwitcher(String Month)
	{
		String M = "";
		
		if(Month.equals("1"))
		{
			M = "ม.ค.";
		}
		else if(Month.equals("2"))
		{
			M = "ก.พ.";
		}
		else if(Month.equals("3"))
		{
			M = "มี.ค.";
		}
		else if(Month.equals("4"))
		{
			M = "เม.ย.";
		}
		else if(Month.equals("5"))
		{
			M = "พ.ค.";
		}
		else if(Month.equals("6"))
		{
			M = "มิ.ย.";
		}
		else if(Month.equals("7"))
		{
			M = "ก.ค.";
		}
		else if(Month.equals("8"))
		{
			M = "ส.ค.";
		}
		else if(Month.equals("9"))
		{
			M = "ก.ย.";
		}
		else if(Month.equals("10"))
		{
			M = "ต.ค.";
		}
		else if(Month.equals("11"))
		{
			M = "พ.ย.";
		}
		else if(Month.equals("12"))
		{
			M = "ธ.ค.";
		}
		
		return M;
	}
	
	/**
	 * Maps a Calendar.DAY_OF_WEEK constant to the Thai day name, after logging the raw value; a
	 * value outside SUNDAY..SATURDAY returns an empty string.
	 */
	private static String SplitterDaySwitcher(int Day)
	{
		String D = "";
		Log.d("DAY_SPLIT", String.valueOf(Day));
		if(Day == Calendar.MONDAY)
		{
			D = "จันทร์";
		}
		else if(Day == Calendar.TUESDAY)
		{
			D = "อังคาร";
		}
		else if(Day == Calendar.WEDNESDAY)
		{
			D = "พุธ";
		}
		else if(Day == Calendar.THURSDAY)
		{
			D = "พฤหัสบดี";
		}
		else if(Day == Calendar.FRIDAY)
		{
			D = "ศุกร์";
		}
		else if(Day == Calendar.SATURDAY)
		{
			D = "เสาร์";
		}
		else if(Day == Calendar.SUNDAY)
		{
			D = "อาทิตย์";
		}
		return D;
	}
	
	/**
	 * Maps a zero-based Calendar.MONTH value to the full Thai month name, so Calendar.MARCH (2)
	 * gives "มีนาคม"; any other value returns an empty string.
	 */
	private static String SplitterMonthFullSwitcher(int MonthF)
	{
		String MF = "";
		
		if(MonthF == Calendar.JANUARY)
		{
			MF = "มกราคม";
		}
		else if(MonthF == Calendar.FEBRUARY)
		{
			MF = "กุมภาพันธ์";
		}
		else if(MonthF == Calendar.MARCH)
		{
			MF = "มีนาคม";
		}
		else if(MonthF == Calendar.APRIL)
		{
			MF = "เมษายน";
		}
		else if(MonthF == Calendar.MAY)
		{
			MF = "พฤษภาคม";
		}
		else if(MonthF == Calendar.JUNE)
		{
			MF = "มิถุนายน";
		}
		else if(MonthF == Calendar.JULY)
		{
			MF = "กรกฏาคม";
		}
		else if(MonthF == Calendar.AUGUST)
		{
			MF = "สิงหาคม";
		}
		else if(MonthF == Calendar.SEPTEMBER)
		{
			MF = "กันยายน";
		}
		else if(MonthF == Calendar.OCTOBER)
		{
			MF = "ตุลาคม";
		}
		else if(MonthF == Calendar.NOVEMBER)
		{
			MF = "พฤศจิกายน";
		}
		else if(MonthF == Calendar.DECEMBER)
		{
			MF = "ธันวาคม";
		}
		
		return MF;
	}
	
	/**
	 * Picks a strip color by exact match of the faculty name; the default equals the first case's
	 * color, so the first name and any unmatched name look the same. A null name throws on equals.
	 */
	private static int SetLineFaculty(String Fac)
    {
        int res = Color.parseColor("#06a796");
    	
    	if(Fac.equals("กิจกรรมประจำมหาวิทยาลัย"))
        {
        	res = Color.parseColor("#06a796");
        }
        else if(Fac.equals("คณะจิตรกรรมประติมากรรมและภาพพิมพ์"))
        {
        	res = Color.parseColor("#F8FE20");
        }
        else if(Fac.equals("คณะสถาปัตยกรรมศาสตร์"))
        {
        	res = Color.parseColor("#626262");
        }
        else if(Fac.equals("คณะโบราณคดี"))
        {
        	res = Color.parseColor("#690e83");
        }
        else if(Fac.equals("คณะมัณฑนศิลป์"))
        {
        	res = Color.parseColor("#fe3400");
        }
        else if(Fac.equals("คณะอักษรศาสตร์"))
        {
        	res = Color.parseColor("#06d1ef");
        }
        else if(Fac.equals("คณะศึกษาศาสตร์"))
        {
        	res = Color.parseColor("#193576");
        }
        else if(Fac.equals("คณะวิทยาศาสตร์"))
        {
        	res = Color.parseColor("#ffc010");
        }
        else if(Fac.equals("คณะเภสัชศาสตร์"))
        {
        	res = Color.parseColor("#26661a");
        }
        else if(Fac.equals("คณะวิศวกรรมศาสตร์และเทคโนโลยีอุตสาหกรรม"))
        {
        	res = Color.parseColor("#f50102");
        }
        else if(Fac.equals("คณะสัตวศาสตร์และเทคโนโลยีการเกษตร"))
        {
        	res = Color.parseColor("#e4dec6");
        }
        else if(Fac.equals("คณะดุริยางคศาสตร์"))
        {
        	res = Color.parseColor("#f01384");
        }
        else if(Fac.equals("บัณฑิตวิทยาลัย"))
        {
        	res = Color.parseColor("#008068");
        }
        else if(Fac.equals("คณะวิทยาการจัดการ"))
        {
        	res = Color.parseColor("#006fae");
        }
        else if(Fac.equals("วิทยาลัยนานาชาติ"))
        {
        	res = Color.parseColor("#b32524");
        }
        else if(Fac.equals("คณะเทคโนโลยีสารสนเทศและการสื่อสาร"))
        {
        	res = Color.parseColor("#630102");
        }
    	
    	return res;
    }

	@Override
	public void onBackPressed()
	{
    	// Back first closes an open drawer and leaves the activity only when the drawer is already
    	// closed.
    	if(!sDraw.isClosed())
    	{
    		sDraw.toggleLeftDrawer();
    	}
    	else
    	{
    		super.onBackPressed();
    	}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
	    // The menu key toggles the side drawer instead of showing an options menu. Returning false
	    // keeps no menu, so the next press calls this again.
	    sDraw.toggleLeftDrawer();
	    return false;
    }
	
	/**
	 * Must run after setContentView, since it finds the back button and the sidebar rows by id.
	 * The drawer gets its left layout before the rows are looked up and wired.
	 */
	private void SetSideBarController()
	{
			IM = (ImageButton) findViewById(R.id.back_button);
		    
		    // The drawer is built around this activity, and its left layout is set right after,
		    // before any row listener is wired.
		    sDraw = new SimpleSideDrawer(this);
	        sDraw.setLeftBehindContentView(R.layout.sidebar_left_main);
    		
		    // The on-screen button at the back_button id toggles the drawer rather than leaving
		    // the screen.
		    IM.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					sDraw.toggleLeftDrawer();
				}
			});
		    
		    RelativeLayout R_Home = (RelativeLayout) findViewById(R.id.R_Home);
		    R_Home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open Home
					finish();
				}
			});
		    
		    RelativeLayout R_1 = (RelativeLayout) findViewById(R.id.R_1);
		    R_1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open News
					Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
					// Rows R_1 to R_8 open the news screen with newsCat 0 to 7 in that order, and
					// each one finishes this activity, so back will not return here.
					iSide.putExtra("newsCat", 0);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_2 = (RelativeLayout) findViewById(R.id.R_2);
		    R_2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open News
					Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
					iSide.putExtra("newsCat", 1);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_3 = (RelativeLayout) findViewById(R.id.R_3);
		    R_3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open News
					Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
					iSide.putExtra("newsCat", 2);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_4 = (RelativeLayout) findViewById(R.id.R_4);
		    R_4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open News
					Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
					iSide.putExtra("newsCat", 3);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_5 = (RelativeLayout) findViewById(R.id.R_5);
		    R_5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open News
					Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
					iSide.putExtra("newsCat", 4);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_6 = (RelativeLayout) findViewById(R.id.R_6);
		    R_6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open News
					Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
					iSide.putExtra("newsCat", 5);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_7 = (RelativeLayout) findViewById(R.id.R_7);
		    R_7.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open News
					Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
					iSide.putExtra("newsCat", 6);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_8 = (RelativeLayout) findViewById(R.id.R_8);
		    R_8.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open News
					Intent iSide = new Intent(getBaseContext(), NewsActivity.class);
					iSide.putExtra("newsCat", 7);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_Gallery = (RelativeLayout) findViewById(R.id.R_Gallery);
	        R_Gallery.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open Gallery
					Intent iSide = new Intent(getBaseContext(), GalleryActivity.class);
	        		startActivity(iSide);
	        		finish();
				}
			});
		    
		    RelativeLayout R_Video = (RelativeLayout) findViewById(R.id.R_Video);
	        R_Video.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open Video
					Intent iSide = new Intent(getBaseContext(), VideoActivity.class);
	        		startActivity(iSide);
	        		finish();
				}
			});
	        
	        RelativeLayout R_Calendar = (RelativeLayout) findViewById(R.id.R_Calendar);
	        R_Calendar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open Calendar
					Intent iSide = new Intent(getBaseContext(), CalenderActivity.class);
	        		// Choosing the calendar row here starts a fresh copy of this activity, which
	        		// loads the data again, and finishes the current one.
	        		startActivity(iSide);
	        		finish();
				}
			});
	        
	        RelativeLayout R_Storage = (RelativeLayout) findViewById(R.id.R_Storage);
	        R_Storage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open Storage
					Intent iSide = new Intent(getBaseContext(), FavoriteActivity.class);
	        		startActivity(iSide);
	        		finish();
				}
			});
	        
	        RelativeLayout R_Contact = (RelativeLayout) findViewById(R.id.R_Contact);
	        R_Contact.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open Contact
					Intent iSide = new Intent(getBaseContext(), InformationActivity.class);
	        		startActivity(iSide);
	        		finish();
				}
			});
	        
	        RelativeLayout R_Search = (RelativeLayout) findViewById(R.id.R_Search);
	        R_Search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open Search
					Intent iSide = new Intent(getBaseContext(), SearchActivity.class);
	        		startActivity(iSide);
	        		finish();
				}
			});
	        
	        RelativeLayout R_Setting = (RelativeLayout) findViewById(R.id.R_Setting);
	        R_Setting.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open Settings
					Intent iSide = new Intent(getBaseContext(), SettingsActivity.class);
	        		startActivity(iSide);
	        		finish();
				}
			});
	        
	        RelativeLayout R_About = (RelativeLayout) findViewById(R.id.R_About);
	        R_About.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open About
					Intent iSide = new Intent(getBaseContext(), AboutActivity.class);
	        		startActivity(iSide);
	        		finish();
				}
			});
	        
	}
    
    /**
     * Shows a plain message with a single OK button; its listener is empty, and pressing a dialog
     * button still dismisses the dialog.
     */
    private void ShowAlertDialog(String txt)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(txt);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
           }
        });

        alertDialog.show();
    }
    
    /**
     * True shows a cancellable, indeterminate dialog and keeps it in loadingDialog; false
     * dismisses and clears it. Calling false while no dialog is held throws, since loadingDialog
     * is then null.
     */
    private void showLoadingDialogBox(boolean willShow)
    {
    	if(willShow)
    	{
    		loadingDialog = ProgressDialog.show(CalenderActivity.this, "", "Processing ...", true);
			loadingDialog.setCancelable(true);
			// Cancelling only hides the dialog; the empty listener leaves the load running, and
			// onReceiveData later dismisses the same instance.
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
					
					}
			});
			loadingDialog.show();
    	}
    	else
    	{
    		loadingDialog.dismiss();
			loadingDialog = null;
    	}
    }
	
}
