/*
 * Shows the splash layout and hands the shared preferences helper to a SplashThread started at
 * creation. Back presses are ignored while this screen is shown.
 */
package com.allaria.commonapp;

import android.app.Activity;
import android.os.Bundle;

import com.allaria.commonapp.util.PreferenceUtil;

public class SplashActivity extends Activity {
	private PreferenceUtil prefs;// 保存操作

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		prefs = PreferenceUtil.getInstance(this);
		new SplashThread(this, prefs).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.c.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.c.a.b_2.b(this);
	}
}
