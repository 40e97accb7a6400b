/*
 * Fetches every contact entry, each with faculty, place, tel, fax, mail, web and facebook, and
 * passes the list to the delegate. InformationDetailsActivity picks entries from this list by
 * position, so the feed's order is what its POS_1 and POS_2 index.
 */
package com.su.construct;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Gets the contact entries, numbered as InformationActivity.LogoSwitcher numbers them.
 */
public class XMLFeeder_Contact_Detail {

	public static void getData(final OnXMLReceiver_Contact_Detail delegate, Context con) {
		XMLFeeder_Search.getData(new Callable<ArrayList<HashMap<String, String>>>() {
			public ArrayList<HashMap<String, String>> call() throws Exception {
				return XMLFeeder_Search.getMaps(XMLFeeder_Search.BASE + "json_getContact.php", "faculty",
						"place", "tel", "fax", "mail", "web", "facebook");
			}
		}, XMLFeeder_Search.errorRow("faculty"),
				new XMLFeeder_Search.Receiver<ArrayList<HashMap<String, String>>>() {
			public void onReceiveData(ArrayList<HashMap<String, String>> result) {
				delegate.onReceiveData(result);
			}
		});
	}
}
