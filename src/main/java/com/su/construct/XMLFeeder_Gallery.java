/*
 * Fetches the albums as one JSON array of arrays and turns each inner array into a list of rows
 * keyed name, date and pic, keeping the album order. The delegate gets that list of albums, or on
 * failure the five prepared error albums.
 */
package com.su.construct;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Gets the albums, each a list of pictures with their album's name and date. The error is five
 * albums of one error row each, one for each strip that GalleryActivity fills.
 */
public class XMLFeeder_Gallery {

	public static void getData(final OnXMLReceiver_Gallery delegate, Context con) {
		ArrayList<ArrayList<HashMap<String, String>>> error = new ArrayList<ArrayList<HashMap<String, String>>>();
		// One error album per strip the class comment names; FeedersDownTest expects exactly five
		// and reads the last.
		for (int i = 0; i < 5; i++) {
			error.add(XMLFeeder_Search.errorRow("name", "date", "pic"));
		}
		XMLFeeder_Search.getData(new Callable<ArrayList<ArrayList<HashMap<String, String>>>>() {
			public ArrayList<ArrayList<HashMap<String, String>>> call() throws Exception {
				JSONArray albums = new JSONArray(XMLFeeder_Search.getJSONUrl(XMLFeeder_Search.BASE + "json_getGallery.php"));
				ArrayList<ArrayList<HashMap<String, String>>> itemList = new ArrayList<ArrayList<HashMap<String, String>>>();
				// An empty outer array makes call() return an empty album list rather than the
				// error albums.
				for (int i = 0; i < albums.length(); i++) {
					itemList.add(XMLFeeder_Search.toMaps(albums.getJSONArray(i), "name", "date", "pic"));
				}
				return itemList;
			}
		}, error, new XMLFeeder_Search.Receiver<ArrayList<ArrayList<HashMap<String, String>>>>() {
			public void onReceiveData(ArrayList<ArrayList<HashMap<String, String>>> result) {
				delegate.onReceiveData(result);
			}
		});
	}
}
