/*
 * Reads news rows from the local database on a new background thread, turns each DatabaseContact
 * into a string map under the KEY_ constants, and hands the finished list to a receiver on the
 * thread that made the call. Both methods follow the same path and differ only in which
 * DatabaseHandler query they run and which callback they invoke. The Handler is built before the
 * worker starts, so the caller's thread must have a Looper, as the main thread does. Any exception
 * replaces the whole result with one map whose every value is "error".
 */
package com.su.database;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseQueryAdapter {

	/**
	 * Map keys shared by both methods; receivers read each row's fields through these same
	 * constants.
	 */
	public static final String KEY_ID = "newsID";
	public static final String KEY_NAME_TH = "nameTh";
	public static final String KEY_NAME_EN = "nameEn";
	public static final String KEY_DATE = "date";
	public static final String KEY_CATEGORY = "catNews";
	public static final String KEY_DETAIL = "detail";
	public static final String KEY_IMG_THUMB = "img_thumb";
	public static final String KEY_IMG = "img";
	public static final String KEY_TYPE = "type";
	/**
	 * Holds the numeric category as text, so a category of 3 is stored as "3".
	 */
	public static final String KEY_NUM_CATEGORY = "category";
	public static final String KEY_SHORT_URL = "shortenURL";

	/**
	 * Returns nothing directly; the list of every row from getAllContacts arrives later through
	 * delegate.onReceiveDataDB on the caller's thread.
	 */
	public static void getData(final DatabaseReceiverAdapter delegate,
			Context con) {

		// Created on the calling thread so posts run there; a no-argument Handler built inside the
		// worker thread would throw, because that thread has no Looper.
		final Handler _handler = new Handler();
		// Built on the caller's thread but used only from the worker thread below.
		final DatabaseHandler db = new DatabaseHandler(con);

		Thread thread = new Thread(new Runnable() {
			public void run() {

				// Declared final so the posted Runnable can capture it; it is filled completely
				// before the post, so the delegate never sees a partial list.
				final ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();

				try {

					List<DatabaseContact> contacts = db.getAllContacts();
					for (DatabaseContact cn : contacts) {

						HashMap<String, String> map = new HashMap<String, String>();
						map.put(KEY_ID, cn.getNewsID());
						map.put(KEY_NAME_TH, cn.getNameTH());
						map.put(KEY_NAME_EN, cn.getNameEN());
						map.put(KEY_DATE, cn.getDate());
						map.put(KEY_CATEGORY, cn.getCatNews());
						map.put(KEY_DETAIL, cn.getDetail());
						map.put(KEY_IMG, cn.getImg());
						map.put(KEY_IMG_THUMB, cn.getImg_Thumb());
						map.put(KEY_NUM_CATEGORY,
								String.valueOf(cn.getNumCategory()));
						map.put(KEY_SHORT_URL, cn.getShortURL());

						itemList.add(map);
					}
				} catch (Exception e) {
					Log.d("JSONERROR", "JSON EXCEPTION : " + e.toString());

					// Sentinel row: every key maps to "error", so a receiver can detect failure by
					// checking any single field, such as KEY_ID.
					HashMap<String, String> map = new HashMap<String, String>();

					map.put(KEY_ID, "error");
					map.put(KEY_NAME_TH, "error");
					map.put(KEY_NAME_EN, "error");
					map.put(KEY_DATE, "error");
					map.put(KEY_CATEGORY, "error");
					map.put(KEY_DETAIL, "error");
					map.put(KEY_IMG, "error");
					map.put(KEY_IMG_THUMB, "error");
					map.put(KEY_NUM_CATEGORY, "error");
					map.put(KEY_SHORT_URL, "error");

					// Drops rows added before the failure, so a failing read yields exactly one
					// error map; if the third contact throws, the two earlier maps are discarded
					// and the list has size 1.
					if (!itemList.isEmpty()) {
						itemList.clear();
					}

					itemList.add(map);
				}

				// Runs after the try/catch completes. An empty table gives an empty list rather
				// than the error row.
				_handler.post(new Runnable() {
					public void run() {
						delegate.onReceiveDataDB(itemList);
					}
				});

			}
		});
		thread.start();
	}

	/**
	 * Same flow as getData, but rows come from getAllContactsRawQuery(NewsID) and the list is
	 * delivered through onReceiveDataDBQuery.
	 */
	public static void getDataRaw(
			final DatabaseReceiverQueryAdapter delegate, Context con,
			final String NewsID) {

		final Handler _handler = new Handler();
		final DatabaseHandler db = new DatabaseHandler(con);

		Thread thread = new Thread(new Runnable() {
			public void run() {

				final ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();

				try {

					List<DatabaseContact> contacts = db
							.getAllContactsRawQuery(NewsID);
					for (DatabaseContact cn : contacts) {

						HashMap<String, String> map = new HashMap<String, String>();
						map.put(KEY_ID, cn.getNewsID());
						map.put(KEY_NAME_TH, cn.getNameTH());
						map.put(KEY_NAME_EN, cn.getNameEN());
						map.put(KEY_DATE, cn.getDate());
						map.put(KEY_CATEGORY, cn.getCatNews());
						map.put(KEY_DETAIL, cn.getDetail());
						map.put(KEY_IMG, cn.getImg());
						map.put(KEY_IMG_THUMB, cn.getImg_Thumb());
						map.put(KEY_NUM_CATEGORY,
								String.valueOf(cn.getNumCategory()));
						map.put(KEY_SHORT_URL, cn.getShortURL());

						itemList.add(map);
					}
				} catch (Exception e) {
					Log.d("JSONERROR", "JSON EXCEPTION : " + e.toString());

					HashMap<String, String> map = new HashMap<String, String>();

					map.put(KEY_ID, "error");
					map.put(KEY_NAME_TH, "error");
					map.put(KEY_NAME_EN, "error");
					map.put(KEY_DATE, "error");
					map.put(KEY_CATEGORY, "error");
					map.put(KEY_DETAIL, "error");
					map.put(KEY_IMG, "error");
					map.put(KEY_IMG_THUMB, "error");
					map.put(KEY_NUM_CATEGORY, "error");
					map.put(KEY_SHORT_URL, "error");

					if (!itemList.isEmpty()) {
						itemList.clear();
					}

					itemList.add(map);
				}

				_handler.post(new Runnable() {
					public void run() {
						// Runs on the thread that called getDataRaw, via the Handler created
						// there.
						delegate.onReceiveDataDBQuery(itemList);
					}
				});

			}
		});
		thread.start();
	}
}
