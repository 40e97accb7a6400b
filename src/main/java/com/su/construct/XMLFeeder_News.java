package com.su.construct;

import android.content.Context;

/**
 * Gets the news of one feed url and hands them, or one error row, to the receiver.
 */
public class XMLFeeder_News {

	static final String[] KEYS = { "newsID", "nameTh", "nameEn", "date", "catNews", "detail",
			"img", "img_thumb", "shortenURL" };

	public static void getData(final OnXMLReceiver_News delegate, Context con, final String url) {
		XMLFeeder_Search.getData(() -> XMLFeeder_Search.getMaps(url, KEYS),
				XMLFeeder_Search.errorRow("nameTh", "date", "img"), delegate::onReceiveData);
	}
}
