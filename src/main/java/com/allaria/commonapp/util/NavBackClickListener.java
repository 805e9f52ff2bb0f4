/*
 * Click listener that calls the given activity's onBackPressed whenever its view is clicked.
 */
package com.allaria.commonapp.util;

import android.app.Activity;
import android.view.View;

final class NavBackClickListener implements View.OnClickListener
{
	final Activity activity;
	NavBackClickListener(Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
