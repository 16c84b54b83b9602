/*
 * Sends memberId to the getHouseInfo API, runs the stream through RxUtil's scheduler helper, and
 * forwards the MyHouseInfo list or the error message to the callback.
 */
package com.belnofen.communityinfo.model.house;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.MyHouseInfo;

import java.util.List;

public class HouseContractImpl implements HouseContract.DataModel {
    @Override
    public void getHouseInfo(String memberId, final HouseContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).getHouseInfo(memberId).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<MyHouseInfo>>() {
                    @Override
                    public void onSuccess(List<MyHouseInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
