/*
 * Handles the update dialog's download button: after registering the checker's broadcast receiver
 * it warns while a download runs, installs an already finished package, or else starts the
 * download, showing a retry label if starting it throws.
 */
package com.allaria.commonapp.updateservice;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class DownloadClickListener implements View.OnClickListener {
	final UpdateChecker checker;

	DownloadClickListener(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	public void onClick(View v) {
		checker.context.registerReceiver(checker.receiver, checker.filter);
		if (checker.downloading) {
			Toast.makeText(checker.context, "安装包下载中，请稍后", Toast.LENGTH_SHORT).show();
		} else if (checker.completed) {
			checker.install();
		} else {
			// State 1 keeps the dialog open with a progress label.
			if (checker.state == 1) {
				checker.button.setText("正在下载");
			} else {
				checker.alertDialog.dismiss();
			}
			try {
				checker.download();
			} catch (IOException e) {
				e.printStackTrace();
				checker.button.setText("点击重试");
				Toast.makeText(checker.context, "文件下载失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
