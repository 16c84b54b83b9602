/*
 * Declares the fire-control contract. DataModel uploads device image files, saves customer info,
 * uploads device infos and fetches a customer region list, with results arriving through CallBack.
 * FireControlView is told when an upload, a save or a region-list request succeeds.
 */
package com.belnofen.communityinfo.model.firecontrol;

import com.belnofen.communityinfo.base.IView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface FireContract {
    interface DataModel {
        void uploadDeviceImgs(RxAppCompatActivity context, List<File> files, CallBack<Object> callBack);
        void saveCustomerInfo(Map<String, String> params, CallBack callBack);
        /**
         * Takes no input and no callback, so it reports nothing back to its caller.
         */
        void uploadDeviceInfos();
        void getCustomerRegionList(Map<String, String> params, CallBack callBack);
    }


    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface FireControlView extends IView {

        //上传图片成功
        void uploadSuccess();

        //保存客户信息成功
        void saveSuccess();

        //获取区域列表成功
        void regionListSuccess(Object regions);
    }
}
