/*
 * Login data model in which each method sends one request through RetrofitHelper, composes it with
 * RxUtil.rxSchedulerHelper() and forwards the outcome to LoginContract.CallBack: success gets the
 * parsed body unchanged and fail gets the observer's message. The phone code, QR-code and
 * Bluetooth calls yield a String, and both login calls yield LoginInfo. Only the QR-code call uses
 * getApiForTabletService; the others use getApiService.
 */
package com.belnofen.communityinfo.model.login;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginContractImpl implements LoginContract.DataModel {
    @Override
    public void getPhoneCode(String phoneNum, final LoginContract.CallBack callBack) {
        // The phone number goes straight to the api call with no format check.
        RetrofitHelper.getApiService(null).getPhoneCode(phoneNum)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        callBack.success(msg);
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.fail(message);
                    }
                });

    }

    @Override
    public void loginAccount(String phoneNum, String phoneCode, String loginType, final LoginContract.CallBack callBack) {
        // Builds the request map from the three arguments under the keys phoneNum, phoneCode and
        // type. A HashMap accepts null values, so a null argument is stored as a null entry rather
        // than rejected here.
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("phoneCode", phoneCode);
        params.put("type", loginType);
        RetrofitHelper.getApiService(null).loginAccount(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.fail(message);
                    }
                });
    }

    @Override
    public void newphoneLogin(Map<String, String> params, final LoginContract.CallBack callBack) {
        // Unlike loginAccount, the caller builds the whole parameter map here, and it is passed
        // through with no checks or added keys.
        RetrofitHelper.getApiService(null).newphoneLogin(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        callBack.success(loginInfo);
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.fail(message);
                    }
                });
    }

    @Override
    public void scanQrcodeLogin(Map<String, String> params, final LoginContract.CallBack callBack) {
        // Goes to the tablet api service rather than the default one. Each call makes one request,
        // so any repeated polling must come from the caller.
        RetrofitHelper.getApiForTabletService(null).scanCodeLogin(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.fail(message);
                    }
                });

    }

    @Override
    public void scanBluetoothAddress(Map<String, String> params, final LoginContract.CallBack callBack) {
        // Passes the caller's map unchanged and returns the server's String reply through success.
        RetrofitHelper.getApiService(null).scanBluetoothAddress(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.fail(message);
                    }
                });
    }
}
