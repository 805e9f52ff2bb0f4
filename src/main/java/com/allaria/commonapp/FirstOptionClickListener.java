/*
 * Marks the first view of TaxCalcActivity's first option pair selected, unselects its partner and
 * stores 0 in firstPairChoice.
 */
package com.allaria.commonapp;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener
{
	final TaxCalcActivity	activity;
	
	FirstOptionClickListener(TaxCalcActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		this.activity.optionOneView.setSelected(true);
		this.activity.optionTwoView.setSelected(false);
		this.activity.firstPairChoice = 0;
	}
}
