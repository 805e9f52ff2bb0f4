package com.allaria.commonapp.a;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allaria.commonapp.BuildDetailActivity;
import com.allaria.commonapp.model.OrderInfo;

/**
 * Opens BuildDetailActivity for the tapped build row.
 */
class BuildItemClickListener implements AdapterView.OnItemClickListener{
	final HomeFragment home;
	BuildItemClickListener(HomeFragment home){
		this.home=home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 列表带有头部视图，数据下标比位置小1
		if (position > 0 && position - 1 != home.builds.size()) {
			OrderInfo info = (OrderInfo) home.builds.get(position - 1);
			Intent intent = new Intent(home.getActivity(), BuildDetailActivity.class);
			// The "bid" extra is filled from getStatus(). The header row (position 0) and a
			// position one past the last item are ignored.
			intent.putExtra("bid", info.getStatus());
			home.startActivity(intent);
		}
	}
	
}
