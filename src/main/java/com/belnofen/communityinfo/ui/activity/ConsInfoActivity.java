/*
 * Shows one consultation thread and lets the signed-in member post a reply to it, through
 * ConsultationPresenter and its ConsultationContractImpl model. onCreate reads the consultation id
 * from the intent and requests the details. getConsInfo then fills the list: the consultation's
 * own content comes first, followed by its entries, followed by a trailing null entry. Tapping a
 * row's reply control shows the input bar. Committing sends the reply through addConsReply, and
 * saveConsInfo reloads the thread afterwards. One shared map carries the parameters for every
 * request, and it is cleared before each use.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.ConsultationInfo;
import com.belnofen.communityinfo.model.consultation.ConsultationContract;
import com.belnofen.communityinfo.model.consultation.ConsultationContractImpl;
import com.belnofen.communityinfo.presenter.ConsultationPresenter;
import com.belnofen.communityinfo.ui.adapter.ConsInfoAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConsInfoActivity extends BaseActivity<ConsultationPresenter> implements ConsultationContract.ConsultationView {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.data_list_community)
    RecyclerView dataListCommunity;
    ConsInfoAdapter mAdapter;
    @BindView(R.id.fab_creat)
    FloatingActionButton fabCreat;
    @BindView(R.id.ev_repair_content)
    EditText evRepairContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.relative_input)
    RelativeLayout relativeInput;
    /**
     * The parameter map is shared by all requests. Clearing it first matters: without that, a
     * refresh after a reply would still carry memberId, content and consultationId next to id.
     */
    Map<String,Object> map = new ArrayMap<>();
    /**
     * The adapter holds this same list instance, so getConsInfo edits it in place and then calls
     * notifyDataSetChanged rather than assigning a new list.
     */
    List<ConsultationInfo> consultationInfos = new ArrayList<>();
    /**
     * The consultation id from the launching intent. It is null if the extra is absent, and it is
     * still sent as-is.
     */
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The view fields are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        fabCreat.setVisibility(View.GONE);
        id = getIntent().getStringExtra("id");
        map.clear();
        map.put("id",id);
        showLoading();
        // The request starts before the adapter is set up below. It relies on the response
        // arriving after onCreate finishes.
        mPresenter.getConsInfo(map);
        tvTopTitle.setText("咨询详情");
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        dataListCommunity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ConsInfoAdapter(R.layout.life_coininfo_item, consultationInfos);
        dataListCommunity.setAdapter(mAdapter);
        // Only tv_reply is handled. It reveals the input bar without recording which row was
        // tapped, so every reply goes to the whole consultation id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_reply:
                        relativeInput.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public ConsultationPresenter createPresenter() {
        return new ConsultationPresenter(new ConsultationContractImpl());
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_repair_list;
    }

    @Override
    public void getData(List<ConsultationInfo> consultationInfo) {

    }

    @Override
    public void saveConsInfo(String r) {
        hideLoading();
        showLoading();
        map.clear();
        map.put("id", id);
        mPresenter.getConsInfo(map);
    }

    @Override
    public void getConsInfo(ConsultationInfo consultationInfo) {
        hideLoading();
        consultationInfos.clear();
        // If the response or its list is null, the entry list stays empty, but the content header
        // (without content when the response is null) and the trailing null are still added.
        if (consultationInfo!=null&&consultationInfo.getList()!=null){
            consultationInfos.addAll(consultationInfo.getList());
        }

        // The list ends up as the header, then the n entries, then a null. For example, 2 replies
        // give 4 rows, with the null at index 3, so the adapter must accept a null item.
        consultationInfos.add(null);
        // The header is built from the top-level content with the tag "one" and goes in front of
        // the replies.
        consultationInfos.add(0, new ConsultationInfo("one", consultationInfo == null ? null : consultationInfo.getContent()));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveData(String r) {

    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        T.showShort(this, errorMsg);
    }


    @OnClick({R.id.iv_back, R.id.tv_commit,R.id.fab_creat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // A blank or whitespace-only reply is rejected with a message before the map is
                // touched.
                if (TextUtils.isEmpty(evRepairContent.getText().toString().trim())) {
                    T.showShort(this, "回复内容不能为空");
                    return;
                }
                map.clear();
                // The reply carries the member id, the trimmed text and the consultation id. The
                // input is cleared and hidden before sending, so a failed request loses the typed
                // text.
                map.put("memberId", DataUtils.getUserInfo().getId());
                map.put("content", evRepairContent.getText().toString().trim());
                map.put("consultationId", id);
                evRepairContent.setText("");
                relativeInput.setVisibility(View.GONE);
                showLoading();
                mPresenter.addConsReply(map);
                break;
        }
    }
}
