package com.su.construct;

import android.content.Context;

/**
 * Gets the videos; "url" is "error" where a video has only its page "link".
 */
public class XMLFeeder_Video {

	public static void getData(final OnXMLReceiver_Video delegate, Context con) {
		XMLFeeder_Search.getData(
				() -> XMLFeeder_Search.getMaps(XMLFeeder_Search.BASE + "json_getVideo.php", "name", "date",
						"faculty", "thumbnail_url", "url", "link"),
				XMLFeeder_Search.errorRow("name", "date", "url", "link"), delegate::onReceiveData);
	}
}
