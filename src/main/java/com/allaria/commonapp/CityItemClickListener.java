/*
 * Handles a tap in the city list by picking the chosen city, or the current city for the header
 * row. On first launch it saves that city to preferences and opens MainActivity; otherwise it
 * returns the city as the activity result. The picker closes in both cases.
 */
package com.allaria.commonapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.model.AccountInfo;
import com.allaria.commonapp.util.PreferenceUtil;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCityActivity activity;

	CityItemClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int pos,
			long id) {
		// Row 0 is the list header showing the current city, so city rows start at 1 and map to
		// cityItems index pos - 1.
		if (pos > 0) {
			AccountInfo city = (AccountInfo) activity.cityItems
					.get(pos - 1);

			if (activity.fromFirstLaunch) {
				PreferenceUtil prefs = PreferenceUtil
						.getInstance(activity);
				prefs.putString("build_city", city.getName());
				prefs.putInt("build_cityid", city.getCode());
				prefs.putBoolean("setcity", false);
				prefs.commitEditor();

				Intent intent = new Intent(activity,
						MainActivity.class);
				activity.addShowExtra(intent);
				activity.startActivity(intent);
			} else {
				// Outside first launch the caller receives the name under "city" and the code
				// under "cityid".
				Intent intent = new Intent();
				intent.putExtra("city", city.getName());
				intent.putExtra("cityid", city.getCode());
				activity.setResult(Activity.RESULT_OK, intent);
			}

		} else if (activity.fromFirstLaunch) {
			PreferenceUtil prefs = PreferenceUtil
					.getInstance(activity);
			prefs.putString("build_city", activity.currentCity);
			prefs.putInt("build_cityid", activity.currentCityId);
			prefs.putBoolean("setcity", false);
			prefs.commitEditor();
			Intent intent = new Intent(activity, MainActivity.class);
			activity.addShowExtra(intent);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("city", activity.currentCity);
			intent.putExtra("cityid", activity.currentCityId);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		// Runs on every branch, so the picker closes after either saving or setting the result.
		activity.finish();
	}

}
