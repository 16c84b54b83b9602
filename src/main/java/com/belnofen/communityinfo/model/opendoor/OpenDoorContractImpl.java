/*
 * Sends the member id and password with every door request, using the service from
 * RetrofitHelper.getApiServiceTest(null) rather than getApiService. getOpenDoorList relays a
 * List<OpenDoorInfo>, openDoor relays the raw response String, and each failure message goes to
 * fail unchanged.
 */
package com.belnofen.communityinfo.model.opendoor;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.OpenDoorInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenDoorContractImpl implements OpenDoorContract.DataModel {
    @Override
    public void getOpenDoorList(String memberId, String password, OpenDoorContract.CallBack callBack) {

        // The values are put in as given. HashMap accepts null, so a null memberId or password
        // becomes a null entry rather than an error at this point.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("password", password);
        RetrofitHelper.getApiServiceTest(null).getOpenDoorList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<OpenDoorInfo>>() {
                    @Override
                    public void onSuccess(List<OpenDoorInfo> list) {
                        callBack.success(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void openDoor(String doorCode, String memberId, String password, OpenDoorContract.CallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The door code travels under the key loginId. For example, doorCode "A1" with member "5"
        // sends loginId=A1, memberId=5 and the password.
        map.put("loginId", doorCode);
        map.put("memberId", memberId);
        map.put("password", password);
        // Uses the same getApiServiceTest(null) service as getOpenDoorList, so both door calls
        // reach the same API.
        RetrofitHelper.getApiServiceTest(null).openDoor(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callBack.success(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
