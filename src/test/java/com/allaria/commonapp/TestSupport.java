package com.allaria.commonapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.allaria.commonapp.api.ServerApi;
import com.allaria.commonapp.util.PreferenceUtil;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import listingserver.ListingServer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Puts each test on a fresh app: a mounted SD card, no remembered preferences, and
 * ServerApi.hostUrl on a listing server started here with the given data, or on a closed port.
 */
final class TestSupport {
	static ListingServer server;
	private static final List<HttpServer> others = new ArrayList<HttpServer>();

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
		stopListing();
		for (HttpServer other : others) {
			other.stop(0);
		}
		others.clear();
	}

	private static void stopListing() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The server's data with the file at path (relative to the data folder) replaced by text. */
	static File dataWith(String path, String text) throws Exception {
		Path copy = Files.createTempDirectory("listing");
		Files.copy(new File(ListingServer.DEFAULT_DATA, "listing.json").toPath(), copy.resolve("listing.json"));
		Files.createDirectories(copy.resolve(path).getParent());
		Files.write(copy.resolve(path), text.getBytes("UTF-8"));
		return copy.toFile();
	}

	/** The server's default data, to change for a case. */
	static JSONObject listing() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File(ListingServer.DEFAULT_DATA, "listing.json").toPath()), "UTF-8"));
	}

	/** Another loopback server answering with the handler, stopped with the listing server; returns its address. */
	static String serve(HttpHandler handler) throws Exception {
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", handler);
		other.start();
		others.add(other);
		return "http://127.0.0.1:" + other.getAddress().getPort();
	}

	private static void reset() throws Exception {
		stopListing();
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
