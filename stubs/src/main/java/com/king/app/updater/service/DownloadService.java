/*
 * Small working replacement of AppUpdater's DownloadService, written from the app's use (DownService
 * extends it): a started service that downloads one address to a file.
 */
package com.king.app.updater.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Start it with the address in the String extra "url" and, optionally, the target path in
 * "path" (default: the app's external download folder, named after the address's last segment).
 * The download runs on its own thread; the service stops when it ends.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent != null ? intent.getStringExtra("url") : null;
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String path = intent.getStringExtra("path");
        final File file = path != null ? new File(path) : defaultFile(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file);
                    Log.i(TAG, "downloaded " + url + " to " + file);
                } catch (IOException e) {
                    Log.w(TAG, "download of " + url + " failed", e);
                    file.delete();
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File defaultFile(String url) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return new File(dir, name.isEmpty() ? "download.apk" : name);
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
