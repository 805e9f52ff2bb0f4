/*
 * Runs the city picker: it reads how it was opened from the intent, and shows a header row with
 * the saved or default current city above the city list. It wires tap, back and side-bar listeners
 * and starts a CityLoadTask. As a SectionIndexer over cityItems, it lets the side bar jump to a
 * letter's first city, and addShowExtra passes the launch context on to MainActivity.
 */
package com.allaria.commonapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.allaria.commonapp.model.AccountInfo;
import com.allaria.commonapp.util.AppUtils;
import com.allaria.commonapp.util.PreferenceUtil;
import com.allaria.commonapp.weight.SideBar;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActivity implements
		SectionIndexer {
	private CityLoadTask loadTask;
	PreferenceUtil prefs;
	ListView cityList;
	ArrayList cityItems;
	CityListAdapter adapter;
	private SideBar sideBar;
	private TextView dialogText;
	private TextView hintText;
	boolean sideBarEnabled;
	String currentCity;
	int currentCityId;
	boolean fromFirstLaunch;
	private ImageView backButton;
	private TextView titleText;
	private ImageView rightNavImage;
	private String buildId;
	private String newsId;
	private String showType;

	/**
	 * Copies the show type into the MainActivity intent along with the id it needs: bid for
	 * buildDetail, newsid for socialMessage.
	 */
	final void addShowExtra(Intent intent) {
		intent.putExtra("show", showType);
		if (showType.equals("buildDetail")) {
			intent.putExtra("bid", buildId);
		} else if (showType.equals("socialMessage")) {
			intent.putExtra("newsid", newsId);
		} else {
			showType = "xxx";
		}
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan that returns the index of the first city whose uppercased remark starts with
		// the section character, or -1 if none does. For example, section 'B' with remarks A, B, B
		// gives 1.
		for (int i = 0; i < cityItems.size(); i++) {
			String initial = ((AccountInfo) cityItems.get(i)).getRemark()
					.toUpperCase();
			char firstChar = initial.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first character of the remark, not uppercased, or 0 when the list is null or
		// too short.
		return cityItems != null && cityItems.size() > position ? ((AccountInfo) cityItems
				.get(position)).getRemark().charAt(0) : 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_centercity);
		backButton = ((ImageView) findViewById(R.id.navbar_image_left));
		rightNavImage = ((ImageView) findViewById(R.id.navbar_image_right));
		titleText = ((TextView) findViewById(R.id.navbar_title));
		titleText.setText("选择城市");
		rightNavImage.setVisibility(View.GONE);

		Intent intent = getIntent();
		fromFirstLaunch = intent.getBooleanExtra("isFromFirst", false);

		// A missing or unknown show type becomes "xxx", so later equals checks on showType never
		// see null.
		showType = intent.getStringExtra("show");
		if (showType != null && showType.equals("buildDetail")) {
			buildId = intent.getStringExtra("bid");
		} else if (showType != null && showType.equals("socialMessage")) {
			newsId = intent.getStringExtra("newsid");
		} else {
			showType = "xxx";
		}

		currentCity = getIntent().getStringExtra("city");
		currentCityId = getIntent().getIntExtra("cityid", 1);
		cityList = ((ListView) findViewById(R.id.centercity_list));
		sideBar = ((SideBar) findViewById(R.id.centercity_sidebar));
		dialogText = ((TextView) findViewById(R.id.centercity_dialog));
		hintText = ((TextView) findViewById(R.id.centercity_hint));
		prefs = PreferenceUtil.getInstance(this);

		sideBar.setHintView(dialogText, this);
		sideBar.setAlphaColor(getResources()
				.getColor(R.color.alpha_city_color));

		LayoutInflater headerInflater = LayoutInflater.from(this);
		View headerView = headerInflater.inflate(
				R.layout.header_list_selectcity, null);
		TextView currentCityText = (TextView) headerView
				.findViewById(R.id.centercity_currentcity);
		// The current city shown and returned comes from preferences, falling back to 北京, and
		// overwrites the city passed in the intent. The cityid extra, which defaults to 1, is
		// kept.
		if (AppUtils.isEmpty(prefs.getString("build_city"))) {
			currentCity = "北京";
		} else {
			currentCity = prefs.getString("build_city");
		}
		currentCityText.setText(currentCity);
		// The header takes list position 0, which is why the item and side-bar listeners shift
		// indexes by one.
		cityList.addHeaderView(headerView);

		backButton.setOnClickListener(new SelectCityBackListener(this));
		hintText.setOnClickListener(new SelectCityHintListener(this));

		cityList.setOnItemClickListener(new CityItemClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(
				this));

		loadTask = new CityLoadTask(this);
		loadTask.execute(new String[0]);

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
