/*
 * Marks the first view of TaxCalcActivity's second option pair selected, unselects its partner and
 * stores 0 in secondPairChoice.
 */
package com.allaria.commonapp;

import android.view.View;

class ThirdOptionClickListener implements View.OnClickListener
{
	final TaxCalcActivity	activity;
	
	ThirdOptionClickListener(TaxCalcActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		this.activity.optionThreeView.setSelected(true);
		this.activity.optionFourView.setSelected(false);
		this.activity.secondPairChoice = 0;
	}
}
