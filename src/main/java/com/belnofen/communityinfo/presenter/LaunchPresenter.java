/*
 * Runs the startup update flow. checkVersion compares the server's first VersionInfo with the
 * installed version code and reports through isUpdate. download fetches the package and writes it
 * to external storage. It starts the system installer only if the package name and signatures
 * match the installed app. A failed download reports isUpdate(false, info), and the versionInfo
 * field is shared by checkVersion's success and fail paths.
 */
package com.belnofen.communityinfo.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.base.http.utils.Utils;
import com.mazouri.tools.app.AppTool;
import com.belnofen.communityinfo.api.DownloadUtils;
import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.base.MyApplication;
import com.belnofen.communityinfo.entity.VersionInfo;
import com.belnofen.communityinfo.model.launch.LaunchContract;
import com.belnofen.communityinfo.model.launch.LaunchContractImpl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

public class LaunchPresenter extends BasePresenter<LaunchContract.LaunchView> {
    private LaunchContractImpl launchContract;
    /**
     * Set by each successful checkVersion; the fail path sends whatever it holds, which is null
     * before any success.
     */
    private VersionInfo versionInfo;

    public LaunchPresenter(LaunchContractImpl launchContract) {
        this.launchContract = launchContract;
    }

    public void checkVersion(String applicationId) {
        launchContract.checkVersion(applicationId, new LaunchContract.CallBack<List<VersionInfo>>() {
            @Override
            public void success(List<VersionInfo> versionInfos) {
                versionInfo = new VersionInfo();
                // Defaults to "0", so a null or empty list compares below a non-negative installed
                // code and gives no update, with an empty VersionInfo sent to the view.
                String versionCode = "0";
                if (versionInfos != null && versionInfos.size() > 0) {
                    versionInfo = versionInfos.get(0);
                    versionCode = versionInfo.getVersionCode();
                }
                int versCode = AppTool.instance().getAppVersionCode(MyApplication.getInstance().getApplicationContext());
                // An update is offered only when the server code is strictly greater: installed 5
                // with server "7" gives isUpdate(true), and server "5" gives false. A non-numeric
                // code makes Integer.valueOf throw NumberFormatException.
                if (versCode < Integer.valueOf(versionCode)) {
                    getView().isUpdate(true, versionInfo);
                } else {
                    getView().isUpdate(false, versionInfo);
                }
            }

            @Override
            public void fail(String msg) {
                getView().isUpdate(false, versionInfo);
            }

            @Override
            public void progress(int progress) {
            }
        });
    }

    public void download(VersionInfo info) {
        DownloadUtils downloadUtils = new DownloadUtils();
        // The request address is a fixed base with info.getUrl() appended as a relative path.
        launchContract.downloadApk(downloadUtils, "http://www.community.example/" + info.getUrl(), new LaunchContract.CallBack<ResponseBody>() {
            @Override
            public void success(ResponseBody responseBody) {
                Log.e("progressC", "111");
                // The file is named after info.getName(), so a later download with the same name
                // overwrites the earlier file.
                saveFile(responseBody, info.getName());
            }

            @Override
            public void fail(String msg) {
                Log.e("progressD", "22");
                getView().isUpdate(false, info);
            }

            @Override
            public void progress(int progress) {
                // Progress is only logged, so the view gets no progress updates from here.
                Log.e("progressA", progress + "");
            }
        });
    }

    /**
     * Writes the body to the external storage root as name + ".apk", then installs it only if the
     * signature check passes, otherwise deletes it and fails. An IOException is thrown on, so the
     * download fails through its error path and the view hears isUpdate(false) as for a failed
     * download.
     */
    private void saveFile(ResponseBody body, String name) {
        String fileName = name + ".apk";
        // The package is written directly into the external storage root, not into an app folder.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileOutputStream outputStream = null;
        try {
            //i表示本次读取的字节数
            int i;
            //取得输入流
            InputStream inputStream = body.byteStream();
            //要保存的文件，fileName表示文件名
            File file = new File(path + "/" + fileName);
            //创建文件输出流，将要写的内容经由它写进文件中
            outputStream = new FileOutputStream(file);
            //创建带有缓冲区的输入流，它可以提高读写数据的效率
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            //创建缓冲区
            byte buffer[] = new byte[1024];
            // read returns -1 at end of stream. A read may fill the buffer only partly, so each
            // pass writes just the i bytes it read.
            while ((i = bufferedInputStream.read(buffer)) != -1) {
                //将buffer中的前i个字节写入文件
                outputStream.write(buffer, 0, i);
                //清空缓冲区数据
                outputStream.flush();
            }
            outputStream.close();
            bufferedInputStream.close();
            inputStream.close();
            // The streams are closed before this check, so the archive on disk is complete when
            // its signatures are read.
            if (isSignedLikeInstalledApp(file)) {
                installApk(file);
            } else {
                file.delete();
                throw new IOException("update not signed like the installed app");
            }
        } catch (IOException e) {
            // Any IOException, including the signature mismatch above, is rethrown unchecked to
            // the caller of saveFile, which is the download success callback.
            throw new RuntimeException(e);
        } finally {
            // The streams are closed on an error too; closing the body closes its input stream.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
            // Closing the body in finally releases the response on both the normal path and the
            // error path.
            body.close();
        }
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has the running
     * app's package name, and has a signature set equal to the installed app's. If any of these is
     * missing it returns false.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        Context context = Utils.getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, so the same signers listed in
            // another order still match.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the running package is not found, the update is rejected.
            return false;
        }
    }

    private void installApk(File file) {
        //安装apk
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile gives a file URI, and the package-archive MIME type sends the intent to the
        // system installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getContext().startActivity(intent);
    }

}
