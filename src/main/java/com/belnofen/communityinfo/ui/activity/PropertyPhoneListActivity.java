/*
 * Lists property contact phone numbers for the user's town and lets the user dial one. initData
 * creates the shared list, shows a loading indicator and asks the presenter for numbers by town
 * id. The presenter replies through successPropertyPhoneList or showError, and both hide the
 * indicator. Tapping a row that has a number opens a centred confirm dialog, and confirming passes
 * the number to the dialer. onResume and onPause report page start and end to TCAgent under one
 * name.
 */
package com.belnofen.communityinfo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.PropertyPhoneInfo;
import com.belnofen.communityinfo.model.PropertyPhone.PropertyPhoneContract;
import com.belnofen.communityinfo.model.PropertyPhone.PropertyPhoneContractImpl;
import com.belnofen.communityinfo.presenter.PropertyPhoneListPresenter;
import com.belnofen.communityinfo.ui.adapter.ProperPhoneListAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PropertyPhoneListActivity extends BaseActivity<PropertyPhoneListPresenter> implements PropertyPhoneContract.PropertyPhoneView {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.data_list_community)
    RecyclerView dataListCommunity;
    /**
     * The adapter holds this same list, so replies refill it in place instead of replacing it.
     */
    private List<PropertyPhoneInfo> propertyPhoneInfos;
    private ProperPhoneListAdapter properPhoneListAdapter;

    Map<String, Object> map = new ArrayMap<>();
    /**
     * Holds the confirm dialog that is open, so its button listeners can dismiss it.
     */
    private Dialog dialog;

    @Override
    public PropertyPhoneListPresenter createPresenter() {
        return new PropertyPhoneListPresenter(new PropertyPhoneContractImpl());
    }

    @Override
    public void successPropertyPhoneList(List<PropertyPhoneInfo> infos) {
        // The indicator is hidden first, so it goes away whether or not the reply has rows.
        hideLoading();
        // Clearing and then adding keeps the adapter's list object; an empty reply leaves the list
        // empty and shows a toast instead of notifying the adapter.
        propertyPhoneInfos.clear();
        propertyPhoneInfos.addAll(infos);
        if (propertyPhoneInfos != null && propertyPhoneInfos.size() != 0) {
            properPhoneListAdapter.notifyDataSetChanged();

        } else {
            T.showShort(this, "暂无联系电话");
        }
    }

    @Override
    public void showError(String msg) {
        // An error ends the loading state too, so the indicator never stays up after a failed
        // request.
        hideLoading();
        T.show(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);

    }

    @OnClick(R.id.back_image)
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
        TCAgent.onPageEnd(this, "物业电话");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "物业电话");
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        propertyPhoneInfos = new ArrayList<>();
        // The loading indicator is shown before the request, and both reply paths hide it.
        showLoading();
        // The town id is sent as a string by concatenating it with an empty string; for example,
        // town 7 becomes "7".
        mPresenter.getPropertyPhoneList(DataUtils.getUserInfo().getTownId() + "");
        properPhoneListAdapter = new ProperPhoneListAdapter(this, R.layout.item_proper_phone_layout, propertyPhoneInfos);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataListCommunity.setLayoutManager(manager);
        dataListCommunity.setAdapter(properPhoneListAdapter);

        properPhoneListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows without a phone number ignore taps, so the dialog is never opened for a
                // missing number.
                if (propertyPhoneInfos.get(position).getPhone() != null) {
                    openDialog(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 调用拨号功能
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            T.showShort(this, "没有找到拨号应用");
        }

    }

    public void openDialog(final int position) {

        dialog = SelectDialog.openCenterDialog(this, R.layout.dialog_property_phone_layout);
        // The buttons are looked up in the view exposed by the static SelectDialog.inflate, which
        // is read right after the dialog is opened.
        View inflate = SelectDialog.inflate;

        TextView sureBtn = inflate.findViewById(R.id.sure_btn);
        TextView cancelBtn = inflate.findViewById(R.id.cancel_btn);
        TextView phoneTv = inflate.findViewById(R.id.phone_tv);
        phoneTv.setText(propertyPhoneInfos.get(position).getPhone());
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read from the list again at click time, using the position
                // captured when the dialog was opened.
                callPhone(propertyPhoneInfos.get(position).getPhone());
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Once this runs, the back key and outside taps no longer close the dialog; only the two
        // buttons do.
        dialog.setCancelable(false);
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_property_phone_list_layout;
    }
}
