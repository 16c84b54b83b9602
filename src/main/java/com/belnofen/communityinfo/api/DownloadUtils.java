/*
 * Downloads a file through the shared Retrofit service and reports to a single DownloadListener.
 * Each download overload picks an endpoint, the response body reaches listener.onSuccess through
 * doOnNext, and the observer forwards errors and completion and keeps the subscription so that
 * cancelDownload can dispose it. Progress arrives separately through the ProgressHelper given to
 * RetrofitHelper, with a speed that getSpeed derives from the fields it keeps between calls.
 */
package com.belnofen.communityinfo.api;

import android.util.Log;

import com.base.http.net.download.DownloadListener;
import com.base.http.net.download.DownloadProgressHandler;
import com.base.http.net.download.DownloadRequest;
import com.base.http.net.download.ProgressHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Url;

public class DownloadUtils {
    private final static String TAG = "DownloadUtils";
    /**
     * Replaced on every download call, so callbacks from a download that is still running go to
     * the newest listener.
     */
    private DownloadListener mDownloadListener;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private long speed;
    private long lastTimeStamp;
    private long lastRead;

    /* 开始下载 */
    public void download(@Url String url, DownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
        // Here doOnNext comes before the switch to the main thread, so onSuccess runs on an io
        // thread, unlike in the other two overloads.
        getApiService()
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(getConsumer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver());
    }

    /* 开始下载 */
    public void download(Map<String, Object> params, DownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
        getApiService()
                .downloadFile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(getConsumer())
                .subscribe(getObserver());
    }

    /* 开始下载 */
    public void download(DownloadRequest request, DownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
        getApiService()
                .downloadFile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(getConsumer())
                .subscribe(getObserver());
    }

    /* 取消下载 */
    public void cancelDownload() {
        mDisposables.clear();
    }

    /* 获取网络请求服务 */
    private IdeaApiService getApiService() {
        // RetrofitHelper caches its service, so this helper only takes effect if no service has
        // been created yet.
        return RetrofitHelper.getApiService(new ProgressHelper(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long read, long total, boolean done) {
                mDownloadListener.progress(read, total, done, "", getSpeed(read));
            }
        }));
    }

    /* 获取消费者 */
    private Consumer<ResponseBody> getConsumer() {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                mDownloadListener.onSuccess(responseBody);
            }
        };
    }

    /* 获取订阅者 */
    private Observer<ResponseBody> getObserver() {
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            // Left empty because the body has already been handed over in doOnNext.
            @Override
            public void onNext(ResponseBody responseBody) {
            }

            @Override
            public void onError(Throwable e) {
                mDownloadListener.error("", e.getMessage());
                mDisposables.clear();
            }

            @Override
            public void onComplete() {
                mDownloadListener.complete("", null);
                mDisposables.clear();
            }
        };
    }

    private long getSpeed(final long read) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Within one second of the last sample, the previous speed is returned unchanged.
        if (currentTimeMillis - lastTimeStamp < 1000) {
            return speed;
        } else {
            // Whole seconds come from integer division. For example, 1500 ms since the last sample
            // with read grown by 300000 gives 300000 per second. The interval is at least 1
            // because of the check above.
            long intervalTime = (currentTimeMillis - lastTimeStamp) / 1000;
            speed = (read - lastRead) / intervalTime;
            Log.d(TAG, "瞬时下载量：" + (read - lastRead) + "；speed：" + speed);
            lastTimeStamp = currentTimeMillis;
            lastRead = read;
            return speed;
        }
    }
}
