package com.allaria.commonapp.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one build row, stored as that row's tag.
 */
class BuildViewHolder {
	// 楼盘缩略图
	ImageView buildImage;
	// 角标
	ImageView angleIcon;
	// 红包图标
	ImageView redPacketIcon;
	// 楼盘名
	TextView buildName;
	// 楼盘区域
	TextView district;
	// 价格
	TextView price;
	// 佣金
	TextView commission;
	// 分隔线
	View line;
}
