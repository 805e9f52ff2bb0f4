/*
 * Photo browser for a building. The picture list arrives in the "pList" extra with a start
 * "position", is counted per category label, and is shown in a HackyViewPager. Its
 * BuildImagePagerAdapter and BuildImagePageListener both hold this activity. The five tabs share
 * one BuildImageTabClickListener, and the per-category select methods keep one tab highlighted
 * through selectTab.
 */
package com.allaria.commonapp;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.allaria.commonapp.model.ItemConfig;
import com.allaria.commonapp.util.AppUtils;
import com.allaria.commonapp.weight.HackyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 楼盘相册：按效果图、实景图、规划图、户型图、配套图分类浏览
 */
public class BuildImageActivity extends BaseActivity {
	int currentPosition;
	TextView pageIndicator;
	ArrayList imageList;
	/**
	 * These are set while scanning the list in onCreate. For a list grouped in PICTURE_TYPES
	 * order, as BuildDetailActivity builds it, the counts give each category's start index: 3
	 * effect and 2 shijing images put the first guihua image at 5. peitao is only flagged, since
	 * as the last category it starts at the sum of the four counts.
	 */
	boolean hasEffect, hasShijing, hasGuihua, hasHuxing, hasPeitao;
	int effectCount, shijingCount, guihuaCount, huxingCount;
	HackyViewPager viewPager;
	ImageView currentImageView;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private TextView[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_build_image);
		AppUtils.setupNavBarWithBack(this, "楼盘相册");
		imageList = (ArrayList) getIntent().getSerializableExtra("pList");
		currentPosition = getIntent().getIntExtra("position", 0);
		// A missing extra leaves imageList null and this loop throws; items whose label matches
		// none of the five labels add to nothing.
		for (Object item : imageList) {
			String label = ((ItemConfig) item).getLabel();
			if ("effect".equals(label)) {
				hasEffect = true;
				effectCount++;
			} else if ("shijing".equals(label)) {
				hasShijing = true;
				shijingCount++;
			} else if ("guihua".equals(label)) {
				hasGuihua = true;
				guihuaCount++;
			} else if ("huxing".equals(label)) {
				hasHuxing = true;
				huxingCount++;
			} else if ("peitao".equals(label)) {
				hasPeitao = true;
			}
		}
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_distribute_empty)
				.showImageForEmptyUri(R.drawable.ic_distribute_empty)
				.showImageOnFail(R.drawable.ic_distribute_empty)
				.cacheInMemory(true).cacheOnDisk(true).build();
		pageIndicator = (TextView) findViewById(R.id.buildimage_num);
		viewPager = (HackyViewPager) findViewById(R.id.buildimage_pager);
		tabs = new TextView[] { (TextView) findViewById(R.id.buildimage_effecttv),
				(TextView) findViewById(R.id.buildimage_shijingtv),
				(TextView) findViewById(R.id.buildimage_guihuatv),
				(TextView) findViewById(R.id.buildimage_huxingtv),
				(TextView) findViewById(R.id.buildimage_peitaotv) };
		BuildImageTabClickListener tabListener = new BuildImageTabClickListener(this);
		for (TextView tab : tabs) {
			tab.setOnClickListener(tabListener);
		}
		BuildImagePageListener pageListener = new BuildImagePageListener(this);
		viewPager.setAdapter(new BuildImagePagerAdapter(this, imageList));
		viewPager.setOnPageChangeListener(pageListener);
		viewPager.setCurrentItem(currentPosition);
		// Called directly so the listener also handles the start position, not only later page
		// changes.
		pageListener.onPageScrolled(currentPosition, 0, 0);
	}

	/**
	 * Selects the tab at index and clears the others. Indexes follow the tab order effect,
	 * shijing, guihua, huxing, peitao; an index outside 0–4 clears them all.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
	}

	void selectEffectTab() {
		selectTab(0);
	}

	void selectShijingTab() {
		selectTab(1);
	}

	void selectGuihuaTab() {
		selectTab(2);
	}

	void selectHuxingTab() {
		selectTab(3);
	}

	void selectPeitaoTab() {
		selectTab(4);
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
