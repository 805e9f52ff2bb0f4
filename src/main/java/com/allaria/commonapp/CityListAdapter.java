/*
 * Binds the city list to rows of item_city, reusing row views through a CityViewHolder kept in
 * each view's tag. A letter heading appears only on the first row of each run of equal remarks.
 */
package com.allaria.commonapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allaria.commonapp.model.AccountInfo;

import java.util.ArrayList;

class CityListAdapter extends BaseAdapter {
	final SelectCityActivity activity;
	private LayoutInflater inflater;
	ArrayList cities;

	public CityListAdapter(SelectCityActivity activity, Context context,
			ArrayList list) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.cities = list;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		CityViewHolder holder;
		// A fresh row is inflated and its three child views are looked up once; recycled rows
		// reuse the stored holder.
		if (view == null) {
			holder = new CityViewHolder(activity);
			view = inflater.inflate(R.layout.item_city, group, false);
			holder.alphaText = ((TextView) view.findViewById(R.id.alpha));
			holder.nameText = ((TextView) view.findViewById(R.id.city_name));
			holder.lineView = view.findViewById(R.id.city_line);
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		AccountInfo city = (AccountInfo) cities.get(position);
		holder.nameText.setText(city.getName());

		String currentStr = ((AccountInfo) cities.get(position)).getRemark()
				.toUpperCase();
		String previewStr = "";

		// The heading appears when the row is first or its uppercased remark differs from the
		// previous row's; otherwise the divider line shows instead. With remarks B, B, C, rows 0
		// and 2 show a heading and row 1 shows a line.
		if (position == 0) {
			holder.alphaText.setVisibility(View.VISIBLE);
			holder.alphaText.setText(currentStr);
			holder.lineView.setVisibility(View.GONE);
		} else {
			previewStr = ((AccountInfo) cities.get(position - 1)).getRemark()
					.toUpperCase();
			if (!currentStr.equals(previewStr)) {
				holder.alphaText.setVisibility(View.VISIBLE);
				holder.alphaText.setText(currentStr);
				holder.lineView.setVisibility(View.GONE);

			} else {
				holder.alphaText.setVisibility(View.GONE);
				holder.lineView.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}
}
