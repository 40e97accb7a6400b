/*
 * Fetches JSON from a backoffice server on worker threads and delivers the parsed rows on the
 * thread that asked for them. The search getData posts the query word as a form field. It turns
 * each array element into a string map tagged as a calendar or news row, and falls back to a
 * single error row on any failure. The generic getData, together with getMaps, toMaps and
 * errorRow, covers simpler feeds: getMaps parses what getJSONUrl's plain GET returns, and errorRow
 * builds the fallback. Both getData forms create their Handler on the calling thread before the
 * worker starts, so that thread needs a Looper, and the delegate runs there.
 */
package com.su.construct;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// get data from external site
public class XMLFeeder_Search {

	/**
	 * Every backoffice address starts here; the system property su.backoffice (http://host:port)
	 * points the app at another server.
	 */
	public static final String BASE = System.getProperty("su.backoffice", "http://203.0.113.10")
			+ "/suIphoneApp/suappbackoffice/";
	/**
	 * The trailing slash in BASE makes this resolve to the json_GetSearchNews.php script inside
	 * suappbackoffice.
	 */
	public static final String URL = BASE + "json_GetSearchNews.php";

	// News
	public static final String KEY_ITERATOR = "iterate";
	/**
	 * News row keys. nameTh, detail, date, img and img_thumb are the same strings as the calendar
	 * keys, so the other keys in a map do not always tell the two kinds apart, and readers should
	 * check the value under iterate.
	 */
	public static final String KEY_N_NAME_TH = "nameTh";
	public static final String KEY_N_NAME_EN = "nameEn";
	public static final String KEY_N_DATE = "date";
	public static final String KEY_N_CATEGORY = "catNews";
	public static final String KEY_N_DETAIL = "detail";
	public static final String KEY_N_IMG = "img";
	public static final String KEY_N_IMG_THUMB = "img_thumb";
	public static final String KEY_N_ID = "newsID";
	public static final String KEY_N_TYPE = "type";
	
	/**
	 * Calendar row keys, filled only for objects whose second key is calendarID.
	 */
	public static final String KEY_C_ID = "calendarID";
	public static final String KEY_C_NAME_TH = "nameTh";
	public static final String KEY_C_DETAIL = "detail";
	public static final String KEY_C_DATE_1 = "calendarDate1";
	public static final String KEY_C_DATE_2 = "calendarDate2";
	public static final String KEY_C_TIME_1 = "time1";
	public static final String KEY_C_TIME_2 = "time2";
	public static final String KEY_C_EVENT_TIME = "eventTime";
	public static final String KEY_C_DATE = "date";
	public static final String KEY_C_STATUS = "status";
	public static final String KEY_C_PLACE = "place";
	public static final String KEY_C_IMG = "img";
	public static final String KEY_C_IMG_THUMB = "img_thumb";
	public static final String KEY_C_SHORT_URL = "shortenURL";
	
	public static int now = 0;
	
