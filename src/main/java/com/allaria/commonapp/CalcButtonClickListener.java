/*
 * Turns the loan form on LoanCalcActivity into a list of result lines and opens CalcResultActivity
 * with them. On each click it converts the selected term index into months. It then branches on
 * loanType (2 for combined, 1 for provident fund, any other value for commercial), on countType
 * for single loans (1 for the total amount, otherwise area times unit price) and on payType (1 for
 * a per-month schedule, otherwise one fixed monthly sum). Amounts come from the edit fields. Rates
 * come from the percent text that the selection listeners write into providentRateText and
 * commercialRateText, and payments come from the activity's calcMonthlyPayment and
 * calcMonthlyAverage.
 */
package com.allaria.commonapp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.allaria.commonapp.util.AppUtils;

import java.util.ArrayList;

/**
 * Keeps only the activity, reading its fields and calling its helpers on each click, and holds no
 * state of its own between clicks.
 */
class CalcButtonClickListener implements View.OnClickListener {
    final LoanCalcActivity activity;

    CalcButtonClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public void onClick(View v) {
        int months;
        // Maps the term dialog index to months: indexes 0 to 19 give 12 to 240 in steps of 12
        // (index 4 gives 12 + 12 * 4 = 60), index 20 gives 300 and any higher index gives 360,
        // matching the 22 entries of the term dialog.
        if (activity.yearIndex < 20) { // 1-20年
            months = (12 + 12 * activity.yearIndex);
        } else if (activity.yearIndex == 20) { // 25年
            months = 300;
        } else { // 30年
            months = 360;
        }

        // Lines are added in display order and passed unchanged to the result screen.
        ArrayList<String> stringList = new ArrayList<>();

        // Combined loan: both amount fields are in units of ten thousand, and each part is priced
        // at its own rate before the two results are added.
        if (activity.loanType == 2) {
            String mLoanStr = activity.commercialAmountEdit.getEditableText().toString();
            float srcValue;
            // Empty or non-numeric input (a lone "." or "-") and values at or below zero count as 0.
            if (!AppUtils.isEmpty(mLoanStr)) {
                try {
                    srcValue = Float.parseFloat(mLoanStr);
                } catch (NumberFormatException e) {
                    srcValue = 0;
                }
            } else {
                srcValue = 0;
            }
            if (srcValue <= 0) {
                srcValue = 0;
            }
            float shangyLoanCnt = srcValue;

            // srcValue is reused here, so the provident field follows the same empty, bad-number
            // and non-positive rules as the commercial field.
            String gjLoanStr = activity.providentAmountEdit.getEditableText().toString();
            if (!AppUtils.isEmpty(gjLoanStr)) {
                try {
                    srcValue = Float.parseFloat(gjLoanStr);
                } catch (NumberFormatException e) {
                    srcValue = 0;
                }
            } else {
                srcValue = 0;
            }
            if (srcValue <= 0) {
                srcValue = 0;
            }
            float gjLoanCnt = srcValue;

            // Each part is scaled by 10000 and cast to int before the two are added, so fractions
            // below one unit are dropped: 12.34567 becomes 123456, and 50 plus 30.5 gives 500000 +
            // 305000 = 805000. The same truncated values go to the calculators below, so principal
            // and payments agree.
            float loancnt = (int) (shangyLoanCnt * 10000) + (int) (gjLoanCnt * 10000);
            float tt = 0;
            // payType 1 is the second pay-type entry; month i runs from 0 to months - 1, both rate
            // texts are parsed again on every pass, and the monthly sums build up in tt.
            if (activity.payType == 1) { // 等额本金
                ArrayList<String> monthPayList = new ArrayList<String>();
                for (int i = 0; i < months; i++) {
                    float payCnt = activity.calcMonthlyPayment(Float.parseFloat(activity.providentRateText.getText().toString()), (int) (gjLoanCnt * 10000), months, i);
                    payCnt += activity.calcMonthlyPayment(Float.parseFloat(activity.commercialRateText.getText().toString()), (int) (shangyLoanCnt * 10000), months, i);
                    tt += payCnt;
                    // Months are labelled from 1, so i = 0 becomes 1月.
                    monthPayList.add((i+1) + "月 - " + activity.formatMoney(payCnt) + "元");
                }

                stringList.add("计算结果(组合型 - 等额本金)");
                stringList.add("贷款总额: " + activity.formatMoney(loancnt));
                stringList.add("还款总额: " + activity.formatMoney(tt));
                // Interest is the total repaid minus the principal.
                stringList.add("支付利息: " + activity.formatMoney((tt - loancnt)));
                stringList.add( "贷款月数: " + activity.formatMoney(months));
                stringList.add("月均详情: ");
                stringList.addAll(monthPayList);
            } else { // 等额本息
                // Fixed monthly sum: the two parts' monthly figures are added once, and the total
                // is that sum times the month count, e.g. 3000 over 240 months gives 720000.
                float gjPay = activity.calcMonthlyAverage(Float.parseFloat(activity.providentRateText.getText().toString()), (int) (gjLoanCnt * 10000), months);
                float monthReplay = gjPay + activity.calcMonthlyAverage(Float.parseFloat(activity.commercialRateText.getText().toString()), (int) (shangyLoanCnt * 10000), months);
                tt = monthReplay * months;
                stringList.add("计算结果(组合型 - 等额本息)");
                stringList.add("贷款总额: " + activity.formatMoney(loancnt));
                stringList.add("还款总额: " + activity.formatMoney(tt));
                stringList.add("支付利息: " + activity.formatMoney(tt - loancnt));
                stringList.add("贷款月数: " + activity.formatMoney(months));
                stringList.add("月均还款: " + activity.formatMoney(monthReplay));

            }

        } else {
            String title;
            float currentRate;
            // Single loan: loanType 1 uses the provident rate text and any other value uses the
            // commercial one, while the title names the loan kind and the repayment mode.
            if (activity.loanType == 1) { // 公积金
                currentRate = Float.parseFloat(activity.providentRateText.getText().toString()); // 公积金利率
                if (activity.payType == 1) {
                    title = "计算结果(公积金 - 等额本金)";
                } else {
                    title = "计算结果(公积金 - 等额本息)";
                }
            } else { // 商业贷款
                currentRate = Float.parseFloat(activity.commercialRateText.getText().toString()); // 商业贷款利率
                if (activity.payType == 1) {
                    title = "计算结果(商业贷款 - 等额本金)";
                } else {
                    title = "计算结果(商业贷款 - 等额本息)";
                }
            }

            // countType 1 is the second entry of the count-type dialog.
            if(activity.countType == 1 ) { // 根据贷款总额计算
                String totalStr = activity.totalAmountEdit.getEditableText().toString();
                float total;
                if (!AppUtils.isEmpty(totalStr)) {
                    try {
                        total = Float.parseFloat(totalStr);
                    } catch (NumberFormatException e) {
                        total = 0;
                    }
                } else {
                    total = 0;
                }
                if (total <= 0) {
                    total = 0;
                }
                // The total is in units of ten thousand and is not truncated here, so 12.5 gives
                // 125000.
                float hkze = total * 10000;
                float tt = 0;

                if (activity.payType == 1) { // 等额本金
                    ArrayList<String> monthPayList = new ArrayList<String>();
                    for (int i = 0; i < months; i++) {
                        float payCnt = activity.calcMonthlyPayment(currentRate, hkze, months, i);
                        tt += payCnt;
                        monthPayList.add((i+1) + "月 - " + activity.formatMoney(payCnt) + "元");
                    }

                    stringList.add(title);
                    stringList.add("贷款总额: " + activity.formatMoney(hkze));
                    stringList.add("还款总额: " + activity.formatMoney(tt));
                    stringList.add("支付利息: " + activity.formatMoney(tt - hkze));
                    stringList.add( "贷款月数: " + activity.formatMoney(months));
                    stringList.add("月均详情: ");
                    stringList.addAll(monthPayList);
                } else { // 等额本息
                    float monthReplay = activity.calcMonthlyAverage(currentRate, hkze, months);
                    tt = monthReplay * months;

                    stringList.add(title);
                    stringList.add("贷款总额: " + activity.formatMoney(hkze));
                    stringList.add("还款总额: " + activity.formatMoney(tt));
                    stringList.add("支付利息: " + activity.formatMoney(tt - hkze));
                    stringList.add("贷款月数: " + activity.formatMoney(months));
                    stringList.add("月均还款: " + activity.formatMoney(monthReplay));

                }
                
            } else { // 根据面积，单价计算
                // Area and unit price follow the same empty, bad-number and non-positive rules, so
                // either one at 0 makes the house price 0.
                String areaStr = activity.areaEdit.getEditableText().toString();
                float area;
                if (!AppUtils.isEmpty(areaStr)) {
                    try {
                        area = Float.parseFloat(areaStr);
                    } catch (NumberFormatException e) {
                        area = 0;
                    }
                } else {
                    area = 0;
                }
                if (area <= 0) {
                    area = 0;
                }
                String priceStr = activity.unitPriceEdit.getEditableText().toString();
                float price;
                if (!AppUtils.isEmpty(priceStr)) {
                    try {
                        price = Float.parseFloat(priceStr);
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                } else {
                    price = 0;
                }
                if (price <= 0) {
                    price = 0;
                }
                // The house price is area times unit price with no scaling, e.g. 90 × 20000 =
                // 1800000.
                float fangkuanze = area * price;
                // The loan is downPaymentRatio() times the price and the first payment is the
                // rest: a ratio of 0.7 on 1800000 gives a loan of 1260000 and a first payment of
                // 540000.
                float loanCnt = activity.downPaymentRatio() * fangkuanze; //根据面积计算
                float firstMonthPay = fangkuanze - loanCnt;

                Log.d("","currentRate "+ currentRate);

                // Same per-month schedule as above but on the computed loan; this branch lists the
                // first payment but not the house price.
                if (activity.payType == 1) { // 等额本金
                    ArrayList<String> monthPayList = new ArrayList<String>();
                    float tt = 0;
                    for (int i = 0; i < months; i++) {
                        float payCnt = activity.calcMonthlyPayment(currentRate, loanCnt, months, i);
                        tt += payCnt;
                        monthPayList.add((i+1) + "月 - " + activity.formatMoney(payCnt) + "元");
                    }

                    stringList.add(title);
                    stringList.add("贷款总额: " + activity.formatMoney(loanCnt));
                    stringList.add("还款总额: " + activity.formatMoney(tt));
                    stringList.add("支付利息: " + activity.formatMoney((tt - loanCnt)));
                    stringList.add("首期付款: " + activity.formatMoney(firstMonthPay));
                    stringList.add("贷款月数: " + activity.formatMoney(months));
                    stringList.add("月均详情: ");
                    stringList.addAll(monthPayList);
                } else { // 等额本息
                    float monthReplay = activity.calcMonthlyAverage(currentRate, loanCnt, months);
                    float tt = monthReplay * months;

                    stringList.add(title);
                    // Only this branch reports the house price ahead of the loan total.
                    stringList.add("房款总额: " + activity.formatMoney(fangkuanze));
                    stringList.add("贷款总额: " + activity.formatMoney(loanCnt));
                    stringList.add("还款总额: " + activity.formatMoney(tt));
                    stringList.add("支付利息: " + activity.formatMoney(tt - loanCnt));
                    stringList.add("首期付款: " + activity.formatMoney(firstMonthPay));
                    stringList.add("贷款月数: " + activity.formatMoney(months));
                    stringList.add("月均还款: " + activity.formatMoney(monthReplay));

                }

            }
        }
        Intent intent = new Intent();
        // The result screen is started by class name and gets the lines under the key "calcres",
        // the key the receiver needs to read them back.
        intent.setClassName(activity, CalcResultActivity.class.getName());
        intent.putStringArrayListExtra("calcres", stringList);
        activity.startActivity(intent);
    }
}
