/*
 * Lists house types from the intent's "hList" extra using HuXingAdapter. A tap opens
 * HuxingImageActivity at the flat image index of the tapped type's first image, passing both
 * "hList" and "list" along.
 */
package com.allaria.commonapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.allaria.commonapp.model.ProductInfo;
import com.allaria.commonapp.util.AppUtils;

import java.util.ArrayList;

public class HuXingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private ArrayList houseTypeList;
	private ArrayList typeList;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hu_xing);
        
        imageLoader = ImageLoader.getInstance();
        // The same placeholder drawable is shown while loading, for an empty URI and on failure.
        // Images are cached in memory and on disk, and EXIF orientation is respected.
        displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_distribute_empty)
		.showImageForEmptyUri(R.drawable.ic_distribute_empty)
		.showImageOnFail(R.drawable.ic_distribute_empty)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        
        AppUtils.setupNavBarWithBack(this, "户型图");
        // Both extras are cast without checks, and houseTypeList must hold ProductInfo items for
        // onItemClick.
        houseTypeList = (ArrayList) getIntent().getSerializableExtra("hList");
        typeList = (ArrayList) getIntent().getSerializableExtra("list");
        ListView lv = (ListView) findViewById(R.id.huxing_list);
        HuXingAdapter huxingadapter = new HuXingAdapter(this,this, houseTypeList);
        lv.setAdapter(huxingadapter);
        lv.setOnItemClickListener(this);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adds up the tag counts of every item before the tapped one. For example, with tag
		// lengths 3, 2 and 4, tapping position 2 gives 3+2=5, the index of that item's first image
		// in the flattened list.
		int sum = 0;
		for (int i = 0; i < position; i++) {
			sum += ((ProductInfo) houseTypeList.get(i)).getTags().length;
		}
		Intent intent = new Intent(this, HuxingImageActivity.class);
		intent.putExtra("position", sum);
		// Both lists are forwarded so the image screen can rebuild the same flattened image list
		// and look up descriptions.
		intent.putExtra("hList", houseTypeList);
		intent.putExtra("list", typeList);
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
