/*
 * Declares the launch screen's contract: a data model that checks the version by application id
 * and downloads an apk, a callback for results, failures and percentages, and a view that receives
 * update status and progress.
 */
package com.belnofen.communityinfo.model.launch;

import com.belnofen.communityinfo.api.DownloadUtils;
import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.VersionInfo;

/**
 * 启起页
 */
public interface LaunchContract {
    interface DataModel {
        /**
         * 版本检测
         */
        void checkVersion(String applicationId,CallBack callBack);

        /**
         * 下载apk
         */
        void downloadApk(DownloadUtils downloadUtils,String url,CallBack callBack);

    }

    interface CallBack<T> {
        void success(T t);
        void fail(String msg);
        void progress(int progress);
    }

    interface LaunchView extends IView {
        void isUpdate(boolean isUpdate,VersionInfo versionInfo);

        void progress(int progress);
    }
}
