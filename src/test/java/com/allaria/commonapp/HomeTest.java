/*
 * Robolectric tests for the home screen in MainActivity. They cover the build list of the stored
 * city, the banner that turns by itself, the city change made through the picker's result, the
 * empty-city message, the success code 2000, offline fallback, tab buttons kept in step with the
 * pager, and the back key. The helpers openMain, buildList, text and names are reused by the other
 * test classes. openMain writes the city to preferences before building the activity and waits
 * until the loading view is hidden.
 */
package com.allaria.commonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allaria.commonapp.util.PreferenceUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.time.Duration;

import listingserver.ListingServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	static MainActivity openMain(int cityId, String city) throws Exception {
		PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
		// MainActivity reads its city from these preferences, so they must be written and
		// committed before the activity is built.
		prefs.putInt("build_cityid", cityId);
		prefs.putString("build_city", city);
		prefs.commitEditor();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitFor(() -> main.findViewById(R.id.homepager_loading).getVisibility() == View.GONE);
		return main;
	}

	static ListView buildList(MainActivity main) {
		// The refreshing list wraps a plain ListView that carries the id android.R.id.list.
		return (ListView) main.findViewById(R.id.fenxiao_refresh_listview).findViewById(android.R.id.list);
	}

	static String text(View parent, int id) {
		// The view is cast to TextView, so the id must name a text view under the given parent.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The build names in the order the list shows them, below its banner header. */
	static String names(MainActivity main) {
		ListView list = buildList(main);
		StringBuilder names = new StringBuilder();
		// The loop starts at 1 to skip the banner header row. Names are joined with single spaces,
		// and trim drops the trailing one.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			names.append(text(list.getAdapter().getView(i, null, list), R.id.item_homepage_buildname)).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void homeListsTheCityBuildsUnderATurningBanner() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		MainActivity main = openMain(1, "北京");
		assertTrue(main.findViewById(R.id.main_btn_build).isSelected());
		assertEquals("北京", text(main.getWindow().getDecorView(), R.id.scroll_areatv));
		assertEquals("西山美墅 朝阳公园壹号 通州运河苑", names(main));
		ListView list = buildList(main);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("[海淀]", text(row, R.id.item_homepage_district));
		assertEquals("68000元/平方米", text(row, R.id.item_homepage_price));
		assertEquals("在售", text(row, R.id.item_homepage_commission));
		// the banner header row opens nothing
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(main).getNextStartedActivity());

		ViewPager banner = (ViewPager) main.findViewById(R.id.homepage_scroll_pager);
		CirclePageIndicator dots = (CirclePageIndicator) main.findViewById(R.id.homepage_indicator);
		// The indicator keeps its page in a private field, read here by reflection to check that
		// the dots follow the banner.
		Field dotPage = CirclePageIndicator.class.getDeclaredField("mCurrentPage");
		dotPage.setAccessible(true);
		assertEquals(0, banner.getCurrentItem());
		// Five seconds of idle time turn the banner one page. The next turn goes from page 1 back
		// to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(1, banner.getCurrentItem());
		assertEquals(1, dotPage.get(dots));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(0, banner.getCurrentItem());

		// another city from the picker reloads the list
		main.findViewById(R.id.scroll_area).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
		// receiveResult delivers the picker's reply as if it had returned with 上海, city id 2.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "上海").putExtra("cityid", 2));
		// The list reloads asynchronously, so the test waits until the names change to the
		// Shanghai builds.
		TestSupport.waitFor(() -> names(main).equals("静安府 浦江花园"));
		assertEquals("上海", text(main.getWindow().getDecorView(), R.id.scroll_areatv));
	}

	@Test
	public void successCodeTwoThousandShowsTheListWithoutNotice() throws Exception {
		// The response code is set to 2000; the list must still show, and no notice toast may
		// appear.
		TestSupport.startServer(TestSupport.dataWith("listing.json", TestSupport.listing().put("code", 2000).toString()));
		MainActivity main = openMain(1, "北京");
		assertEquals("西山美墅 朝阳公园壹号 通州运河苑", names(main));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void cityWithoutBuildsSaysSo() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		// City id 3 has no builds in the default data.
		MainActivity main = openMain(3, "广州");
		assertEquals(View.VISIBLE, main.findViewById(R.id.emptyview).getVisibility());
		assertEquals("该城市暂无房源", text(main.getWindow().getDecorView(), R.id.emptyview_text));
	}

	@Test
	public void unreachableServerShowsNoticeAndStoredList() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		// The first open stores the Beijing list; the offline open below shows that stored list
		// along with the notice.
		openMain(1, "北京");
		TestSupport.noServer();
		MainActivity main = openMain(1, "北京");
		assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("西山美墅 朝阳公园壹号 通州运河苑", names(main));
	}

	@Test
	public void tabsFollowButtonsAndSwipesAndBackAsksFirst() throws Exception {
		// No server is needed here: the tab and back-key behaviour does not depend on list data.
		TestSupport.noServer();
		MainActivity main = openMain(1, "北京");
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		main.findViewById(R.id.main_btn_calc).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(main.findViewById(R.id.main_btn_calc).isSelected());
		assertFalse(main.findViewById(R.id.main_btn_build).isSelected());
		// Moving the pager directly also updates the buttons, so the selection follows in both
		// directions.
		pager.setCurrentItem(0);
		assertTrue(main.findViewById(R.id.main_btn_build).isSelected());
		assertFalse(main.findViewById(R.id.main_btn_calc).isSelected());

		// The first back press only shows a confirmation toast; the activity keeps running.
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("确定离开？", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
