/*
 * Drives the loan calculator's three loan tabs and its reset button from one click handler. The
 * commercial, fund and combined tabs set loanType to 0, 1 or 2, mark their own tab selected, and
 * switch which input and rate layouts are visible. Which input layout the two single-loan tabs
 * show depends on countType and on the current calcModeText label. The reset button clears the
 * inputs and restores the default labels.
 */
package com.allaria.commonapp;

import android.view.View;

/**
 * 按键处理
 */
class LoanCalcClickListener implements View.OnClickListener
{
	final LoanCalcActivity	activity;
	
	LoanCalcClickListener(LoanCalcActivity lc)
	{
		this.activity = lc;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.loan_title_sy:
		{
			// The commercial tab shows the commercial options, the ratio row and the calculation
			// mode row, and only the commercial rate row.
			this.activity.commercialTab.setSelected(true);
			this.activity.combinedTab.setSelected(false);
			this.activity.fundTab.setSelected(false);
			this.activity.commercialOptionLayout.setVisibility(View.VISIBLE);
			this.activity.ratioLayout.setVisibility(View.VISIBLE);
			this.activity.loanType = 0;
			  this.activity.calcModeLayout.setVisibility(View.VISIBLE);
			// countType above 0 shows the total-price input; otherwise the area and unit price
			// inputs are shown.
			if(this.activity.countType > 0)
			{
			    this.activity.areaPriceLayout.setVisibility(View.GONE);
			    this.activity.totalPriceLayout.setVisibility(View.VISIBLE);
			    this.activity.combinedLayout.setVisibility(View.GONE);
			} else
			{
			    this.activity.areaPriceLayout.setVisibility(View.VISIBLE);
			    this.activity.totalPriceLayout.setVisibility(View.GONE);
			    this.activity.combinedLayout.setVisibility(View.GONE);
			}
			// When calcModeText shows the area and unit price label, that layout wins whatever
			// countType holds. Reset relies on this, because it changes only the text.
			if(this.activity.calcModeText.getText().toString().equals("根据面积，单价计算"))
			{
			    this.activity.areaPriceLayout.setVisibility(View.VISIBLE);
			    this.activity.totalPriceLayout.setVisibility(View.GONE);
			    this.activity.combinedLayout.setVisibility(View.GONE);
			}
			this.activity.fundRateLayout.setVisibility(View.GONE);
			this.activity.commercialRateLayout.setVisibility(View.VISIBLE);
			break;
		}
		case R.id.loan_title_gj:
		{
			this.activity.commercialTab.setSelected(false);
			this.activity.combinedTab.setSelected(false);
			this.activity.fundTab.setSelected(true);
			// The fund tab hides the commercial options layout but keeps the ratio row, and shows
			// only the fund rate row.
			this.activity.commercialOptionLayout.setVisibility(View.GONE);
			this.activity.ratioLayout.setVisibility(View.VISIBLE);
			this.activity.loanType = 1;
			  this.activity.calcModeLayout.setVisibility(View.VISIBLE);
			if(this.activity.countType > 0)
			{
			    this.activity.areaPriceLayout.setVisibility(View.GONE);
			    this.activity.totalPriceLayout.setVisibility(View.VISIBLE);
			    this.activity.combinedLayout.setVisibility(View.GONE);
			} else
			{
			    this.activity.areaPriceLayout.setVisibility(View.VISIBLE);
			    this.activity.totalPriceLayout.setVisibility(View.GONE);
			    this.activity.combinedLayout.setVisibility(View.GONE);
			}
			if(this.activity.calcModeText.getText().toString().equals("根据面积，单价计算"))
			{
			    this.activity.areaPriceLayout.setVisibility(View.VISIBLE);
			    this.activity.totalPriceLayout.setVisibility(View.GONE);
			    this.activity.combinedLayout.setVisibility(View.GONE);
			}
			this.activity.fundRateLayout.setVisibility(View.VISIBLE);
			this.activity.commercialRateLayout.setVisibility(View.GONE);
			break;
		}
		case R.id.loan_title_zh:
		{
			// The combined tab hides the ratio row, the calculation mode row and both single-loan
			// input layouts. It shows combinedLayout with both rate rows, so countType plays no
			// part here.
			this.activity.commercialTab.setSelected(false);
			this.activity.combinedTab.setSelected(true);
			this.activity.fundTab.setSelected(false);
			this.activity.commercialOptionLayout.setVisibility(View.VISIBLE);
			this.activity.ratioLayout.setVisibility(View.GONE);
			this.activity.loanType = 2;
			  this.activity.calcModeLayout.setVisibility(View.GONE);
			this.activity.areaPriceLayout.setVisibility(View.GONE);
			this.activity.totalPriceLayout.setVisibility(View.GONE);
			this.activity.combinedLayout.setVisibility(View.VISIBLE);
			this.activity.fundRateLayout.setVisibility(View.VISIBLE);
			this.activity.commercialRateLayout.setVisibility(View.VISIBLE);
			break;
		}
		case R.id.loa_button_chongzhi:
		{
			
			this.activity.totalAmountEdit.setText("");
			this.activity.areaEdit.setText("");
			this.activity.unitPriceEdit.setText("");
			this.activity.commercialAmountEdit.setText("");
			this.activity.providentAmountEdit.setText("");
			this.activity.payTypeText.setText("等额本息");
			// Input layouts are reset only outside the combined tab, so a reset there keeps
			// combinedLayout showing.
			if(!this.activity.combinedTab.isSelected())
			{
			    this.activity.areaPriceLayout.setVisibility(View.VISIBLE);
			    this.activity.totalPriceLayout.setVisibility(View.GONE);
			    this.activity.combinedLayout.setVisibility(View.GONE);
			}
			// The defaults restored here are the 20-year term label, the baseline rate labels for
			// both loan kinds, the 7 ratio label and the equal-installment payment label set
			// above.
			this.activity.yearText.setText("20年（240期）");
			// Rates are shown as highSdsRate and highGjjRate multiplied by 100, so a stored 0.05
			// reads as 5.0.
			this.activity.commercialRateText.setText((this.activity.highSdsRate * 100F) + "");
			this.activity.rateSyText.setText("最新基准利率");
			this.activity.rateGjText.setText("最新基准利率");
			this.activity.chengshuText.setText("7成");
			// countType itself is not reset. Only the label changes, and the tab handlers' label
			// check restores the area and price layout.
			this.activity.calcModeText.setText("根据面积，单价计算");
			this.activity.providentRateText.setText((this.activity.highGjjRate * 100F) + "");
			break;
		}
		}
	}
}
