/*
 * Home-screen data model. getVideoRoom requests a room token and hands the RoomTokenEntity to the
 * callback. livenessprobe and timeoutReject send their maps and take no callback, and their
 * handlers are empty, so the outcome is dropped.
 */
package com.belnofen.communityinfo.model.main;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.RoomTokenEntity;

import java.util.Map;

/**
 * 主页
 */

public class MainContractImpl implements MainContract.DataModel {
    @Override
    public void getVideoRoom(Map<String, Object> params, final MainContract.CallBack callBack) {
        // room and user are read from the map and cast to String. A missing key gives null, and a
        // value of another type throws ClassCastException before any request is made.
        String room = (String) params.get("room");
        String user = (String) params.get("user");
        RetrofitHelper.getApiService(null).GET_ROOM_TOKEN(room, user)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<RoomTokenEntity>() {
                    @Override
                    public void onSuccess(RoomTokenEntity token) {
                        callBack.success(token);
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.fail(message);
                    }
                });
    }

    @Override
    public void livenessprobe(Map<String, Object> params) {
        // The whole map is passed on; both handlers are empty, so the caller gets no result
        // whether the heartbeat succeeds or fails.
        RetrofitHelper.getApiService(null).livenessprobe(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    @Override
    public void timeoutReject(Map<String, Object> params) {
        RetrofitHelper.getApiService(null).timeoutReject(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }
}
