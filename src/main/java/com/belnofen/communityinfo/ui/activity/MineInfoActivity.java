/*
 * Shows the logged-in user's profile and a collapsible list of shared passwords that can be sent
 * through a share sheet. initData builds an empty list backed by the adapter, hides it, asks the
 * presenter for share data and fills the profile views from DataUtils. The presenter later calls
 * successData to fill that same list. Clicks go through onViewClicked, and choosing a row comes
 * back through getSelectItem, which formats the text for showShare. Returning from the user-info
 * screen with the expected result code reruns initData.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.interfaces.ClickBack;
import com.belnofen.communityinfo.model.mine.MineContract;
import com.belnofen.communityinfo.model.mine.MineContractImpl;
import com.belnofen.communityinfo.presenter.MinePresenter;
import com.belnofen.communityinfo.ui.adapter.SharePwdAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.ActivityManager;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.photo.GlideCircleTransform;
import com.belnofen.communityinfo.utils.show.T;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MineInfoActivity extends BaseActivity<MinePresenter> implements MineContract.MineView, ClickBack {

    @BindView(R.id.arrow_status)
    ImageView arrowStatus;
    @BindView(R.id.back_image)
    ImageView back_image;
    @BindView(R.id.check_status)
    TextView checkStatus;
    @BindView(R.id.list_pwd_info)
    RecyclerView listPwdInfo;
    @BindView(R.id.exit_rl)
    RelativeLayout mExitRl;
    @BindView(R.id.pwd_rl)
    RelativeLayout mPwdRl;
    @BindView(R.id.user_certificate_type)
    TextView userCertificateType;
    @BindView(R.id.user_header_image)
    ImageView userHeaderImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_nickName)
    TextView userNickName;
    @BindView(R.id.user_phone)
    TextView userPhone;

    /**
     * The adapter holds this same list instance, so it is changed in place; initData is the only
     * place that reassigns it.
     */
    private List<SharePwdInfo> pwdInfos;
    private SharePwdAdapter sharePwdAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons, used with the colored bar set next.
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.color_blue3);
    }


    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Adds a short toast on top of whatever the base class does.
        T.showShort(MineInfoActivity.this, message);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void successMsgData(List<MessageListInfo> messageListInfo) {

    }

    @Override
    public void successData(List<SharePwdInfo> sharePwdInfo) {
        // Clear then addAll keeps the instance shared with the adapter while the incoming entries
        // replace all older ones.
        pwdInfos.clear();
        pwdInfos.addAll(sharePwdInfo);

    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(new MineContractImpl());
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.fm_my_layout;
    }

    @OnClick({R.id.look_info_btn, R.id.pwd_rl, R.id.exit_rl, R.id.back_image, R.id.arrow_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_rl:
                goTo(this, ResetPasswordActivity.class, null);
                break;
            case R.id.exit_rl:
                // Removes every activity ActivityManager tracks, then finishes this one and opens
                // the login screen.
                ActivityManager.removeAllActivity();
                finish();
                goTo(this, LoginActivity.class, null);
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.arrow_status:
                // With no shared passwords a toast is shown and the list stays hidden. Otherwise
                // each tap toggles the list between GONE and VISIBLE and swaps the arrow icon to
                // match: up when open, down when closed.
                if (pwdInfos.size() == 0) {
                    T.showShort(MineInfoActivity.this, "暂无密码可分享！");
                    return;
                } else {
                    if (listPwdInfo.getVisibility() == View.GONE) {
                        listPwdInfo.setVisibility(View.VISIBLE);
                        Glide.with(MineInfoActivity.this).load(R.mipmap.up_icon).into(arrowStatus);
                    } else if (listPwdInfo.getVisibility() == View.VISIBLE) {
                        listPwdInfo.setVisibility(View.GONE);
                        Glide.with(MineInfoActivity.this).load(R.mipmap.down_icon).into(arrowStatus);
                    }

                }
                break;
            case R.id.look_info_btn:
                // Request code 300 is matched in onActivityResult to decide whether to reload the
                // profile.
                goToForResult(this, UserInfoActivity.class, 300, null);
                break;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        // A fresh list and adapter are built each time, since onActivityResult may call this
        // method again.
        pwdInfos = new ArrayList<>();
        sharePwdAdapter = new SharePwdAdapter(this, R.layout.share_pwd_item_view, pwdInfos, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listPwdInfo.setLayoutManager(linearLayoutManager);
        listPwdInfo.setAdapter(sharePwdAdapter);
        // Starts collapsed, the arrow pointing down; the arrow toggle in onViewClicked opens it.
        listPwdInfo.setVisibility(View.GONE);
        Glide.with(this).load(R.mipmap.down_icon).into(arrowStatus);
        // The share list arrives later, through successData.
        mPresenter.getShareData(DataUtils.getUserInfo().getId());
        // The stored relative picture path is appended to the server base address, and the image
        // is cropped to a circle.
        Glide.with(this)
                .load("http://www.community.example/" + DataUtils.getUserInfo().getPicUrl())
                .transform(new GlideCircleTransform(this))
                .into(userHeaderImage);
        userName.setText(DataUtils.getUserInfo().getPersonName());
        // The nickname view also shows the person name.
        userNickName.setText(DataUtils.getUserInfo().getPersonName());
        userPhone.setText(DataUtils.getUserInfo().getPhone());
        userCertificateType.setText(DataUtils.getCertificateValue(DataUtils.getUserInfo().getCardType()));
        // The verification status comes from DataUtils.loginInfo rather than from getUserInfo.
        checkStatus.setText(DataUtils.getStatus(DataUtils.loginInfo.getAuthed()));
    }


    @Override
    public void upBle(String bleSetList) {

    }

    @Override
    public void getBleSet(String bleSetList) {

    }

    @Override
    public void getSelectItem(int position, View v) {
        // position indexes pwdInfos, the list the adapter renders.
        SharePwdInfo sharePwdInfo = pwdInfos.get(position);
        String pwd = sharePwdInfo.getPassword();
        String town = sharePwdInfo.getTownName();
        String building = sharePwdInfo.getBuildingName();
        String house = sharePwdInfo.getHouseName();
        // Joins town, building and house with hyphens. For example, town A, building B and house C
        // give A-B-C, which follows the password under its label.
        String content = town + "-" + building + "-" + house;
        showShare("密码:" + pwd + ",小区:" + content);
    }

    private void showShare(String str) {
        // Builds a OnekeyShare dialog with a fixed title, link and comment; only the text varies
        // with the chosen entry.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题的内容
        oks.setTitle("密码分享");
        oks.setTitleUrl("http://sharesdk.cn");
        // 分享文本
        oks.setText(str);
        oks.setUrl("http://sharesdk.cn");
        oks.setComment("我是测试评论文本");
        // 启动分享GUI

        oks.show(MineInfoActivity.this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 300 returning result 301 reloads the data; any other result leaves the
        // screen unchanged.
        if (requestCode == 300 && resultCode == 301) {
            initData(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics agent brackets the time spent on
        // this page.
        TCAgent.onPageEnd(this, "个人中心--个人信息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "个人中心--个人信息");
    }

}
