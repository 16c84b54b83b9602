/*
 * Collects a new password twice, checks it on the device, and sends the current user's id and
 * phone plus the new password to the presenter, which answers through showError or showMessage.
 * Clicks on the back image and the confirm button both arrive through onViewClicked. The presenter
 * is built in createPresenter around a ResetContractImpl model. A successful answer closes the
 * screen, while an error leaves the form open for another try.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.model.reset.ResetContract;
import com.belnofen.communityinfo.model.reset.ResetContractImpl;
import com.belnofen.communityinfo.presenter.ResetContractPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;

/**
 * @Title:重置密码页面
 */
public class ResetPasswordActivity extends BaseActivity<ResetContractPresenter> implements ResetContract.ResetView {
    @BindView(R.id.back_image)
    ImageView back_image;
    @BindView(R.id.password_one_et)
    EditText passwordOneEt;
    @BindView(R.id.password_two_et)
    EditText passwordTwoEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar with color_blue2, and only after super.onCreate has done the base
        // setup.
        StatusBarUtil.setStatusBarColor(this, R.color.color_blue2);
    }


    @Override
    public ResetContractPresenter createPresenter() {
        return new ResetContractPresenter(new ResetContractImpl());
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);

    }

    /**
     * This is the success path: it closes the activity after passing on the text, whereas
     * showError keeps the screen open.
     */
    @Override
    public void showMessage(String msg) {
        T.showShort(this, msg);
        SharePreUtil.putString("pre", getApplicationContext(), "pwd", passwordOneEt.getText().toString());
        this.finish();
    }

    @OnClick({R.id.back_image, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_image:
                this.finish();
                break;

            case R.id.sure_btn:
                String newPasswordOne = passwordOneEt.getText().toString();
                String newPasswordTwo = passwordTwoEt.getText().toString();
                // The checks run in the order empty, length, match, and each failure shows one
                // hint and sends nothing; for example, "abc" typed twice stops at the
                // six-character minimum before the match check.
                if (newPasswordOne.isEmpty() || newPasswordTwo.isEmpty()) {
                    T.showShort(this, getResources().getString(R.string.please_write_pwd_text));
                } else {
                    // Only the first entry's length is tested, because the equality check that
                    // follows forces the second entry to have the same length.
                    if (newPasswordOne.length() < 6) {
                        T.showShort(this, getResources().getString(R.string.password_hint_text));
                        return;
                    }

                    //两次密码不一致
                    if (!newPasswordOne.equals(newPasswordTwo)) {
                        T.showShort(this, getResources().getString(R.string.inConformity_pwd_text));

                    } else {
                        // The id and phone come from the shared DataUtils.loginInfo, so it must
                        // already hold the logged-in user before this runs.
                        mPresenter.resetPassword(DataUtils.loginInfo.getId(),
                                DataUtils.loginInfo.getPhone(),
                                newPasswordOne);
                    }

                }

                break;
        }

    }

    @Override
    public int getLayoutResId(Bundle state) {
        return R.layout.activity_reset_password;
    }

}
