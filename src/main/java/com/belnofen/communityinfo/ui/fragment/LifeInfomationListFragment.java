/*
 * Shows a paged list of convenience info for one category, with pull-to-refresh and load-more. The
 * category id comes from the arguments; onCreateView builds the list and requests page 1,
 * onViewCreated wires item clicks and both refresh listeners, and getInfoListByType merges each
 * response into the adapter. mCurrentPage, mTotalPages and isLoadMoreFlag are shared state: the
 * listeners set them before each request, and the response callback reads the flag to choose
 * between appending and replacing, then resets the page counters from the server's values.
 * showError ends the refresh animation and gives back a page that failed to load.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoContract;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoImpl;
import com.belnofen.communityinfo.presenter.LifeInfoPresenter;
import com.belnofen.communityinfo.ui.activity.LifeInfoDetailActivity;
import com.belnofen.communityinfo.ui.adapter.LifeInfoListAdapter;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LifeInfomationListFragment extends BaseFragment<LifeInfoPresenter> implements LifeInfoContract.LifeInfomationView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.relaitve_nodata)
    RelativeLayout mRelativeNodata;
    Unbinder unbinder;
    /**
     * unbinder1 holds the binding made in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder1;

    private Activity mActivity;
    /**
     * Argument key for the category id, shared by newInstance and onCreateView.
     */
    private static final String KEY = "typeID";
    private LifeInfoListAdapter mAdapter;
    private List<LifeInfoEntity.list> mInfoList;
    private View rootView;
    /**
     * Page last requested or, after a response, the page number the server reported.
     */
    private int mCurrentPage = 1; //当前页
    /**
     * Total page count reported by the server; load-more stops once the next page would exceed it.
     */
    private int mTotalPages = 1 ; //总页数
    /**
     * Set only just before a load-more request and cleared on refresh, so responses and errors
     * know which kind of request they answer.
     */
    private boolean isLoadMoreFlag;//标记是否是加载更多
    /**
     * Used when the arguments carry no category id, and for every refresh and load-more request.
     */
    private String mTypeID = "1";   //选中的类型id

    public static LifeInfomationListFragment newInstance(String typeID) {
        LifeInfomationListFragment fragment = new LifeInfomationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, typeID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the adapter, which receives the activity when built below.
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views used below must already be bound when the base call returns, since this
        // method's own bind call comes after them.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        final LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(manager);
        SharePreUtil.getModelList(getActivity(), "life_info_type", "lifeInfoTypeList", LifeTypeEntity.class);
        // The adapter starts empty; rows arrive only through getInfoListByType.
        mAdapter = new LifeInfoListAdapter(R.layout.life_info_item_layout, new ArrayList<LifeInfoEntity.list>(),mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter's own load-more is off because paging is driven by the refresh layout's
        // listeners.
        mAdapter.setEnableLoadMore(false);

        //请求数据
        String typeID = getArguments().getString(KEY);
        // With a missing or empty id no first request is sent, and later refreshes use the default
        // id.
        if (!TextUtils.isEmpty(typeID)) {
            mTypeID = typeID;
            mCurrentPage=1;
            requestDatas(typeID,mCurrentPage);
        }
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached after onCreateView so the adapter they use already exists.
        initListener();
    }

    private void initListener() {
        //item  点击跳转 详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The tapped item is passed to the detail screen as a serializable extra.
                bundle.putSerializable("life_info_detail",(Serializable) adapter.getItem(position));
                goTo(getActivity(),LifeInfoDetailActivity.class,bundle);
            }
        });
        // 刷新  加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMoreFlag=false;
                mCurrentPage=1;
                // Clearing the last response's list leaves the shown rows alone; the adapter keeps
                // its own copy until the new page replaces it.
                if (mInfoList!=null) mInfoList.clear();
                requestDatas(mTypeID,mCurrentPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check, e.g. on page 2 of 5 it becomes 3 and page
                // 3 is requested, while on page 5 of 5 it becomes 6, so no request goes out and
                // paging is marked finished.
                mCurrentPage = mCurrentPage + 1;
                if (mCurrentPage >mTotalPages) {
                    T.showShort(getActivity(), "暂无更多数据");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    isLoadMoreFlag = true;
                    requestDatas(mTypeID,mCurrentPage);
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestDatas(String id, int currentPage) {
        // The presenter answers with either getInfoListByType or showError.
        mPresenter.getLifeInfoByTypeID(id, currentPage);
    }

    @Override
    public void getInfoListByType(LifeInfoEntity.Data typeResult) {
        // A null or empty first page or refresh hides the list and shows the no-data view.
        if (typeResult != null && typeResult.getList().size() != 0) {
            // mInfoList refers only to this response's page, not to all rows shown.
            mInfoList = typeResult.getList();
            if (isLoadMoreFlag) {//加载更多
                // Load-more appends to the shown rows, while a refresh replaces them below.
                mAdapter.addData(typeResult.getList());
                // Ends the load-more animation after a 500 ms delay.
                refreshLayout.finishLoadMore(500);
            } else {
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh(500);
                }
                // A copy is handed over so the adapter's data stays separate from the response
                // list.
                mAdapter.setNewData(new ArrayList<>(mInfoList));
            }
            mAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.VISIBLE);
            mRelativeNodata.setVisibility(View.GONE);
            // Counters follow the server, e.g. pageNum 2 of 5 pages makes the next load-more ask
            // for page 3.
            mCurrentPage = typeResult.getPageNum();
            mTotalPages =typeResult.getPages();
        } else if (isLoadMoreFlag) {
            // An empty next page keeps the shown rows and ends paging.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty refresh ends the animation before the list is hidden.
            refreshLayout.finishRefresh(500);
            refreshLayout.setVisibility(View.GONE);
            mRelativeNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LifeInfoPresenter createPresenter() {
        return new LifeInfoPresenter(new LifeInfoImpl());
    }

    @Override
    public void lifeInfoTypeResult(List<LifeTypeEntity> typeResult) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView after the base teardown.
        unbinder1.unbind();
    }

    @Override
    public void showError(String error) {
        // A late error arriving after the views are unbound finds refreshLayout null and is
        // dropped.
        if (null != refreshLayout) {
            if (isLoadMoreFlag) {
                // The failed page is given back, so the next load-more asks for it again.
                mCurrentPage--;
                // Passing false marks the load-more as failed rather than finished.
                refreshLayout.finishLoadMore(false);
            }else{
                refreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_life_infomation_layout;
    }

    /**
     * Setup happens in onCreateView and onViewCreated instead.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
