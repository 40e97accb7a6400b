/*
 * Callback receiving a list of groups, each group a list of string maps.
 */
package com.su.construct;

import java.util.ArrayList;
import java.util.HashMap;

public interface OnXMLReceiver_Gallery {
	public void onReceiveData(ArrayList<ArrayList<HashMap<String, String>>> result);
}
