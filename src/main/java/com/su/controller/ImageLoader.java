/*
 * Shows remote pictures in ImageViews. A cache hit is set at once; otherwise the view is cleared,
 * and a task on the shared worker thread downloads and decodes the picture and posts it back
 * through a Handler bound to the constructing thread. The cache and the worker are static, so all
 * loaders share them. Each loader keeps its own view-to-url map, which decides whether a finished
 * download may still be shown.
 */
package com.su.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the picture at a url in an ImageView: fetched and decoded on a worker thread, set on the
 * thread that asked (it must have a Looper), and kept in memory so each url is fetched once.
 */
public class ImageLoader {

	/**
	 * Keyed by the exact url string and holds only decoded pictures, so a url that failed is tried
	 * again on the next request.
	 */
	private static final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	// one worker, so a url asked for twice is fetched once and then read from the cache
	// the url each view was last given; a recycled row shows only that one
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * new Handler() binds to the thread that constructs the loader, so that thread needs a Looper;
	 * every result is posted there.
	 */
	private final Handler handler = new Handler();

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded first, so a later call for the same view overrides any download for this view
		// still in flight.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// Clears a recycled view so it does not show the previous row's picture while this one
		// loads.
		imageView.setImageDrawable(null);
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap loaded = getBitmap(url);
				handler.post(new Runnable() {
					public void run() {
						// A null result means the fetch failed. The url check drops a late result
						// for a view that has since been given another url: a row moved from url A
						// to url B ignores A's picture.
						if (loaded != null && url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private static Bitmap getBitmap(String url) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			InputStream is = new URL(url).openStream();
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
		} catch (Exception e) {
			// Any exception, from a malformed url to a network error, is logged, and nothing is
			// cached.
			Log.d("IMAGELOADER", url + " : " + e);
		}
		return bitmap;
	}
}
