/*
 * Shows the calculator screen: a title bar and two choices, each opening its own calculator
 * activity. The fragment registers itself as the click listener on both choice layouts and
 * dispatches on the clicked view's id.
 */
package com.allaria.commonapp.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allaria.commonapp.LoanCalcActivity;
import com.allaria.commonapp.R;
import com.allaria.commonapp.TaxCalcActivity;

/**
 * 计算器界面<br>
 * 
 * 进入贷款计算<br>
 * 进入税费计算<br>
 */
public class CalcFragment extends BaseFragment implements View.OnClickListener {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calc, container, false);
		TextView title = (TextView) view.findViewById(R.id.navbar_title);
		title.setText("计算器");

		LinearLayout fangdai = (LinearLayout) view
				.findViewById(R.id.select_fangdai);
		LinearLayout shuifei = (LinearLayout) view
				.findViewById(R.id.select_shuifei);

		fangdai.setOnClickListener(this);
		shuifei.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent i;
		// Ids other than the two choice layouts match no case and do nothing. Each branch builds a
		// fresh explicit Intent for the chosen activity.
		switch (v.getId()) {
		case R.id.select_shuifei:
			i = new Intent(getActivity(), TaxCalcActivity.class);
			startActivity(i);
			break;
		case R.id.select_fangdai:
			i = new Intent(getActivity(), LoanCalcActivity.class);
			startActivity(i);
			break;

		}
	}

}
