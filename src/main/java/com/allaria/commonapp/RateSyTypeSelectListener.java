/*
 * Counterpart of the provident rate handler for the commercial rate text, using three term bands
 * and the same shared rateIndex.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class RateSyTypeSelectListener implements AdapterView.OnItemClickListener {
    final LoanOptionClickListener parent;
    final CommonDialog dialog;

    RateSyTypeSelectListener(LoanOptionClickListener loanOptionClickListener, CommonDialog commonDialog) {
        this.parent = loanOptionClickListener;
        this.dialog = commonDialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.parent.activity.rateIndex = position;
        this.parent.activity.rateSyText.setText(this.parent.activity.getResources().getStringArray(this.parent.activity.optionArrayRes)[position]);
        if (this.parent.activity.yearIndex >= 5) {
            this.parent.activity.commercialRateText.setText("" + (this.parent.activity.highSdsRate * 100) * this.parent.activity.rateDiscount());
        } else if (this.parent.activity.yearIndex == 0) {
            this.parent.activity.commercialRateText.setText("" + (4.6f * this.parent.activity.rateDiscount()));
        } else {
            this.parent.activity.commercialRateText.setText("" + (this.parent.activity.lowSdsRate * 100) * this.parent.activity.rateDiscount());
        }
        this.dialog.dismiss();
    }
}
