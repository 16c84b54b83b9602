/*
 * Confirms a login for another device whose id arrives in the launching intent, by sending the
 * current member's id and that device id to the presenter. initData reads the "MacCode" extra into
 * mDeviceID. The login button sends a request only when that value is non-empty, and the presenter
 * answers through scanQrcodeLogin or showError. The screen slides in from the top when it opens,
 * and slides out on every finish, whether that comes from back, from cancel or after a successful
 * answer.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.LoginInfo;
import com.belnofen.communityinfo.model.login.LoginContract;
import com.belnofen.communityinfo.model.login.LoginContractImpl;
import com.belnofen.communityinfo.presenter.LoginPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.show.T;

import java.util.HashMap;
import java.util.Map;

/**
 * @Title:扫码登录
 */
public class ScanQrcodeForLoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.tv_cancel_login)
    TextView tvCancelLogin;
    @BindView(R.id.login_btn)
    TextView loginBtn;

    /**
     * Stays the empty string when the intent has no extras, and getString returns null when the
     * key is absent; TextUtils.isEmpty catches both cases before any request is sent.
     */
    private String mDeviceID = "";


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(new LoginContractImpl());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mDeviceID = bundle.getString("MacCode");
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter animation for this screen; the 0 gives the screen being left no exit
        // animation.
        overridePendingTransition(R.anim.push_top_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden, every exit path uses the slide-out animation, including
        // the delayed close in scanQrcodeLogin.
        overridePendingTransition(0, R.anim.push_top_out);
    }

    @OnClick({R.id.back_image, R.id.tv_cancel_login, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                this.finish();
                break;
            case R.id.tv_cancel_login:
                this.finish();
                break;
            case R.id.login_btn:
                if (!TextUtils.isEmpty(mDeviceID)) {
                    Map<String, String> params = new HashMap<String, String>();
                    // getUserInfo must return the logged-in user at this point; its id is sent as
                    // a string alongside the scanned device id.
                    params.put("memberId", String.valueOf(DataUtils.getUserInfo().getId()));
                    params.put("deviceId", mDeviceID);

                    mPresenter.scanQrcodeLogin(params);
                } else {
                    T.showShort(this, "读取二维码信息错误,请重新扫描");
                }
                break;
        }
    }


    @Override
    public void showError(String msg) {
        T.showShort(this, msg);

    }

    @Override
    public int getLayoutResId(Bundle state) {
        return R.layout.scan_qrcode_indoor_login_layout;
    }

    @Override
    public void scanBluetoothAddress(String address) {

    }

    @Override
    public void successLogin(LoginInfo info) {

    }

    @Override
    public void scanQrcodeLogin(String msg) {
        T.showShort(this, msg);

        // Closes the screen 300 ms after the message is shown; the Handler attaches to the looper
        // of the thread that calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanQrcodeForLoginActivity.this.finish();
            }
        }, 300);

    }
}
