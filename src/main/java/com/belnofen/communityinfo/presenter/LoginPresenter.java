/*
 * Handles sign-in requests through the LoginContractImpl given at construction. getPhoneCode asks
 * for a verification code. loginAccount and newphoneLogin both end in successLogin with a
 * LoginInfo. scanQrcodeLogin and scanBluetoothAddress pass back the server's reply string. Every
 * failure message goes to showError, and the class also exposes two constants for an update file
 * name and a folder on external storage.
 */
package com.belnofen.communityinfo.presenter;

import android.os.Environment;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.LoginInfo;
import com.belnofen.communityinfo.model.login.LoginContract;
import com.belnofen.communityinfo.model.login.LoginContractImpl;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    public static final String APK_FILE = "update.apk";
    /**
     * Evaluated once when the class loads and ends with a slash, so a file name such as APK_FILE
     * can be appended directly.
     */
    public static final String SMART_LOCATION = Environment.getExternalStorageDirectory().toString() + "/Community/";
    private LoginContractImpl loginContract;

    public LoginPresenter(LoginContractImpl loginContract) {
        this.loginContract = loginContract;
    }

    /**
     * Requests a verification code for phoneNum; the server's reply string is shown through
     * showMessage.
     */
    public void getPhoneCode(String phoneNum) {
        loginContract.getPhoneCode(phoneNum, new LoginContract.CallBack<String>() {
            @Override
            public void success(String info) {
                getView().showMessage(info);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * loginType is passed through unchanged, and this presenter does not check it.
     */
    public void loginAccount(String phoneNum, String phoneCode, String loginType) {
        loginContract.loginAccount(phoneNum, phoneCode, loginType, new LoginContract.CallBack<LoginInfo>() {
            @Override
            public void success(LoginInfo loginInfo) {
                getView().successLogin(loginInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Same success path as loginAccount, but the request fields arrive prebuilt in map.
     */
    public void newphoneLogin(Map<String, String> map) {
        loginContract.newphoneLogin(map, new LoginContract.CallBack<LoginInfo>() {
            @Override
            public void success(LoginInfo loginInfo) {
                getView().successLogin(loginInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * The reply is a plain string, not a LoginInfo, so the view decides what it means.
     */
    public void scanQrcodeLogin(Map<String, String> map) {
        loginContract.scanQrcodeLogin(map, new LoginContract.CallBack<String>() {
            @Override
            public void success(String loginInfo) {
                getView().scanQrcodeLogin(loginInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * map holds the request fields, and the reply string goes to the view method of the same name.
     */
    public void scanBluetoothAddress(Map<String, String> map) {
        loginContract.scanBluetoothAddress(map, new LoginContract.CallBack<String>() {
            @Override
            public void success(String loginInfo) {
                getView().scanBluetoothAddress(loginInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

}
