/*
 * Handles the back control on the calculation result screen by delegating to the activity's
 * onBackPressed.
 */
package com.allaria.commonapp;

import android.view.View;

class CalcResultBackListener implements View.OnClickListener
{
	final CalcResultActivity	activity;
	
	CalcResultBackListener(CalcResultActivity calc)
	{
		this.activity	= calc;
	}
	
	@Override
	public void onClick(View view)
	{
		this.activity.onBackPressed();
	}
}
