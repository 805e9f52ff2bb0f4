/*
 * Stores the position picked in the 1成 to 9成 dialog as chengshuIndex (0 to 8), shows its label and
 * closes the dialog.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class ChengshuSelectListener implements AdapterView.OnItemClickListener {
    final LoanOptionClickListener parent;
    final CommonDialog dialog;

    ChengshuSelectListener(LoanOptionClickListener loanOptionClickListener, CommonDialog commonDialog) {
        this.parent = loanOptionClickListener;
        this.dialog = commonDialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.parent.activity.chengshuIndex = position;
        // The label comes from optionArrayRes, which LoanOptionClickListener sets just before
        // showing this dialog.
        this.parent.activity.chengshuText.setText(this.parent.activity.getResources().getStringArray(this.parent.activity.optionArrayRes)[position]);

        this.dialog.dismiss();
    }
}
