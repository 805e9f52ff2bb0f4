/*
 * Drives the app through its first screens against a ListingServer started with its default data.
 * It builds the splash, then repeatedly takes the activity the app last started and builds it from
 * that intent, clicking a city and then a build along the way. Each screen's decor view is written
 * to a PNG under target/. Each step waits on a condition the app sets once that screen's data has
 * arrived.
 */
package com.allaria.commonapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import listingserver.ListingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): opens the app on the listing server stand-in, follows each screen it opens
 * (splash, city picker, home, the first build's detail) and saves a PNG of each under target/.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		save(splash, "1-splash");
		// SplashThread starts the picker after its two-second sleep while "setcity" is unset, so
		// open waits for that start.
		final SelectCityActivity picker = (SelectCityActivity) open(SplashActivity.class);
		// CityLoadTask sets adapter in onPostExecute, after loading the list.
		TestSupport.waitFor(() -> picker.adapter != null);
		save(picker, "2-select-city");
		picker.cityList.performItemClick(null, 1, 0);
		final MainActivity main = (MainActivity) open(MainActivity.class);
		final ListView builds = (ListView) main.findViewById(R.id.fenxiao_refresh_listview).findViewById(android.R.id.list);
		// More than two rows are needed because position 2 is clicked next.
		TestSupport.waitFor(() -> builds.getAdapter() != null && builds.getAdapter().getCount() > 2);
		Thread.sleep(1500);
		save(main, "3-home");
		builds.performItemClick(null, 2, 0);
		final BuildDetailActivity detail = (BuildDetailActivity) open(BuildDetailActivity.class);
		// parseBuildDetail hides the loading view only after a full parse; its JSON error path
		// returns first.
		TestSupport.waitFor(() -> detail.loadingView.getVisibility() == View.GONE);
		Thread.sleep(1500);
		save(detail, "4-build-detail");
		TestSupport.stopServer();
	}

	/** Opens the screen the app started last. */
	private static Activity open(Class<? extends Activity> expected) throws Exception {
		final Intent[] next = new Intent[1];
		// The one-element array lets the lambda store the intent, since captured locals must be
		// effectively final; getNextStartedActivity also removes the intent it returns.
		TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
		// The activity is built from the started intent, so extras such as "bid" reach it.
		return Robolectric.buildActivity(type, next[0]).setup().get();
	}

	private static void save(Activity activity, String name) throws Exception {
		TestSupport.waitFor(() -> true);
		View view = activity.getWindow().getDecorView();
		// The decor view must already be laid out: a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// target/ must already exist relative to the working directory, or FileOutputStream
		// throws.
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved target/" + name + ".png: " + activity.getClass().getSimpleName());
	}
}
