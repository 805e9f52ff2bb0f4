/*
 * Runs an update download for the URL and path given in the start intent's extras: it shows a
 * download notification, starts a DownloadThread on its own thread and lets UpdateHandler react to
 * its messages. onDestroy cancels a running download.
 */
package com.allaria.commonapp.updateservice;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.allaria.commonapp.R;

//这是下载服务
public class UpdateService extends Service {

    DownLoadNotification notification;
    DownloadThread downloadThread;
    String url;
    String path;
    private Intent intent = null;
    private PendingIntent pendingIntent = null;
    /**
     * Created with the service, so messages from the download thread are handled on the main
     * thread.
     */
    private Handler handler = new UpdateHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (downloadThread != null) {
            downloadThread.cancel();
        }
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed brings no intent, so nothing to download
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        url = intent.getStringExtra("url");
        path = intent.getStringExtra("path");
        this.intent = new Intent(this, intent.getClass());
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, this.intent, 0);
        notification = new DownLoadNotification(this, contentIntent, 1);
        notification.showNotification(R.drawable.ic_launcher, "售房宝更新", R.layout.update_notification);
        downloadThread = new DownloadThread(handler, url, path);
        // The thread object only provides run(); the new Thread is what executes it off the main
        // thread.
        new Thread(downloadThread).start();
        return super.onStartCommand(intent, flags, startId);
    }

}
