/*
 * Keeps MainActivity's tab buttons in step with swipes. When a page is selected, it moves the
 * selected state from the old tab's button to the new one and records the new current tab.
 */
package com.allaria.commonapp;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		activity.selectedTab = pos;
		if (activity.currentTab != activity.selectedTab) {
			activity.tabButtons[activity.currentTab].setSelected(false);
			activity.tabButtons[activity.selectedTab].setSelected(true);
			activity.currentTab = activity.selectedTab;
		}
	}

}
