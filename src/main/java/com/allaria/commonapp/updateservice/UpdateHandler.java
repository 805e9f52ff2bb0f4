/*
 * Turns DownloadThread messages into service actions: code 0 broadcasts completion, removes the
 * notification, starts installing the downloaded file and stops the service; code 1 broadcasts
 * failure and shows it in the notification; any other code is a percent shown as progress.
 */
package com.allaria.commonapp.updateservice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService updateService) {
		service = updateService;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			Intent getUpdateCompleteBroadcast = new Intent(
					"com.kupangstudio.shoufangbao.updatecomplete");
			service.sendBroadcast(getUpdateCompleteBroadcast);
			service.notification.removeNotification();
			// 安装
			UpdateChecker checker = new UpdateChecker();
			// getFile() is non-null here because code 0 is only sent after the thread marks itself
			// completed.
			service.startActivity(UpdateChecker.installIntent(service.downloadThread.getFile()));
			checker.afterInstallStarted();
			service.stopSelf();
			break;
		case 1:
			Intent getUpdateFailBroadcast = new Intent(
					"com.kupangstudio.shoufangbao.updatefail");
			service.sendBroadcast(getUpdateFailBroadcast);
			service.notification.changeNotificationText("文件下载失败！");
			service.stopSelf();
			break;
		default:
			service.notification.changeProgressStatus(message.what);
			break;
		}
	}
}
