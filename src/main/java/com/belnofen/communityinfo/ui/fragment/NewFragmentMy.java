/*
 * Shows the signed-in user's profile screen. Each onResume fills the avatar, name, phone,
 * identity, relationship and town from DataUtils.getUserInfo(), and on devices below Android 8.0
 * it also asks MinePresenter for the member's Bluetooth door-opening setting. The presenter
 * answers through the MineView callbacks getBleSet and upBle, which hide the loading indicator.
 * The field isBle is the local copy of that setting: both callbacks and onViewClicked read or
 * write it, and the switch is set from it. The other rows open activities, the placeholder dialog
 * or a share sheet.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.model.mine.MineContract;
import com.belnofen.communityinfo.model.mine.MineContractImpl;
import com.belnofen.communityinfo.presenter.MinePresenter;
import com.belnofen.communityinfo.ui.activity.FeedbackActivity;
import com.belnofen.communityinfo.ui.activity.MineInfoActivity;
import com.belnofen.communityinfo.ui.activity.RepairListActivity;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.photo.GlideCircleTransform;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.MyDialog;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class NewFragmentMy extends BaseFragment<MinePresenter> implements MineContract.MineView {


    @BindView(R.id.user_header_icon)
    ImageView userHeaderIcon;
    @BindView(R.id.change_num)
    TextView changeNum;
    @BindView(R.id.cash_num)
    TextView cashNum;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.bank_num)
    TextView bankNum;

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    /**
     * Holds the most recent placeholder dialog so the sure button's listener can dismiss it, and
     * is replaced on each openDialog call.
     */
    private Dialog dialog;
    @BindView(R.id.relationship_tv)
    TextView mRelationshipTv;
    @BindView(R.id.id_type_tv)
    TextView mIdTypeTv;
    @BindView(R.id.town_tv)
    TextView mTownTv;

    private IWXAPI mWxApi;
    /**
     * Shared request body for both presenter calls. It is cleared before each call so that keys
     * from an earlier request, such as bluetoothFlag, are not sent along with getBleSet.
     */
    private Map<String, String> params = new HashMap<>();
    @BindView(R.id.switch_ble)
    Switch switchBle;
    @BindView(R.id.ll_ble)
    LinearLayout llBle;
    @BindView(R.id.realtive_blue)
    RelativeLayout relativeBlue;
    @BindView(R.id.tv_blue_control)
    TextView tvBlueControl;

    /**
     * Stores s under the key "name" in the arguments bundle, which Android keeps when it recreates
     * the fragment.
     */
    public static NewFragmentMy newInstance(String s) {
        Bundle args = new Bundle();
        args.putString("name", s);
        NewFragmentMy fragment = new NewFragmentMy();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    public void successData(List<SharePwdInfo> sharePwdInfo) {

    }

    @Override
    public void successMsgData(List<MessageListInfo> messageListInfos) {

    }

    /**
     * Local mirror of the server setting, where true means Bluetooth door opening is on.
     * onViewClicked changes it before sending upBle, so upBle's toast reads the new value.
     */
    boolean isBle = false;

    /**
     * Maps the server flag to isBle, where "1" means off and any other value, null included, means
     * on. For example, "0" checks the switch and "1" unchecks it.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void getBleSet(String data) {
        hideLoading();
        Log.e("++++++++++++++++++++++++++++++++", data);
        if ("1".equals(data)) {
            isBle = false;
        } else {
            isBle = true;
        }
        switchBle.setChecked(isBle);

    }

    /**
     * The message is chosen from isBle, which onViewClicked has already set: false gives the
     * turned-off message and true the turned-on one.
     */
    @Override
    public void upBle(String data) {
        hideLoading();
        String content = "";
        if (!isBle) {
            content = "关闭蓝牙开门";
        } else {
            content = "开启蓝牙开门";
        }
        T.showShort(getContext(), content);
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so profile changes held in DataUtils appear when the screen
        // returns. The picture path from the user info is appended to a fixed base address and
        // cropped to a circle.
        Glide.with(this)
                .load("http://www.community.example/" + DataUtils.getUserInfo().getPicUrl())
                .transform(new GlideCircleTransform(getContext()))
                .into(userHeaderIcon);
        userName.setText(DataUtils.getUserInfo().getPersonName());
        userPhone.setText(DataUtils.getUserInfo().getPhone());
        mIdTypeTv.setText(DataUtils.getIdentityValue(DataUtils.getUserInfo().getRelationship()));
        // An empty owner relationship shows blank text instead of being looked up through
        // getRelationshipValue.
        mRelationshipTv.setText(DataUtils.getUserInfo().getOwnerRelationship().isEmpty() ? "" :
                DataUtils.getRelationshipValue(DataUtils.getUserInfo().getOwnerRelationship()));
        // Appending "" turns the town name into a String for setText.
        mTownTv.setText(DataUtils.getUserInfo().getTownName() + "");


        // From API 26 (Android 8.0) the Bluetooth row is hidden and no request is made. Below
        // that, the loading indicator shown here is hidden again in getBleSet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            llBle.setVisibility(View.GONE);
        } else {
            showLoading();
            params.clear();
            params.put("memberId", DataUtils.getUserInfo().getId() + "");
            mPresenter.getBleSet(params);
            llBle.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public MinePresenter createPresenter() {
        // Creates the MinePresenter, with MineContractImpl as its data source, that the calls on
        // mPresenter go to.
        return new MinePresenter(new MineContractImpl());
    }


    /**
     * One handler serves all nine bound views and dispatches on the view id. The bill, order and
     * collection rows only show the placeholder dialog.
     */
    @OnClick({
            R.id.ll_user_info, R.id.ll_user_bill, R.id.ll_user_order, R.id.ll_user_coll,
            R.id.ll_user_repair, R.id.ll_user_question, R.id.ll_user_share, R.id.tv_blue_control, R.id.switch_ble
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the switch itself opens the developping_dialog popup and puts the switch back
            // to the setting, which changes only through tv_blue_control.
            case R.id.switch_ble:
                switchBle.setChecked(isBle);
                openDialog(0);
                break;
            case R.id.tv_blue_control:
                // Turning off asks for confirmation and sends bluetoothFlag "1"; turning on
                // happens at once and sends "0". This matches getBleSet, where "1" means off.
                if (isBle) {
                    //关
                    final MyDialog myDialog = new MyDialog(getContext());
                    myDialog.builderHint("是否确认关闭蓝牙开门")
                            .setPos(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // isBle changes before the request is sent, so upBle's toast
                                    // reports the off state.
                                    isBle = false;
                                    switchBle.setChecked(isBle);
                                    params.clear();
                                    params.put("memberId", DataUtils.getUserInfo().getId() + "");
                                    params.put("bluetoothFlag", "1");
                                    mPresenter.upBle(params);
                                }
                            })
                            .setNeg(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    //开
                    isBle = true;
                    switchBle.setChecked(isBle);
                    params.clear();
                    params.put("memberId", DataUtils.getUserInfo().getId() + "");
                    params.put("bluetoothFlag", "0");
                    mPresenter.upBle(params);
                }

                break;
            case R.id.ll_user_info:
                goTo(getContext(), MineInfoActivity.class, null);
                break;
            case R.id.ll_user_bill:
                openDialog(0);
                break;
            case R.id.ll_user_order:
                openDialog(0);
                break;
            case R.id.ll_user_coll:
                openDialog(0);
                break;
            case R.id.ll_user_repair:
                goTo(getContext(), RepairListActivity.class, null);
                break;
            case R.id.ll_user_question:
                goTo(getContext(), FeedbackActivity.class, null);
                break;
            case R.id.ll_user_share:
                // Shares a fixed download page address through the share sheet.
                showShare("http://app.community.example:8000/index.html");
                break;
        }
    }


    /**
     * Builds a new dialog from the placeholder layout on each call and stores it in dialog so the
     * sure button can close it. setCancelable(false) stops the back key and outside taps from
     * closing it, which leaves sure_btn as the only way out.
     */
    public void openDialog(int type) {
        dialog = SelectDialog.openCenterDialog(getContext(), R.layout.developping_dialog);
        Button sureBtn = SelectDialog.inflate.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
        dialog.setCancelable(false);

    }

    /**
     * Fills a OnekeyShare sheet with a fixed title, text containing url, the app icon, and url as
     * both the link and the title link, then shows it over the host activity. The cast requires
     * app_icon to resolve to a BitmapDrawable; otherwise a ClassCastException is thrown.
     */
    private void showShare(String url) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("乐居宝客户端APP");

        oks.setText("乐居宝客户端APP应用下载链接分享链接：" + url);
        oks.setImageData(((BitmapDrawable) getResources().getDrawable(R.mipmap.app_icon)).getBitmap());
        oks.setUrl(url);
        oks.setTitleUrl(url);

        oks.show(getActivity());
    }

}
