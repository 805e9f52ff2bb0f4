/*
 * Lists a building's parameters as name and content rows, and picks the row layout from each
 * HouseParameter's type.
 */
package com.allaria.commonapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allaria.commonapp.model.HouseParameter;

import java.util.ArrayList;

/**
 * 楼盘参数
 * BuildParamAdapter.java
 */
class BuildParamAdapter extends BaseAdapter
{
	final BuildDetailActivity	activity;
	ArrayList items;
	LayoutInflater	inflater;
	
	public BuildParamAdapter(BuildDetailActivity act, ArrayList items, Context context)
	{
		super();
		this.activity 	= act;
		this.items 	= items;
		inflater	= LayoutInflater.from(context);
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
	public View getView(int position, View view, ViewGroup viewgroup) 
	{
		
		HouseParameter hp = (HouseParameter)items.get(position);
		// A new row is inflated on every call and the recycled view argument is ignored, so a row
		// never carries widgets over from the other layout.
		View root = null;
		// Type 1 uses item_houseparameter. Every other type, including 0 or negative values, uses
		// item_houseparameter_two.
		if(hp.getType()==1)
		{
			 root = inflater.inflate(R.layout.item_houseparameter, viewgroup, false);

			TextView	name	= (TextView)root.findViewById(R.id.itemparameter_name);
			TextView	des	= (TextView)root.findViewById(R.id.itemparameter_content);
			
			// A full-width colon is appended to the name, so a name "A" shows as "A：".
			name.setText(hp.getName() + "：");
			des.setText(hp.getContent());
		}else
		{
			 root = inflater.inflate(R.layout.item_houseparameter_two, viewgroup, false);

			TextView	name	= (TextView)root.findViewById(R.id.item_parametertwo_name);
			TextView	des	= (TextView)root.findViewById(R.id.item_parametertwo_content);
			
			name.setText(hp.getName() + "：");
			des.setText(hp.getContent());
		}
		return root;
	}

}
