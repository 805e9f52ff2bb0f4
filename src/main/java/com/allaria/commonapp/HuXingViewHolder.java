/*
 * Holds the image and two text views of one HuXingAdapter row, so recycled rows skip findViewById.
 */
package com.allaria.commonapp;

import android.widget.ImageView;
import android.widget.TextView;

class HuXingViewHolder
{
	final HuXingActivity	activity;
	
	HuXingViewHolder(HuXingActivity activity)
	{
		this.activity	= activity;
	}
	public ImageView image;
    public TextView  title;
    public TextView content;
}
