/*
 * Robolectric tests for start-up routing. While setcity is not false, the splash screen opens the
 * city picker with isFromFirst set to true; once setcity is false, it opens MainActivity. The
 * second test checks that PreferenceUtil keeps values in a named file apart from its default file.
 */
package com.allaria.commonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.allaria.commonapp.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	private Intent launch() throws Exception {
		final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		final Application app = RuntimeEnvironment.getApplication();
		// A one-element array lets the polled lambda keep the intent between checks. It is read
		// only once, because getNextStartedActivity hands each started intent back a single time.
		final Intent[] next = new Intent[1];
		// The splash thread starts the next screen, then finishes the splash: wait for both.
		TestSupport.waitFor(() -> {
			if (next[0] == null) {
				next[0] = shadowOf(app).getNextStartedActivity();
			}
			return next[0] != null && splash.get().isFinishing();
		});
		return next[0];
	}

	@Test
	public void firstLaunchOpensCityPickerThenStoredCityOpensMain() throws Exception {
		TestSupport.noServer();
		Intent first = launch();
		assertEquals(SelectCityActivity.class.getName(), first.getComponent().getClassName());
		assertTrue(first.getBooleanExtra("isFromFirst", false));

		PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("setcity", false);
		Intent next = launch();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void namedPreferenceFileKeepsItsOwnValues() throws Exception {
		TestSupport.noServer();
		PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
		prefs.putInt("n", 1);
		// The third argument names a separate preferences file, so the same key holds a different
		// value there.
		prefs.putInt("n", 2, "other");
		assertEquals(1, prefs.getInt("n", 0));
		assertEquals(2, prefs.getInt("n", 0, "other"));
	}
}
