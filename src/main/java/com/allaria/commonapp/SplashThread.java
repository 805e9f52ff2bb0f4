package com.allaria.commonapp;

import android.content.Intent;

import com.allaria.commonapp.util.PreferenceUtil;

/**
 * Waits on the splash, then opens the city picker while no city is stored ("setcity" unset or
 * true), else the main screen, and closes the splash.
 */
class SplashThread extends Thread {
	final SplashActivity activity;
	final PreferenceUtil prefs;

	SplashThread(SplashActivity activity, PreferenceUtil prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent;
		if (prefs.getBoolean("setcity", true)) {
			intent = new Intent(activity, SelectCityActivity.class);
			intent.putExtra("isFromFirst", true);
		} else {
			intent = new Intent(activity, MainActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
