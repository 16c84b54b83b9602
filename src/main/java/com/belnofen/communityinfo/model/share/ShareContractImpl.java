/*
 * Issues the two sharing requests through the RetrofitHelper API service and forwards each outcome
 * to the given CallBack. getShareData passes the id straight to the service. shareSuccess first
 * packs memberId, clientId and password into a map.
 */
package com.belnofen.communityinfo.model.share;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.SharePwdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareContractImpl implements ShareContract.DataModel {
    @Override
    public void getShareData(long id, final ShareContract.CallBack back) {
        // The id reaches the service as a primitive long, so it cannot be null, and the reply is
        // read as a SharePwdInfo list.
        RetrofitHelper.getApiService(null).getShareData(id)
                .compose(RxUtil.<List<SharePwdInfo>>rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<SharePwdInfo>>() {
                    @Override
                    public void onSuccess(List<SharePwdInfo> response) {
                        back.success(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

    @Override
    public void shareSuccess(long memberId, int clientId, String password, ShareContract.CallBack back) {
        Map<String, Object> map = new HashMap<>();
        // memberId and clientId are autoboxed into Long and Integer map values.
        map.put("memberId", memberId);
        map.put("clientId", clientId);
        map.put("password", password);
        RetrofitHelper.getApiService(null).shareSuccess(map)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        back.success(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

}
