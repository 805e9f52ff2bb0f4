/*
 * Supplies the home banner's pages: each page is a center-cropped ImageView created on demand,
 * added to the pager's container, and removed again when the pager discards it.
 */
package com.allaria.commonapp.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allaria.commonapp.R;

import java.util.ArrayList;

class BannerPagerAdapter extends PagerAdapter {
	final HomeFragment home;
	ArrayList banners;

	public BannerPagerAdapter(HomeFragment home, ArrayList banners) {
		this.home = home;
		this.banners = banners;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 创建每页视图
		ImageView view = new ImageView(container.getContext());
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// Page 0 shows main_banner_two, and any other position shows main_banner_first.
		if (position == 0) {
			view.setImageResource(R.drawable.main_banner_two);

		} else {
			view.setImageResource(R.drawable.main_banner_first);

		}
		// 添加到容器
		container.addView(view);
		// 返回视图对象
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 从容器中移除指定视图
		container.removeView((View) object);
	}

	// 判断视图和对象的关系
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// The pager always has two pages, so the positions are 0 and 1.
		return 2;
	}

}
