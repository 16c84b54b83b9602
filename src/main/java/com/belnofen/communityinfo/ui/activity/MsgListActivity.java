/*
 * Shows the signed-in member's message list and opens a message's detail screen when a row is
 * tapped. initData builds a request map from the user id, shows a loading indicator and asks the
 * presenter for the list. It then attaches a vertical XRecyclerView to a MsgListAdapter that wraps
 * the same msgInfos list. successMsgData refills that list in place and refreshes the adapter,
 * while showError hides loading and shows a toast. onResume and onPause bracket the page for
 * TCAgent analytics.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.model.mine.MineContract;
import com.belnofen.communityinfo.model.mine.MineContractImpl;
import com.belnofen.communityinfo.presenter.MinePresenter;
import com.belnofen.communityinfo.ui.adapter.MsgListAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsgListActivity extends BaseActivity<MinePresenter> implements MineContract.MineView {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.data_list_community)
    XRecyclerView dataListCommunity;
    private MsgListAdapter msgListAdapter;
    private List<MessageListInfo> msgInfos;
    /**
     * Request parameters for the message query; the map is cleared before each fill so no key from
     * an earlier request is sent along.
     */
    Map<String, String> map = new ArrayMap<>();


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_msg_list;
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(new MineContractImpl());
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        T.showShort(this, msg);
    }

    @Override
    public void getBleSet(String json) {

    }

    @Override
    public void upBle(String json) {

    }

    @Override
    public void successData(List<SharePwdInfo> list) {

    }

    /**
     * Called by the presenter with the fetched messages; it hides the loading indicator first, so
     * the spinner goes away whether or not the list is empty.
     */
    @Override
    public void successMsgData(List<MessageListInfo> list) {
        hideLoading();
        msgInfos.clear();
        msgInfos.addAll(list);
        // An empty result shows a toast and skips the adapter refresh.
        if (msgInfos == null || msgInfos.size() == 0) {
            T.showShort(this, "暂无消息");
        } else {
            msgListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * msgInfos must exist before the request is sent and before the adapter is built, because the
     * adapter holds this same list and later sees the in-place clear and addAll from
     * successMsgData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        msgInfos = new ArrayList<>();
        map.clear();
        map.put("memberId", DataUtils.getUserInfo().getId() + "");
        map.put("noticeType", "1");
        showLoading();
        mPresenter.getMsgListData(map);

        // The adapter takes msgInfos itself, so calling notifyDataSetChanged is enough to show new
        // data.
        msgListAdapter = new MsgListAdapter(this, R.layout.get_msg_item_view, msgInfos);
        /**
         * 第一个参数是上下文，第二个参数是方向
         */
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataListCommunity.setLayoutManager(manager);
        dataListCommunity.setAdapter(msgListAdapter);
        msgListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MsgListActivity.this, MsgInfoActivity.class);
                // The tapped position is reduced by one before indexing the adapter data, so
                // position 1 opens element 0; the message is passed to MsgInfoActivity as a
                // Serializable extra under "msgInfo".
                intent.putExtra("msgInfo", msgListAdapter.getDatas().get(position-1));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
    }

    /**
     * Only the back image is bound, so the switch has a single case that closes the screen.
     */
    @OnClick(R.id.back_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    /**
     * Ends the TCAgent page that onResume started; both calls use the same page label so they pair
     * up.
     */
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
}
