/*
 * Implements the fire-control data model with direct calls to the RetrofitHelper API service,
 * passing each outcome to a FireContract.CallBack. Image upload converts the files to parts itself
 * and posts them to the shared upload address with no scene fields. Customer save and region
 * listing send a string map and hand back untyped results that the caller must cast. The class
 * sits in the presenter package but plays the model role.
 */
package com.belnofen.communityinfo.presenter;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.model.firecontrol.FireContract;
import com.belnofen.communityinfo.utils.manager.FileUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireControlContractImpl implements FireContract.DataModel {

    @Override
    public void uploadDeviceInfos() {

    }

    @Override
    public void uploadDeviceImgs(RxAppCompatActivity activity, List<File> files, final FireContract.CallBack<Object> back) {
        // The empty map means no scene or isHeadPic field is sent, unlike the publish-news and
        // repair uploads, though the address is the same one they use.
        RetrofitHelper.getApiService(null).uploadFile("http://www.community.example/common/app/upload",
                FileUtil.files2Parts("file", files), new HashMap<String, Object>())
                .compose(RxUtil.<FileInfo>rxSchedulerHelper(activity))
                .subscribe(new DefaultObserver<FileInfo>() {

                    @Override
                    public void onSuccess(FileInfo t) {
                        back.success(t);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

    @Override
    public void saveCustomerInfo(Map<String, String> params, final FireContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).saveCustomerInfo(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<Object>() {

                    @Override
                    public void onSuccess(Object t) {
                        callBack.success(t);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void getCustomerRegionList(Map<String, String> params, final FireContract.CallBack callBack) {
        // Handled like saveCustomerInfo: the result reaches the callback as Object, and the caller
        // must cast it.
        RetrofitHelper.getApiService(null).getCustomerRegionList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<Object>() {

                    @Override
                    public void onSuccess(Object t) {
                        callBack.success(t);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
