/*
 * Mortgage calculator screen. onCreate wires the three loan tabs and the reset button to
 * LoanCalcClickListener, the option rows to LoanOptionClickListener and the calc button to
 * CalcButtonClickListener. It then selects the commercial tab and starts LoanCalcTask with the
 * button disabled. The index fields hold the current choices, and the helper methods turn them and
 * a rate into money figures; rates passed to the payment methods are annual percentages such as
 * 4.9.
 */
package com.allaria.commonapp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allaria.commonapp.util.AppUtils;

import java.util.List;

/**
 * 房贷计算：商业贷款、公积金贷款、组合贷款
 */
public class LoanCalcActivity extends BaseActivity {
	// 利率类型的倍数，与R.array.loanratesytype一一对应
	static final float[] RATE_DISCOUNTS = { 1f, 0.7f, 0.85f, 1.1f };

	View commercialTab, fundTab, combinedTab;
	View commercialOptionLayout, commercialRateLayout, fundRateLayout, ratioLayout, calcModeLayout;
	View areaPriceLayout, totalPriceLayout, combinedLayout;
	EditText areaEdit, unitPriceEdit, totalAmountEdit, commercialAmountEdit, providentAmountEdit;
	TextView calcModeText, payTypeText, yearText, chengshuText, rateSyText, rateGjText;
	TextView commercialRateText, providentRateText;
	Button calcButton;

	// 0 商业贷款，1 公积金，2 组合
	int loanType = 0;
	// 0 根据面积，单价计算，1 根据贷款总额
	int countType = 0;
	// 0 等额本息，1 等额本金
	int payType = 0;
	// 0-19 为1-20年，20 为25年，21 为30年
	int yearIndex = 19;
	// 0 为1成 ... 8 为9成
	int chengshuIndex = 6;
	/**
	 * rateIndex indexes RATE_DISCOUNTS, so it must stay within 0–3.
	 */
	int rateIndex = 0;
	int rateMode = 0;
	int optionArrayRes;
	// 利率（小数）：五年以下、五年以上的商业贷款和公积金贷款
	float lowSdsRate = 0.0475f;
	float highSdsRate = 0.049f;
	float lowGjjRate = 0.0275f;
	float highGjjRate = 0.0325f;
	List rateList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_calc);
		AppUtils.setupNavBarWithBack(this, "房贷计算");

		commercialTab = findViewById(R.id.loan_title_sy);
		fundTab = findViewById(R.id.loan_title_gj);
		combinedTab = findViewById(R.id.loan_title_zh);
		commercialOptionLayout = findViewById(R.id.loancalc_ratesylayout);
		commercialRateLayout = findViewById(R.id.loancalc_syratelayout);
		fundRateLayout = findViewById(R.id.loancalc_gjlayout);
		ratioLayout = findViewById(R.id.loancalc_chengshulayout);
		calcModeLayout = findViewById(R.id.loancalc_counttypelayout);
		areaPriceLayout = findViewById(R.id.loancalc_arealayout);
		totalPriceLayout = findViewById(R.id.loancalc_totallayout);
		combinedLayout = findViewById(R.id.loancalc_combinedlayout);
		areaEdit = (EditText) findViewById(R.id.loancalc_area);
		unitPriceEdit = (EditText) findViewById(R.id.loancalc_unitprice);
		totalAmountEdit = (EditText) findViewById(R.id.loancalc_total);
		commercialAmountEdit = (EditText) findViewById(R.id.loancalc_syamount);
		providentAmountEdit = (EditText) findViewById(R.id.loancalc_gjamount);
		calcModeText = (TextView) findViewById(R.id.loancalc_counttype);
		payTypeText = (TextView) findViewById(R.id.loancalc_paytype);
		yearText = (TextView) findViewById(R.id.loancalc_years);
		chengshuText = (TextView) findViewById(R.id.loancalc_chengshu);
		rateSyText = (TextView) findViewById(R.id.loancalc_ratesy);
		rateGjText = (TextView) findViewById(R.id.loancalc_rategj);
		commercialRateText = (TextView) findViewById(R.id.loancalc_syrate);
		providentRateText = (TextView) findViewById(R.id.loancalc_gjrate);
		calcButton = (Button) findViewById(R.id.loancalc_calc);

		LoanCalcClickListener tabListener = new LoanCalcClickListener(this);
		commercialTab.setOnClickListener(tabListener);
		fundTab.setOnClickListener(tabListener);
		combinedTab.setOnClickListener(tabListener);
		findViewById(R.id.loa_button_chongzhi).setOnClickListener(tabListener);
		LoanOptionClickListener optionListener = new LoanOptionClickListener(this);
		findViewById(R.id.loancalc_paytypelayout).setOnClickListener(optionListener);
		calcModeLayout.setOnClickListener(optionListener);
		ratioLayout.setOnClickListener(optionListener);
		findViewById(R.id.loancalc_yearslayout).setOnClickListener(optionListener);
		findViewById(R.id.loancalc_rategjlayout).setOnClickListener(optionListener);
		commercialOptionLayout.setOnClickListener(optionListener);
		calcButton.setOnClickListener(new CalcButtonClickListener(this));

		// 默认商业贷款
		tabListener.onClick(commercialTab);
		// The rate fields are shown multiplied by 100, as percentages, the unit calcMonthlyPayment
		// and calcMonthlyAverage take.
		commercialRateText.setText((highSdsRate * 100) + "");
		providentRateText.setText((highGjjRate * 100) + "");
		calcButton.setEnabled(false);
		new LoanCalcTask(this).execute(new String[0]);
	}

	/**
	 * 等额本金第index月（从0起）的月供，rate为年利率百分数
	 */
	float calcMonthlyPayment(float rate, float principal, int months, int index) {
		// Each month repays an even share of the principal plus interest on what remains after
		// index repayments; dividing by 1200 turns an annual percentage into a monthly fraction.
		// Example: 120000 over 12 months at 4.9 gives 10000 + 490 = 10490 in month 0, and 10000 +
		// 110000 × 4.9 / 1200 ≈ 10449.17 in month 1.
		return principal / months + (principal - principal / months * index) * rate / 1200;
	}

	/**
	 * 等额本息的月供，rate为年利率百分数
	 */
	float calcMonthlyAverage(float rate, float principal, int months) {
		// Computes P·r·(1+r)^n / ((1+r)^n − 1) in double, with monthly rate r = rate/1200.
		// Example: 1000000 over 240 months at 4.9 gives about 6544.44. A rate of 0 makes factor −
		// 1 zero and the result NaN.
		double monthRate = rate / 1200.0;
		double factor = Math.pow(1 + monthRate, months);
		return (float) (principal * monthRate * factor / (factor - 1));
	}

	static String formatMoney(double money) {
		// Rounds to two decimals. String.format uses the default locale, so the decimal separator
		// follows it; TaxCalcActivity formats its results here too.
		return String.format("%.2f", money);
	}

	/**
	 * 按揭成数对应的贷款比例，7成为0.7
	 */
	float downPaymentRatio() {
		// chengshuIndex runs 0–8, giving 0.1–0.9.
		return (chengshuIndex + 1) / 10f;
	}

	float rateDiscount() {
		// Returns the multiplier for the chosen rate type: index 1 gives 0.7, so 4.9 × 0.7 = 3.43.
		// An index outside 0–3 throws ArrayIndexOutOfBoundsException.
		return RATE_DISCOUNTS[rateIndex];
	}

	@Override
	public void onPause() {
		super.onPause();
		com.c.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.c.a.b_2.b(this);
	}
}
