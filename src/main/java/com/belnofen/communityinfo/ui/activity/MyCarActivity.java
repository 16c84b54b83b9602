/*
 * Lists the current user's registered cars, lets the user open a car's details, add a car or
 * delete one. initData sets up the RecyclerView and adapter and requests the list from the
 * presenter using the user's town id and phone. onResume sends the same request again, so the list
 * is reloaded each time the screen returns to the foreground, for example after AddMyCarActivity.
 * Each delete remembers the row position; when the presenter confirms the delete, that row is
 * removed from the local list and the adapter is given the list again.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.MyCarInfo;
import com.belnofen.communityinfo.model.MyCar.MyCarContract;
import com.belnofen.communityinfo.model.MyCar.MyCarContractImpl;
import com.belnofen.communityinfo.presenter.MyCarListPresenter;
import com.belnofen.communityinfo.ui.adapter.MyCarListAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCarActivity extends BaseActivity<MyCarListPresenter> implements MyCarContract.MyCarView {


    @BindView(R.id.back_image)
    ImageView backImage;

    @BindView(R.id.data_list_community)
    RecyclerView dataListCommunity;
    @BindView(R.id.add_tv)
    Button add_tv;
    private MyCarListAdapter mMyCarListAdapter;
    private List<MyCarInfo> mMyCarInfos;
    /**
     * Index of the row whose delete request is in flight; successDelMyCarList removes this index,
     * so it must still point at the same car when the reply arrives.
     */
    private int mDelPostion = 0;

    Map<String, Object> map = new ArrayMap<>();

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_my_car_layout;
    }

    @Override
    public MyCarListPresenter createPresenter() {
        return new MyCarListPresenter(new MyCarContractImpl());
    }

    /**
     * Refills the shared list in place and hands it to the adapter; an empty result also shows a
     * toast.
     */
    @Override
    public void successMyCarList(List<MyCarInfo> myCarInfos) {
        hideLoading();

        mMyCarInfos.clear();
        mMyCarInfos.addAll(myCarInfos);
        mMyCarListAdapter.setDataList(mMyCarInfos);
        if (mMyCarInfos == null || mMyCarInfos.size() == 0) {
            T.showShort(this, "暂无车辆");
        }
    }

    @Override
    public void successAddMyCarList(String msg) {

    }

    /**
     * Removes the remembered row locally instead of fetching the list again. With mDelPostion 2
     * and five cars, the third car is dropped and four are handed to the adapter.
     */
    @Override
    public void successDelMyCarList(String msg) {
        T.show(this, "删除成功", Toast.LENGTH_SHORT);
        mMyCarInfos.remove(mDelPostion);
        mMyCarListAdapter.setDataList(mMyCarInfos);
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


    @OnClick({R.id.back_image, R.id.add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                // Opens the add screen with no extras; the new car shows up when onResume fetches
                // the list again.
                goTo(this, AddMyCarActivity.class, null);
                break;
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "我的车辆");
    }

    /**
     * Shows loading and re-requests the car list on every resume, so it runs again right after the
     * initial load in initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        mPresenter.getMyCarList("" + DataUtils.getUserInfo().getTownId(),"" + DataUtils.getUserInfo().getPhone());
        TCAgent.onPageStart(this, "我的车辆");
    }

    /**
     * mMyCarInfos is created before the request so successMyCarList always has a list to clear and
     * fill.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mMyCarInfos = new ArrayList<>();
        showLoading();
        mPresenter.getMyCarList("" + DataUtils.getUserInfo().getTownId(),"" + DataUtils.getUserInfo().getPhone());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dataListCommunity.setLayoutManager(layoutManager);
        dataListCommunity.setHasFixedSize(true);
        mMyCarListAdapter = new MyCarListAdapter(this);
        dataListCommunity.setAdapter(mMyCarListAdapter);

        mMyCarListAdapter.setOnItemClickListener(new MyCarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped car as a Parcelable under "list", the key MyCarDetailsActivity
                // reads back.
                bundle.putParcelable("list",mMyCarInfos.get(position));
                goTo(MyCarActivity.this, MyCarDetailsActivity.class, bundle);
            }
        });
        mMyCarListAdapter.setOnItemDelClickListener(new MyCarListAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // Remembers the position before sending the delete so the success callback knows
                // which row to remove; the car number of that row identifies the car to the
                // presenter.
                mDelPostion = position;
                mPresenter.delMyCarList("" + DataUtils.getUserInfo().getTownId(),"" + mMyCarInfos.get(position).getCarno());
            }
        });

    }

}
