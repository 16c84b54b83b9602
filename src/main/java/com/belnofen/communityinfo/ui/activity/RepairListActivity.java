/*
 * Shows the signed-in member's repair records in a list and opens the report form. onCreate and
 * onActivityResult both fill the shared query map with the member id and ask the presenter for the
 * list. The presenter answers through getData or showError, and each of them hides the loading
 * indicator. getData refills the same list object the adapter was built with, so the adapter only
 * needs a change notification. Tapping a row flips that record's check flag and redraws the list.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.entity.RepairInfo;
import com.belnofen.communityinfo.model.repair.RepairContract;
import com.belnofen.communityinfo.model.repair.RepairContractImpl;
import com.belnofen.communityinfo.presenter.RepairPresenter;
import com.belnofen.communityinfo.ui.adapter.RepairListAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepairListActivity extends BaseActivity<RepairPresenter> implements RepairContract.RepairView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.data_list_community)
    RecyclerView dataListCommunity;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private RepairListAdapter mAdapter;
    /**
     * Query parameters reused for every list request. It is cleared before each fill so that no
     * key from an earlier request is sent again.
     */
    Map<String, Object> map = new ArrayMap<>();
    /**
     * Backing list handed to the adapter in onCreate. getData replaces its contents in place
     * rather than assigning a new list, so the adapter keeps pointing at the current records.
     */
    List<RepairInfo> repairLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map.clear();
        map.put("memberId", DataUtils.getUserInfo().getId());
        // The loading indicator stays up until getData or showError calls hideLoading.
        showLoading();
        mPresenter.getRepairList(map);
        tvTopTitle.setText("报修记录");
        StatusBarUtil.setAndroidNativeLightStatusBar(RepairListActivity.this, true);
        StatusBarUtil.setStatusBarColor(RepairListActivity.this, R.color.white);
        dataListCommunity.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RepairListAdapter(R.layout.item_repair_layout, repairLists, this);
        dataListCommunity.setAdapter(mAdapter);
        // Toggles the tapped record's check flag, so a second tap on the same row reverts it. The
        // whole list is redrawn, not only that row.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (repairLists.get(position).isCheck()) {
                    repairLists.get(position).setCheck(false);
                } else {
                    repairLists.get(position).setCheck(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_repair_list;
    }

    @Override
    public RepairPresenter createPresenter() {
        return new RepairPresenter(new RepairContractImpl());
    }

    @OnClick({R.id.iv_back, R.id.fab_creat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.fab_creat:
                // Request code 20 is what onActivityResult matches to reload the list after the
                // form closes.
                goToForResult(RepairListActivity.this, ReportingRepairActivity.class, 20, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the form returned an Intent. The form's saveData always passes one,
        // while leaving the form with back gives null data and skips the request. resultCode is
        // not checked.
        if (requestCode == 20 && data != null) {
            map.clear();
            map.put("memberId", DataUtils.getUserInfo().getId());
            showLoading();
            mPresenter.getRepairList(map);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadData(FileInfo uploadInfo, int position) {

    }

    @Override
    public void saveData(String saveData) {

    }

    @Override
    public void getRepairData(List<LifeTypeEntity> infos) {

    }

    @Override
    public void getData(List<RepairInfo> repairInfos) {
        hideLoading();
        repairLists.clear();
        repairLists.addAll(repairInfos);
        mAdapter.notifyDataSetChanged();
        // An empty result hides the list and shows the no-data layout; one or more records swap
        // them back.
        if (repairLists.size() > 0) {
            dataListCommunity.setVisibility(View.VISIBLE);
            noDataLl.setVisibility(View.GONE);
        } else {
            dataListCommunity.setVisibility(View.GONE);
            noDataLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
        hideLoading();
    }
}
