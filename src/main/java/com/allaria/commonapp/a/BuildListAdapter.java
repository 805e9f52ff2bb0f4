/*
 * Turns the home fragment's list of OrderInfo records into list rows, one row per record, and
 * reuses row views through a BuildViewHolder stored as each view's tag. Text comes from the
 * record's getters. The thumbnail loads through the fragment's shared image loader and display
 * options, so the fragment must create those before any row is drawn. LoadBuildsTask swaps in a
 * new builds list and calls notifyDataSetChanged to refresh.
 */
package com.allaria.commonapp.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allaria.commonapp.R;
import com.allaria.commonapp.model.OrderInfo;

import java.util.ArrayList;

class BuildListAdapter extends BaseAdapter {
		final HomeFragment home;
		LayoutInflater inflater;
		ArrayList builds;

		public BuildListAdapter(HomeFragment home, Context context,
				ArrayList builds) {
			this.home = home;
			this.builds = builds;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Counts data rows only. The list view adds its header itself, so click positions are
			// one higher than the data index.
			return builds.size();
		}

		@Override
		public Object getItem(int position) {
			return builds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BuildViewHolder holder;
			OrderInfo build = (OrderInfo) builds.get(position);
			// A new row is inflated and its child views are looked up once. A recycled row takes
			// the holder from its tag and skips findViewById.
			if (convertView == null) {
				holder = new BuildViewHolder();

				convertView = inflater.inflate(R.layout.item_fragment_distribute,
						parent, false);
				holder.buildImage = (ImageView) convertView
						.findViewById(R.id.item_homepage_buildimage);
				holder.angleIcon = (ImageView) convertView
						.findViewById(R.id.item_homepage_angle);
				holder.redPacketIcon = (ImageView) convertView
						.findViewById(R.id.item_homepage_hongbao);
				holder.buildName = (TextView) convertView
						.findViewById(R.id.item_homepage_buildname);
				holder.price = (TextView) convertView
						.findViewById(R.id.item_homepage_price);
				holder.commission = (TextView) convertView
						.findViewById(R.id.item_homepage_commission);
				holder.district = (TextView) convertView
						.findViewById(R.id.item_homepage_district);
				holder.line = convertView.findViewById(R.id.build_line);
				convertView.setTag(holder);
			} else {
				holder = (BuildViewHolder) convertView.getTag();
			}
			// Every field is set on each call, because a recycled row still shows the previous
			// record.
			holder.buildName.setText(build.getName());
			holder.district.setText("[" + build.getNote() + "]");
			holder.price.setText(build.getPhone());
			holder.commission.setText(build.getTitle());
			// 最后一项不显示分隔线
			if (position == builds.size() - 1) {
				holder.line.setVisibility(View.GONE);
			} else {
				// Restoring VISIBLE matters: a row recycled from the last position would otherwise
				// keep its line hidden.
				holder.line.setVisibility(View.VISIBLE);
			}
			// The image URL comes from getEmail(). The loading, empty-URL and failure cases all
			// show ic_distribute_empty, as set in displayOptions.
			home.imageLoader.displayImage(build.getEmail(), holder.buildImage,
					home.displayOptions);
			return convertView;
		}

	}
