/*
 * Applies a row picked in a house-type dialog to TaxCalcActivity, which it reaches through the
 * ResidenceTypeClickListener's activity field.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class HouseTypeItemListener implements AdapterView.OnItemClickListener
{
	final ResidenceTypeClickListener	clickListener;
	final CommonDialog	dialog;
	
	HouseTypeItemListener(ResidenceTypeClickListener listener, CommonDialog dialog)
	{
		this.clickListener	= listener;
		this.dialog	= dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Rows 0, 1 and 2 store that same number in houseType and set the matching label. Any
		// other row changes nothing.
		switch (position)
		{
		case 0:
		{
			this.clickListener.activity.houseType = 0;
			this.clickListener.activity.houseTypeText.setText("普通住宅");
			break;
		}
		case 1:
		{
			this.clickListener.activity.houseType = 1;
			this.clickListener.activity.houseTypeText.setText("非普通住宅");
			break;
		}
		case 2:
		{
			this.clickListener.activity.houseType = 2;
			this.clickListener.activity.houseTypeText.setText("经济适用房");
			break;
		}
		}
		// The dialog is dismissed after every click, whether or not a row matched.
		this.dialog.dismiss();
	}
}
