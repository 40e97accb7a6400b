/*
 * Fetches Home's news for the given page with XMLFeeder_News's keys, so its rows match those of
 * the category feeds. The delegate gets the rows or the one error row keyed nameTh, date and img.
 */
package com.su.construct;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Gets Home's news: all news up to and including page Row, so each reply replaces the list.
 */
public class XMLFeeder_MainApp {

	public static void getData(final OnXMLReceiver_MainApp delegate, Context con, final int page) {
		XMLFeeder_Search.getData(new Callable<ArrayList<HashMap<String, String>>>() {
			public ArrayList<HashMap<String, String>> call() throws Exception {
				// The page is sent as given, so page 2 asks for json_getMainNews.php?page=2.
				return XMLFeeder_Search.getMaps(XMLFeeder_Search.BASE + "json_getMainNews.php?page=" + page,
						XMLFeeder_News.KEYS);
			}
		}, XMLFeeder_Search.errorRow("nameTh", "date", "img"),
				new XMLFeeder_Search.Receiver<ArrayList<HashMap<String, String>>>() {
			public void onReceiveData(ArrayList<HashMap<String, String>> result) {
				delegate.onReceiveData(result);
			}
		});
	}
}
