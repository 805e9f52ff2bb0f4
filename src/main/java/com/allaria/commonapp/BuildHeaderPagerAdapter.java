/*
 * Supplies the swipeable header pictures on the building detail screen, with one inflated page per
 * ItemConfig in items. Each page loads its image through the activity's imageLoader and
 * displayOptions, and gets a BuildHeaderClickListener that carries its index.
 */
package com.allaria.commonapp;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allaria.commonapp.model.ItemConfig;

import java.util.ArrayList;

/**
 * 楼盘图片
 * BuildHeaderPagerAdapter.java
 */
class BuildHeaderPagerAdapter extends PagerAdapter
{
	final BuildDetailActivity	activity;
	ArrayList 	items;
	
	public BuildHeaderPagerAdapter(BuildDetailActivity build, ArrayList items)
	{
		super();
		this.activity 	= build;
		this.items 	= items;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		View root = LayoutInflater.from( activity).inflate(R.layout.header_builddetail, null);
		ImageView	img	= (ImageView)root.findViewById(R.id.builddetail_headimage);
		LinearLayout	LayoutSee	= (LinearLayout)root.findViewById(R.id.builddetail_headsee);
		// Only the final page shows the builddetail_headsee layout. With 4 items, that is position
		// 3.
		if(position==items.size() - 1)
		{
			LayoutSee.setVisibility(View.VISIBLE);
		}
		
		ItemConfig ic = (ItemConfig)items.get(position);
		activity.imageLoader.displayImage(ic.getColor(), img, activity.displayOptions);
		container.addView(root, ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);
		img.setOnClickListener(new BuildHeaderClickListener(this, position));
		
		return root;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) 
	{
		container.removeView((View)obj);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) 
	{
		// Pages are matched by identity, because instantiateItem returns the root view itself as
		// the page key.
		return view==obj;
	}

	@Override
	public int getCount() 
	{
		return this.items.size();
	}

}
