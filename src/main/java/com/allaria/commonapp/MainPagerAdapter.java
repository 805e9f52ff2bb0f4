package com.allaria.commonapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.app.z;

import java.util.ArrayList;

/**
 * Serves pages straight from the activity's fragment list, so the page count equals the list size.
 */
class MainPagerAdapter extends z {
	final MainActivity activity;
	ArrayList fragments;

	public MainPagerAdapter(MainActivity activity, s fm, ArrayList list) {
		super(fm);
		this.activity = activity;
		this.fragments = list;
	}

	@Override
	public Fragment a(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
}
