/*
 * Robolectric tests that drive the build detail screen the way a user reaches it: the home list
 * for Beijing is loaded, a row is tapped, and the intent that tap started is used to build the
 * detail activity. Each test starts the local listing server through TestSupport, and tearDown
 * stops it. The helpers here (opening a detail, following the next started screen, swiping a
 * pager, getting the window root) are shared by the other test classes. The tests cover the shown
 * fields, the picture and house-type screens, the dialer, an unknown build id and offline fallback
 * to stored data.
 */
package com.allaria.commonapp;

import static com.allaria.commonapp.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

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
public class BuildDetailTest {

	@After
	public void tearDown() {
		// Runs after every test, so the next test starts with its own data or with no server.
		TestSupport.stopServer();
	}

	/** Opens the detail of the build at the given row of Beijing's home list, once it has loaded. */
	static BuildDetailActivity openFromHome(int row) throws Exception {
		// Row numbers count the banner header as row 0, so row 1 is the first build and row 2 the
		// second.
		MainActivity main = HomeTest.openMain(1, "北京");
		HomeTest.buildList(main).performItemClick(null, row, 0);
		// getNextStartedActivity hands back the intent the tap started, and the detail activity is
		// built from that intent.
		return openDetail(shadowOf(main).getNextStartedActivity());
	}

	static BuildDetailActivity openDetail(Intent intent) throws Exception {
		final BuildDetailActivity detail = Robolectric.buildActivity(BuildDetailActivity.class, intent).setup().get();
		// Loading ends in one of two ways: the loading view is hidden once data is shown, or the
		// activity finishes itself, as it does for an unknown build. Waiting for either condition
		// covers both cases.
		TestSupport.waitFor(() -> detail.loadingView.getVisibility() == View.GONE || detail.isFinishing());
		return detail;
	}

	/**
	 * Checks that the last started intent targets the expected class, then builds and sets up that
	 * activity from it. Example: follow(detail, HuXingActivity.class) returns the house-type list
	 * opened by a tap.
	 */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Lets the pager settle, then drags it one page width to the left, as a finger would. */
	static void swipe(ViewPager pager) {
		// One second of idle main-looper time plus computeScroll lets the pager reach a resting
		// page before the drag begins.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
		pager.beginFakeDrag();
		// A negative offset of one full width pulls the content left, which moves to the next
		// page, for example from 3/6 to 4/6.
		pager.fakeDragBy(-pager.getWidth());
		pager.endFakeDrag();
	}

	static View root(Activity activity) {
		// The decor view is the root of the whole window, so text() can find ids anywhere on the
		// screen, including the title bar.
		return activity.getWindow().getDecorView();
	}

	@Test
	public void detailShowsBuildAndOpensHouseTypesAndDialer() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		BuildDetailActivity detail = openFromHome(2);
		assertEquals("朝阳公园壹号", text(root(detail), R.id.builddetail_title));
		assertEquals("52000元/平方米", text(root(detail), R.id.builddetail_price));
		assertEquals("朝阳区中心大道101号", text(root(detail), R.id.builddetail_address));
		assertEquals("B户型 三室两厅", text(root(detail), R.id.builddetail_houselayout2));
		ViewPager header = (ViewPager) detail.findViewById(R.id.builddetail_headpager);
		assertEquals(6, header.getAdapter().getCount());
		// instantiateItem builds page 5 (the sixth and last page) directly, so its views can be
		// checked without scrolling the header to it.
		View last = (View) header.getAdapter().instantiateItem(header, 5);
		assertEquals(View.VISIBLE, last.findViewById(R.id.builddetail_headsee).getVisibility());
		ListView params = (ListView) detail.findViewById(R.id.builddetail_params);
		assertEquals("交通：", text(params.getAdapter().getView(3, null, params), R.id.item_parametertwo_name));

		detail.findViewById(R.id.builddetail_houselayout2).performClick();
		HuxingImageActivity viewer = follow(detail, HuxingImageActivity.class);
		assertEquals("B户型 三室两厅", text(root(viewer), R.id.huxingdetail_title_bar));
		assertEquals("B户型 三室两厅", text(root(viewer), R.id.huxing_detail_title));
		assertEquals("户型分析:三面采光，主卧带飘窗，约118平方米", text(root(viewer), R.id.huxing_detail_content));
		// The counter is one-based: the B layout is the third of six pictures.
		assertEquals("3/6", text(root(viewer), R.id.huxing_detail_num));
		ViewPager pages = (ViewPager) viewer.findViewById(R.id.huxing_detail_image);
		swipe(pages);
		assertEquals("4/6", text(root(viewer), R.id.huxing_detail_num));
		assertEquals("C户型 四室两厅", text(root(viewer), R.id.huxing_detail_title));
		viewer.findViewById(R.id.huxingdetail_left).performClick();
		assertTrue(viewer.isFinishing());

		detail.findViewById(R.id.builddetail_seemore).performClick();
		HuXingActivity types = follow(detail, HuXingActivity.class);
		ListView list = (ListView) types.findViewById(R.id.huxing_list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("双套房设计，约146平方米", text(list.getAdapter().getView(2, null, list), R.id.huxing_content));
		list.performItemClick(null, 2, 0);
		// The tapped row at list position 2 is passed on as the extra "position" with the value 3.
		assertEquals(3, shadowOf(types).getNextStartedActivity().getIntExtra("position", -1));

		detail.findViewById(R.id.builddetail_onlinereport).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		// ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
		// place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-800-0101", dial.getDataString());
		detail.findViewById(R.id.builddetail_left).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void unknownBuildSaysSoAndClosesAndStoredBuildShowsOffline() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		// Build id 999 is not in the default data.
		Intent unknown = new Intent(RuntimeEnvironment.getApplication(), BuildDetailActivity.class).putExtra("bid", Integer.valueOf(999));
		BuildDetailActivity detail = openDetail(unknown);
		// Two toasts appear: showedToast finds the not-found message among all toasts shown, and
		// the parse error is the last one.
		assertTrue(ShadowToast.showedToast("该楼盘不存在"));
		assertEquals("抱歉，楼盘信息解析错误", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());

		// The first visit, made while the server is up, stores the build. The second visit is made
		// offline: it shows the network notice but still fills the title from the stored data.
		openFromHome(1);
		TestSupport.noServer();
		detail = openFromHome(1);
		assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("西山美墅", text(root(detail), R.id.builddetail_title));
	}
}
