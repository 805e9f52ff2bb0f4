/*
 * Opens BuildImageActivity when a header picture is tapped. It passes the picture list as "pList",
 * buildId as "hb" and the tapped page index as "position".
 */
package com.allaria.commonapp;

import android.content.Intent;
import android.view.View;

class BuildHeaderClickListener implements View.OnClickListener
{
	final BuildHeaderPagerAdapter	adapter;
	final int		position;
	
	BuildHeaderClickListener(BuildHeaderPagerAdapter adapter, int position)
	{
		this.adapter	= adapter;
		this.position	= position;
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(this.adapter.activity, BuildImageActivity.class);
		intent.putExtra("pList", this.adapter.activity.pictureList);
		intent.putExtra("hb", this.adapter.activity.buildId);
		intent.putExtra("position", this.position);
		this.adapter.activity.startActivity(intent);
	}
}
