/*
 * Fetches news rows from whatever url the caller passes, adding no page or category here, so the
 * caller chooses the feed. Each row carries KEYS, and a failure arrives as one error row.
 */
package com.su.construct;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Gets the news of one feed url and hands them, or one error row, to the receiver.
 */
public class XMLFeeder_News {

	/**
	 * XMLFeeder_MainApp also uses these keys, so both feeds' rows share them.
	 */
	static final String[] KEYS = { "newsID", "nameTh", "nameEn", "date", "catNews", "detail",
			"img", "img_thumb", "shortenURL" };

	public static void getData(final OnXMLReceiver_News delegate, Context con, final String url) {
		XMLFeeder_Search.getData(new Callable<ArrayList<HashMap<String, String>>>() {
			public ArrayList<HashMap<String, String>> call() throws Exception {
				return XMLFeeder_Search.getMaps(url, KEYS);
			}
		}, XMLFeeder_Search.errorRow("nameTh", "date", "img"),
				new XMLFeeder_Search.Receiver<ArrayList<HashMap<String, String>>>() {
			public void onReceiveData(ArrayList<HashMap<String, String>> result) {
				delegate.onReceiveData(result);
			}
		});
	}
}