	/**
	 * Static, so it is shared by every search, and each call to the search getData resets it to
	 * the current time.
	 */
	private static Calendar cSchedule;
	private static Boolean NowDJState = false;
	
/**
 * Searches for EDT and returns at once; delegate is called once, later, on the calling thread,
 * with either the parsed rows or the error row. For example, the body
 * [{"x":"1","calendarID":"5",...}] gives one map tagged calendar. A body that is not an array, an
 * element missing a required field, or an element with fewer than two keys gives instead one map
 * with error under nameTh, date and img.
 */
public static void getData(final OnXMLReceiver_Search delegate,Context con,final String EDT) {		
		
		// Handler() binds to the calling thread's Looper and throws if that thread has none;
		// posting to it later brings the callback back to this thread.
		final Handler _handler = new Handler();
		cSchedule = Calendar.getInstance();
		new Thread(new Runnable() { 
		    public void run() {
		    	
		    	// Final so the posted Runnable can capture it; only the worker fills it, and only
		    	// after that is it posted.
		    	final ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();
		    	
		    	HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(URL);
                HttpResponse response;
                String result="";
    
                try {
					// A single form field, word, carrying the search text, encoded as UTF-8 so
					// non-ASCII input survives.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
	                               nameValuePairs.add(new BasicNameValuePair("word", EDT));
	                    
	                               httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
	                               response = httpclient.execute(httppost);
	                              
	           HttpEntity entity = response.getEntity();
	           
	                              // Reads the body whatever the HTTP status, so an error page
	                              // reaches the JSON parser and fails there.
	                              result = EntityUtils.toString(entity);
	                              

					// The body must be a top-level JSON array; any other shape throws
					// JSONException and yields the error row.
					// local to this request, so a second search running at once cannot overwrite it
					JSONArray contacts = new JSONArray(result);
						
					for (int i = 0; i < contacts.length(); i++) {
					    JSONObject c = contacts.getJSONObject(i);
					    // Collects the key names in the order keys() yields them; only index 1 is
					    // used, to choose the row kind.
					    ArrayList<String> ob_name = new ArrayList<String>();
					    @SuppressWarnings("unchecked")
					    Iterator<String> iter = c.keys();  
						while (iter.hasNext()) {
							String iterNow = iter.next();				  
							ob_name.add(iterNow);		
						}                                   

						final HashMap<String, String> map = new HashMap<String, String>();
						// a calendar entry carries calendarID as its second key
						if(ob_name.get(1).equals("calendarID")){
							// Every field is required: getString throws JSONException on a missing
							// key, and that sends the whole search to the error row, even if
							// earlier rows parsed.
							map.put(KEY_C_ID, c.getString("calendarID"));
							map.put(KEY_C_NAME_TH, c.getString("nameTh"));
							map.put(KEY_C_DETAIL, c.getString("detail"));
							map.put(KEY_C_DATE_1, c.getString("calendarDate1"));
							map.put(KEY_C_DATE_2, c.getString("calendarDate2"));
							map.put(KEY_C_TIME_1, c.getString("time1"));
							map.put(KEY_C_TIME_2, c.getString("time2"));
							map.put(KEY_C_EVENT_TIME, c.getString("eventTime"));
							map.put(KEY_C_STATUS, c.getString("status"));
							map.put(KEY_C_DATE, c.getString("date"));
							map.put(KEY_C_PLACE, c.getString("place"));
							map.put(KEY_C_IMG, c.getString("img"));
							map.put(KEY_C_IMG_THUMB, c.getString("img_thumb"));
							map.put(KEY_C_SHORT_URL, c.getString("shortenURL"));
							// Tag that separates calendar rows from news rows in the delivered
							// list.
							map.put(KEY_ITERATOR,"calendar");
						}else{
							// Any object whose second key is not calendarID is read as news, so it
							// must carry all eight news fields.
							map.put(KEY_N_NAME_TH, c.getString("nameTh"));
							map.put(KEY_N_NAME_EN, c.getString("nameEn"));
							map.put(KEY_N_DATE, c.getString("date"));
							map.put(KEY_N_CATEGORY, c.getString("catNews"));
							map.put(KEY_N_DETAIL, c.getString("detail"));
				    		map.put(KEY_N_IMG, c.getString("img"));
				    		map.put(KEY_N_IMG_THUMB, c.getString("img_thumb"));
				    		map.put(KEY_N_ID, c.getString("newsID"));
				    		map.put(KEY_ITERATOR,"news");
						}	
                        itemList.add(map);
					}
					
					
                } catch (JSONException e) {
                	Log.d("JSONERROR", "JSON EXCEPTION : " + e.toString());
                	
                	HashMap<String, String> map = new HashMap<String, String>();
					map.put(KEY_N_NAME_TH, "error");
					map.put(KEY_N_DATE, "error");
					map.put(KEY_N_IMG, "error");
                	// Rows parsed before the failure are dropped, so the delegate sees only the
                	// error marker, never a mix.
                	if (!itemList.isEmpty()) {
                        itemList.clear();
                    }
                	itemList.add(map);
                }  catch (Exception e) {
                    // Catches everything else, including network and IO errors and the
                    // IndexOutOfBoundsException from an object with fewer than two keys; the
                    // outcome is the same error row.
                    Log.d("JSONERROR", "JSON EXCEPTION : " + e.toString());
                    
                    HashMap<String, String> map = new HashMap<String, String>();
					map.put(KEY_N_NAME_TH, "error");
					map.put(KEY_N_DATE, "error");
					map.put(KEY_N_IMG, "error");
                    if (!itemList.isEmpty()) {
                        itemList.clear();
                    }
                    itemList.add(map);
                }finally{
                	
                	// In finally so every path ends in exactly one delegate call.
                	_handler.post(new Runnable() {
                        public void run()
                        {
                        	delegate.onReceiveData(itemList);
                          
                        }
                                    
					});
                }
                                                     
		    }
		  }).start();
		
		
	}

