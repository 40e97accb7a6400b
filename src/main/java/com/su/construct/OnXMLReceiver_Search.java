/*
 * Callback receiving a list of rows, each row a string-to-string map.
 */
package com.su.construct;

import java.util.ArrayList;
import java.util.HashMap;

public interface OnXMLReceiver_Search {
	public void onReceiveData(ArrayList<HashMap<String, String>> result);
}
