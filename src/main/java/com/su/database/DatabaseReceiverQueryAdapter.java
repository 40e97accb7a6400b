/*
 * Callback that receives the NewsID query result from getDataRaw.
 */
package com.su.database;

import java.util.ArrayList;
import java.util.HashMap;

public interface DatabaseReceiverQueryAdapter {
	void onReceiveDataDBQuery(ArrayList<HashMap<String, String>> arrList);
}
