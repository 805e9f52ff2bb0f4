/*
 * doInBackground fetches the city list on a worker thread. onPostExecute, on the UI thread, takes
 * the content of a result whose code is 2000 or above, or else toasts the notice and reads the
 * local file. It then gives the list to a new CityListAdapter and enables the side bar.
 */
package com.allaria.commonapp;

import android.os.AsyncTask;
import android.widget.Toast;

import com.allaria.commonapp.api.ApiResult;
import com.allaria.commonapp.api.ServerApi;
import com.allaria.commonapp.util.AppUtils;

import java.util.ArrayList;

/**
 * Loads the sorted city list, or the one cached by the last good load, into the picker.
 */
class CityLoadTask extends AsyncTask<String, Integer, ApiResult> {
	final SelectCityActivity activity;

	CityLoadTask(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ApiResult doInBackground(String... params) {
		return ServerApi.fetchCityList();
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		super.onPostExecute(result);
		ArrayList cities;
		if (result.code >= 2000) {
			cities = (ArrayList) result.content;
		} else {
			Toast.makeText(activity, result.notice, Toast.LENGTH_SHORT).show();
			// 请求失败时读取本地缓存
			cities = AppUtils.readCityListFile(activity);
		}
		activity.cityItems = cities;
		activity.adapter = new CityListAdapter(activity, activity, cities);
		activity.cityList.setAdapter(activity.adapter);
		activity.sideBarEnabled = true;
	}
}
