package com.base.http.net.download;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Callbacks of one download.
 */
public interface DownloadListener {

    void start(String url);

    /**
     * @param speed bytes per second
     */
    void progress(long bytesRead, long contentLength, boolean done, String url, long speed);

    /**
     * The body to be read; called on the IO thread.
     */
    void onSuccess(ResponseBody body);

    void pause(String url);

    void wait(String url);

    void complete(String url, File file);

    void error(String url, String errorInfo);

    void delete(String url);
}
