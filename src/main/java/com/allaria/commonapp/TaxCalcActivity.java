/*
 * Tax calculator screen that is also the calc button's click listener. Option rows and three
 * picker rows update the choice fields through their own listeners. onClick reads the three inputs
 * and derives the total and each tax from those fields. It then sends the formatted lines to
 * CalcResultActivity in the "calcres" extra.
 */
package com.allaria.commonapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allaria.commonapp.util.AppUtils;

import java.util.ArrayList;

/**
 * 税费计算：契税、营业税、个人所得税、综合地价款
 */
public class TaxCalcActivity extends BaseActivity implements View.OnClickListener {
	View optionOneView, optionTwoView, optionThreeView, optionFourView;
	// 买方首次购房：0 是，1 否
	int firstPairChoice = 0;
	// 卖方唯一住房：0 是，1 否
	int secondPairChoice = 0;
	// 0 普通住宅，1 非普通住宅，2 经济适用房
	int houseType = 0;
	// 0 总价，1 差价
	int priceMode = 0;
	// 2 两年以下，1 两年至五年，0 五年以上
	int yearRange = 2;
	TextView houseTypeText, priceModeText, yearRangeText;
	EditText areaEdit, unitPriceEdit, originalPriceEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_calc);
		AppUtils.setupNavBarWithBack(this, "税费计算");
		optionOneView = findViewById(R.id.taxcalc_option_one);
		optionTwoView = findViewById(R.id.taxcalc_option_two);
		optionThreeView = findViewById(R.id.taxcalc_option_three);
		optionFourView = findViewById(R.id.taxcalc_option_four);
		houseTypeText = (TextView) findViewById(R.id.taxcalc_housetype);
		priceModeText = (TextView) findViewById(R.id.taxcalc_pricemode);
		yearRangeText = (TextView) findViewById(R.id.taxcalc_years);
		areaEdit = (EditText) findViewById(R.id.taxcalc_area);
		unitPriceEdit = (EditText) findViewById(R.id.taxcalc_unitprice);
		originalPriceEdit = (EditText) findViewById(R.id.taxcalc_originalprice);

		optionOneView.setOnClickListener(new FirstOptionClickListener(this));
		optionTwoView.setOnClickListener(new SecondOptionClickListener(this));
		optionThreeView.setOnClickListener(new ThirdOptionClickListener(this));
		optionFourView.setOnClickListener(new FourthOptionClickListener(this));
		findViewById(R.id.taxcalc_housetypelayout).setOnClickListener(new ResidenceTypeClickListener(this));
		findViewById(R.id.taxcalc_pricemodelayout).setOnClickListener(new HouseTypeClickListener(this));
		findViewById(R.id.taxcalc_yearslayout).setOnClickListener(new YearRangeClickListener(this));
		findViewById(R.id.taxcalc_calc).setOnClickListener(this);
		// Selects the first option of each pair, matching firstPairChoice and secondPairChoice of
		// 0.
		optionOneView.setSelected(true);
		optionThreeView.setSelected(true);
	}

	/**
	 * An empty or unparseable field counts as 0: both "abc" and "" give 0.
	 */
	private float readNumber(EditText edit) {
		String text = edit.getText().toString();
		try {
			return AppUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 计算税费，结果交给CalcResultActivity显示
	 */
	@Override
	public void onClick(View v) {
		float area = readNumber(areaEdit);
		// The product is taken in float and then widened, so the total has float precision, about
		// seven significant digits. Example: area 100 and unit price 20000 give 2000000.
		double total = area * readNumber(unitPriceEdit);
		// Nothing clamps difference, so an original price above the total makes it negative.
		double difference = total - readNumber(originalPriceEdit);
		double basis = priceMode == 0 ? total : difference;

		double deedTax;
		// 3% for non-ordinary housing or a buyer's non-first purchase; otherwise 1% up to 90 m²
		// and 1.5% above. Example: a total of 2000000 for 100 m², ordinary housing, first home
		// gives 30000.
		if (houseType == 1 || firstPairChoice == 1) {
			deedTax = total * 0.03;
		} else {
			deedTax = area <= 90 ? total * 0.01 : total * 0.015;
		}
		double businessTax = 0;
		// Under two years, every type pays 5.6% of the total. From two years on, only non-ordinary
		// housing pays, on the basis chosen by priceMode.
		if (yearRange == 2) {
			businessTax = total * 0.056;
		} else if (houseType == 1) {
			businessTax = basis * 0.056;
		}
		double incomeTax = 0;
		// Waived only when the home was held over five years and is the seller's only home;
		// otherwise 1% of the total or 20% of the difference.
		if (!(yearRange == 0 && secondPairChoice == 0)) {
			incomeTax = priceMode == 0 ? total * 0.01 : difference * 0.2;
		}
		// Economy housing pays 10% of the total as land price.
		double landPrice = houseType == 2 ? total * 0.1 : 0;

		ArrayList<String> stringList = new ArrayList<String>();
		stringList.add("计算结果(税费)");
		stringList.add("房款总价: " + LoanCalcActivity.formatMoney(total));
		stringList.add("契税: " + LoanCalcActivity.formatMoney(deedTax));
		stringList.add("营业税: " + LoanCalcActivity.formatMoney(businessTax));
		stringList.add("个人所得税: " + LoanCalcActivity.formatMoney(incomeTax));
		stringList.add("综合地价款: " + LoanCalcActivity.formatMoney(landPrice));
		stringList.add("合计: " + LoanCalcActivity.formatMoney(deedTax + businessTax + incomeTax + landPrice));
		Intent intent = new Intent(this, CalcResultActivity.class);
		intent.putStringArrayListExtra("calcres", stringList);
		startActivity(intent);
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
