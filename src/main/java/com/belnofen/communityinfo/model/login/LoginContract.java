/*
 * Declares the login contract: a data model for requesting a phone code, logging in by account or
 * new phone, polling a QR-code login and sending a Bluetooth scan, all reporting through a
 * two-method callback. The view receives QR-code, login and Bluetooth results.
 */
package com.belnofen.communityinfo.model.login;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.LoginInfo;

import java.util.Map;

public interface LoginContract {
    interface DataModel {
        //获取验证码
        void getPhoneCode(String phoneNum, CallBack callBack);
        //新手机号登录
        void newphoneLogin(Map<String, String> params, CallBack callBack);
        //账号登录
        void loginAccount(String phoneNum, String phoneCode, String loginType, CallBack callBack);
        //登录二维码轮询
        void scanQrcodeLogin(Map<String, String> params, CallBack callBack);
        //蓝牙扫描
        void scanBluetoothAddress(Map<String, String> params, CallBack callBack);
    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface LoginView extends IView {
        //二维码登陆结果
        void scanQrcodeLogin(String result);

        void successLogin(LoginInfo result);
        //蓝牙结果返回
        void scanBluetoothAddress(String result);
    }
}
