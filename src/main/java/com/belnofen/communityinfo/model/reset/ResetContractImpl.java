/*
 * Sends a password reset as a map of memberId, phoneNum and password through the RetrofitHelper
 * API service. The reply string or the failure message then goes to the CallBack.
 */
package com.belnofen.communityinfo.model.reset;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;

import java.util.HashMap;
import java.util.Map;

public class ResetContractImpl implements ResetContract.DataModel {
    @Override
    public void resetPassword(Long memberId, String phoneNum, String password, final ResetContract.CallBack back) {
        Map<String, Object> map = new HashMap<>();
        // memberId is a boxed Long, so a null id goes into the map as null instead of failing
        // here.
        map.put("memberId", memberId);
        map.put("phoneNum", phoneNum);
        map.put("password", password);
        RetrofitHelper.getApiService(null).resetPassword(map)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        back.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

}
