/*
 * Implements the mine screen's data access. Each request method calls the API service from
 * RetrofitHelper.getApiService(null), composes it with RxUtil.rxSchedulerHelper, and hands the
 * result or failure message straight to the caller's CallBack. download instead drives
 * DownloadUtils. Its onSuccess writes the response body to a fixed APK file and then asks the
 * system to install it. The class keeps no fields, so calls share no state and need no particular
 * order.
 */
package com.belnofen.communityinfo.model.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.base.http.net.common.DefaultObserver;
import com.base.http.net.download.DownloadListener;
import com.base.http.utils.RxUtil;
import com.base.http.utils.Utils;
import com.belnofen.communityinfo.api.DownloadUtils;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.HouseInfo;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.entity.SpecificBuildingInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MineContractImpl implements MineContract.DataModel {

    @Override
    public void requestData1(MineContract.CallBack callBack) {
        // Success delivers a List<BuildingInfo>, and DefaultObserver's failure message reaches
        // fail unchanged.
        RetrofitHelper.getApiService(null).getBuildInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<BuildingInfo>>() {
                    @Override
                    public void onSuccess(List<BuildingInfo> list) {
                        callBack.success(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void requestData2(MineContract.CallBack callBack) {
        // Success delivers a List<SpecificBuildingInfo>. The argument "22" is fixed here, so
        // callers cannot choose it.
        RetrofitHelper.getApiService(null).getBuildInfo2("22")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<SpecificBuildingInfo>>() {
                    @Override
                    public void onSuccess(List<SpecificBuildingInfo> list) {
                        callBack.success(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void requestData3(MineContract.CallBack callBack) {
        // Success delivers a List<HouseInfo>. The argument "11" is fixed here, so callers cannot
        // choose it.
        RetrofitHelper.getApiService(null).getBuildInfo3("11")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<HouseInfo>>() {
                    @Override
                    public void onSuccess(List<HouseInfo> list) {
                        callBack.success(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    //下载文件
    @Override
    public void download(DownloadUtils downUtils, String url) {
        // Only onSuccess does any work. The other listener hooks have empty bodies and the method
        // returns nothing, so the install prompt is the only visible outcome of a finished
        // download.
        downUtils.download(url, new DownloadListener() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                saveFile(responseBody);
                // saveFile has already run synchronously inside this callback. The log therefore
                // shows whether the whole file write happened on the main looper's thread.
                Log.e("onSuccess", "是否在主线程中运行:" + String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
            }

            @Override
            public void complete(String key, File file) {

            }

            @Override
            public void delete(String key) {

            }

            @Override
            public void error(String key, String msg) {

            }

            @Override
            public void pause(String key) {

            }

            @Override
            public void progress(long currentLength, long totalLength, boolean done, String key, long speed) {

            }

            @Override
            public void start(String key) {

            }

            @Override
            public void wait(String key) {

            }
        });
    }

    private void saveFile(ResponseBody body) {

        // The APK always lands at the root of external storage as oitsme.apk. FileOutputStream
        // truncates by default, so each download replaces the previous file.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        InputStream is = null;
        // The loop copies in chunks of at most 1024 bytes and writes only len bytes of each read.
        // For example, a 2500-byte body may arrive as reads of 1024, 1024 and 452 before -1 ends
        // the loop, so the last partial buffer adds no stale bytes.
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            File file = new File(path + "/oitsme.apk");
            fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            while ((len = bis.read(buf)) != -1) {
                fos.write(buf, 0, len);
                fos.flush();
            }
            fos.close();
            bis.close();
            is.close();
            // Install is reached only after every byte was written and the streams closed. On an
            // IOException the trace is printed and no install starts.
            installApk(file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the body closes its input stream.
            try {
                // fos is still null if the FileOutputStream constructor threw. Errors from this
                // close are swallowed so that body.close below always runs.
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
            body.close();
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity. The flag keeps the call valid whatever Utils.getContext returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getContext().startActivity(intent);
    }

    @Override
    public void getShareData(long memberId, MineContract.CallBack callBack) {
        // memberId is passed through as the only request input. Success delivers a
        // List<SharePwdInfo>.
        RetrofitHelper.getApiService(null).getShareData(memberId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<SharePwdInfo>>() {
                    @Override
                    public void onSuccess(List<SharePwdInfo> list) {
                        callBack.success(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void getMsgListData(Map<String, String> params, MineContract.CallBack callBack) {
        // The params map is sent as given, with no keys added here. Success delivers a
        // List<MessageListInfo>.
        RetrofitHelper.getApiService(null).getMsgData(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<MessageListInfo>>() {
                    @Override
                    public void onSuccess(List<MessageListInfo> list) {
                        callBack.success(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void getBleSet(Map<String, String> params, MineContract.CallBack callBack) {
        // The response is relayed as a plain String, not parsed into an entity.
        RetrofitHelper.getApiService(null).getBleSetting(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callBack.success(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    //上传蓝牙设置
    @Override
    public void upBle(Map<String, String> params, MineContract.CallBack callBack) {
        // Like getBleSet, this sends the caller's map unchanged and relays the raw String result.
        RetrofitHelper.getApiService(null).upBle(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callBack.success(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
