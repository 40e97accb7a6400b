/*
 * Shows one month of calendar activities in a list, with a Thai date header that adds 543 to the
 * Gregorian year. onCreate sets up the views, the fonts, the image loader and the adapter, then
 * asks XMLFeeder_Calendar_Month.getData for the current month. The reply comes back through
 * onReceiveData, which stores the rows in the static mDataList, attaches the adapter, updates the
 * activity count and the empty-state background, and wires the row clicks and the month arrows.
 * Each arrow click changes P_Month and P_Year and asks for data again, so every month change
 * passes through onReceiveData again. The static adapter reads mDataList, the fonts and the image
 * loader from this class, so these must be set before any row is drawn.
 */
package com.su.suapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.su.construct.OnXMLReceiver_Calendar_Month;
import com.su.construct.XMLFeeder_Calendar_Month;
import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the month's rows through the OnXMLReceiver_Calendar_Month callback. A row whose
 * "nameTh" is "error" is treated as a placeholder for no data, not as a real activity.
 */
public class Calender_Month_Activity extends Activity implements OnXMLReceiver_Calendar_Month {
    // Declare Variable
	private ListView lvAdapter ;
	/**
	 * Static so that the static EfficientAdapter can read it. It stays null until the first
	 * onReceiveData, and the adapter is attached only after it is assigned.
	 */
	private static List<HashMap<String, String>> mDataList;
	private ImageButton IM ;
	private RelativeLayout R_Body;
	private TextView T_Date,T_Act,T_Res;
    private ImageView M_Left,M_Right;
	private ProgressDialog loadingDialog ;
    private EfficientAdapter adapter;
    private Context mContext;
    private static Handler _handler = new Handler();
    private Context mcontext;
    private static ImageLoader imageLoader;
    private static Calendar calendar;
    /**
     * P_Month is 1-based (1 to 12), unlike Calendar.MONTH, and P_Year is Gregorian. Only the
     * displayed text adds 543 to the year.
     */
    private int P_Month , P_Year ;
    //NameFont
    private String font_Normal = "fonts/niramit.ttf";
	private String font_Bold = "fonts/niramit_bold.ttf";
	/**
	 * Static because EfficientAdapter is static and applies these when it inflates a row.
	 */
	private static Typeface fontFace;
	private static Typeface fontFace_bold;
    private SimpleSideDrawer sDraw ;
    private ImageView Cover;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove Title Bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_calender_month);

        //Find Layout ID
		lvAdapter = (ListView)findViewById(R.id.List_Year);
		IM = (ImageButton)findViewById(R.id.back_button);
        R_Body = (RelativeLayout)findViewById(R.id.R_List);

		// Get The Various Fonts
		fontFace = Typeface.createFromAsset(this.getAssets(), font_Normal);
		fontFace_bold = Typeface.createFromAsset(this.getAssets(), font_Bold);

		// Covers the first request. onReceiveData dismisses it when the reply arrives.
		showLoadingDialogBox(true);
        mContext = this;
        imageLoader = new ImageLoader(this);
    	adapter = new EfficientAdapter(this);

        //Day Method
        calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, and MONTH is 0-based, which is the
        // form both switchers expect.
        int Day = calendar.get(Calendar.DAY_OF_WEEK);
        int Month = calendar.get(Calendar.MONTH);
        // Converts to 1-based for the request, e.g. MONTH 2 (March) becomes 3.
        P_Month = calendar.get(Calendar.MONTH) + 1 ;
        P_Year = calendar.get(Calendar.YEAR);

        //Find Text
        T_Date = (TextView)findViewById(R.id.S_Tel);
        T_Act = (TextView)findViewById(R.id.T_Tel);
        T_Res = (TextView)findViewById(R.id.T_C_Res);

        M_Left = (ImageView)findViewById(R.id.M_Left_Arrow);
        M_Right = (ImageView)findViewById(R.id.M_Right_Arrow);

        // Builds the day name, the day of the month, the full month name and the year plus 543.
        // For example, DAY_OF_WEEK 2 gives "วันจันทร์ที่ ".
        T_Date.setText("วัน" + SplitterDaySwitcher(Day)
                + "ที่ " + calendar.get(Calendar.DAY_OF_MONTH)
                + " " + SplitterMonthFullSwitcher(Month)
                + " " + String.valueOf(calendar.get(Calendar.YEAR)+543));
        // P_Month-1 turns the month back to 0-based, because SplitterMonthFullSwitcher compares
        // against the Calendar month constants.
        T_Act.setText(SplitterMonthFullSwitcher(P_Month-1) + " " + String.valueOf(calendar.get(Calendar.YEAR)+543));
        //Start Download Data
        XMLFeeder_Calendar_Month.getData(this, mContext , P_Month , calendar.get(Calendar.YEAR));

		IM.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
                finish();

			}
		});
	}
	
	/**
	 * Handles three cases. If the first row is "error", the count shows 0 and R_Body keeps its
	 * current visibility. If there are real rows, the count is the row total and R_Body is hidden.
	 * If the list is empty, the count shows 0 and R_Body shows the no-activity image.
	 */
	public void onReceiveData(ArrayList<HashMap<String, String>> result) {
        showLoadingDialogBox(false);
		mDataList = result;
		// Setting the adapter again after mDataList is replaced makes the list call getCount and
		// getView again for the new rows.
		lvAdapter.setAdapter(adapter);
		if (mDataList.size()>0){
			// Only the first row is checked for the error marker.
			if (mDataList.get(0).get("nameTh").equals("error")){
                T_Res.setText("เดือนนี้ " + "0" + " กิจกรรม");
			}
            else{
                T_Res.setText("เดือนนี้ " + mDataList.size() + " กิจกรรม");
                R_Body.setVisibility(View.GONE);
            }
		}
		else{
            T_Res.setText("เดือนนี้ " + "0" + " กิจกรรม");
            // getBitmapFromAsset returns null when the asset can't be opened or decoded.
            Drawable drawable = new BitmapDrawable(getBitmapFromAsset(this,"bg_no_activity.jpg"));
            R_Body.setBackgroundDrawable(drawable);
            R_Body.setVisibility(View.VISIBLE);
		}
		
		// These listeners are set again on every reply. Each set call replaces the view's previous
		// listener, so clicks don't stack.
		lvAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
                // the error row stands for no activity and opens nothing
                if (mDataList.get(position).get("nameTh").equals("error")) {
                    return;
                }
                // Copies each field of the row into an extra with the same key. A key missing from
                // the map is passed as a null extra.
                Intent i = new Intent(getApplicationContext(),CalendarDetailActivity.class);
                i.putExtra("calendarID" , mDataList.get(position).get("calendarID"));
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

        // Steps back one month with wrap-around: P_Month 1 becomes 0, which is turned into 12, and
        // P_Year drops by one. The title changes at once, before the reply arrives.
        M_Left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                P_Month -=1; // ลดเดือนลง ถ้าเดือน 0 ให้ปีลด
                if (P_Month < 1){
                      P_Month = 12 ;
                      P_Year -=1;
                }
                showLoadingDialogBox(true);
                XMLFeeder_Calendar_Month.getData(Calender_Month_Activity.this, mContext , P_Month , P_Year);
                T_Act.setText(SplitterMonthFullSwitcher(P_Month-1) + " " + String.valueOf(P_Year+543));
            }
        });
        // Steps forward one month: P_Month 12 becomes 13, which is turned into 1, and P_Year rises
        // by one.
        M_Right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                P_Month +=1; // เพิ่มเดือนลง ถ้าเดือน 13 ให้ปีเพิ่ม
                if (P_Month > 12){
                    P_Month = 1 ;
                    P_Year +=1;
                }
                showLoadingDialogBox(true);
                XMLFeeder_Calendar_Month.getData(Calender_Month_Activity.this, mContext , P_Month , P_Year);
                T_Act.setText(SplitterMonthFullSwitcher(P_Month-1) + " " + String.valueOf(P_Year+543));
            }
        });
	}

    /**
     * Maps the month part of a date string to the short Thai month name. Only the exact strings
     * "1" to "12" match, so "03" returns "".
     */
    private static String SplitterMonthSwitcher(String Month){
        String M = "" ;
        if(Month.equals("1")){
            M = "ม.ค.";
        }else if(Month.equals("2")){
            M = "ก.พ.";
        }else if(Month.equals("3")){
            M = "มี.ค.";
        }
        else if(Month.equals("4")){
            M = "เม.ย.";
        }
        else if(Month.equals("5")){
            M = "พ.ค.";
        }
        else if(Month.equals("6")){
            M = "มิ.ย.";
        }
        else if(Month.equals("7")){
            M = "ก.ค.";
        }
        else if(Month.equals("8")){
            M = "ส.ค.";
        }
        else if(Month.equals("9")){
            M = "ก.ย.";
        }
        else if(Month.equals("10")){
            M = "ต.ค.";
        }
        else if(Month.equals("11")){
            M = "พ.ย.";
        }
        else if(Month.equals("12")){
            M = "ธ.ค.";
        }
        return M;
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value to the Thai weekday name and logs the input. Values
     * outside SUNDAY to SATURDAY return "".
     */
    private static String SplitterDaySwitcher(int Day){
        String D = "" ;
        Log.d("DAY_SPLIT" , String.valueOf(Day));
        if(Day == Calendar.MONDAY){
            D = "จันทร์";
        }else if(Day == Calendar.TUESDAY){
            D = "อังคาร";
        }
        else if(Day == Calendar.WEDNESDAY){
            D = "พุธ";
        }
        else if(Day == Calendar.THURSDAY){
            D = "พฤหัสบดี";
        }
        else if(Day == Calendar.FRIDAY){
            D = "ศุกร์";
        }
        else if(Day == Calendar.SATURDAY){
            D = "เสาร์";
        }
        else if(Day == Calendar.SUNDAY){
            D = "อาทิตย์";
        }
        return D;
    }
    /**
     * Expects a 0-based month, since JANUARY is 0, and returns "" for anything outside 0 to 11.
     * Callers pass P_Month-1.
     */
    private static String SplitterMonthFullSwitcher(int MonthF){
        String MF = "" ;
        if(MonthF == Calendar.JANUARY){
            MF = "มกราคม";
        }else if(MonthF == Calendar.FEBRUARY){
            MF = "กุมภาพันธ์";
        }
        else if(MonthF == Calendar.MARCH){
            MF = "มีนาคม";
        }
        else if(MonthF == Calendar.APRIL){
            MF = "เมษายน";
        }
        else if(MonthF == Calendar.MAY){
            MF = "พฤษภาคม";
        }
        else if(MonthF == Calendar.JUNE){
            MF = "มิถุนายน";
        }
        else if(MonthF == Calendar.JULY){
            MF = "กรกฏาคม";
        }
        else if(MonthF == Calendar.AUGUST){
            MF = "สิงหาคม";
        }
        else if(MonthF == Calendar.SEPTEMBER){
            MF = "กันยายน";
        }
        else if(MonthF == Calendar.OCTOBER){
            MF = "ตุลาคม";
        }
        else if(MonthF == Calendar.NOVEMBER){
            MF = "พฤศจิกายน";
        }
        else if(MonthF == Calendar.DECEMBER){
            MF = "ธันวาคม";
        }
        return MF;
    }


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Returns true without inflating anything, so the menu has no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Shows a message whose OK button only closes the dialog.
	 */
	private void ShowAlertDialog(String txt) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage(txt);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}
	/**
	 * Each true call replaces the dialog with a new one. A false call dismisses and clears the
	 * current dialog, if any: with two months asked for at once, the second reply finds none.
	 */
	private void showLoadingDialogBox( boolean willShow ) {
		
		if( willShow ) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// ProgressDialog.show already displays the dialog. It is cancelable, but the empty
			// cancel listener only lets the user close it, and nothing here stops the pending
			// request.
			loadingDialog = ProgressDialog.show(this, "", "Processing ...", true);
			loadingDialog.setCancelable(true);	
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
				}
			});
			loadingDialog.show();
		}
		else if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes a later false call do nothing.
			loadingDialog = null;
		}
	}

    /**
     * Maps a faculty name to the colour of the row's side strip. Unknown names fall back to the
     * same colour as the first entry. A null name throws a NullPointerException at the first
     * equals.
     */
    private static int SetLineFaculty(String Fac){
        int res = Color.parseColor("#06a796");
        if(Fac.equals("กิจกรรมประจำมหาวิทยาลัย")){
            res = Color.parseColor("#06a796");
        }else if(Fac.equals("คณะจิตรกรรมประติมากรรมและภาพพิมพ์")){
            res = Color.parseColor("#F8FE20");
        }else if(Fac.equals("คณะสถาปัตยกรรมศาสตร์")){
            res = Color.parseColor("#626262");
        }else if(Fac.equals("คณะโบราณคดี")){
            res = Color.parseColor("#690e83");
        }else if(Fac.equals("คณะมัณฑนศิลป์")){
            res = Color.parseColor("#fe3400");
        }else if(Fac.equals("คณะอักษรศาสตร์")){
            res = Color.parseColor("#06d1ef");
        }else if(Fac.equals("คณะศึกษาศาสตร์")){
            res = Color.parseColor("#193576");
        }else if(Fac.equals("คณะวิทยาศาสตร์")){
            res = Color.parseColor("#ffc010");
        }else if(Fac.equals("คณะเภสัชศาสตร์")){
            res = Color.parseColor("#26661a");
        }else if(Fac.equals("คณะวิศวกรรมศาสตร์และเทคโนโลยีอุตสาหกรรม")){
            res = Color.parseColor("#f50102");
        }else if(Fac.equals("คณะสัตวศาสตร์และเทคโนโลยีการเกษตร")){
            res = Color.parseColor("#e4dec6");
        }else if(Fac.equals("คณะดุริยางคศาสตร์")){
            res = Color.parseColor("#f01384");
        }else if(Fac.equals("บัณฑิตวิทยาลัย")){
            res = Color.parseColor("#008068");
        }else if(Fac.equals("คณะวิทยาการจัดการ")){
            res = Color.parseColor("#006fae");
        }else if(Fac.equals("วิทยาลัยนานาชาติ")){
            res = Color.parseColor("#b32524");
        }else if(Fac.equals("คณะเทคโนโลยีสารสนเทศและการสื่อสาร")){
            res = Color.parseColor("#630102");
        }
        return res;
    }

	/**
	 * Static, so it holds no reference to the activity and reads the outer static fields instead.
	 * It uses the ViewHolder pattern so findViewById runs only once per inflated view.
	 */
	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

	    static class ViewHolder {
	        TextView txtTitle,txtDate,txtC_Date,txtC_Month;
			ImageView imageItem;
            LinearLayout L_Fac;
	    }
	
		public int getCount() {
			// Dividing by 1 and taking the ceiling leaves the size unchanged, e.g. 7 rows gives
			// 7.0 and then 7, so there is one list item per row.
			double _rowInFloat = (float)mDataList.size()/1;
			int _row = (int)Math.ceil(_rowInFloat); // จำนวนถ้าคิดเป็น col
			return _row;
		}
	
		/**
		 * Returns the position, not the row map. Callers look rows up in mDataList themselves.
		 */
		public Object getItem(int position) {
			return position;
		}
	
		public long getItemId(int position) {
			return position;
		}
	
		public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder ;
	        // Fonts are set only when a view is inflated, because recycled views keep their
	        // typefaces.
	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.list_calendar, null);
	            holder = new ViewHolder();
	            holder.txtTitle = (TextView)convertView.findViewById(R.id.T_Search_Name);
	            holder.txtDate = (TextView)convertView.findViewById(R.id.T_Search_Date);
                holder.imageItem = (ImageView)convertView.findViewById(R.id.M_Search);
                holder.txtC_Date = (TextView)convertView.findViewById(R.id.S_Tel);
                holder.txtC_Month = (TextView)convertView.findViewById(R.id.T_C_Month);
                holder.L_Fac = (LinearLayout)convertView.findViewById(R.id.L_Fac_Calendar);

                //Set Font
                holder.txtTitle.setTypeface(fontFace_bold);
                holder.txtDate.setTypeface(fontFace);
                holder.txtC_Date.setTypeface(fontFace_bold);
                holder.txtC_Month.setTypeface(fontFace_bold);
	            convertView.setTag(holder);
			} 
			else {
	            holder = (ViewHolder)convertView.getTag();
			}
			
            // The error row binds no fields.
            if(!mDataList.get(position).get("nameTh").equals("error")){
                //ข้อมูลจริง
                imageLoader.DisplayImage(mDataList.get(position).get("img"), holder.imageItem);
                holder.txtTitle.setText(mDataList.get(position).get("nameTh"));
                holder.txtDate.setText(mDataList.get(position).get("calendarDate1") + " ถึง " + mDataList.get(position).get("calendarDate2"));
                // calendarDate1 must hold the day and then the month, separated by "/". A value
                // with day 15 and month 3 yields "15" and "3", which become "15" and "มี.ค.". A
                // value without "/" has no Splitter[1] and throws an
                // ArrayIndexOutOfBoundsException.
                String [] Splitter = mDataList.get(position).get("calendarDate1").split("\\/");

                holder.txtC_Month.setText(SplitterMonthSwitcher(Splitter[1]));
                holder.txtC_Date.setText(Splitter[0]);
                // The faculty colour fills the L_Fac strip.
                holder.L_Fac.setBackgroundColor(SetLineFaculty(mDataList.get(position).get("faculty")));


            }
			return convertView;
		}
	}

    /**
     * Opens the named asset and decodes it. Any exception is caught and the method returns null,
     * so callers get either a bitmap or null.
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
}
