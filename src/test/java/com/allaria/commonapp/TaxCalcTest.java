/*
 * Robolectric tests for the tax calculator and its result screen. They cover the default options,
 * the option dialogs, two pairs of mutually exclusive toggles (option one/two and option
 * three/four), and the seven result lines, which are compared as a whole list in display order.
 * Each case below is worked from area × unit price.
 */
package com.allaria.commonapp;

import static com.allaria.commonapp.BuildDetailTest.follow;
import static com.allaria.commonapp.BuildDetailTest.root;
import static com.allaria.commonapp.HomeTest.text;
import static com.allaria.commonapp.LoanCalcTest.calculate;
import static com.allaria.commonapp.LoanCalcTest.choose;
import static com.allaria.commonapp.LoanCalcTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaxCalcTest {

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/**
	 * Builds the expected lines in the order the result screen shows them, so whole lists can be
	 * compared at once.
	 */
	private static List<String> taxes(String total, String deed, String business, String income, String land, String sum) {
		return Arrays.asList("计算结果(税费)", "房款总价: " + total, "契税: " + deed, "营业税: " + business,
				"个人所得税: " + income, "综合地价款: " + land, "合计: " + sum);
	}

	@Test
	public void taxScreenFromCalculatorTabCalculatesTheExample() throws Exception {
		TestSupport.noServer();
		MainActivity main = HomeTest.openMain(1, "北京");
		main.findViewById(R.id.main_btn_calc).performClick();
		main.findViewById(R.id.select_shuifei).performClick();
		TaxCalcActivity tax = follow(main, TaxCalcActivity.class);
		View screen = root(tax);
		assertEquals("普通住宅 总价 两年以下", text(screen, R.id.taxcalc_housetype) + " "
				+ text(screen, R.id.taxcalc_pricemode) + " " + text(screen, R.id.taxcalc_years));
		assertTrue(tax.optionOneView.isSelected() && tax.optionThreeView.isSelected());
		choose(tax, R.id.taxcalc_housetypelayout, 1);
		assertEquals("非普通住宅", text(screen, R.id.taxcalc_housetype));
		choose(tax, R.id.taxcalc_pricemodelayout, 1);
		assertEquals("差价", text(screen, R.id.taxcalc_pricemode));
		choose(tax, R.id.taxcalc_yearslayout, 2);
		assertEquals("五年以上", text(screen, R.id.taxcalc_years));
		// Selecting option two clears option one: the two form an exclusive pair.
		tax.optionTwoView.performClick();
		assertTrue(tax.optionTwoView.isSelected());
		assertFalse(tax.optionOneView.isSelected());
		choose(tax, R.id.taxcalc_housetypelayout, 0);
		choose(tax, R.id.taxcalc_pricemodelayout, 0);
		choose(tax, R.id.taxcalc_yearslayout, 0);
		tax.optionOneView.performClick();

		type(tax, R.id.taxcalc_area, "100");
		type(tax, R.id.taxcalc_unitprice, "20000");
		tax.findViewById(R.id.taxcalc_calc).performClick();
		CalcResultActivity result = follow(tax, CalcResultActivity.class);
		// Ordinary housing, priced by total, held under two years: 100 × 20000 = 2,000,000. Deed
		// tax is 1.5% (30,000), business tax 5.6% (112,000) and income tax 1% (20,000), for a sum
		// of 162,000.
		assertEquals(taxes("2000000.00", "30000.00", "112000.00", "20000.00", "0.00", "162000.00"), result.calcResults);
		result.findViewById(R.id.navbar_image_left).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void taxRulesFollowTypeHoldingAndOwnership() throws Exception {
		TestSupport.noServer();
		TaxCalcActivity tax = Robolectric.buildActivity(TaxCalcActivity.class).setup().get();
		// up to 90 m2 a first home pays 1% deed tax; held over five years as the seller's only home, no income tax
		type(tax, R.id.taxcalc_area, "80");
		type(tax, R.id.taxcalc_unitprice, "10000");
		choose(tax, R.id.taxcalc_yearslayout, 2);
		// 80 × 10000 = 800,000, and 1% of that is 8,000. Every other tax is 0, so the sum is also
		// 8,000.
		assertEquals(taxes("800000.00", "8000.00", "0.00", "0.00", "0.00", "8000.00"), calculate(tax, R.id.taxcalc_calc));

		// non-ordinary, by difference, held two to five years: 3% deed, 5.6% and 20% of the difference
		type(tax, R.id.taxcalc_area, "100");
		type(tax, R.id.taxcalc_unitprice, "20000");
		type(tax, R.id.taxcalc_originalprice, "500000");
		choose(tax, R.id.taxcalc_housetypelayout, 1);
		choose(tax, R.id.taxcalc_pricemodelayout, 1);
		choose(tax, R.id.taxcalc_yearslayout, 1);
		// The difference is 2,000,000 − 500,000 = 1,500,000. 5.6% of it is 84,000 and 20% is
		// 300,000. Deed tax is 3% of the total (60,000), for a sum of 444,000.
		assertEquals(taxes("2000000.00", "60000.00", "84000.00", "300000.00", "0.00", "444000.00"), calculate(tax, R.id.taxcalc_calc));

		// economy housing, not the buyer's first home nor the seller's only one: 3% deed, 1% income, 10% land
		choose(tax, R.id.taxcalc_housetypelayout, 2);
		choose(tax, R.id.taxcalc_pricemodelayout, 0);
		choose(tax, R.id.taxcalc_yearslayout, 2);
		tax.optionTwoView.performClick();
		tax.optionFourView.performClick();
		assertTrue(tax.optionFourView.isSelected());
		assertFalse(tax.optionThreeView.isSelected());
		// 2,000,000 gives 3% deed tax (60,000), 1% income tax (20,000) and a 10% land fee
		// (200,000). With no business tax after five years, the sum is 280,000.
		assertEquals(taxes("2000000.00", "60000.00", "0.00", "20000.00", "200000.00", "280000.00"), calculate(tax, R.id.taxcalc_calc));
		// a lone "." counts as 0
		type(tax, R.id.taxcalc_originalprice, ".");
		assertEquals(taxes("2000000.00", "60000.00", "0.00", "20000.00", "200000.00", "280000.00"), calculate(tax, R.id.taxcalc_calc));
	}
}
