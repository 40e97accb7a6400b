/*
 * Callback that receives the full news list from getData.
 */
package com.su.database;

import java.util.ArrayList;
import java.util.HashMap;

public interface DatabaseReceiverAdapter {
	void onReceiveDataDB(ArrayList<HashMap<String, String>> arrList);
}
