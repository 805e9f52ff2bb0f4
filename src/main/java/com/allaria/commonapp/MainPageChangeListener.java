package com.allaria.commonapp;

import android.support.v4.view.dg;

class MainPageChangeListener implements dg {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void b(int arg0) {
		
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * On swipe, moves the highlight to that page's tab button, the same way MainActivity.onClick
	 * does.
	 */
	@Override
	public void a(int pos) {
		activity.selectedTab = pos;
		if (activity.currentTab != activity.selectedTab) {
			activity.tabButtons[activity.currentTab].setSelected(false);
			activity.tabButtons[activity.selectedTab].setSelected(true);
			activity.currentTab = activity.selectedTab;
		}
	}

}
