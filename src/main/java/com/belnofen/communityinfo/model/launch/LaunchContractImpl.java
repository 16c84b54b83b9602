/*
 * Launch-screen data model that turns network and download events into LaunchContract.CallBack
 * calls. checkVersion passes the whole VersionInfo list to success or the message to fail.
 * downloadApk hands the url to the given DownloadUtils and reports integer percentages to
 * progress, the raw ResponseBody to success and error text to fail. The callback is raw, so the
 * type of its success argument differs per method and the caller must cast it.
 */
package com.belnofen.communityinfo.model.launch;

import android.util.Log;

import com.base.http.net.common.DefaultObserver;
import com.base.http.net.download.DownloadListener;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.DownloadUtils;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.VersionInfo;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

public class LaunchContractImpl implements LaunchContract.DataModel {

    @Override
    public void checkVersion(String applicationId,final LaunchContract.CallBack callBack) {

        // The request goes through RxUtil.rxSchedulerHelper() before subscribing, as in the other
        // data models here, and the callback is invoked only from the observer's onSuccess or
        // onFail.
        RetrofitHelper.getApiService(null).checkVersion(applicationId).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<VersionInfo>>() {
                    @Override
                    public void onSuccess(List<VersionInfo> response) {
                        // Success receives the full List<VersionInfo> unchanged, and choosing an
                        // entry is left to the callback.
                        callBack.success(response);
                        Log.i("Info","success==========="+response.toString());
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.fail(message);
                        Log.i("Info","fail==========="+message);
                    }
                });
    }

    @Override
    public void downloadApk(DownloadUtils downloadUtils, String url, final LaunchContract.CallBack callBack) {
        // The listener's start, pause, wait, complete and delete events are only logged; only
        // progress, onSuccess and error reach the callback.
        downloadUtils.download(url, new DownloadListener() {

            @Override
            public void start(String downloadUrl) {
                Log.d("download", "开始下载：" + downloadUrl);
            }

            @Override
            public void progress(long bytesRead, long contentLength, boolean done, String downloadUrl, long speed) {
                // Multiplying before dividing keeps the percentage: 512 of 2048 bytes gives 51200
                // / 2048 = 25, while dividing first would give 0. The product stays in long
                // arithmetic until the cast. An unknown (-1) or zero length gives 0.
                int progress = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
                Log.d("download", "下载进度：" + progress);

                Log.e("download", "下载进度：" + progress);

                callBack.progress(progress);
            }

            @Override
            public void onSuccess(ResponseBody body) {
                // Success gets the ResponseBody, not the File that complete receives, so the
                // callback is handed the body object.
                callBack.success(body);
            }

            @Override
            public void pause(String downloadUrl) {
                Log.d("download", "暂停下载：" + downloadUrl);
            }

            @Override
            public void wait(String downloadUrl) {
                Log.d("download", "等待下载：" + downloadUrl);
            }

            @Override
            public void complete(String downloadUrl, File file) {
                Log.d("download", "下载地址：" + downloadUrl);
            }

            @Override
            public void error(String downloadUrl, String errorInfo) {
                callBack.fail(errorInfo);

            }

            @Override
            public void delete(String downloadUrl) {
                Log.d("download", "删除下载：" + downloadUrl);
            }

        });
    }
}
