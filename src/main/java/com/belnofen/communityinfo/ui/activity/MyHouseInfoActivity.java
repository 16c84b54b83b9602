/*
 * Shows the logged-in user's houses in a pull-to-refresh list. initData builds the adapter over
 * the shared houseInfos list and asks mPresenter for the user's houses. The presenter answers
 * through houseInfo or showError. Because initData uses mPresenter, createPresenter must already
 * have run when it is called.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.MyHouseInfo;
import com.belnofen.communityinfo.model.house.HouseContract;
import com.belnofen.communityinfo.model.house.HouseContractImpl;
import com.belnofen.communityinfo.presenter.HousePresenter;
import com.belnofen.communityinfo.ui.adapter.HouseInfoAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的房屋信息列表
 */

public class MyHouseInfoActivity extends BaseActivity<HousePresenter> implements HouseContract.HouseView {
    @BindView(R.id.list_house)
    com.jcodecraeer.xrecyclerview.XRecyclerView listHouse;

    private HouseInfoAdapter houseInfoAdapter;
    /**
     * The same list object is handed to houseInfoAdapter in initData, so it must exist before
     * houseInfo is called.
     */
    private List<MyHouseInfo> houseInfos;

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void houseInfo(List<MyHouseInfo> infos) {
        // Clearing and refilling keeps the list object the adapter was built with; assigning a new
        // list would leave the adapter drawing the old rows.
        houseInfos.clear();
        houseInfos.addAll(infos);
        houseInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public HousePresenter createPresenter() {
        return new HousePresenter(new HouseContractImpl());
    }

    @OnClick(R.id.back_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_house_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is created before the adapter so that both refer to one object.
        houseInfos = new ArrayList<>();
        houseInfoAdapter = new HouseInfoAdapter(MyHouseInfoActivity.this, R.layout.item_house_info, houseInfos);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_view);
        listHouse.setLayoutManager(manager);
        listHouse.addItemDecoration(divider);
        listHouse.setAdapter(houseInfoAdapter);
        // The numeric user id becomes a string by concatenating it with an empty string; for
        // example, id 42 is sent as "42".
        mPresenter.getHouseInfo(DataUtils.getUserInfo().getId() + "");
        listHouse.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getHouseInfo(DataUtils.getUserInfo().getId() + "");
                // The refresh spinner stops after a fixed 1000 ms rather than when houseInfo
                // arrives, so it can stop before or after the new rows appear.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        listHouse.refreshComplete();
                    }

                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // There is no paging here, so load-more ends at once and the footer does not keep
                // spinning.
                listHouse.loadMoreComplete();
            }
        });
    }

}
