/*
 * Supplies the full-screen zoomable pages of BuildImageActivity, one PhotoView per ItemConfig in
 * items. Each page loads the value of getColor() through AppUtils.toAbsoluteUrl with the
 * activity's imageLoader.
 */
package com.allaria.commonapp;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

import com.allaria.commonapp.model.ItemConfig;
import com.allaria.commonapp.util.AppUtils;

import java.util.ArrayList;

/**
 * 楼盘图片
 * BuildImagePagerAdapter.java
 */
class BuildImagePagerAdapter extends PagerAdapter
{
	final BuildImageActivity activity;
	ArrayList items;
	
	public BuildImagePagerAdapter(BuildImageActivity act, ArrayList items)
	{  
		super();
		this.activity 	= act;
		this.items 	= items;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		ItemConfig ic = (ItemConfig)items.get(position);
		// activity.currentImageView is reassigned on each call, so it refers to whichever page
		// ViewPager created last, which can be a neighbour of the visible page.
		activity.currentImageView = new PhotoView(container.getContext());
		activity.imageLoader.displayImage(AppUtils.toAbsoluteUrl(ic.getColor()), activity.currentImageView, activity.displayOptions);
		container.addView(activity.currentImageView, ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);
		return activity.currentImageView;
	}
	

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) 
	{
		container.removeView((View)obj);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) 
	{
		// The page key is the PhotoView itself, so equals on the view identifies its page.
		return view.equals(obj);
	}

	@Override
	public int getCount() 
	{
		return this.items.size();
	}

}
