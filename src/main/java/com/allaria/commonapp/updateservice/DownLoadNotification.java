/*
 * Progress notification for a download. showNotification builds the RemoteViews at 0% and posts
 * them under id. Each later change edits those same views and re-posts the same notification under
 * that id, so the update replaces it. showNotification must come first, since the other updaters
 * use the views and notification it creates.
 */
package com.allaria.commonapp.updateservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.allaria.commonapp.R;

/**
 * 下载进度通知
 */
class DownLoadNotification {
	final Context context;
	final PendingIntent contentIntent;
	final int id;
	private final NotificationManager manager;
	private Notification notification;
	private RemoteViews views;

	DownLoadNotification(Context context, PendingIntent contentIntent, int id) {
		this.context = context;
		this.contentIntent = contentIntent;
		this.id = id;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	void showNotification(int icon, String title, int layoutRes) {
		views = new RemoteViews(context.getPackageName(), layoutRes);
		views.setTextViewText(R.id.notification_title, title);
		views.setTextViewText(R.id.notification_text, "0%");
		// The progress bar's maximum is 100, so progress values are percentages 0–100, matching
		// the "%" text.
		views.setProgressBar(R.id.notification_progress, 100, 0, false);
		notification = new Notification.Builder(context).setSmallIcon(icon).setContent(views)
				.setContentIntent(contentIntent).setOngoing(true).build();
		notification.contentView = views;
		manager.notify(id, notification);
	}

	void changeProgressStatus(int progress) {
		views.setTextViewText(R.id.notification_text, progress + "%");
		views.setProgressBar(R.id.notification_progress, 100, progress, false);
		manager.notify(id, notification);
	}

	void changeNotificationText(String text) {
		views.setTextViewText(R.id.notification_text, text);
		manager.notify(id, notification);
	}

	void removeNotification() {
		manager.cancel(id);
	}
}
