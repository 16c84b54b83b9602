/*
 * Sign-in screen driven by LoginPresenter. The get-code button asks for an SMS code for the typed
 * number, and the login button sends the number, the code and the code login type. Each button
 * checks its fields first and shows a string resource instead of calling the presenter when one is
 * empty. successLogin stores the returned member in DataUtils' static fields, routes on the house
 * id, then finishes.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.LoginInfo;
import com.belnofen.communityinfo.model.login.LoginContract;
import com.belnofen.communityinfo.model.login.LoginContractImpl;
import com.belnofen.communityinfo.presenter.LoginPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.show.T;

/**
 * 登录: the phone number gets an SMS code from the server (its reply is shown), the number and
 * code sign in. The member the server returns becomes the signed-in state (DataUtils.loginInfo,
 * USER_LOGIN and the HouseholdInfo copy); a member with a home goes on to MainActivity, a new one to
 * choosing a community with "isRegister".
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {
    /** The login type sent with phoneLogin: by SMS code. */
    private static final String LOGIN_TYPE_CODE = "1";

    private EditText phoneEt;
    private EditText codeEt;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(new LoginContractImpl());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        phoneEt = findViewById(R.id.phone_et);
        codeEt = findViewById(R.id.code_et);
        findViewById(R.id.get_code_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText().toString().trim();
                // Only emptiness is checked here; the number's format is left to the server.
                if (TextUtils.isEmpty(phone)) {
                    showError(getString(R.string.login_phone_empty));
                    return;
                }
                mPresenter.getPhoneCode(phone);
            }
        });
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                // The phone is checked before the code, so only one message shows at a time.
                if (TextUtils.isEmpty(phone)) {
                    showError(getString(R.string.login_phone_empty));
                } else if (TextUtils.isEmpty(code)) {
                    showError(getString(R.string.login_code_empty));
                } else {
                    mPresenter.loginAccount(phone, code, LOGIN_TYPE_CODE);
                }
            }
        });
    }

    @Override
    public void successLogin(LoginInfo result) {
        DataUtils.loginInfo = result;
        DataUtils.USER_LOGIN = true;
        DataUtils.LoginToHouseInfo();
        // Only null is tested, so any non-null houseId, even an empty one, counts as having a
        // home.
        if (result.getHouseId() != null) {
            goTo(this, MainActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRegister", true);
            goTo(this, SelectCommunityActivity.class, bundle);
        }
        // Finishing keeps the login screen off the back stack once the member is signed in.
        finish();
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void scanQrcodeLogin(String result) {
    }

    @Override
    public void scanBluetoothAddress(String result) {
    }
}
