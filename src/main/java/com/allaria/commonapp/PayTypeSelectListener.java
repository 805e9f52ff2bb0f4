/*
 * Stores the picked repayment mode as payType, shows its label and closes the dialog.
 */
package com.allaria.commonapp;

import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.weight.CommonDialog;

class PayTypeSelectListener implements AdapterView.OnItemClickListener {
    final LoanOptionClickListener parent;
    final CommonDialog dialog;

    PayTypeSelectListener(LoanOptionClickListener loanOptionClickListener, CommonDialog commonDialog) {
        this.parent = loanOptionClickListener;
        this.dialog = commonDialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is 等额本息 and 1 is 等额本金; CalcButtonClickListener takes the per-month path only
        // for 1.
        this.parent.activity.payType = position;
        this.parent.activity.payTypeText.setText(this.parent.activity.getResources().getStringArray(this.parent.activity.optionArrayRes)[position]);
        this.dialog.dismiss();
    }
}
