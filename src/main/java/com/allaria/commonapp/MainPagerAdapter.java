/*
 * Supplies MainActivity's ViewPager with pages taken straight from the given fragment list, so
 * page order and count follow that list, which is held by reference.
 */
package com.allaria.commonapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;
	ArrayList fragments;

	public MainPagerAdapter(MainActivity activity, FragmentManager fm, ArrayList list) {
		super(fm);
		this.activity = activity;
		this.fragments = list;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
