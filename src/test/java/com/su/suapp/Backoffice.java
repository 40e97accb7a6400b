/*
 * Test helper with two jobs. start launches the python backoffice at the port of the su.backoffice
 * property unless something already answers there. await pumps the Robolectric main looper until a
 * condition holds or fifteen seconds pass.
 */
package com.su.suapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in backoffice (stubs/backoffice.py) where su.backoffice points, once for the
 * whole run, and waits for the feeders' replies to reach the main thread.
 */
final class Backoffice {

	static void start() throws Exception {
		URI base = URI.create(System.getProperty("su.backoffice"));
		// A listener already on the port is reused, so only the first test in a run starts the
		// process.
		if (listening(base)) {
			return;
		}
		final Process server = new ProcessBuilder("python3", "stubs/backoffice.py",
				String.valueOf(base.getPort())).redirectOutput(new File("target/backoffice.log")).start();
		// Stops the server when the test JVM exits, not after each test.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		await(() -> listening(base));
	}

	private static boolean listening(URI base) {
		// A plain TCP connect; any failure, such as a refused connection or an unknown host,
		// counts as not listening.
		try (Socket socket = new Socket(base.getHost(), base.getPort())) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper until done, as the feeders and the picture loader post to it. */
	static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Idling runs the Runnables that the feeders and ImageLoader posted to the main
			// looper; without it the condition could never change.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