	    /**
	     * GETs url and returns the body as one string. It returns an empty string on a non-200
	     * status or when the request throws, and a partial body if reading fails midway. The call
	     * blocks until the response is read.
	     */
	    public static String getJSONUrl(String url) {
	         StringBuilder str = new StringBuilder();
	         HttpClient client = new DefaultHttpClient();
	         HttpGet httpGet = new HttpGet(url);
	        
	         try {
	              HttpResponse response = client.execute(httpGet);
	              StatusLine statusLine = response.getStatusLine();
	              int statusCode = statusLine.getStatusCode();
	              if (statusCode == 200) { // Download OK
	                   HttpEntity entity = response.getEntity();
	                   InputStream content = entity.getContent();
	                   // Decodes with the platform default charset; try-with-resources closes the
	                   // reader and with it the content stream.
	                   try (BufferedReader reader = new BufferedReader(new InputStreamReader(content))) {
	                   String line;
	                   // readLine strips line terminators, so lines are joined with nothing
	                   // between them.
	                   while ((line = reader.readLine()) != null) {
	                    str.append(line);
	                   }
	                   }
	              } else {
	                   Log.e("Log", "Failed to download result..");
	              }
	         
	         } catch (ClientProtocolException e) {
	              e.printStackTrace();
	         } catch (IOException e) {
	              e.printStackTrace();
	         }catch (Exception e){
	        	  e.printStackTrace();
	         }
	         return str.toString();
	    }

	/** What the other feeders hand their result to; each passes its receiver's onReceiveData. */
	interface Receiver<T> {
		void onReceiveData(T result);
	}

	/**
	 * The other feeders' getData: fetch runs on a worker thread, and its result, or error when it
	 * throws, goes to delegate once through a Handler made on the calling thread.
	 */
	static <T> void getData(final Callable<T> fetch, final T error, final Receiver<T> delegate) {
		// Handler() throws on a thread without a Looper, so calling this from a bare worker thread
		// fails before any fetch starts.
		final Handler _handler = new Handler();
		new Thread(new Runnable() {
			public void run() {
				// Starts as error so a throwing fetch leaves the fallback in place; a fetch that
				// returns null passes null on to the delegate.
				T result = error;
				try {
					result = fetch.call();
				} catch (Exception e) {
					Log.d("JSONERROR", "JSON EXCEPTION : " + e.toString());
				}
				// A final copy, because result is reassigned and an anonymous class can only
				// capture final or effectively final locals.
				final T itemList = result;
				_handler.post(new Runnable() {
					public void run() {
						delegate.onReceiveData(itemList);
					}
				});
			}
		}).start();
	}

	/** GETs url and maps each object of the JSON array it returns to its values under keys. */
	static ArrayList<HashMap<String, String>> getMaps(String url, String... keys) throws JSONException {
		// getJSONUrl returns an empty string on failure, and new JSONArray of that throws
		// JSONException, so a failed download surfaces as an exception, not an empty list.
		return toMaps(new JSONArray(getJSONUrl(url)), keys);
	}

	/**
	 * Keeps only the listed keys from each object, so extra fields are dropped; a key missing from
	 * any object throws JSONException and no list is returned. An empty array gives an empty list.
	 * Example: [{"a":"1","b":"2"}] with keys "a" gives one map, {a=1}.
	 */
	static ArrayList<HashMap<String, String>> toMaps(JSONArray array, String... keys) throws JSONException {
		ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject c = array.getJSONObject(i);
			HashMap<String, String> map = new HashMap<String, String>();
			for (String key : keys) {
				map.put(key, c.getString(key));
			}
			itemList.add(map);
		}
		return itemList;
	}

	/** The error marker: a list of one map with "error" under each of keys. */
	static ArrayList<HashMap<String, String>> errorRow(String... keys) {
		// With no keys the single row is an empty map.
		HashMap<String, String> map = new HashMap<String, String>();
		for (String key : keys) {
			map.put(key, "error");
		}
		ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();
		itemList.add(map);
		return itemList;
	}
}
