/*
 * Builds a fresh CommonDialog on every click. List positions 0–2 follow TaxCalcActivity.houseType
 * (普通住宅, 非普通住宅, 经济适用房), and the item listener gets both this listener and the dialog.
 */
package com.allaria.commonapp;

import android.view.View;

import com.allaria.commonapp.weight.CommonDialog;

/**
 * Opens a dialog of the residence types. HouseTypeItemListener handles the pick.
 */
class ResidenceTypeClickListener implements View.OnClickListener
{
	final TaxCalcActivity	activity;
	
	ResidenceTypeClickListener(TaxCalcActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		CommonDialog dialog = new CommonDialog(this.activity, R.style.Dialog_Notitle, 2, new String[]{
				"普通住宅", "非普通住宅", "经济适用房"
		});
		dialog.setOnItemClickListener(new HouseTypeItemListener(this, dialog));
		dialog.show();
	}
}
