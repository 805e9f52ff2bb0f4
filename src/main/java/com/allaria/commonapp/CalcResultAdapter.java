/*
 * Shows each entry of CalcResultActivity.calcResults as one bold text row. It reads the activity's
 * list directly on every call rather than keeping its own copy.
 */
package com.allaria.commonapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class CalcResultAdapter extends BaseAdapter
{
	final CalcResultActivity	activity;
	LayoutInflater	inflater;
	
	public CalcResultAdapter(CalcResultActivity calc, Context context)
	{
		super();
		this.activity	= calc;
		inflater	= LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return this.activity.calcResults.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return this.activity.calcResults.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		CalcResultViewHolder holder;
		// A row is inflated and its label made bold only when no recycled view is given. A
		// recycled row reuses the holder stored in its tag and keeps its bold paint.
		if(view == null)
		{
			holder = new CalcResultViewHolder(this);
			view = inflater.inflate(R.layout.item_calcres, viewgroup, false);
			holder.label = (TextView)view.findViewById(R.id.calcres_text);
			holder.label.getPaint().setFakeBoldText(true);
			view.setTag(holder);
		} else
		{
			holder = (CalcResultViewHolder)view.getTag();
		}
		// Each entry is cast to CharSequence, so calcResults must hold text values.
		holder.label.setText((CharSequence) activity.calcResults.get(position));
		return view;
	}
}
