/*
 * Subclasses must call through to these super methods for the ActivityCollector instance, got with
 * the application context, to track them; registration runs after super.onCreate and removal
 * before super.onDestroy.
 */
package com.allaria.commonapp;

import android.app.Activity;
import android.os.Bundle;

import com.allaria.commonapp.util.ActivityCollector;

/**
 * Activity基类，创建时登记到ActivityCollector，销毁时注销
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.getInstance(getApplicationContext()).registerActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityCollector.getInstance(getApplicationContext()).unregisterActivity(this);
		super.onDestroy();
	}
}
