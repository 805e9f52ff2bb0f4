/*
 * Opens city selection with the fragment's current city name and id. Request code 0 routes the
 * result back to HomeFragment.onActivityResult, which checks for that code.
 */
package com.allaria.commonapp.a;

import android.content.Intent;
import android.view.View;

import com.allaria.commonapp.SelectCityActivity;

class CitySelectListener implements View.OnClickListener{
	final HomeFragment home;
	CitySelectListener(HomeFragment home){
		this.home=home;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(home.getActivity(), SelectCityActivity.class);
		intent.putExtra("city", home.city);
		intent.putExtra("cityid", home.cityId);
		home.startActivityForResult(intent, 0);
	}

}
