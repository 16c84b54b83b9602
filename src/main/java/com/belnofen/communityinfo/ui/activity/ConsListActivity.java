/*
 * The signed-in member's questions to the property office, newest first, on the layout it shares
 * with the repair list and the question detail. The round button opens the input bar; sending a
 * question adds it and reloads the list. Tapping a question opens ConsInfoActivity with its "id".
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.ConsultationInfo;
import com.belnofen.communityinfo.model.consultation.ConsultationContract;
import com.belnofen.communityinfo.model.consultation.ConsultationContractImpl;
import com.belnofen.communityinfo.presenter.ConsultationPresenter;
import com.belnofen.communityinfo.ui.adapter.ConsListAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the consultation view for both the list and the add result; the detail callbacks are
 * left to ConsInfoActivity.
 */
public class ConsListActivity extends BaseActivity<ConsultationPresenter> implements ConsultationContract.ConsultationView, View.OnClickListener {
    private RecyclerView dataListCommunity;
    private View noDataLl;
    private View relativeInput;
    private EditText evContent;
    private ConsListAdapter mAdapter;
    /**
     * getData clears and refills this same list object rather than assigning a new one, then
     * notifies the adapter that was built over it.
     */
    private List<ConsultationInfo> consultationInfos = new ArrayList<>();
    /**
     * One request map shared by loadList and the commit handler; each clears it first, so a list
     * request after a commit carries only memberId and not the old content.
     */
    private Map<String, Object> map = new ArrayMap<>();

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        // Reuses the repair list layout, so the title and the input hint are set in code below.
        return R.layout.activity_repair_list;
    }

    @Override
    public ConsultationPresenter createPresenter() {
        return new ConsultationPresenter(new ConsultationContractImpl());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ((TextView) findViewById(R.id.tv_top_title)).setText("物业咨询");
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        dataListCommunity = findViewById(R.id.data_list_community);
        noDataLl = findViewById(R.id.no_data_ll);
        relativeInput = findViewById(R.id.relative_input);
        evContent = findViewById(R.id.ev_repair_content);
        evContent.setHint("请输入您要咨询的问题");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.fab_creat).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        dataListCommunity.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConsListAdapter(R.layout.get_msg_item_view, consultationInfos);
        dataListCommunity.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is taken from consultationInfos at the tapped position, which matches the
                // rows because the adapter shows that same list.
                bundle.putString("id", consultationInfos.get(position).getId());
                goTo(ConsListActivity.this, ConsInfoActivity.class, bundle);
            }
        });
        // The list loads here and again only after a successful add, not on returning from a
        // question's detail.
        loadList();
    }

    private void loadList() {
        // Clearing drops the content key left by a previous commit.
        map.clear();
        map.put("memberId", DataUtils.getUserInfo().getId());
        showLoading();
        mPresenter.getConsList(map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fab_creat:
                relativeInput.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_commit:
                String content = evContent.getText().toString().trim();
                // Content is trimmed, so whitespace only is refused before any request.
                if (TextUtils.isEmpty(content)) {
                    T.showShort(this, "咨询内容不能为空");
                    return;
                }
                map.clear();
                map.put("memberId", DataUtils.getUserInfo().getId());
                map.put("content", content);
                showLoading();
                // Sends memberId and content; on success saveData reloads the list.
                mPresenter.addConsultation(map);
                break;
        }
    }

    @Override
    public void getData(List<ConsultationInfo> data) {
        hideLoading();
        consultationInfos.clear();
        consultationInfos.addAll(data);
        mAdapter.notifyDataSetChanged();
        // The placeholder shows when the server returns an empty list; the list view itself stays
        // visible either way.
        noDataLl.setVisibility(consultationInfos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A question was added: the server's message is shown, the input bar closes and the list
     * reloads.
     */
    @Override
    public void saveData(String msg) {
        hideLoading();
        T.showShort(this, msg);
        // Clearing the text before hiding the bar means the next tap on the round button opens an
        // empty input.
        evContent.setText("");
        relativeInput.setVisibility(View.GONE);
        // loadList shows the loading indicator again, and getData or showError hides it.
        loadList();
    }

    @Override
    public void getConsInfo(ConsultationInfo consultationInfo) {
    }

    @Override
    public void saveConsInfo(String message) {
    }

    @Override
    public void showError(String msg) {
        // A failure of either request hides the indicator and leaves the list and the typed
        // question as they are.
        hideLoading();
        T.showShort(this, msg);
    }
}
