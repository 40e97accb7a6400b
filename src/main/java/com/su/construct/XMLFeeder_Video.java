/*
 * Fetches the video list with name, date, faculty, thumbnail_url, url and link per row and passes
 * it to the delegate. On failure the one error row marks name, date, url and link with "error",
 * which FeedersDownTest checks.
 */
package com.su.construct;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Gets the videos; "url" is "error" where a video has only its page "link".
 */
public class XMLFeeder_Video {

	public static void getData(final OnXMLReceiver_Video delegate, Context con) {
		XMLFeeder_Search.getData(new Callable<ArrayList<HashMap<String, String>>>() {
			public ArrayList<HashMap<String, String>> call() throws Exception {
				return XMLFeeder_Search.getMaps(XMLFeeder_Search.BASE + "json_getVideo.php", "name", "date",
						"faculty", "thumbnail_url", "url", "link");
			}
		}, XMLFeeder_Search.errorRow("name", "date", "url", "link"),
				new XMLFeeder_Search.Receiver<ArrayList<HashMap<String, String>>>() {
			public void onReceiveData(ArrayList<HashMap<String, String>> result) {
				delegate.onReceiveData(result);
			}
		});
	}
}
