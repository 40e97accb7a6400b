/*
 * Fetches the current year's calendar entries as rows keyed by KEYS and passes them to the
 * delegate. The year is read on the calling thread before the request is queued. If the fetch
 * fails, the delegate gets instead the single error row built here, as FeedersDownTest expects.
 */
package com.su.construct;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Gets this year's activities.
 */
public class XMLFeeder_Calendar {

	/**
	 * XMLFeeder_Calendar_Month also uses these keys, so a key added here appears in month rows
	 * too.
	 */
	static final String[] KEYS = { "calendarID", "nameTh", "detail", "calendarDate1",
			"calendarDate2", "time1", "time2", "eventTime", "status", "date", "place", "img",
			"faculty", "shortenURL" };

	public static void getData(final OnXMLReceiver_Calendar delegate, Context con) {
		final int year = Calendar.getInstance().get(Calendar.YEAR);
		XMLFeeder_Search.getData(new Callable<ArrayList<HashMap<String, String>>>() {
			public ArrayList<HashMap<String, String>> call() throws Exception {
				return XMLFeeder_Search.getMaps(XMLFeeder_Search.BASE + "json_getCalendarYear.php?year=" + year, KEYS);
			}
		}, XMLFeeder_Search.errorRow("nameTh", "date", "img"),
				new XMLFeeder_Search.Receiver<ArrayList<HashMap<String, String>>>() {
			public void onReceiveData(ArrayList<HashMap<String, String>> result) {
				delegate.onReceiveData(result);
			}
		});
	}
}
