/*
 * Click listener set on the picker's hint text; its handler does nothing.
 */
package com.allaria.commonapp;

import android.view.View;

class SelectCityHintListener implements View.OnClickListener {
	final SelectCityActivity activity;

	SelectCityHintListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
