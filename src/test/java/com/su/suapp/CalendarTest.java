/*
 * Robolectric tests of the year and month calendar screens, the activity detail screen and the
 * time validator, run against the python backoffice started before each test. The tests expect the
 * backoffice to serve three activities this month, two next month and none the month after. Each
 * row must also carry d/m/y dates in its extras.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.su.controller.Time24HoursValidator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	/**
	 * A new instance is made for each test, so every test starts from now; the month test moves it
	 * forward to follow the screen.
	 */
	private final Calendar today = Calendar.getInstance();

	@Before
	public void backoffice() throws Exception {
		Backoffice.start();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Polls until an adapter is set, so the feed's reply has been handled before counts are read.
	 */
	private static ListView loaded(View list) {
		Backoffice.await(() -> ((ListView) list).getAdapter() != null);
		return (ListView) list;
	}

	@Test
	public void theYearShowsTodayInThaiAndThisYearsActivitiesWithTheirFacultyColours() {
		CalenderActivity year = Robolectric.buildActivity(CalenderActivity.class).setup().get();
		// The screens show Buddhist-era years, 543 ahead, so 2000 shows as 2543.
		String thaiYear = String.valueOf(today.get(Calendar.YEAR) + 543);
		// Only the day of month and the Thai year are pinned; the text around them is matched
		// loosely by .+.
		assertTrue(text(year.getWindow().getDecorView(), R.id.S_Tel).matches(
				"วัน.+ที่ " + today.get(Calendar.DAY_OF_MONTH) + " .+ " + thaiYear));
		ListView list = loaded(year.findViewById(R.id.List_Year));
		int count = list.getAdapter().getCount();
		assertTrue(count > 0);
		// The summary must quote the Thai year and the list's own row count.
		assertEquals("กิจกรรมปี " + thaiYear + " รวมทั้งหมด " + count + " กิจกรรม", text(year.getWindow().getDecorView(), R.id.T_C_Res));
		for (int i = 0; i < count; i++) {
			// Each row click starts an intent whose extras carry the row's fields, read back
			// below.
			shadowOf(list).performItemClick(i);
			Intent opened = shadowOf(year).getNextStartedActivity();
			// calendarDate1 is day/month/year, so start[0] is the day and start[2] the Gregorian
			// year.
			String[] start = opened.getStringExtra("calendarDate1").split("/");
			assertEquals(String.valueOf(today.get(Calendar.YEAR)), start[2]);
			// A fresh row view from the adapter; its S_Tel must show the start day.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(start[0], text(row, R.id.S_Tel));
			// Only this faculty's colour is pinned; rows of other faculties are not checked.
			if (opened.getStringExtra("faculty").equals("คณะสถาปัตยกรรมศาสตร์")) {
				assertEquals(Color.parseColor("#626262"),
						((ColorDrawable) row.findViewById(R.id.L_Fac_Calendar).getBackground()).getColor());
			}
		}
		year.findViewById(R.id.month_button).performClick();
		assertEquals(Calender_Month_Activity.class.getName(),
				shadowOf(year).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMonthStepsAcrossTheYearAndAnEmptyMonthShowsTheBackground() {
		Calender_Month_Activity month = Robolectric.buildActivity(Calender_Month_Activity.class).setup().get();
		ListView list = loaded(month.findViewById(R.id.List_Year));
		// Three entries this month, with the empty-list background hidden.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(View.GONE, month.findViewById(R.id.R_List).getVisibility());

		// Moved along with the screen so the Thai-year check below follows a December-to-January
		// rollover.
		today.add(Calendar.MONTH, 1);
		month.findViewById(R.id.M_Right_Arrow).performClick();
		// Waits for next month's reply, expected to hold two entries.
		Backoffice.await(() -> list.getAdapter().getCount() == 2);
		assertTrue(text(month.getWindow().getDecorView(), R.id.T_Tel).endsWith(" " + (today.get(Calendar.YEAR) + 543)));

		// The month after that is expected to be empty, which must show R_List and a zero count.
		month.findViewById(R.id.M_Right_Arrow).performClick();
		Backoffice.await(() -> list.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, month.findViewById(R.id.R_List).getVisibility());
		assertEquals("เดือนนี้ 0 กิจกรรม", text(month.getWindow().getDecorView(), R.id.T_C_Res));

		// two taps before the first reply: both replies come and no loading dialog stays up
		month.findViewById(R.id.M_Left_Arrow).performClick();
		month.findViewById(R.id.M_Left_Arrow).performClick();
		// getShownDialogs keeps every dialog ever shown, so each one must have been dismissed.
		Backoffice.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	@Test
	public void anActivityShowsItsTimeSharesAndGoesIntoTheDeviceCalendar() {
		CalenderActivity year = Robolectric.buildActivity(CalenderActivity.class).setup().get();
		ListView list = loaded(year.findViewById(R.id.List_Year));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shadowOf(list).performItemClick(i);
			Intent opened = shadowOf(year).getNextStartedActivity();
			// The detail screen is built from the exact intent the list started.
			CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, opened).setup().get();
			String time = text(detail.getWindow().getDecorView(), R.id.C_Time);
			// A time1 holding the all-day label gives one phrase; otherwise both times are shown
			// with their unit.
			if (opened.getStringExtra("time1").equals("ตลอดวัน")) {
				assertEquals("เวลา: ตลอดวัน", time);
			} else {
				assertEquals("เวลา: " + opened.getStringExtra("time1") + " น. ถึง " + opened.getStringExtra("time2") + " น.", time);
			}
			detail.findViewById(R.id.share_button).performClick();
			// The started intent is a chooser; the share intent sits in its EXTRA_INTENT and must
			// carry the Thai name as its text.
			Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(opened.getStringExtra("nameTh"), share.getStringExtra(Intent.EXTRA_TEXT));
			detail.findViewById(R.id.M_AddCalendar).performClick();
			Intent insert = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_INSERT, insert.getAction());
			String[] start = opened.getStringExtra("calendarDate1").split("/");
			// The begin time is local midnight of the start day. Calendar months are 0-based,
			// hence the minus one, so month 3 becomes 2.
			assertEquals(new GregorianCalendar(Integer.parseInt(start[2]), Integer.parseInt(start[1]) - 1,
					Integer.parseInt(start[0])).getTimeInMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
			String[] end = opened.getStringExtra("calendarDate2").split("/");
			// The end time is midnight after the last day. A lenient GregorianCalendar rolls day
			// 31 + 1 of January into the first of February.
			assertEquals(new GregorianCalendar(Integer.parseInt(end[2]), Integer.parseInt(end[1]) - 1,
					Integer.parseInt(end[0]) + 1).getTimeInMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
			assertEquals("เพิ่มกิจกรรมเข้าปฏิทินแล้ว", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
	}

	@Test
	public void onlyA24HourTimeIsATime() {
		Time24HoursValidator validator = new Time24HoursValidator();
		assertTrue(validator.validate("9:05"));
		assertTrue(validator.validate("23:59"));
		// "24:00" fails on the hour, "9:60" on the minutes, and the all-day label on the format.
		assertFalse(validator.validate("24:00"));
		assertFalse(validator.validate("9:60"));
		assertFalse(validator.validate("ตลอดวัน"));
	}
}
