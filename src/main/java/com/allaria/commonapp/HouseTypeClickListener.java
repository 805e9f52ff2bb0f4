/*
 * Opens a CommonDialog listing the R.array.jizheng strings for TaxCalcActivity. The chosen row
 * goes to PriceModeItemListener, which sets priceMode and priceModeText and closes the dialog.
 */
package com.allaria.commonapp;

import android.view.View;

import com.allaria.commonapp.weight.CommonDialog;

class HouseTypeClickListener implements View.OnClickListener
{
	final TaxCalcActivity	activity;
	
	HouseTypeClickListener(TaxCalcActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		CommonDialog dialog = new CommonDialog(this.activity, R.style.Dialog_Notitle, 2, this.activity.getResources().getStringArray(R.array.jizheng));
		dialog.setOnItemClickListener(new PriceModeItemListener(this, dialog));
		dialog.show();
	}
}
