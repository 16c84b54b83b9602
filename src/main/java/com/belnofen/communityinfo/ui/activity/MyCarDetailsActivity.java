/*
 * Shows the fields of one car passed in by MyCarActivity. initData reads the MyCarInfo Parcelable
 * from the "list" extra and writes each field into its TextView. Numeric codes for charge type,
 * parking location and review status are turned into fixed labels. The presenter is created but
 * never queried here, so the MyCarView callbacks only hide loading or do nothing.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.MyCarInfo;
import com.belnofen.communityinfo.model.MyCar.MyCarContract;
import com.belnofen.communityinfo.model.MyCar.MyCarContractImpl;
import com.belnofen.communityinfo.presenter.MyCarListPresenter;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class MyCarDetailsActivity extends BaseActivity<MyCarListPresenter> implements MyCarContract.MyCarView {


    @BindView(R.id.car_number_tv)
    TextView car_number_tv;
    @BindView(R.id.car_name_tv)
    TextView car_name_tv;
    @BindView(R.id.car_faxingriqi_tv)
    TextView car_faxingriqi_tv;
    @BindView(R.id.car_kaishiriqi_tv)
    TextView car_kaishiriqi_tv;
    @BindView(R.id.car_jiezhiriqi_tv)
    TextView car_jiezhiriqi_tv;
    @BindView(R.id.car_shoufeileixing_tv)
    TextView car_shoufeileixing_tv;
    @BindView(R.id.car_weizhi_tv)
    TextView car_weizhi_tv;
    @BindView(R.id.car_chechangmingcheng_tv)
    TextView car_chechangmingcheng_tv;
    @BindView(R.id.car_shenhe_tv)
    TextView car_shenhe_tv;
    private MyCarInfo mMyCarInfo;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_my_car_details_layout;
    }

    @Override
    public MyCarListPresenter createPresenter() {
        return new MyCarListPresenter(new MyCarContractImpl());
    }

    /**
     * No request is sent from this screen, so this only hides the loading indicator if it is ever
     * called.
     */
    @Override
    public void successMyCarList(List<MyCarInfo> myCarInfos) {
        hideLoading();
    }

    @Override
    public void successAddMyCarList(String msg) {

    }

    @Override
    public void successDelMyCarList(String msg) {

    }

    @Override
    public void showError(String msg) {
        hideLoading();
        T.show(this, msg, Toast.LENGTH_SHORT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
    }


    @OnClick({R.id.back_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "用户查看消息中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "用户查看消息中心");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Expects extras holding a MyCarInfo under "list"; a start without them fails on this line
        // or on the first getter below.
        mMyCarInfo = getIntent().getExtras().getParcelable("list");

        // Appending "" turns each value into text; a null value is shown as the word "null".
        car_number_tv.setText(mMyCarInfo.getCarno() + "");
        car_name_tv.setText(mMyCarInfo.getCname() + "");
        car_faxingriqi_tv.setText(mMyCarInfo.getFxrq() + "");
        car_kaishiriqi_tv.setText(mMyCarInfo.getKsrq() + "");
        car_jiezhiriqi_tv.setText(mMyCarInfo.getJzrq() + "");
        // Charge-type codes 1, 4 and 5 each get a label; any other code leaves the TextView with
        // its layout text.
        if (mMyCarInfo.getSflx() == 1) {
            car_shoufeileixing_tv.setText("固定车");
        }
        if (mMyCarInfo.getSflx() == 4) {
            car_shoufeileixing_tv.setText("储值车");
        }
        if (mMyCarInfo.getSflx() == 5) {
            car_shoufeileixing_tv.setText("VIP车");
        }
        // Parking-location codes 1 to 3 put a location label after the car number; other codes
        // leave the view unchanged.
        if (mMyCarInfo.getTfwz() == 1) {
            car_weizhi_tv.setText(mMyCarInfo.getCarno() + "地面地库");
        }
        if (mMyCarInfo.getTfwz() == 2) {
            car_weizhi_tv.setText(mMyCarInfo.getCarno() + "仅停地库");
        }
        if (mMyCarInfo.getTfwz() == 3) {
            car_weizhi_tv.setText(mMyCarInfo.getCarno() + "仅停地面");
        }
        car_chechangmingcheng_tv.setText(mMyCarInfo.getParkName() + "");
        // Review status 0, 1 and 2 map to not reviewed, approved and rejected; other values leave
        // the view unchanged.
        if (mMyCarInfo.getExamine() == 0) {
            car_shenhe_tv.setText("未审核");
        }
        if (mMyCarInfo.getExamine() == 1) {
            car_shenhe_tv.setText("已审核通过");
        }
        if (mMyCarInfo.getExamine() == 2) {
            car_shenhe_tv.setText("审核不通过");
        }

    }

}
