/*
 * Updates the checker's download flags and button label from the download broadcasts sent by the
 * update service's handler.
 */
package com.allaria.commonapp.updateservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {
	final UpdateChecker checker;

	DownloadReceiver(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	public void onReceive(Context context, Intent intent) {
		// Broadcasts arriving with no dialog are ignored; any action other than completion counts
		// as failure.
		if (checker.alertDialog != null) {
			checker.downloading = false;
			if (intent.getAction().equals(
					"com.kupangstudio.shoufangbao.updatecomplete")) {
				checker.completed = true;
				checker.button.setText("下载完成");
			} else {
				checker.completed = false;
				checker.button.setText("点击重试");
			}
		}
	}
}
