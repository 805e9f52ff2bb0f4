/*
 * Opens a CommonDialog listing the R.array.years strings for TaxCalcActivity.
 * YearRangeItemListener applies the picked row to yearRange and its label.
 */
package com.allaria.commonapp;

import android.view.View;

import com.allaria.commonapp.weight.CommonDialog;

class YearRangeClickListener implements View.OnClickListener
{
	final TaxCalcActivity	activity;
	
	YearRangeClickListener(TaxCalcActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		CommonDialog dialog = new CommonDialog(this.activity, R.style.Dialog_Notitle, 2, this.activity.getResources().getStringArray(R.array.years));
		dialog.setOnItemClickListener(new YearRangeItemListener(this, dialog));
		dialog.show();
	}
}
