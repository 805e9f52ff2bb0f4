/*
 * Opens the matching choice dialog for each tappable row of the loan form and attaches a selection
 * listener to it. Before each show it sets activity.optionArrayRes, the shared field every
 * listener reads to turn the picked position into a label, so that array must line up with the
 * entries shown. A view whose id matches none of the six cases is ignored.
 */
package com.allaria.commonapp;

import android.view.View;

import com.allaria.commonapp.weight.CommonDialog;

class LoanOptionClickListener implements View.OnClickListener {
    final LoanCalcActivity activity;

    LoanOptionClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public void onClick(View v) {
        // The pay type, count type, 成 and term dialogs show inline strings but take their labels
        // from resource arrays, so the order of both must match; the two rate dialogs show and
        // label from the same array.
        switch (v.getId()) {
            case R.id.loancalc_paytypelayout:
                CommonDialog paydlg = new CommonDialog(activity, R.style.Dialog_Notitle, 2, new String[]{
                        "等额本息",
                        "等额本金"
                });
                activity.optionArrayRes = R.array.loanpaytype;
                paydlg.setOnItemClickListener(new PayTypeSelectListener(this, paydlg));
                paydlg.show();
                break;
            case R.id.loancalc_counttypelayout:
                CommonDialog ctdlg = new CommonDialog(activity, R.style.Dialog_Notitle, 2, new String[]{
                        "根据面积，单价计算", "根据贷款总额"
                });
                activity.optionArrayRes = R.array.loancounttype;
                ctdlg.setOnItemClickListener(new CountTypeSelectListener(this, ctdlg));
                ctdlg.show();
                break;
            case R.id.loancalc_chengshulayout:
                CommonDialog csdlg = new CommonDialog(activity, R.style.Dialog_Notitle, 2, new String[]{
                        "1成", "2成", "3成", "4成", "5成","6成", "7成", "8成", "9成",
                });
                activity.optionArrayRes = R.array.loanchengshutype;
                csdlg.setOnItemClickListener(new ChengshuSelectListener(this, csdlg));
                csdlg.show();
                break;
            case R.id.loancalc_yearslayout:
                // The 22 term entries map to yearIndex 0 to 21 and to the month mapping in
                // CalcButtonClickListener.
                CommonDialog yerdlg = new CommonDialog(activity, R.style.Dialog_Notitle, 2, new String[]{
                        "1年(12期)", "2年(24期)", "3年(36期)", "4年(48期)", "5年(60期)",
                        "6年(72期)", "7年(84期)", "8年(96期)", "9年(108期)", "10年(120期)",
                        "11年(132期)", "12年(144期)", "13年(156期)", "14年(168期)", "15年(180期)",
                        "16年(192期)", "17年(204期)", "18年(216期)", "19年(228期)", "20年(240期)",
                        "25年(300期)", "30年(360期)"
                });
                activity.optionArrayRes = R.array.loanyeartype;
                yerdlg.setOnItemClickListener(new YearSelectListener(this, yerdlg));
                yerdlg.show();
                break;
            // Both rate rows share R.array.loanratesytype and both listeners write the same
            // rateIndex, so the latest pick from either row overwrites it.
            case R.id.loancalc_rategjlayout:
                CommonDialog gjdlg = new CommonDialog(activity, R.style.Dialog_Notitle, 2, activity.getResources().getStringArray(R.array.loanratesytype));
                activity.optionArrayRes = R.array.loanratesytype;
                gjdlg.setOnItemClickListener(new RateGjTypeSelectListener(this, gjdlg));
                gjdlg.show();
                break;
            case R.id.loancalc_ratesylayout:
                CommonDialog sydlg = new CommonDialog(activity, R.style.Dialog_Notitle, 2, activity.getResources().getStringArray(R.array.loanratesytype));
                activity.optionArrayRes = R.array.loanratesytype;
                sydlg.setOnItemClickListener(new RateSyTypeSelectListener(this, sydlg));
                sydlg.show();
                break;
        }
    }
}
