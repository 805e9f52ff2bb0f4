/*
 * Marks the second view of TaxCalcActivity's first option pair selected, unselects its partner and
 * stores 1 in firstPairChoice.
 */
package com.allaria.commonapp;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener
{
	final TaxCalcActivity	activity;
	
	SecondOptionClickListener(TaxCalcActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		this.activity.optionOneView.setSelected(false);
		this.activity.optionTwoView.setSelected(true);
		this.activity.firstPairChoice = 1;
	}
}
