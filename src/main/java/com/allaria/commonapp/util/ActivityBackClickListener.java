/*
 * Click listener that forwards any click on its view to the given activity's onBackPressed, as the
 * back key would.
 */
package com.allaria.commonapp.util;

import android.app.Activity;
import android.view.View;

final class ActivityBackClickListener implements View.OnClickListener
{
	final Activity activity;
	ActivityBackClickListener(Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
