/*
 * Hosts two main pages, a home page and a calculator, in a ViewPager with one tab button each.
 * Tapping a button moves the pager, and MainPageChangeListener moves the button selection when the
 * page is swiped; both go through the shared currentTab and selectedTab fields. It also runs an
 * update check on start and asks for a second back press before exiting the app.
 */
package com.allaria.commonapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.allaria.commonapp.a.CalcFragment;
import com.allaria.commonapp.a.HomeFragment;
import com.allaria.commonapp.updateservice.UpdateChecker;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Index of the tab whose button is shown selected; it and selectedTab must stay within 0..1 to
	 * index tabButtons.
	 */
	int currentTab;
	int selectedTab;
	Button[] tabButtons;

	private Button buildButton;
	private Button calcButton;

	private ViewPager viewPager;
	private ArrayList fragments;
	private MainPagerAdapter pagerAdapter;
	public long lastBackPressTime = 0;

	public void initViews() {
		viewPager = (ViewPager) findViewById(R.id.main_viewpager);
		buildButton = (Button) findViewById(R.id.main_btn_build);
		calcButton = (Button) findViewById(R.id.main_btn_calc);
		buildButton.setSelected(true);
		calcButton.setSelected(false);

	}

	public void bindListeners() {
		buildButton.setOnClickListener(this);
		calcButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_btn_build:
			selectedTab = 0;
			viewPager.setCurrentItem(selectedTab);
			break;
		case R.id.main_btn_calc:
			selectedTab = 1;
			viewPager.setCurrentItem(selectedTab);
			break;

		}
		// Button states change only when the tab actually changes, so tapping the active tab
		// leaves them as they are.
		if (currentTab != selectedTab) {
			tabButtons[currentTab].setSelected(false);
			tabButtons[selectedTab].setSelected(true);
			currentTab = selectedTab;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		bindListeners();

		UpdateChecker checker = new UpdateChecker(this, false);
		checker.checkUpdate();

		// tabButtons order matches the fragments order, so index 0 is the home page and 1 is the
		// calculator.
		tabButtons = new Button[2];
		tabButtons[0] = buildButton;
		tabButtons[1] = calcButton;

		fragments = new ArrayList();
		HomeFragment homeFragment = new HomeFragment();
		CalcFragment calcFragment = new CalcFragment();
		fragments.add(homeFragment);
		fragments.add(calcFragment);

		viewPager = (ViewPager) findViewById(R.id.main_viewpager);
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), fragments);

		// A limit of 2 keeps both pages alive while the other one is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(currentTab);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// A back press more than 3000 ms after the last one only shows a prompt and records
			// the time; a press within 3000 ms exits. The first press always prompts, since
			// lastBackPressTime starts at 0.
			if ((currentTime - lastBackPressTime) > 3000) {
				Toast.makeText(this, "确定离开？", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			} else {
				CommonAppApplication.getInstance().exitApp();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentPos", currentTab);
	}

}
