package com.base.http.net.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives download progress on the main thread, whichever thread reads the body.
 */
public abstract class DownloadProgressHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void onProgress(long read, long total, boolean done);

    void post(final long read, final long total, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(read, total, done);
            }
        });
    }
}
