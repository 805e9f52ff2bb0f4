/*
 * Downloads a file over HTTP into a path on external storage and reports to a Handler through
 * Message.what: 0 when done, 1 on failure, other values as percent progress. The service runs
 * run() on a separate thread, and cancel() sets a flag that the read loop checks before each read.
 * getFile() returns the file only after a completed download, so the handler reads it after
 * receiving code 0.
 */
package com.allaria.commonapp.updateservice;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadThread extends Thread {
    Handler handler;
    String url;
    File file;
    /**
     * Set only after the byte count matches the reported length, or the stream ended with no
     * length and no cancel.
     */
    private boolean completed;
    private boolean cancelled;

    public DownloadThread(Handler handler, String url, String path) {
        this.handler = handler;
        this.url = url;
        this.file = new File(path);
    }

    public File getFile() {
        if (completed)
            return file;
        else
            return null;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        super.run();
        // Without mounted external storage nothing is fetched and failure is reported at once.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL(this.url);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Fails after 5 s without a connection and 20 s without data.
                httpURLConnection.setConnectTimeout(5 * 1000);
                httpURLConnection.setReadTimeout(20 * 1000);
                inputStream = httpURLConnection.getInputStream();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileOutputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // No connection or no writable file: report the failure instead of crashing
            if (inputStream == null || fileOutputStream == null) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(1);
                return;
            }
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            int len;
            byte[] bytes = new byte[1024];
            int total = httpURLConnection.getContentLength();
            // No length from the server (-1): no progress, and the end of the stream completes
            double ratio = total > 0 ? 100.0 / total : 0;
            int down = 0;
            int i = 0;
            try {
                while (!cancelled && (len = bis.read(bytes)) != -1) {
                    fileOutputStream.write(bytes, 0, len);
                    down += len;
                    // Example: total 2,048,000 bytes gives ratio 0.0000488, so 1,024,000 bytes
                    // read make status 50.
                    int status = (int) (down * ratio);
                    // 0 and 1 are the done and failed codes, so progress reports start at 2
                    if (i >= 512 && status > 1 || status == 100) {
                        i = 0;
                        Message message = Message.obtain();
                        message.what = status;
                        handler.sendMessage(message);
                    }
                    i++;
                }
                fileOutputStream.close();
                bis.close();
                inputStream.close();

                // && binds before ||: with a known length only an exact byte count completes, and
                // a download cancelled before that sends neither code.
                if (down == total || total < 0 && !cancelled) {
                    completed = true;
                    handler.sendEmptyMessage(0);
                }

            } catch (IOException e) {
                handler.sendEmptyMessage(1);
                e.printStackTrace();
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }

}
