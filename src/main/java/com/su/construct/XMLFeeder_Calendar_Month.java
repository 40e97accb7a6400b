/*
 * Fetches the entries of one month of one year with the year feed's keys. It passes the delegate
 * the rows, or one error row with "error" under nameTh, date and img.
 */
package com.su.construct;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Gets the activities of one month (1 to 12) of a year; a month with none gives an empty list.
 */
public class XMLFeeder_Calendar_Month {

	public static void getData(final OnXMLReceiver_Calendar_Month delegate, Context con,
			final int month, final int year) {
		XMLFeeder_Search.getData(new Callable<ArrayList<HashMap<String, String>>>() {
			public ArrayList<HashMap<String, String>> call() throws Exception {
				// Month and year go into the query as plain numbers, so month 3 is sent as month=3
				// with no leading zero.
				return XMLFeeder_Search.getMaps(XMLFeeder_Search.BASE + "json_getCalendarMonth.php?month="
						+ month + "&year=" + year, XMLFeeder_Calendar.KEYS);
			}
		}, XMLFeeder_Search.errorRow("nameTh", "date", "img"),
				new XMLFeeder_Search.Receiver<ArrayList<HashMap<String, String>>>() {
			public void onReceiveData(ArrayList<HashMap<String, String>> result) {
				delegate.onReceiveData(result);
			}
		});
	}
}
