/*
 * Fetches the message list through the shared API service, sending the caller's parameter map
 * unchanged. It relays the List<MessageListInfo>, or the failure message, to the callback.
 */
package com.belnofen.communityinfo.model.myhome;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.MessageListInfo;

import java.util.List;
import java.util.Map;

public class MyHomeContractImpl implements MyHomeContract.DataModel {
    @Override
    public void getMsgListData(Map<String, String> params, MyHomeContract.CallBack callBack) {
        // Only the map's contents shape the request. This class adds no keys and keeps no state
        // between calls.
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
}
