/*
 * Shows a collapsible list of the logged-in user's shareable passwords and lets the user share one
 * entry through a one-key share dialog. initData creates an empty list and hands that same list
 * object to the adapter, hides the list, and asks the presenter for data for the current user's
 * id; the presenter answers through successData or showError. The arrow button toggles the list
 * only when it has entries. Picking a row, reported through getSelectItem, stores that entry's ids
 * and password in fields, builds the share text and opens the dialog. When a share completes, the
 * callback reports those stored fields to the presenter and logs an analytics event.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.interfaces.ClickBack;
import com.belnofen.communityinfo.model.share.ShareContract;
import com.belnofen.communityinfo.model.share.ShareContractImpl;
import com.belnofen.communityinfo.presenter.SharePresenter;
import com.belnofen.communityinfo.ui.adapter.SharePwdAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享密码
 */
public class FragmentShare extends BaseFragment<SharePresenter> implements ShareContract.ShareView , ClickBack{

    @BindView(R.id.arrow_status)
    ImageView arrowStatus;
    @BindView(R.id.list_pwd_info)
    RecyclerView listPwdInfo;
    private SharePwdAdapter sharePwdAdapter;
    private List<SharePwdInfo> pwdInfos;
    /**
     * memberId, clientId and password hold the last picked row so the share callback, which runs
     * later, can report it; picking another row before a share completes overwrites them.
     */
    private long memberId;
    private int clientId;
    private String password;

    /**
     * The "name" argument is stored for the fragment but nothing in this class reads it.
     */
    public static FragmentShare newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        FragmentShare fragment = new FragmentShare();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showError(String error) {
        T.showShort(getContext(),error);
    }

    @Override
    public void successData(List<SharePwdInfo> infos) {
        // The list is refilled in place rather than replaced because the adapter was given this
        // same list object in initData; assigning a new list would leave the adapter showing the
        // old one.
        pwdInfos.clear();
        pwdInfos.addAll(infos);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // pwdInfos must exist before any successData call or arrow click arrives, since both read
        // it.
        pwdInfos = new ArrayList<>();
        sharePwdAdapter = new SharePwdAdapter(getContext(),R.layout.share_pwd_item_view,pwdInfos, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        listPwdInfo.setLayoutManager(layoutManager);
        listPwdInfo.setAdapter(sharePwdAdapter);
        // The list starts hidden, so the first arrow tap with data shows it.
        listPwdInfo.setVisibility(View.GONE);
        //获取分享内容
        mPresenter.getShareData(DataUtils.getUserInfo().getId());
    }

    @Override
    public SharePresenter createPresenter() {
        return new SharePresenter(new ShareContractImpl());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_share_pwd;
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @OnClick(R.id.arrow_status)
    public void onViewClicked() {
        // With no entries the tap only shows a toast, and the list and arrow icon are left as they
        // are.
        if (pwdInfos.size() == 0){
            T.showShort(getContext(),"暂无密码可分享！");
            return;
        }
        // Each tap flips the list between shown and hidden and swaps the arrow icon to match: up
        // while shown, down while hidden; any other visibility state is left alone.
        if (listPwdInfo.getVisibility() == View.GONE){
            listPwdInfo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.mipmap.up_icon).into(arrowStatus);
        }else if (listPwdInfo.getVisibility() == View.VISIBLE){
            listPwdInfo.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.mipmap.down_icon).into(arrowStatus);
        }
    }

    @Override
    public void getSelectItem(int position, View view) {
        // position indexes pwdInfos, the same list the adapter draws, so the row and the entry
        // match.
        SharePwdInfo pwdInfo = pwdInfos.get(position);
        //密码id
        memberId = pwdInfo.getMemberId();
        //代理商客户id
        clientId = pwdInfo.getClientId();
        //密码
        password = pwdInfo.getPassword()+"";
        //获取密码和小区信息
        String pwd = pwdInfo.getPassword();
        // Town, building and house names are joined with hyphens, e.g. town A, building 3, house
        // 101 gives "A-3-101"; a null part appears as the text "null".
        String town = pwdInfo.getTownName() + "-" + pwdInfo.getBuildingName() + "-" + pwdInfo.getHouseName();
        //分享该密码
        showShare("密码:"+pwd+",小区:"+town);

    }

    /**
     * 显示 分享对话框
     */
    private void showShare(String text) {
        // The callback is set before show so a completed share on any platform reaches it.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle("密码分享");
        // 标题链接
        oks.setTitleUrl("http://sharesdk.cn");
        // 分享文本
        oks.setText(text);
        // 链接
        oks.setUrl("http://sharesdk.cn");
        // 评论
        oks.setComment("我是测试评论文本");
        // 分享成功后上报并统计
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Reports the fields as they stand when the share completes, which is the last row
                // picked.
                mPresenter.shareSuccess(memberId,clientId,password);
                Map<String, Object> shareMap = new HashMap<>();
                shareMap.put("分享用户:",DataUtils.getUserInfo().getPersonName());
                // The event label carries the chosen platform's name, and the map carries the
                // sharing user's name.
                TCAgent.onEvent(getActivity(),"用户使用分享密码","使用平台："+platform.getName(),shareMap);
            }

            // A failed share reports nothing to the presenter or analytics.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            // A cancelled share likewise reports nothing.
            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        //  启动分享GUI
        oks.show(getActivity());
    }
}
