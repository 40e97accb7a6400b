package com.su.construct;

import android.content.Context;

/**
 * Gets the contact entries, numbered as InformationActivity.LogoSwitcher numbers them.
 */
public class XMLFeeder_Contact_Detail {

	public static void getData(final OnXMLReceiver_Contact_Detail delegate, Context con) {
		XMLFeeder_Search.getData(
				() -> XMLFeeder_Search.getMaps(XMLFeeder_Search.BASE + "json_getContact.php", "faculty",
						"place", "tel", "fax", "mail", "web", "facebook"),
				XMLFeeder_Search.errorRow("faculty"), delegate::onReceiveData);
	}
}
