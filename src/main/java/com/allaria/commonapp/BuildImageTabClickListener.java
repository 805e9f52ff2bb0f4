/*
 * Moves the image pager to the first image of the tapped category tab and highlights that tab.
 */
package com.allaria.commonapp;

import android.view.View;

class BuildImageTabClickListener implements View.OnClickListener
{
	final BuildImageActivity	activity;
	
	BuildImageTabClickListener(BuildImageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.buildimage_effecttv:
		{
			// A tab whose section is absent returns early and leaves both the page and the
			// highlight unchanged. Clicks from any other view id match no case and do nothing.
			if(!this.activity.hasEffect)
			    return;
			this.activity.viewPager.setCurrentItem(0);
			this.activity.selectEffectTab();
			break;
		}
		case R.id.buildimage_shijingtv:
		{
			if(!this.activity.hasShijing) return;
			this.activity.viewPager.setCurrentItem(this.activity.effectCount);
			this.activity.selectShijingTab();
			break;
		}
		case R.id.buildimage_guihuatv:
		{
			if(!this.activity.hasGuihua) return;
			// A section's first index is the sum of the counts before it. With effectCount 3 and
			// shijingCount 2, the guihua tab moves to page 5.
			this.activity.viewPager.setCurrentItem(this.activity.effectCount + this.activity.shijingCount);
			this.activity.selectGuihuaTab();
			break;
		}
		case R.id.buildimage_huxingtv:
		{
			if(!this.activity.hasHuxing) return;
			this.activity.viewPager.setCurrentItem((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount);
			this.activity.selectHuxingTab();
			break;
		}
		case R.id.buildimage_peitaotv:
		{
			if(!this.activity.hasPeitao) return;
			this.activity.viewPager.setCurrentItem(((this.activity.effectCount + this.activity.shijingCount) + this.activity.guihuaCount) + this.activity.huxingCount);
			this.activity.selectPeitaoTab();
			break;
		}
		}
	}
}
