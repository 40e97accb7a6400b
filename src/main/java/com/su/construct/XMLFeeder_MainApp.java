package com.su.construct;

import android.content.Context;

/**
 * Gets Home's news: all news up to and including page Row, so each reply replaces the list.
 */
public class XMLFeeder_MainApp {

	public static void getData(final OnXMLReceiver_MainApp delegate, Context con, final int page) {
		XMLFeeder_Search.getData(
				() -> XMLFeeder_Search.getMaps(XMLFeeder_Search.BASE + "json_getMainNews.php?page=" + page,
						XMLFeeder_News.KEYS),
				XMLFeeder_Search.errorRow("nameTh", "date", "img"), delegate::onReceiveData);
	}
}
