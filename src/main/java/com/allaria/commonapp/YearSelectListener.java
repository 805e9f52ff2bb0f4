/*
 * Stores the picked term as yearIndex, shows its label and recomputes both rate texts for the new
 * term in the same bands the rate handlers use. The texts are Float.toString output, which
 * Float.parseFloat in CalcButtonClickListener reads back.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class YearSelectListener implements AdapterView.OnItemClickListener {
    final LoanOptionClickListener parent;
    final CommonDialog dialog;

    YearSelectListener(LoanOptionClickListener loanOptionClickListener, CommonDialog commonDialog) {
        this.parent = loanOptionClickListener;
        this.dialog = commonDialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.parent.activity.yearIndex = position;
        this.parent.activity.yearText.setText(this.parent.activity.getResources().getStringArray(this.parent.activity.optionArrayRes)[position]);
        // Index 5 and up sets rateMode to 0 and uses both high rates.
        if (this.parent.activity.yearIndex >= 5) {
            this.parent.activity.rateMode = 0;
            this.parent.activity.commercialRateText.setText("" + (this.parent.activity.highSdsRate * 100) * this.parent.activity.rateDiscount());
            this.parent.activity.providentRateText.setText("" + (this.parent.activity.highGjjRate * 100) * this.parent.activity.rateDiscount());
        } else {
            // Index 0 takes the commercial text from the literal 4.6 and the provident text from
            // lowGjjRate, and leaves rateMode unchanged.
            if (this.parent.activity.yearIndex == 0) {
                this.parent.activity.commercialRateText.setText("" + 4.6f * this.parent.activity.rateDiscount());
                this.parent.activity.providentRateText.setText("" + (this.parent.activity.lowGjjRate * 100) * this.parent.activity.rateDiscount());
            } else {
                // Indexes 1 to 4 set rateMode to 1 and use both low rates.
                this.parent.activity.rateMode = 1;
                this.parent.activity.commercialRateText.setText("" + (this.parent.activity.lowSdsRate * 100) * this.parent.activity.rateDiscount());
                this.parent.activity.providentRateText.setText("" + (this.parent.activity.lowGjjRate * 100) * this.parent.activity.rateDiscount());
            }
        }
        this.dialog.dismiss();
    }
}
