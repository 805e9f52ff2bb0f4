/*
 * Robolectric tests for the loan calculator and its result screen. Rates come from the server,
 * otherwise from a stored copy, otherwise from start values, and the calculate button is enabled
 * once they are set. The tests cover the default options, the three loan tabs (commercial,
 * provident fund, combined), reset, and the result lines. Result lines follow a fixed layout: the
 * title at 0, the loan total at 1, the monthly average at 5, and the months at 4 in the 等额本金 case.
 * The helpers choose, type and calculate are shared with TaxCalcTest.
 */
package com.allaria.commonapp;

import static com.allaria.commonapp.BuildDetailTest.follow;
import static com.allaria.commonapp.BuildDetailTest.root;
import static com.allaria.commonapp.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import listingserver.ListingServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoanCalcTest {

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	private static LoanCalcActivity openLoan() throws Exception {
		final LoanCalcActivity loan = Robolectric.buildActivity(LoanCalcActivity.class).setup().get();
		// The tests treat an enabled calculate button as the sign that rates have been set,
		// whether from the server or not.
		TestSupport.waitFor(() -> loan.calcButton.isEnabled());
		return loan;
	}

	/** Taps an option row and picks the item at that position of its dialog. */
	static void choose(Activity activity, int rowId, int position) {
		activity.findViewById(rowId).performClick();
		// Finds the list inside the dialog the tap opened, picks the given position, and checks
		// that the dialog closed afterwards.
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		items.performItemClick(null, position, 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/** Calculates and returns the lines of the result screen. */
	static ArrayList<String> calculate(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		// Returns the result screen's lines in display order.
		return follow(activity, CalcResultActivity.class).calcResults;
	}

	private static float rate(LoanCalcActivity loan) {
		return Float.parseFloat(loan.commercialRateText.getText().toString());
	}

	@Test
	public void loanScreenFromCalculatorTabCalculatesWithServerRates() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		MainActivity main = HomeTest.openMain(1, "北京");
		main.findViewById(R.id.main_btn_calc).performClick();
		main.findViewById(R.id.select_fangdai).performClick();
		final LoanCalcActivity loan = follow(main, LoanCalcActivity.class);
		// follow builds a fresh activity, so the wait for its rates is repeated here.
		TestSupport.waitFor(() -> loan.calcButton.isEnabled());
		View screen = root(loan);
		assertTrue(loan.commercialTab.isSelected());
		assertEquals("等额本息 根据面积，单价计算 7成 20年(240期) 最新基准利率", text(screen, R.id.loancalc_paytype) + " "
				+ text(screen, R.id.loancalc_counttype) + " " + text(screen, R.id.loancalc_chengshu) + " "
				+ text(screen, R.id.loancalc_years) + " " + text(screen, R.id.loancalc_ratesy));
		assertEquals(4.9f, rate(loan), 0.001f);
		// Option 4 is 5 years (60 months), for which the server's commercial rate is 4.35.
		choose(loan, R.id.loancalc_yearslayout, 4);
		assertEquals("5年(60期)", text(screen, R.id.loancalc_years));
		assertEquals(4.35f, rate(loan), 0.001f);

		// The combined tab hides the area/price fields and the calculation-mode row.
		loan.findViewById(R.id.loan_title_zh).performClick();
		assertEquals(View.VISIBLE, loan.combinedLayout.getVisibility());
		assertEquals(View.GONE, loan.areaPriceLayout.getVisibility());
		assertEquals(View.GONE, loan.calcModeLayout.getVisibility());
		// The provident-fund tab swaps the commercial rate row for the fund rate row and shows
		// area and price again.
		loan.findViewById(R.id.loan_title_gj).performClick();
		assertEquals(View.VISIBLE, loan.fundRateLayout.getVisibility());
		assertEquals(View.GONE, loan.commercialRateLayout.getVisibility());
		assertEquals(View.VISIBLE, loan.areaPriceLayout.getVisibility());
		type(loan, R.id.loancalc_area, "90");
		choose(loan, R.id.loancalc_chengshulayout, 4);
		// Reset empties the area field and returns the ratio and term to 7成 and 20 years. The
		// years label is compared with its exact text, including the full-width brackets.
		loan.findViewById(R.id.loa_button_chongzhi).performClick();
		assertEquals("", loan.areaEdit.getText().toString());
		assertEquals("7成", text(screen, R.id.loancalc_chengshu));
		assertEquals("20年（240期）", text(screen, R.id.loancalc_years));

		loan.findViewById(R.id.loan_title_sy).performClick();
		choose(loan, R.id.loancalc_counttypelayout, 1);
		assertEquals(View.VISIBLE, loan.totalPriceLayout.getVisibility());
		// Option 19 is a 20-year term. In total mode "100" means 1,000,000, and at 4.9% over 240
		// months this gives the monthly payment 6544.44.
		choose(loan, R.id.loancalc_yearslayout, 19);
		type(loan, R.id.loancalc_total, "100");
		loan.findViewById(R.id.loancalc_calc).performClick();
		CalcResultActivity result = follow(loan, CalcResultActivity.class);
		assertTrue(result.calcResults.contains("月均还款: 6544.44"));
		ListView lines = (ListView) result.findViewById(R.id.calcres_list);
		assertEquals("计算结果(商业贷款 - 等额本息)", text(lines.getAdapter().getView(0, null, lines), R.id.calcres_text));
		result.findViewById(R.id.navbar_image_left).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void failedRateLoadUsesStoredRatesElseStartValues() throws Exception {
		// Offline with nothing stored, the start values apply, which give 4.75 for 5 years. After
		// a run with the server, the stored server rate of 4.35 is used offline instead.
		TestSupport.noServer();
		LoanCalcActivity loan = openLoan();
		choose(loan, R.id.loancalc_yearslayout, 4);
		assertEquals(4.75f, rate(loan), 0.001f);

		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		openLoan();
		TestSupport.noServer();
		loan = openLoan();
		choose(loan, R.id.loancalc_yearslayout, 4);
		assertEquals(4.35f, rate(loan), 0.001f);
	}

	@Test
	public void successCodeTwoThousandGivesServerRates() throws Exception {
		// Success code 2000 still loads the server rates.
		TestSupport.startServer(TestSupport.dataWith("listing.json", TestSupport.listing().put("code", 2000).toString()));
		LoanCalcActivity loan = openLoan();
		choose(loan, R.id.loancalc_yearslayout, 4);
		assertEquals(4.35f, rate(loan), 0.001f);
	}

	@Test
	public void resultsFollowTermRatioAndRepaymentRules() throws Exception {
		TestSupport.noServer();
		LoanCalcActivity loan = openLoan();
		// area mode lends 7成 of area x unit price
		type(loan, R.id.loancalc_area, "100");
		type(loan, R.id.loancalc_unitprice, "20000");
		ArrayList<String> lines = calculate(loan, R.id.loancalc_calc);
		// 100 m² × 20000 = 2,000,000. The loan is 70% of that (1,400,000), the down payment the
		// other 600,000, over 240 months.
		assertTrue(lines.contains("贷款总额: 1400000.00"));
		assertTrue(lines.contains("首期付款: 600000.00"));
		assertTrue(lines.contains("贷款月数: 240.00"));

		// 30 years, 等额本金: one line a month, principal share plus falling interest
		choose(loan, R.id.loancalc_yearslayout, 21);
		choose(loan, R.id.loancalc_paytypelayout, 1);
		choose(loan, R.id.loancalc_counttypelayout, 1);
		type(loan, R.id.loancalc_total, "36");
		lines = calculate(loan, R.id.loancalc_calc);
		// 36 means 360,000 over 360 months, so the principal share is 1000 a month. Month 1 adds
		// 360,000 × 4.9% / 12 = 1470 of interest, giving 2470. Month 360 adds 1000 × 4.9% / 12 ≈
		// 4.08, giving 1004.08. Six header lines plus 360 month lines make 366.
		assertEquals("贷款月数: 360.00", lines.get(4));
		assertEquals("1月 - 2470.00元", lines.get(6));
		assertEquals("360月 - 1004.08元", lines.get(365));
		assertEquals(366, lines.size());

		// combined: both parts added; an empty part counts as 0
		choose(loan, R.id.loancalc_paytypelayout, 0);
		loan.findViewById(R.id.loan_title_zh).performClick();
		type(loan, R.id.loancalc_syamount, "36");
		lines = calculate(loan, R.id.loancalc_calc);
		assertEquals("贷款总额: 360000.00", lines.get(1));
		String commercialOnly = lines.get(5);
		// a lone "-" counts as 0 too
		type(loan, R.id.loancalc_gjamount, "-");
		assertEquals(commercialOnly, calculate(loan, R.id.loancalc_calc).get(5));
		type(loan, R.id.loancalc_gjamount, "36");
		lines = calculate(loan, R.id.loancalc_calc);
		assertEquals("计算结果(组合型 - 等额本息)", lines.get(0));
		assertEquals("贷款总额: 720000.00", lines.get(1));
		// substring(6) drops the "月均还款: " prefix and leaves the number.
		float both = Float.parseFloat(lines.get(5).substring(6));
		// Computes the provident part directly at 3.25% for the same 360,000 and 360 months. The
		// combined monthly figure must equal the commercial-only figure plus this part, within
		// rounding of 0.02.
		float provident = loan.calcMonthlyAverage(3.25f, 360000, 360);
		assertEquals(Float.parseFloat(commercialOnly.substring(6)) + provident, both, 0.02f);
	}
}
