/*
 * Applies a row picked in the years dialog to TaxCalcActivity's yearRange and yearRangeText, then
 * dismisses the dialog.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class YearRangeItemListener implements AdapterView.OnItemClickListener
{
	final YearRangeClickListener	clickListener;
	final CommonDialog		dialog;
	
	YearRangeItemListener(YearRangeClickListener listener, CommonDialog dialog)
	{
		this.clickListener	= listener;
		this.dialog	= dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The mapping is reversed: row 0 stores 2, row 1 stores 1 and row 2 stores 0, so picking
		// the first row gives yearRange 2. Other rows change nothing.
		switch (position)
		{
		case 0:
		{
			this.clickListener.activity.yearRange = 2;
			this.clickListener.activity.yearRangeText.setText("两年以下");
			break;
		}
		case 1:
		{
			this.clickListener.activity.yearRange = 1;
			this.clickListener.activity.yearRangeText.setText("两年至五年");
			break;
		}
		case 2:
		{
			this.clickListener.activity.yearRange = 0;
			this.clickListener.activity.yearRangeText.setText("五年以上");
			break;
		}
		}
		this.dialog.dismiss();
	}
}
