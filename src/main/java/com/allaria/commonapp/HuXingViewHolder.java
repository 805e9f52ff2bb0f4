package com.allaria.commonapp;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one floor-plan row's views, stored as the row's tag.
 */
class HuXingViewHolder
{
	final HuXingActivity	activity;
	
	HuXingViewHolder(HuXingActivity hu)
	{
		this.activity	= hu;
	}
	public ImageView image;
    public TextView  title;
    public TextView content;
}
