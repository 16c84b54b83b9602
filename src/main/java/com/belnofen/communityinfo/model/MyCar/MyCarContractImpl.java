/*
 * Each car request builds its own form map, gets the API service from RetrofitHelper and goes
 * through send, which applies the shared scheduler transform and forwards the outcome to the
 * callback given with that call. No state is kept between requests, so listing, adding and
 * deleting may be called in any order and may overlap.
 */
package com.belnofen.communityinfo.model.MyCar;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.MyCarInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Car model: puts the values under the keys the server reads (townId, phone, carno, sflx) and
 * passes each result or error message to the callback unchanged.
 */
public class MyCarContractImpl implements MyCarContract.DataModel {

    @Override
    public void getMyCarList(String townId, String phone, MyCarContract.CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("townId", townId);
        map.put("phone", phone);
        // getApiService is given null here, as in every request of this class.
        send(RetrofitHelper.getApiService(null).getMyCarList(map), callBack);
    }

    @Override
    public void addMyCarList(String townId, String phone, String carno, String type, MyCarContract.CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("townId", townId);
        map.put("phone", phone);
        map.put("carno", carno);
        // The charge type goes out under "sflx"; AddMyCarActivity passes "1", "4" or "5".
        map.put("sflx", type);
        send(RetrofitHelper.getApiService(null).addMyCarList(map), callBack);
    }

    @Override
    public void delMyCarList(String townId, String carno, MyCarContract.CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("townId", townId);
        map.put("carno", carno);
        send(RetrofitHelper.getApiService(null).delMyCarList(map), callBack);
    }

    /**
     * The callback is raw, so whatever T the service returns reaches success unchecked; the
     * caller's view method must expect that type.
     */
    private <T> void send(Observable<T> request, final MyCarContract.CallBack callBack) {
        // Uses the rxSchedulerHelper variant without an activity argument, unlike
        // CollectContractImpl.answer.
        request.compose(RxUtil.<T>rxSchedulerHelper())
                .subscribe(new DefaultObserver<T>() {
                    @Override
                    public void onSuccess(T data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
