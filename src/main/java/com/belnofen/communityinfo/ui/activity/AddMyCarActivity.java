/*
 * Adds a car for the signed-in member: the plate and the charge type (the codes
 * MyCarDetailsActivity shows: 1 fixed, 4 stored value, 5 VIP) go to MyCarListPresenter.addMyCarList
 * with the member's town id and phone, as MyCarActivity lists them. On success the server's message
 * is shown and the screen closes; MyCarActivity reloads its list in onResume.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.MyCarInfo;
import com.belnofen.communityinfo.model.MyCar.MyCarContract;
import com.belnofen.communityinfo.model.MyCar.MyCarContractImpl;
import com.belnofen.communityinfo.presenter.MyCarListPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;

import java.util.List;

/**
 * Implements the whole car view but acts only on the add result; the list and delete callbacks are
 * left empty.
 */
public class AddMyCarActivity extends BaseActivity<MyCarListPresenter> implements MyCarContract.MyCarView, View.OnClickListener {
    private EditText carNumberEt;
    private RadioGroup carTypeRg;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_add_my_car_layout;
    }

    @Override
    public MyCarListPresenter createPresenter() {
        // Each screen builds its own presenter over a new model, which holds no state.
        return new MyCarListPresenter(new MyCarContractImpl());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        carNumberEt = findViewById(R.id.car_number_et);
        carTypeRg = findViewById(R.id.car_type_rg);
        findViewById(R.id.back_image).setOnClickListener(this);
        findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.sure_btn:
                // The plate is trimmed first, so a plate of only spaces counts as empty and is
                // refused before any request.
                String plate = carNumberEt.getText().toString().trim();
                if (TextUtils.isEmpty(plate)) {
                    T.showShort(this, "请输入车牌号");
                    return;
                }
                int checked = carTypeRg.getCheckedRadioButtonId();
                // VIP gives "5", stored value gives "4", and anything else, including no button
                // checked (-1), falls back to "1".
                String type = checked == R.id.car_type_vip ? "5" : checked == R.id.car_type_stored ? "4" : "1";
                // The loading indicator stays up until successAddMyCarList or showError hides it.
                showLoading();
                // Concatenating with "" turns the town id and phone into strings whatever their
                // type.
                mPresenter.addMyCarList("" + DataUtils.getUserInfo().getTownId(), "" + DataUtils.getUserInfo().getPhone(), plate, type);
                break;
        }
    }

    @Override
    public void successAddMyCarList(String msg) {
        hideLoading();
        T.showShort(this, msg);
        // The screen closes only after success.
        finish();
    }

    @Override
    public void successMyCarList(List<MyCarInfo> myCarInfos) {
    }

    @Override
    public void successDelMyCarList(String msg) {
    }

    @Override
    public void showError(String msg) {
        // On failure the screen stays open with the entered plate and type kept, so the user can
        // try again.
        hideLoading();
        T.showShort(this, msg);
    }
}
