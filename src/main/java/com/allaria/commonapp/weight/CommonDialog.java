/*
 * Inflates dialog_common and fills its list with one item_dialog row per string, in array order.
 * The position a listener receives is therefore the index into items; setOnItemClickListener only
 * hands the listener to that list.
 */
package com.allaria.commonapp.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.allaria.commonapp.R;

/**
 * 选项对话框：列出选项，点击交给setOnItemClickListener设置的监听器
 */
public class CommonDialog extends Dialog {
	private ListView listView;

	public CommonDialog(Context context, int theme, int mode, String[] items) {
		super(context, theme);
		setContentView(R.layout.dialog_common);
		listView = (ListView) findViewById(R.id.dialog_list);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_dialog, items));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
