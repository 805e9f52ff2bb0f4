/*
 * Loads the build list for the fragment's current city off the main thread and shows it.
 * onPreExecute shows the loading view, and doInBackground asks the server using the city id.
 * onPostExecute parses the JSON array into the fragment's builds list, falling back to a per-city
 * cache on failure, then binds the adapter and toggles the empty view.
 */
package com.allaria.commonapp.a;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.allaria.commonapp.api.ApiResult;
import com.allaria.commonapp.api.ServerApi;
import com.allaria.commonapp.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class LoadBuildsTask extends AsyncTask<String, Integer, ApiResult> {

	final HomeFragment home;

	LoadBuildsTask(HomeFragment home) {
		this.home = home;
	}

	@Override
	protected ApiResult doInBackground(String[] params) {
		// Reads cityId when the task runs, so a task started right after a city change uses the
		// new id.
		return ServerApi.fetchBuildList(home.cityId, home.getActivity(), "build");
	}

	protected void onPostExecute(ApiResult result) {
		super.onPostExecute(result);
		home.loadingView.setVisibility(View.GONE);
		if (home.cityChanged) {
			home.cityChanged = false;
		}
		// A fragment that is no longer attached has no activity, so all UI and cache work is
		// skipped. The loading view has already been hidden by then.
		if (home.getActivity() != null) {
			// Codes of 2000 and above count as success. Any other code shows result.notice and falls back to
			// the file cached as "<cityId>.txt".
			if (result.code >= 2000) {
				try {
					// A JSON parse error is only logged, and builds keeps its previous list.
					JSONArray arr = new JSONArray((String) result.content);
					home.builds = (ArrayList) AppUtils.parseBuildItems(arr).content;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(home.getActivity(), result.notice, Toast.LENGTH_SHORT).show();
				// 请求失败时读取本地缓存
				File dir = home.getActivity().getDir(home.cityId + ".txt", Context.MODE_PRIVATE);
				if (!dir.exists()) {
					Toast.makeText(home.getActivity(), "抱歉，楼盘列表信息解析错误",
							Toast.LENGTH_SHORT).show();
				} else {
					String content = AppUtils.readFileText(dir, home.getActivity(),
							home.cityId + ".txt");
					if (content == null) {
						Toast.makeText(home.getActivity(), "抱歉，楼盘列表信息解析错误",
								Toast.LENGTH_SHORT).show();
					} else {
						try {
							JSONArray arr = new JSONArray(content);
							home.builds = (ArrayList) AppUtils.parseBuildItems(arr).content;
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// The adapter is created on the first load and reused afterwards; it receives the new
			// list reference before notifyDataSetChanged.
			if (home.adapter == null) {
				home.adapter = new BuildListAdapter(home, home.getActivity(), home.builds);
				home.listView.setAdapter(home.adapter);
			} else {
				home.adapter.builds = home.builds;
				home.adapter.notifyDataSetChanged();
			}

			if (home.builds == null || home.builds.size() == 0) {
				home.emptyView.setVisibility(View.VISIBLE);
				home.emptyText.setText("该城市暂无房源");
				// The retry button is hidden here, so an empty city offers no reload through
				// EmptyRetryListener.
				home.emptyButton.setVisibility(View.GONE);
			} else {
				home.emptyView.setVisibility(View.GONE);
			}
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		home.loadingView.setVisibility(View.VISIBLE);
	}

}
