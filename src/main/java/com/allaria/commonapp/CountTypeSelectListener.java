/*
 * Records the chosen calculation mode in countType, shows its label, switches which input group is
 * visible and closes the dialog.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class CountTypeSelectListener implements AdapterView.OnItemClickListener {
    final LoanOptionClickListener parent;
    final CommonDialog dialog;

    CountTypeSelectListener(LoanOptionClickListener loanOptionClickListener, CommonDialog commonDialog) {
        this.parent = loanOptionClickListener;
        this.dialog = commonDialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is the area and unit price entry and position 1 is the total amount entry, in
        // the order LoanOptionClickListener lists them.
        this.parent.activity.countType = position;
        this.parent.activity.calcModeText.setText(this.parent.activity.getResources().getStringArray(this.parent.activity.optionArrayRes)[position]);
        // CalcButtonClickListener uses the total field only when countType equals 1, so only two
        // positions are expected. combinedLayout is hidden in both cases.
        if (this.parent.activity.countType > 0) {
            // Any positive position shows only the total field, while 0 shows only the area and
            // price fields.
            this.parent.activity.areaPriceLayout.setVisibility(View.GONE);
            this.parent.activity.totalPriceLayout.setVisibility(View.VISIBLE);
            this.parent.activity.combinedLayout.setVisibility(View.GONE);
        } else {
            this.parent.activity.areaPriceLayout.setVisibility(View.VISIBLE);
            this.parent.activity.totalPriceLayout.setVisibility(View.GONE);
            this.parent.activity.combinedLayout.setVisibility(View.GONE);
        }
        this.dialog.dismiss();
    }
}
