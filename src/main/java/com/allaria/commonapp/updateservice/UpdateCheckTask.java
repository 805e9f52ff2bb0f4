/*
 * Checks for an update in the background: doInBackground fetches and parses the update text at the
 * URL given to execute, and onPostExecute, on the UI thread, shows the checker's update dialog or,
 * for a manual check, a toast. A progress dialog appears only for manual checks and is closed when
 * the result arrives.
 */
package com.allaria.commonapp.updateservice;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UpdateCheckTask extends AsyncTask {
	final UpdateChecker checker;
	ProgressDialog progressDialog;

	UpdateCheckTask(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	protected UpdateInfo fetchUpdateInfo(String... params) {
		String url = params[0];
		// Stays null if the request, reading or parsing throws, and that null is passed on to
		// handleResult.
		UpdateInfo info = null;
		try {
			HttpURLConnection httpConnection = (HttpURLConnection) new URL(url)
					.openConnection();
			InputStream inputStream = httpConnection.getInputStream();
			String updateInfoText = checker.readStream(inputStream).toString();
			info = checker.getUpdateInfo(updateInfoText);
			inputStream.close();
			httpConnection.disconnect();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	protected void handleResult(UpdateInfo info) {
		super.onPostExecute(info);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog = null;
		}
		if (checker.isUpdateAvailable(info)) {
			checker.showUpdateDialog();
		} else if (checker.manualCheck) {
			Toast.makeText(checker.context, "已经是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchUpdateInfo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((UpdateInfo) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (checker.manualCheck) {
			progressDialog = new ProgressDialog(checker.context);
			progressDialog.setTitle("正在检测更新");
			progressDialog.show();
		}
	}
}
