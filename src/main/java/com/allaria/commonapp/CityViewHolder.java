package com.allaria.commonapp;

import android.view.View;
import android.widget.TextView;

/**
 * Child views of one city row, stored as that row's tag.
 */
class CityViewHolder {
	final SelectCityActivity activity;
	TextView alphaText;
	TextView nameText;
	View lineView;

	CityViewHolder(SelectCityActivity activity) {
		this.activity = activity;
	}
}
