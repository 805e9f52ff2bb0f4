/*
 * Full-screen pager over every house type image. It flattens the tags of all ProductInfo items in
 * "hList" into one URL list and starts at the saved position or the "position" extra. A counter
 * shows "current/total", and the name and description shown come from the "list" entry at that
 * position. Page changes go to HuxingImagePageListener, and the current page is saved on state
 * save.
 */
package com.allaria.commonapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.allaria.commonapp.model.ProductInfo;
import com.allaria.commonapp.weight.HackyViewPager;

import java.util.ArrayList;

public class HuxingImageActivity extends Activity {
	private HackyViewPager imagePager;
	int position;
	ArrayList imageUrls;
	TextView pageNumber,titleView,contentView,barTitle;
	private ArrayList houseTypeList;
	ArrayList typeList;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private HuxingImagePagerAdapter pagerAdapter;

	/**
	 * 为相应界面组件设置属性
	 */
	private void initViews(){
		titleView = (TextView) findViewById(R.id.huxing_detail_title);
		contentView = (TextView) findViewById(R.id.huxing_detail_content);
		ImageView titleLeft = (ImageView) findViewById(R.id.huxingdetail_left);
		barTitle = (TextView) findViewById(R.id.huxingdetail_title_bar);
		titleLeft.setOnClickListener(new HuxingFinishListener(this));
		// Lets a long description scroll inside its text view.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());  
		// Requires typeList to have more than position entries, or get throws
		// IndexOutOfBoundsException.
		ProductInfo pinfo = (ProductInfo) typeList.get(position);
		contentView.setText("户型分析:" + pinfo.getDescription());
		titleView.setText(pinfo.getName());
		barTitle.setText(pinfo.getName());
		pageNumber = (TextView) findViewById(R.id.huxing_detail_num);
		imagePager = (HackyViewPager) findViewById(R.id.huxing_detail_image);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huxing_image);
		// A saved position takes precedence over the intent extra, so recreation reopens the last
		// viewed page.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("STATE_POSITION");
		} else {
			position = getIntent().getIntExtra("position", 0);
		}
		imageUrls = new ArrayList();
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_distribute_empty)
				.showImageForEmptyUri(R.drawable.ic_distribute_empty)
				.showImageOnFail(R.drawable.ic_distribute_empty)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		houseTypeList = (ArrayList) getIntent().getSerializableExtra("hList");
		typeList = (ArrayList) getIntent().getSerializableExtra("list");
		// Flattening order matches HuXingActivity's index sum. With tag lengths 3 and 2 this gives
		// 5 URLs: indices 0 to 2 from the first item and 3 and 4 from the second.
		for (int i = 0; i < houseTypeList.size(); i++) {
			String[] tempTags = ((ProductInfo) houseTypeList.get(i)).getTags();
			for (int j = 0; j < tempTags.length; j++) {
				imageUrls.add(tempTags[j]);
			}
		}
		// Must run before the next line, because pageNumber is assigned inside initViews.
		initViews();
		// Counter is 1-based, so position 4 of 5 URLs shows "5/5".
		pageNumber.setText((position + 1) + "/" + imageUrls.size());
		imagePager.setOnPageChangeListener(new HuxingImagePageListener(this));
		if (pagerAdapter == null) {
			pagerAdapter = new HuxingImagePagerAdapter(this,imageUrls);
			imagePager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.refreshData();
		}
		// Called after the adapter is set so the requested page exists.
		imagePager.setCurrentItem(position);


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
		// Stores the page actually on screen, which onCreate reads back under the same key.
		outState.putInt("STATE_POSITION", imagePager.getCurrentItem());
	}

}
