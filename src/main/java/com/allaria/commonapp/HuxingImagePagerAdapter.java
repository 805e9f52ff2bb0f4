/*
 * Supplies one zoomable PhotoView page per image URL string for HuxingImageActivity. Each string
 * is turned into an absolute URL with AppUtils.toAbsoluteUrl and loaded through the activity's
 * imageLoader. refreshData swaps in the activity's current imageUrls list.
 */
package com.allaria.commonapp;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

import com.allaria.commonapp.util.AppUtils;

import java.util.ArrayList;

/**
 * 户型 版式
 * HuxingImagePagerAdapter.java
 */
class HuxingImagePagerAdapter extends PagerAdapter
{
	final HuxingImageActivity activity;
	ArrayList items;
	
	public HuxingImagePagerAdapter(HuxingImageActivity act, ArrayList items)
	{
		super();
		this.activity 	= act;
		this.items 	= items;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Each item must be a String, or this cast fails.
		String url = AppUtils.toAbsoluteUrl((String) items.get(position));
		PhotoView imageView = new PhotoView(container.getContext());
		activity.imageLoader.displayImage(url, imageView, activity.displayOptions);
		container.addView(imageView, ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) 
	{
		return view.equals(obj);
	}

	@Override
	public int getCount() 
	{
		return this.items.size();
	}

	/**
	 * Takes the activity's current image list and redraws the pages.
	 */
	void refreshData()
	{
		// After this, items refers to the same list object as activity.imageUrls, and no copy is
		// made.
		this.items = activity.imageUrls;
		notifyDataSetChanged();
	}

}
