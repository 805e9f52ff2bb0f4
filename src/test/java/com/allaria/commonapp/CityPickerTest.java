/*
 * Robolectric tests for the city picker (SelectCityActivity), which is opened with the isFromFirst
 * flag. On first launch a pick is saved to preferences and MainActivity is started. When opened
 * from home, the pick is returned as the activity result instead. List row 0 holds the current
 * city, so city i of cityItems appears at list row i + 1. Other tests cover sorting by remark, the
 * letter sidebar, server order for "@" cities, an unwritable cache file and the offline fallback.
 */
package com.allaria.commonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allaria.commonapp.model.AccountInfo;
import com.allaria.commonapp.util.StoragePaths;
import com.allaria.commonapp.util.PreferenceUtil;
import com.allaria.commonapp.weight.SideBar;

import java.io.File;

import listingserver.ListingServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	static SelectCityActivity openPicker(boolean first) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("isFromFirst", first);
		final SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
		// The tests take sideBarEnabled turning true as the sign that the city list has loaded.
		TestSupport.waitFor(() -> picker.sideBarEnabled);
		return picker;
	}

	private static String remark(SelectCityActivity picker, int i) {
		return ((AccountInfo) picker.cityItems.get(i)).getRemark();
	}

	private static void touch(View view, int action, float y) {
		// Builds a touch event at x = 5 and the given y, with down time 0 and no modifier keys.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, y, 0));
	}

	@Test
	public void firstLaunchListsSortedCitiesJumpsByLetterAndSavesThePick() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		SelectCityActivity picker = openPicker(true);
		assertEquals("选择城市", ((TextView) picker.findViewById(R.id.navbar_title)).getText().toString());
		assertEquals("北京", ((TextView) picker.findViewById(R.id.centercity_currentcity)).getText().toString());
		assertEquals(12, picker.cityItems.size());
		// Checks every adjacent pair, so the whole list is in non-decreasing remark order.
		for (int i = 1; i < picker.cityItems.size(); i++) {
			assertTrue(remark(picker, i - 1).compareTo(remark(picker, i)) <= 0);
		}
		// the row of the first city under a letter shows the letter as its heading
		View row = picker.adapter.getView(1, null, picker.cityList);
		assertEquals("C", ((TextView) row.findViewById(R.id.alpha)).getText().toString());

		SideBar sideBar = (SideBar) picker.findViewById(R.id.centercity_sidebar);
		TextView hint = (TextView) picker.findViewById(R.id.centercity_dialog);
		// Aims at the middle of the 19th of 26 equal bands of the sidebar's height, the band the
		// assertion below expects to be the letter S.
		float letterS = sideBar.getHeight() * (18.5f / 26);
		touch(sideBar, MotionEvent.ACTION_DOWN, letterS);
		assertEquals("S", hint.getText().toString());
		assertEquals(View.VISIBLE, hint.getVisibility());
		// The condition is already true; this call only gives queued main-thread work, such as the
		// scroll started by the touch, a chance to run before the position is read.
		TestSupport.waitFor(() -> true);
		int firstS = picker.getPositionForSection('S');
		// The list row is one past the section position because row 0 is the current-city row.
		assertEquals(firstS + 1, picker.cityList.getFirstVisiblePosition());
		touch(sideBar, MotionEvent.ACTION_UP, letterS);
		assertEquals(View.GONE, hint.getVisibility());

		// The first S city is 上海 with id 2. On first launch the pick is written to preferences,
		// and setcity is set to false so later launches skip the picker.
		picker.cityList.performItemClick(null, firstS + 1, 0);
		Intent main = shadowOf(picker).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		PreferenceUtil prefs = PreferenceUtil.getInstance(picker);
		assertEquals("上海", prefs.getString("build_city"));
		assertEquals(2, prefs.getInt("build_cityid", 0));
		assertFalse(prefs.getBoolean("setcity", true));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void fromHomeReturnsThePickOrTheCurrentCity() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		SelectCityActivity picker = openPicker(false);
		picker.cityList.performItemClick(null, 2, 0);
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The adapter is indexed like cityItems, while list row 2 maps to city index 1.
		assertEquals(picker.cityItems.get(1), picker.adapter.getItem(1));
		assertEquals(((AccountInfo) picker.cityItems.get(1)).getName(), result.getStringExtra("city"));

		picker = openPicker(false);
		// Row 0 is the current-city row, so the returned city is 北京.
		picker.cityList.performItemClick(null, 0, 0);
		assertEquals("北京", shadowOf(picker).getResultIntent().getStringExtra("city"));
		picker.findViewById(R.id.navbar_image_left).performClick();
		assertTrue(picker.isFinishing());
	}

	@Test
	public void citiesShowWhenTheirCacheCannotBeWritten() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		// Replacing the cache file with a directory makes writing it fail. The list must still
		// show all 12 cities, and no toast may appear.
		File cache = new File(StoragePaths.rootDir, "citylist.txt");
		cache.delete();
		cache.mkdirs();
		try {
			assertEquals(12, openPicker(true).cityItems.size());
			assertNull(ShadowToast.getLatestToast());
		} finally {
			// Removes the empty directory, so later tests can write the cache again.
			cache.delete();
		}
	}

	@Test
	public void markedCitiesKeepTheServerOrder() throws Exception {
		JSONObject data = TestSupport.listing();
		// Two extra cities with the initial "@" are appended; they must head the list in the order
		// the server sent them, not sorted by name.
		data.getJSONArray("cities").put(new JSONObject().put("id", 31).put("name", "热门甲").put("initial", "@"))
				.put(new JSONObject().put("id", 32).put("name", "热门乙").put("initial", "@"));
		TestSupport.startServer(TestSupport.dataWith("listing.json", data.toString()));
		SelectCityActivity picker = openPicker(true);
		assertEquals("热门甲", ((AccountInfo) picker.cityItems.get(0)).getName());
		assertEquals("热门乙", ((AccountInfo) picker.cityItems.get(1)).getName());
	}

	@Test
	public void unreachableServerShowsNoticeAndCachedCities() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		// The first open, made while the server is up, stores the city list that the offline open
		// below falls back to.
		openPicker(true);
		TestSupport.noServer();
		SelectCityActivity picker = openPicker(true);
		assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(12, picker.cityItems.size());
		assertEquals("北京", ((AccountInfo) picker.cityItems.get(0)).getName());
	}
}
