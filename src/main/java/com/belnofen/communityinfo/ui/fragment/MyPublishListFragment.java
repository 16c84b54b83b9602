/*
 * Base for the tabs that list the signed-in member's posts; each subclass only supplies the check
 * flag. initWidget builds a one-column RecyclerView with an inline adapter that shows title,
 * content, category, time and first picture. onResume asks MyPublishPresenter for the posts with
 * that flag and the member's id. successMsg replaces the adapter's data and shows the empty view
 * when the reply has no posts.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.entity.MyPublishInfo;
import com.belnofen.communityinfo.model.mypublish.MyPublishContract;
import com.belnofen.communityinfo.model.mypublish.MyPublishContractImpl;
import com.belnofen.communityinfo.presenter.MyPublishPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * One tab of MyPublishInfoActivity: the signed-in member's posts in one check state, reloaded each
 * time the tab comes back into view.
 */
public abstract class MyPublishListFragment extends BaseFragment<MyPublishPresenter> implements MyPublishContract.MyPublishView {

    /**
     * Protected so a subclass can add item clicks after calling super.initWidget, as the
     * not-passed tab does.
     */
    protected BaseQuickAdapter<MyPublishInfo.ListBean, BaseViewHolder> mAdapter;
    private View mNoData;

    /**
     * The check state this tab lists: "0" in review, "1" passed, "2" not passed.
     */
    protected abstract String checkFlag();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_publish_info;
    }

    @Override
    public MyPublishPresenter createPresenter() {
        return new MyPublishPresenter(new MyPublishContractImpl());
    }

    @Override
    protected void initWidget(View root) {
        mNoData = root.findViewById(R.id.tv_no_data);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; successMsg swaps in each reply whole.
        mAdapter = new BaseQuickAdapter<MyPublishInfo.ListBean, BaseViewHolder>(R.layout.life_info_item_layout, new ArrayList<MyPublishInfo.ListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyPublishInfo.ListBean item) {
                helper.setText(R.id.tv_info_title, item.getTitle());
                helper.setText(R.id.tv_info_content, item.getContent());
                helper.setText(R.id.tv_info_type, item.getCategoryName());
                helper.setText(R.id.tv_info_time, item.getCreateTime());
                // Only the first picture is shown, from the same host as the board's list.
                if (!TextUtils.isEmpty(item.getPicUrl())) {
                    Glide.with(getActivity()).load("http://www.community.example/" + item.getPicUrl().split(",")[0])
                            .error(R.mipmap.img_life_noimg).into((ImageView) helper.getView(R.id.img_info));
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means a post changed in PublishNewsActivity shows its new state
        // when the tab comes back. The "" + prefix turns the numeric user id into the string the
        // presenter takes.
        mPresenter.getPublishList(checkFlag(), "" + DataUtils.getUserInfo().getId());
    }

    @Override
    public void successMsg(MyPublishInfo info) {
        mAdapter.setNewData(info.getList());
        // The empty view shows only when the reply's list has no posts.
        mNoData.setVisibility(info.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        T.showShort(getActivity(), msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onNetChange(int netState) {
    }
}
