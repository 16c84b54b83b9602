/*
 * Builds a request map from the check state and author id and fetches the publish list through the
 * API service. It forwards the single MyPublishInfo result, or the failure message, to the
 * callback.
 */
package com.belnofen.communityinfo.model.mypublish;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.MyPublishInfo;

import java.util.HashMap;
import java.util.Map;

public class MyPublishContractImpl implements MyPublishContract.DataModel {
    @Override
    public void getPublishNews(String state, String phone, String authorId, MyPublishContract.CallBack callBack) {
        // The map gets exactly two entries. For example, state "1" and authorId "7" send
        // checkFlag=1 and authorId=7.
        Map<String, Object> map = new HashMap<>();
        map.put("checkFlag", state);
        map.put("authorId", authorId);
        RetrofitHelper.getApiService(null).getPublishList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<MyPublishInfo>() {
                    @Override
                    public void onSuccess(MyPublishInfo list) {
                        callBack.success(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

}
