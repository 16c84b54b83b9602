/*
 * Defines three cooperating interfaces for the mine screen. DataModel methods start requests and
 * answer later through a CallBack. The CallBack carries either a typed result or a failure
 * message. MineView receives the lists and strings that those results become.
 */
package com.belnofen.communityinfo.model.mine;

import com.belnofen.communityinfo.api.DownloadUtils;
import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.SharePwdInfo;

import java.util.List;
import java.util.Map;

public interface MineContract {
    interface DataModel {
        void requestData1(CallBack callBack);

        void requestData2(CallBack callBack);

        void requestData3(CallBack callBack);

        void download(DownloadUtils downUtils, String url);

        void getShareData(long memberId, CallBack callBack);

        void getMsgListData(Map<String, String> params, CallBack callBack);

        void getBleSet(Map<String, String> params, CallBack callBack);

        //上传蓝牙设置
        void upBle(Map<String, String> params, CallBack callBack);
    }

    /**
     * The implementation passes CallBack as a raw type, so T is never bound. The receiver of
     * success must know which result type each DataModel method delivers.
     */
    interface CallBack<T> {
        void success(T data);

        void fail(String message);
    }

    interface MineView extends IView {
        void successData(List<SharePwdInfo> list);

        void successMsgData(List<MessageListInfo> list);

        void getBleSet(String result);

        //上传蓝牙设置的回调
        void upBle(String result);
    }
}
