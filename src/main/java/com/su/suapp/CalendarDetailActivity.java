/*
 * Shows the details of one calendar event passed in through Intent extras, and lets the user share
 * its title or open the device calendar app prefilled with it. onCreate binds the views, reads
 * each extra into a string field, writes labelled text into the views with two asset typefaces,
 * and wires three click listeners. One button finishes the activity, one opens a share chooser,
 * and the add button splits the start and end dates and passes the numbers to
 * addActivityOnCalendar, which starts an insert intent and then shows a confirmation dialog. The
 * listeners read the string fields when they are clicked, so those fields must be filled in
 * onCreate first.
 */
package com.su.suapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.su.controller.ImageLoader;
import com.su.controller.SimpleSideDrawer;
import com.su.controller.Time24HoursValidator;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class CalendarDetailActivity extends Activity {
	TextView C_Title, C_Detail, C_Time, C_Place, C_StartDay, C_EndDay,
			C_ShortURL,C_Head;
	ImageView M_AddCalendar,C_image;
	HashMap<String, String> map;
	ListView rateNews;
	private static Handler _handler = new Handler();
	final ArrayList<HashMap<String, String>> MyArrList = new ArrayList<HashMap<String, String>>();
	private static List<HashMap<String, String>> mDataList;
	private static List<HashMap<String, String>> DbDatalist;
	private static List<HashMap<String, String>> ccDataList;
	private ProgressDialog loadingDialog;
	private String url = "";
	private int category = 0, Click_Position = 0, Size_Position = 0,
			newsID_int = 0;
	private Context mcontext;
	// Side Controller
	private SimpleSideDrawer sDraw;
	/**
	 * Raw values from the launching intent. Each is null when its extra is absent, and the click
	 * listeners below read them only at click time.
	 */
	private String _title,_detail,_startTime,_endTime,_place,_startDay,_endDay,_img,_shortURL;
	/**
	 * Static, so every instance shares them; each onCreate loads both fonts from assets again and
	 * replaces the previous ones.
	 */
	private static Typeface fontFace, fontFace_bold;
	private String font_Normal = "fonts/niramit.ttf";
	private String font_Bold = "fonts/niramit_bold.ttf";

	private ImageView Cover, M_Pin;
	private ImageLoader imageLoader;
	private ImageButton IM, SHARE;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_calendar_detail);

		imageLoader = new ImageLoader(this);
		fontFace = Typeface.createFromAsset(getAssets(), font_Normal);
		fontFace_bold = Typeface.createFromAsset(getAssets(), font_Bold);
		Time24HoursValidator Validator = new Time24HoursValidator();
		mcontext = this;
		rateNews = (ListView) findViewById(R.id.linkNews);
		IM = (ImageButton) findViewById(R.id.refresh_button);
		SHARE = (ImageButton) findViewById(R.id.share_button);
		IM.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		
		
		C_Title = (TextView) findViewById(R.id.C_Title);
		C_Detail = (TextView) findViewById(R.id.C_Detail);
		C_Time = (TextView) findViewById(R.id.C_Time);
		// The layout ids decide where each value appears, not the field names: the place goes to
		// T_Fax, the start day to T_Line and the end day to S_Fax.
		C_Place = (TextView) findViewById(R.id.T_Fax);
		C_StartDay = (TextView) findViewById(R.id.T_Line);
		C_EndDay = (TextView) findViewById(R.id.S_Fax);
		C_ShortURL = (TextView) findViewById(R.id.C_ShortURL);
		C_image = (ImageView) findViewById(R.id.C_image);
		C_Head = (TextView) findViewById(R.id.headText);
		M_AddCalendar = (ImageView) findViewById(R.id.M_AddCalendar);
		// A TextView only scrolls marquee text while it is selected, so this line is needed if the
		// layout sets marquee ellipsizing on the header.
		C_Head.setSelected(true);
		

		_title = getIntent().getStringExtra("nameTh");
		_detail = getIntent().getStringExtra("detail");
		_startTime = getIntent().getStringExtra("time1");
		_endTime = getIntent().getStringExtra("time2");
		_place = getIntent().getStringExtra("place");
		_startDay = getIntent().getStringExtra("calendarDate1");
		_endDay = getIntent().getStringExtra("calendarDate2");
		_img = getIntent().getStringExtra("img");
		_shortURL = getIntent().getStringExtra("shortenURL");

		C_Title.setText(_title);
		C_Detail.setText(_detail);
		// Show a time range only when the start time is a valid 24-hour time
		if (Validator.validate(_startTime) == true){
			// For example, a start time of "09:00" passes the check, and both times are shown,
			// each followed by the unit suffix. A start value that is not a time, such as free
			// text, is shown alone and the end time is left out.
			C_Time.setText("เวลา: "+_startTime+ " น. ถึง "+_endTime+ " น.");
		} else {
			C_Time.setText("เวลา: "+_startTime);
		}
		C_Place.setText("สถานที่: "+_place);
		C_StartDay.setText("วันที่จัด: "+_startDay);
		C_EndDay.setText("ถึงวันที่: "+_endDay);
		C_ShortURL.setText(_shortURL);
		C_Head.setText(_title);
		
		C_Title.setTypeface(fontFace_bold);
		C_Detail.setTypeface(fontFace);
		C_Time.setTypeface(fontFace);
		C_Place.setTypeface(fontFace);
		C_StartDay.setTypeface(fontFace);
		C_EndDay.setTypeface(fontFace);
		C_ShortURL.setTypeface(fontFace);
		C_Head.setTypeface(fontFace_bold);
		
		
		
		// Makes any web address, email address or phone number in the short URL text tappable.
		Linkify.addLinks(C_ShortURL, Linkify.ALL);
		
		SHARE.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				
				
				intent.setType("text/plain");
				// When the task is reset, the activity chosen to handle the share is cleared from
				// the task.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

				/* Fill it with Data */
				intent.putExtra(Intent.EXTRA_SUBJECT, _title);
				intent.putExtra(Intent.EXTRA_TEXT, _title);

				/* Send it off to the Activity-Chooser */
				CalendarDetailActivity.this.startActivity(Intent.createChooser(intent, "Share"));
			}
			
		});
		


		
		
		// The view is filled from the image reference in the "img" extra.
		imageLoader.DisplayImage(_img, C_image);
		
		M_AddCalendar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dates must have the form day/month/year, because the three parts are passed
				// on in that order. A date without two slashes or with non-digit parts throws when
				// the button is tapped, and so does a null date.
				String[] Begin = _startDay.split("\\/");
				String[] End = _endDay.split("\\/");
				addActivityOnCalendar(_title, _place, _detail,Integer.parseInt(Begin[0]), Integer.parseInt(Begin[1]), Integer.parseInt(Begin[2]),Integer.parseInt(End[0]), Integer.parseInt(End[1]), Integer.parseInt(End[2]));
			}
		});
		


	}
	
	/**
	 * The event runs from midnight at the start of the first day to midnight at the end of the last
	 * day, in the default time zone; the calendar app's own screen does the actual insert.
	 */
	private void addActivityOnCalendar(String title, String location,
			String desc, int sDay, int sMonth, int sYear, int eDay, int eMonth,
			int eYear) {
		// ACTION_INSERT with the event item MIME type opens the calendar app's new-event editor,
		// filled with these extras. The user saves the event there.
		Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.setType("vnd.android.cursor.item/event");
		intent.putExtra(Events.TITLE, title);
		intent.putExtra(Events.EVENT_LOCATION, location);
		intent.putExtra(Events.DESCRIPTION, desc);
		
		

		// Months are given 1-based, GregorianCalendar expects 0-based
		GregorianCalendar BeginDate = new GregorianCalendar(sYear, sMonth - 1, sDay);
		
		// the day after the last one, so that the last day is included; GregorianCalendar rolls
		// day 32 over into the next month
		GregorianCalendar EndDate = new GregorianCalendar(eYear, eMonth - 1, eDay + 1);
		// For example, a start of day 5, month 3 becomes GregorianCalendar month index 2. The end
		// becomes midnight at the start of the day after the last day.
		intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,BeginDate.getTimeInMillis());
		intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,EndDate.getTimeInMillis());
		
		startActivity(intent);
		// The confirmation appears as soon as the editor is started. No result comes back from the
		// calendar app, so the dialog does not reflect whether the event was saved.
		ShowAlertDialog("เพิ่มกิจกรรมเข้าปฏิทินแล้ว");
	}
	
	/**
	 * Shows a message with a single OK button. Its listener is empty, so tapping it only closes
	 * the dialog, which AlertDialog does by default for its buttons.
	 */
	private void ShowAlertDialog(String txt) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage(txt);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}
	private void showLoadingDialogBox(boolean willShow) {
		if (willShow) {
			loadingDialog = ProgressDialog.show(this, "", "Processing ...",
					true);
			loadingDialog.setCancelable(true);
			loadingDialog.setOnCancelListener(new OnCancelListener() {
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
