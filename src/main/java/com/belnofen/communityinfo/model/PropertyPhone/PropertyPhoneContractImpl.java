/*
 * Sends a single lookup of a community's property contact numbers and reports the list or the
 * failure message through the callback passed with that call; nothing is stored between calls.
 */
package com.belnofen.communityinfo.model.PropertyPhone;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.PropertyPhoneInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Property phone model: sends the town id as "townId" and passes the list or the error message
 * to the callback unchanged.
 */
public class PropertyPhoneContractImpl implements PropertyPhoneContract.DataModel {
    @Override
    public void getPropertyPhoneList(String townId, final PropertyPhoneContract.CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("townId", townId);
        // The request gets the shared scheduler transform before subscribing; DefaultObserver
        // splits the outcome into onSuccess and onFail, and each forwards to the callback.
        RetrofitHelper.getApiService(null).getPropertyPhoneList(map)
                .compose(RxUtil.<List<PropertyPhoneInfo>>rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<PropertyPhoneInfo>>() {
                    @Override
                    public void onSuccess(List<PropertyPhoneInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
