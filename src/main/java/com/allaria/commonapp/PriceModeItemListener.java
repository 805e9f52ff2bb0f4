/*
 * Applies a row picked in the dialog that HouseTypeClickListener opens to TaxCalcActivity's
 * priceMode and priceModeText, then closes the dialog.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class PriceModeItemListener implements AdapterView.OnItemClickListener
{
	final HouseTypeClickListener	clickListener;
	final CommonDialog		dialog;
	
	PriceModeItemListener(HouseTypeClickListener listener, CommonDialog dialog)
	{
		this.clickListener	= listener;
		this.dialog	= dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Row 0 stores priceMode 0 and row 1 stores 1. Any other row only dismisses the dialog.
		switch (position)
		{
		case 0:
		{
			this.clickListener.activity.priceMode = 0;
			this.clickListener.activity.priceModeText.setText("总价");
			break;
		}
		case 1:
		{
			this.clickListener.activity.priceMode = 1;
			this.clickListener.activity.priceModeText.setText("差价");
			break;
		}
		}
		this.dialog.dismiss();
	}
}
