/*
 * Handles the back button: on first launch it opens MainActivity with the show extras, otherwise
 * it just closes the picker.
 */
package com.allaria.commonapp;

import android.content.Intent;
import android.view.View;

class SelectCityBackListener implements View.OnClickListener {
	final SelectCityActivity activity;

	SelectCityBackListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fromFirstLaunch) {
			Intent intent = new Intent(activity,
					MainActivity.class);
			activity.addShowExtra(intent);
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}
}
