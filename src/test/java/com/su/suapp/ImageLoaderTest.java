/*
 * Checks the image loader against a local HTTP server that answers every path with the same PNG
 * and counts requests per path. Two views asking for one URL must cause a single fetch and show
 * the very same Bitmap object. A view that asks for c and then for b before c arrives must end up
 * showing b.
 */
package com.su.suapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.su.controller.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private static Bitmap shown(ImageView view) {
		// Gives null while nothing is shown, so the awaits can poll without casting a missing
		// drawable.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void eachUrlIsFetchedOnceAndARecycledViewKeepsItsLastUrl() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/bt_on.png"));
		Map<String, Integer> fetched = new ConcurrentHashMap<>();
		// Port 0 lets the system pick a free port, which is read back below to build the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A ConcurrentHashMap is used because the handler runs on the server's thread while
			// the test reads the counts from its own; merge adds one per request.
			fetched.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		ImageView row = new ImageView(RuntimeEnvironment.getApplication());
		ImageView other = new ImageView(RuntimeEnvironment.getApplication());

		loader.DisplayImage(base + "/a.png", row);
		loader.DisplayImage(base + "/a.png", other);
		Backoffice.await(() -> shown(row) != null && shown(other) != null);
		assertEquals(1, (int) fetched.get("/a.png"));
		// Same object, not just same pixels: the second view gets the Bitmap from the first fetch.
		assertSame(shown(row), shown(other));

		// the row is recycled for b while its old picture c still loads: c must not come back
		loader.DisplayImage(base + "/b.png", other);
		// b is served the same bytes as a, so only object identity with row's bitmap tells the new
		// picture from the old.
		Backoffice.await(() -> shown(other) != null && shown(other) != shown(row));
		Bitmap b = shown(other);
		loader.DisplayImage(base + "/c.png", row);
		loader.DisplayImage(base + "/b.png", row);
		Backoffice.await(() -> fetched.containsKey("/c.png"));
		// Once c has been requested, c gets 300 ms more to arrive, so a late c would have
		// overwritten row before the check.
		long until = System.currentTimeMillis() + 300;
		Backoffice.await(() -> System.currentTimeMillis() > until);
		// Row was last asked for b, which is already loaded, so row must show the Bitmap from b's
		// fetch whatever c did.
		assertSame(b, shown(row));
		server.stop(0);
	}
}
