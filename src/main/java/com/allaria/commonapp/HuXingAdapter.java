/*
 * Lists ProductInfo entries for HuXingActivity. Each row shows an icon image, a name title and a
 * description.
 */
package com.allaria.commonapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allaria.commonapp.model.ProductInfo;

import java.util.ArrayList;

/**
 * 户型 版式
 * HuXingAdapter.java
 */
class HuXingAdapter extends BaseAdapter
{
	final HuXingActivity	activity;
	private LayoutInflater inflater ;
	private ArrayList items;
	
	HuXingAdapter(HuXingActivity activity, Context context, ArrayList items)
	{
		super();
		this.activity	= activity;
		inflater	= LayoutInflater.from(context);
		this.items	= items;
	}
	
	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProductInfo pi = (ProductInfo)items.get(position);
		HuXingViewHolder holder ;
		View root ;
		// Views are inflated and looked up only when no recycled row is given. A recycled row
		// brings its HuXingViewHolder in the tag.
		if(convertView == null)
		{
			  holder = new HuXingViewHolder(activity);
			 root = inflater.inflate(R.layout.item_huxing, parent, false);
			holder.image = (ImageView) root.findViewById(R.id.huxing_img);
			holder.title = (TextView)root.findViewById(R.id.huxing_title);
			holder.content = (TextView)root.findViewById(R.id.huxing_content);
			root.setTag(holder);
		} else
		{
			holder = (HuXingViewHolder)convertView.getTag();
			root    = convertView;
		}
		// Image, title and content are set on every call, because a recycled row still shows the
		// previous entry's data until it is overwritten.
		activity.imageLoader.displayImage(pi.getIcon(),holder.image, activity.displayOptions);
		holder.title.setText(pi.getName());
		holder.content.setText(pi.getDescription());
		return root;
	}
}
