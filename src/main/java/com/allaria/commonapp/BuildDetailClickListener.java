/*
 * Handles taps on a building detail screen by reading the shared fields of BuildDetailActivity. A
 * tap closes the screen, opens the floor-plan image viewer at a chosen start position, opens the
 * full floor-plan list, or dials the shown phone number.
 */
package com.allaria.commonapp;

import android.content.Intent;
import android.view.View;

import com.allaria.commonapp.model.ProductInfo;
import com.allaria.commonapp.util.AppUtils;

/**
 * UI事件监听器
 */
class BuildDetailClickListener implements View.OnClickListener {
	final BuildDetailActivity activity;

	BuildDetailClickListener(BuildDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each floor-plan slot opens the same viewer with the same two lists; only the start
		// position differs.
		switch (v.getId()) {
		case R.id.builddetail_left:
			activity.finish();
			break;
		case R.id.builddetail_houselayout1:
			Intent intent1 = new Intent(activity,
					HuxingImageActivity.class);
			intent1.putExtra("list", activity.imageList);
			intent1.putExtra("hList", activity.huxingList);
			intent1.putExtra("position", 0);
			activity.startActivity(intent1);
			break;
		case R.id.builddetail_houselayout2:
			Intent intent2 = new Intent(activity,
					HuxingImageActivity.class);
			intent2.putExtra("list", activity.imageList);
			intent2.putExtra("hList", activity.huxingList);

			// The second slot starts after the first entry's tags: if entry 0 has 3 tags, the
			// position is 3.
			int size1 = ((ProductInfo) activity.huxingList.get(0))
					.getTags().length;
			intent2.putExtra("position", size1);
			activity.startActivity(intent2);
			break;
		case R.id.builddetail_houselayout3:
			Intent intent3 = new Intent(activity,
					HuxingImageActivity.class);
			intent3.putExtra("list", activity.imageList);
			intent3.putExtra("hList", activity.huxingList);

			int size2 = ((ProductInfo) activity.huxingList.get(0))
					.getTags().length;
			int size3 = ((ProductInfo) activity.huxingList.get(1))
					.getTags().length;
			// The third slot starts after the tags of the first two entries, e.g. 3 + 2 = 5.
			intent3.putExtra("position", size2 + size3);
			activity.startActivity(intent3);
			break;
		case R.id.builddetail_seemore:
			Intent intent = new Intent(activity,
					HuXingActivity.class);
			intent.putExtra("list", activity.imageList);
			intent.putExtra("hList", activity.huxingList);
			activity.startActivity(intent);
			break;
		case R.id.builddetail_onlinereport:
			AppUtils.dialPhone(activity.phoneText.getText().toString(),
					activity);
			break;
		}
	}
}
