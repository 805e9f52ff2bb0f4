package com.allaria.commonapp.updateservice;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class DownloadClickListener implements android.view.View.OnClickListener {
	final UpdateChecker dialog;

	DownloadClickListener(UpdateChecker updateChecker) {
		dialog = updateChecker;
	}

	public void onClick(View v) {
		dialog.context.registerReceiver(dialog.receiver, dialog.filter);
		if (dialog.downloading) {
			Toast.makeText(dialog.context, "安装包下载中，请稍后", 0).show();
		} else if (dialog.completed) {
			dialog.install();
		} else {
			if (dialog.state == 1) {
				dialog.button.setText("正在下载");
			} else {
				dialog.alertDialog.dismiss();
			}
			try {
				dialog.download();
			} catch (IOException e) {
				e.printStackTrace();
				dialog.button.setText("点击重试");
				Toast.makeText(dialog.context, "文件下载失败！", 0).show();
			}
		}
	}
}
