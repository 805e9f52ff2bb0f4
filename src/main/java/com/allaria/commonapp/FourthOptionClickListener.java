/*
 * Marks the second view of TaxCalcActivity's second option pair selected, unselects its partner
 * and stores 1 in secondPairChoice.
 */
package com.allaria.commonapp;

import android.view.View;

class FourthOptionClickListener implements View.OnClickListener
{
	final TaxCalcActivity	activity;
	
	FourthOptionClickListener(TaxCalcActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		this.activity.optionThreeView.setSelected(false);
		this.activity.optionFourView.setSelected(true);
		this.activity.secondPairChoice = 1;
	}
}
