/*
 * Sets rateIndex from the rate dialog, shows its label, rewrites the provident rate text for the
 * current term and closes the dialog.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class RateGjTypeSelectListener implements AdapterView.OnItemClickListener {
    final LoanOptionClickListener parent;
    final CommonDialog dialog;

    RateGjTypeSelectListener(LoanOptionClickListener loanOptionClickListener, CommonDialog commonDialog) {
        this.parent = loanOptionClickListener;
        this.dialog = commonDialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.parent.activity.rateIndex = position;
        this.parent.activity.rateGjText.setText(this.parent.activity.getResources().getStringArray(this.parent.activity.optionArrayRes)[position]);

        // yearIndex 5 or more (terms of 6 years and up) takes highGjjRate and lower indexes take
        // lowGjjRate. The rate is multiplied by 100 and by rateDiscount(), and
        // CalcButtonClickListener later parses the text back.
        if (this.parent.activity.yearIndex >= 5) {
            this.parent.activity.providentRateText.setText((this.parent.activity.highGjjRate * 100) * this.parent.activity.rateDiscount() + "");
        } else {
            this.parent.activity.providentRateText.setText((this.parent.activity.lowGjjRate * 100) * this.parent.activity.rateDiscount() + "");
        }

        this.dialog.dismiss();
    }
}
