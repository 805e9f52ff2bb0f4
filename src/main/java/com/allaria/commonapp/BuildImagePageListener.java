package com.allaria.commonapp;

import android.support.v4.view.ViewPager;

/**
 * Images are ordered effect, shijing, guihua, huxing, then peitao. Each section starts where the
 * preceding counts sum.
 */
class BuildImagePageListener implements ViewPager.OnPageChangeListener
{
	final BuildImageActivity	activity;
	
	BuildImagePageListener(BuildImageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int i)
	{
	}
	
	@Override
	public void onPageScrolled(int i, float f, int j)
	{
	 // Only a settled page (offset 0) updates, not the one a drag passes over
	 if (f != 0)
	     return;
	 // Page label is i+1 of the total. For example, i 0 of 10 images shows "1/10".
	 this.activity.currentPosition = i;
	    this.activity.pageIndicator.setText((new StringBuilder()).append(this.activity.currentPosition + 1).append("/").append(this.activity.imageList.size()).toString());
	    if(this.activity.hasEffect)
	    {
	        // A tab is selected only when i reaches the first or last index of its section. For
	        // example, with effectCount 3 and shijingCount 2, shijing is selected at 3 or 4.
	        if(i == 0 || i == this.activity.effectCount - 1)
	            this.activity.selectEffectTab();
	        if(this.activity.hasShijing && (i == this.activity.effectCount || i == (this.activity.effectCount + this.activity.shijingCount) - 1))
	            this.activity.selectShijingTab();
	        if(this.activity.hasGuihua && (i == this.activity.effectCount + this.activity.shijingCount || i == ((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) - 1))
	            this.activity.selectGuihuaTab();
	        if(this.activity.hasHuxing && (i == (this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount || i == (((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount) - 1))
	            this.activity.selectHuxingTab();
	        if(this.activity.hasPeitao && (i == ((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount || i == this.activity.imageList.size() - 1))
	            this.activity.selectPeitaoTab();
	    } else
	    {
	        // Without an effect section, shijing is treated as starting at 0 and ending at
	        // shijingCount-1.
	        if(i == 0 || i == this.activity.shijingCount - 1)
	            this.activity.selectShijingTab();
	        if(this.activity.hasGuihua && (i == this.activity.effectCount + this.activity.shijingCount || i == (this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount - 1))
	            this.activity.selectGuihuaTab();
	        if(this.activity.hasHuxing && (i == (this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount || i == ((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount - 1))
	            this.activity.selectHuxingTab();
	        if(this.activity.hasPeitao && (i == ((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount || i == this.activity.imageList.size() - 1))
	            this.activity.selectPeitaoTab();
	    }
	}
	
	@Override
	public void onPageSelected(int i)
	{
	}
}
