/*
 * Robolectric tests for the build picture viewer. The viewer is opened by tapping a header picture
 * on a build's detail page. The tests check that the viewer starts at the tapped picture, that
 * section tabs jump to the first picture of their section, and that the selected tab follows
 * swipes.
 */
package com.allaria.commonapp;

import static com.allaria.commonapp.BuildDetailTest.follow;
import static com.allaria.commonapp.BuildDetailTest.root;
import static com.allaria.commonapp.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import listingserver.ListingServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildImageTest {

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/**
	 * Opens the detail page for the given home row, builds header page "page" directly, taps its
	 * image and follows to the viewer that the tap started.
	 */
	private static BuildImageActivity openPicture(int row, int page) throws Exception {
		BuildDetailActivity detail = BuildDetailTest.openFromHome(row);
		ViewPager header = (ViewPager) detail.findViewById(R.id.builddetail_headpager);
		View item = (View) header.getAdapter().instantiateItem(header, page);
		item.findViewById(R.id.builddetail_headimage).performClick();
		return follow(detail, BuildImageActivity.class);
	}

	@Test
	public void viewerOpensOnTappedPictureAndJumpsBySection() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		BuildImageActivity viewer = openPicture(2, 2);
		// Page index 2 shows as 3/6 and falls in the 实景 section, so that tab starts selected.
		assertEquals("3/6", text(root(viewer), R.id.buildimage_num));
		assertEquals(2, viewer.viewPager.getCurrentItem());
		assertTrue(viewer.findViewById(R.id.buildimage_shijingtv).isSelected());

		viewer.findViewById(R.id.buildimage_guihuatv).performClick();
		// The 规划 tab jumps to its first picture at index 3 and moves the selection off 实景.
		assertEquals(3, viewer.viewPager.getCurrentItem());
		assertTrue(viewer.findViewById(R.id.buildimage_guihuatv).isSelected());
		assertFalse(viewer.findViewById(R.id.buildimage_shijingtv).isSelected());
		BuildDetailTest.swipe(viewer.viewPager);
		// The swipe moves from index 3 to index 4, and the selected tab follows the page into the
		// 户型 section.
		assertEquals("5/6", text(root(viewer), R.id.buildimage_num));
		assertTrue(viewer.findViewById(R.id.buildimage_huxingtv).isSelected());
		viewer.findViewById(R.id.navbar_image_left).performClick();
		assertTrue(viewer.isFinishing());

		// 西山美墅 has no effect pictures: its tab does nothing
		viewer = openPicture(1, 1);
		assertEquals("2/3", text(root(viewer), R.id.buildimage_num));
		viewer.findViewById(R.id.buildimage_effecttv).performClick();
		// The index stays at 1, where the viewer opened.
		assertEquals(1, viewer.viewPager.getCurrentItem());
		assertFalse(viewer.findViewById(R.id.buildimage_effecttv).isSelected());
	}
}
