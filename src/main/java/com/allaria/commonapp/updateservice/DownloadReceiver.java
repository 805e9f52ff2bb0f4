package com.allaria.commonapp.updateservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {
	final UpdateChecker dialog;

	DownloadReceiver(UpdateChecker updateChecker) {
		dialog = updateChecker;
	}

	public void onReceive(Context context, Intent intent) {
		if (dialog.alertDialog != null) {
			dialog.downloading = false;
			if (intent.getAction().equals(
					"com.kupangstudio.shoufangbao.updatecomplete")) {
				dialog.completed = true;
				dialog.button.setText("下载完成");
			} else {
				dialog.completed = false;
				dialog.button.setText("点击重试");
			}
		}
	}
}
