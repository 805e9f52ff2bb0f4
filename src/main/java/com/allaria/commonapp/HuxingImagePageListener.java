package com.allaria.commonapp;

import android.support.v4.view.ViewPager;

import com.allaria.commonapp.model.ProductInfo;

/**
 * Keeps the counter, title and analysis text in step with the page shown.
 */
class HuxingImagePageListener implements ViewPager.OnPageChangeListener 
{
	final HuxingImageActivity	activity;
	
	HuxingImagePageListener(HuxingImageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Only a settled page (offset 0) updates, not the one a drag passes over
		if (positionOffset != 0)
			return;
		 this.activity.position = position;
		    // For example, position 1 of 5 images shows "2/5".
		    this.activity.pageNumber.setText((this.activity.position + 1) + "/" + this.activity.imageUrls.size());
		    // typeList is indexed by the same position as imageUrls, so it must hold at least as
		    // many entries.
		    ProductInfo pi = (ProductInfo)this.activity.typeList.get(this.activity.position);
		    this.activity.contentView.setText("户型分析:" + pi.getDescription());
   		    this.activity.titleView.setText(pi.getName());
		    this.activity.barTitle.setText(pi.getName());
	}
	
	@Override
	public void onPageSelected(int position)
	{
	}
}
