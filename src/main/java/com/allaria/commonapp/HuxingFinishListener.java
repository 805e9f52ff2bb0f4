/*
 * Closes HuxingImageActivity by calling finish when the bound view is clicked.
 */
package com.allaria.commonapp;

import android.view.View;

class HuxingFinishListener implements View.OnClickListener
{
	final HuxingImageActivity	activity;
	
	HuxingFinishListener(HuxingImageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}
}
