/*
 * Adds only the (Context, AttributeSet) constructor, the one layout inflation uses, to the
 * library's pull-to-refresh list.
 */
package com.allaria.commonapp.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表控件，使用下拉刷新库的ListView
 */
public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
