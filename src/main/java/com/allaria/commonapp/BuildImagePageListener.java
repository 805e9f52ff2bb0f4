/*
 * Keeps the image viewer's page counter and highlighted category tab in step with the swiped page
 * of BuildImageActivity. Images sit in imageList as consecutive sections in the order effect,
 * shijing, guihua, huxing, peitao, and each section's length is held in the matching count field.
 * A section starts at the sum of the counts before it.
 */
package com.allaria.commonapp;

import android.support.v4.view.ViewPager;

class BuildImagePageListener implements ViewPager.OnPageChangeListener
{
	final BuildImageActivity	activity;
	
	BuildImagePageListener(BuildImageActivity activity)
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
	 // Page label is position+1 of the total. For example, position 0 of 10 images shows "1/10".
	 this.activity.currentPosition = position;
	    this.activity.pageIndicator.setText((this.activity.currentPosition + 1) + "/" + this.activity.imageList.size());
	    // hasEffect decides which branch runs. Positions strictly between a section's first and
	    // last index match no check and leave the current tab as it is.
	    if(this.activity.hasEffect)
	    {
	        // A tab is selected only when position reaches the first or last index of its section. For
	        // example, with effectCount 3 and shijingCount 2, shijing is selected at 3 or 4.
	        if(position == 0 || position == this.activity.effectCount - 1)
	            this.activity.selectEffectTab();
	        if(this.activity.hasShijing && (position == this.activity.effectCount || position == (this.activity.effectCount + this.activity.shijingCount) - 1))
	            this.activity.selectShijingTab();
	        // Guihua starts after effect and shijing. With effectCount 3, shijingCount 2 and
	        // guihuaCount 4, it is selected at 5 or 8.
	        if(this.activity.hasGuihua && (position == this.activity.effectCount + this.activity.shijingCount || position == ((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) - 1))
	            this.activity.selectGuihuaTab();
	        if(this.activity.hasHuxing && (position == (this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount || position == (((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount) - 1))
	            this.activity.selectHuxingTab();
	        // The peitao section is taken to run to the end of imageList, so its last index is
	        // size - 1 rather than a sum of counts.
	        if(this.activity.hasPeitao && (position == ((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount || position == this.activity.imageList.size() - 1))
	            this.activity.selectPeitaoTab();
	    } else
	    {
	        // In this branch, shijing is checked at 0 and shijingCount - 1 directly, while the
	        // later sections still add effectCount to their bounds.
	        if(position == 0 || position == this.activity.shijingCount - 1)
	            this.activity.selectShijingTab();
	        if(this.activity.hasGuihua && (position == this.activity.effectCount + this.activity.shijingCount || position == (this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount - 1))
	            this.activity.selectGuihuaTab();
	        if(this.activity.hasHuxing && (position == (this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount || position == ((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount - 1))
	            this.activity.selectHuxingTab();
	        if(this.activity.hasPeitao && (position == ((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount || position == this.activity.imageList.size() - 1))
	            this.activity.selectPeitaoTab();
	    }
	}
	
	@Override
	public void onPageSelected(int position)
	{
	}
}
