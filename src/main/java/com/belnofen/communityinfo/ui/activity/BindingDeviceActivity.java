/*
 * Displays the scanned device code and a back button. The presenter is built over a model that
 * makes no requests, so nothing is sent to the server from this screen.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.model.BindingDevice.BindingDeviceContract;
import com.belnofen.communityinfo.model.BindingDevice.BindingDeviceContractImpl;
import com.belnofen.communityinfo.presenter.BindingDevicePresenter;
import com.belnofen.communityinfo.utils.show.T;

/**
 * Shows the device code read by the community tab's scanner (extra "code").
 */
public class BindingDeviceActivity extends BaseActivity<BindingDevicePresenter> implements BindingDeviceContract.bindingDeviceView {

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_binding_device;
    }

    @Override
    public BindingDevicePresenter createPresenter() {
        return new BindingDevicePresenter(new BindingDeviceContractImpl());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras the code text keeps its layout default; with extras but no "code" key,
        // Bundle.getString hands null to the format string.
        if (bundle != null) {
            TextView deviceCodeText = findViewById(R.id.device_code_text);
            deviceCodeText.setText(getString(R.string.device_code_text, bundle.getString("code")));
        }
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Errors only show as a toast; this screen has no loading state to clear.
        T.showShort(this, msg);
    }
}
