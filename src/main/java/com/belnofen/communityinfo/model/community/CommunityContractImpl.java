/*
 * Fulfils the community data model by turning each request into an API call through
 * RetrofitHelper, running the stream through RxUtil's scheduler helper and subscribing a
 * DefaultObserver. The observer's onSuccess and onFail pass straight to the caller's CallBack, so
 * results and error messages are neither changed nor cached here. The class keeps no fields, so
 * its calls share no state and can be made in any order.
 */
package com.belnofen.communityinfo.model.community;

import android.util.ArrayMap;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.BannersEntity;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.CityInfo;
import com.belnofen.communityinfo.entity.MessageListInfo;

import java.util.List;
import java.util.Map;

public class CommunityContractImpl implements CommunityContract.DataModel {

    @Override
    public void getAllBanners( final CommunityContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).getAppBanners()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<BannersEntity>>() {
                    @Override
                    public void onSuccess(List<BannersEntity> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void requestLocation(int parentalId, final CommunityContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).getLocation(parentalId).compose(RxUtil.rxSchedulerHelper()).subscribe(
                new DefaultObserver<List<CityInfo>>() {
                    @Override
                    public void onSuccess(List<CityInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void getLocation(Map<String,Object> map, final CommunityContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).getCity(map).compose(RxUtil.rxSchedulerHelper()).subscribe(
                new DefaultObserver<List<CityInfo>>() {
                    @Override
                    public void onSuccess(List<CityInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void getBuildInfo4(int id, final CommunityContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).getBuildInfo4(id).compose(RxUtil.rxSchedulerHelper()).subscribe(
                new DefaultObserver<List<BuildingInfo>>() {

                    @Override
                    public void onSuccess(List<BuildingInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });

    }

    @Override
    public void getMsgListData(long memberId, final CommunityContract.CallBack callBack) {
        Map<String, String> map = new ArrayMap<>();
        // String concatenation turns memberId into its decimal text, so 42 is sent as "42".
        map.put("memberId", memberId + "");
        // noticeType is fixed at "1" for every call, and callers cannot choose another.
        map.put("noticeType", "1");
        RetrofitHelper.getApiService(null).getMsgData(map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<MessageListInfo>>() {

                    @Override
                    public void onSuccess(List<MessageListInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
