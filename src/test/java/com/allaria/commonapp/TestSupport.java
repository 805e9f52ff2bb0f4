package com.allaria.commonapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.allaria.commonapp.api.ServerApi;
import com.allaria.commonapp.util.PreferenceUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import listingserver.ListingServer;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Puts each test on a fresh app: a mounted SD card, no remembered preferences, and
 * ServerApi.hostUrl on a listing server started here with the given data, or on a closed port.
 */
final class TestSupport {
	static ListingServer server;

	static void startServer(File data) throws Exception {
		reset();
		server = new ListingServer(data);
		ServerApi.hostUrl = server.start();
	}

	static void noServer() throws Exception {
		reset();
		ServerApi.hostUrl = "http://127.0.0.1:9";
	}

	static void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	private static void reset() throws Exception {
		stopServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (String name : new String[] { "instance", "editor" }) {
			Field field = PreferenceUtil.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** Runs the main looper until the condition holds, for at most thirty seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
