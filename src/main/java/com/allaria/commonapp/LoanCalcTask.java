/*
 * Fetches loan interest rates off the main thread, then on the main thread stores them in
 * LoanCalcActivity and its private preferences. If the fetch fails, it falls back to the rates
 * last saved there. Either way it then shows the two high rates in the provident and commercial
 * rate fields.
 */
package com.allaria.commonapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.allaria.commonapp.api.ApiResult;
import com.allaria.commonapp.api.ServerApi;

import java.util.List;

class LoanCalcTask extends AsyncTask {
	final LoanCalcActivity activity;

	LoanCalcTask(LoanCalcActivity activity) {
		super();
		this.activity = activity;
	}

	protected ApiResult fetchRates(String[] params) {
		return ServerApi.fetchInterest();
	}

	protected void applyRates(ApiResult result) {
		super.onPostExecute(result);
		// Re-enabled whatever the result, so the calculate button is usable again after both
		// success and failure.
		activity.calcButton.setEnabled(true);
		// Only codes of 2000 and above count as success, and new rates are used only when exactly
		// four arrive.
		if (result.code >= 2000) {
			activity.rateList = (List) result.content;
			if (activity.rateList != null && activity.rateList.size() == 4) {
				// Server values are percentages, so dividing by 100 turns "4.9" into 0.049. The
				// list order is low SDS, high SDS, low GJJ, high GJJ.
				activity.lowSdsRate = Float.parseFloat((String) activity.rateList.get(0))
						/ 100;
				activity.highSdsRate = Float.parseFloat((String) activity.rateList.get(1))
						/ 100;
				activity.lowGjjRate = Float.parseFloat((String) activity.rateList.get(2))
						/ 100;
				activity.highGjjRate = Float.parseFloat((String) activity.rateList.get(3))
						/ 100;
				SharedPreferences prefs = activity.getPreferences(Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putFloat("LOW_SDS", activity.lowSdsRate);
				editor.putFloat("HIGH_SDS", activity.highSdsRate);
				editor.putFloat("LOW_GJJ", activity.lowGjjRate);
				editor.putFloat("HIGH_GJJ", activity.highGjjRate);
				editor.commit();
			}
		} else {
			SharedPreferences prefs = activity.getPreferences(Activity.MODE_PRIVATE);
			// Each saved rate falls back to the field's current value, so with nothing saved the
			// rates stay unchanged.
			activity.lowSdsRate = prefs.getFloat("LOW_SDS", activity.lowSdsRate);
			activity.highSdsRate = prefs.getFloat("HIGH_SDS", activity.highSdsRate);
			activity.lowGjjRate = prefs.getFloat("LOW_GJJ", activity.lowGjjRate);
			activity.highGjjRate = prefs.getFloat("HIGH_GJJ", activity.highGjjRate);
		}
		// Shown back as percentages, e.g. 0.049 × 100 prints about 4.9, though float rounding can
		// add trailing digits.
		activity.providentRateText.setText((activity.highGjjRate * 100) + "");
		activity.commercialRateText.setText((activity.highSdsRate * 100) + "");
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchRates((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyRates((ApiResult) result);
	}

}
