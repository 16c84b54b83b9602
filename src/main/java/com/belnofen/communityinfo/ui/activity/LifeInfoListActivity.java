/*
 * Shows the life-info entries of one category, passed in by the previous screen, as a paged list
 * with pull-to-refresh and load-more. Requests go through LifeInfoPresenter, and the results come
 * back through the getInfoListByType and showError callbacks. The isLoadMoreFlag field decides
 * whether a response replaces the list or is appended to it. mCurrentPage and mTotalPages are
 * updated from each response and decide whether load-more asks for another page. Tapping a row
 * opens LifeInfoDetailActivity with that entry.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.custom.view.ItemDecorationPowerful;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoContract;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoImpl;
import com.belnofen.communityinfo.presenter.LifeInfoPresenter;
import com.belnofen.communityinfo.ui.adapter.LifeInfoListAdapter;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LifeInfoListActivity extends BaseActivity<LifeInfoPresenter> implements
    LifeInfoContract.LifeInfomationView {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.img_no_img)
  ImageView imgNoImg;
  @BindView(R.id.relaitve_nodata)
  RelativeLayout mRelativeNodata;
  @BindView(R.id.back_image)
  ImageView backImage;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  /**
   * One-based page counter. A refresh resets it to 1, load-more raises it, and each successful
   * response overwrites it with the page number that the response reports.
   */
  private int mCurrentPage = 1;
  /**
   * Page count from the last response. It starts at 1, so a load-more before any response goes to
   * page 2, finds 2 greater than 1 and stops without a request.
   */
  private int mTotalPages = 1;
  private LifeInfoListAdapter mAdapter;
  private LifeTypeEntity mEntity;
  private List<LifeInfoEntity.list> mInfoList;
  /**
   * True while the request in flight came from load-more. The callbacks read it to choose between
   * appending and replacing, and to pick which indicator to finish.
   */
  private boolean isLoadMoreFlag;
  @BindView(R.id.my_info_tv)
  TextView myInfoTv;

  @Override
  public LifeInfoPresenter createPresenter() {
    return new LifeInfoPresenter(new LifeInfoImpl());
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The key must match the one LifeInfoMationActivity uses when it opens this screen. Without
      // extras nothing is loaded and mEntity stays null, which the listeners check before each
      // request.
      mEntity = (LifeTypeEntity) bundle.getSerializable("life_type_entity");
      getLifeInfoList();
    }
  }

  private void getLifeInfoList() {

    // Dereferences mEntity without a check, so it is only reached after the bundle has been read
    // in initData.
    mPresenter.getLifeInfoByTypeID(mEntity.getCategoryId(), mCurrentPage);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    StatusBarUtil.setStatusBarColor(this, R.color.white);
    ButterKnife.bind(this);
    initView();
  }


  private void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(
        1, ContextCompat.getColor(this, R.color.color_gray_f1), 2);
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setLayoutManager(layoutManager);
    List<LifeInfoEntity.list> mList = new ArrayList<>();
    mAdapter = new LifeInfoListAdapter(R.layout.life_info_item_layout, mList, this);
    recyclerView.setAdapter(mAdapter);
    // The adapter's own load-more is turned off, so paging comes only from the refresh layout's
    // load-more listener below.
    mAdapter.setEnableLoadMore(false);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // the adapter holds every loaded page, mInfoList only the latest one
        bundle.putSerializable("life_info_detail", (Serializable) adapter.getItem(position));
        goTo(LifeInfoListActivity.this, LifeInfoDetailActivity.class, bundle);
      }
    });
    // The title is set only if the category is already known at the moment the views are built.
    if (mEntity != null) {
      tvTitle.setText(mEntity.getCategoryName());
    }
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isLoadMoreFlag = false;
        // A refresh starts again from page 1 and clears the flag, so the response replaces the
        // adapter's data instead of being appended.
        mCurrentPage = 1;
        if (mInfoList != null) {
          mInfoList.clear();
        }
        if (mEntity != null) {
          mPresenter.getLifeInfoByTypeID(mEntity.getCategoryId(), mCurrentPage);
        }
      }
    });

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Example: with mTotalPages at 3 and page 3 shown, the counter becomes 4, which is greater
        // than 3, so the layout is told there is no more data and no request is sent.
        mCurrentPage++;
        if (mCurrentPage > mTotalPages) {
          T.showShort(LifeInfoListActivity.this, "暂无更多数据");
          refreshlayout.finishLoadMoreWithNoMoreData();
        } else {
          isLoadMoreFlag = true;
          if (mEntity != null) {
            mPresenter.getLifeInfoByTypeID(mEntity.getCategoryId(), mCurrentPage);
          }
        }
      }
    });
  }

  @Override
  public void getInfoListByType(LifeInfoEntity.Data data) {
    hideLoading();
    // An empty load-more page keeps the shown list and ends paging. Any other null or empty page
    // hides the list and shows the no-data view.
    if (data == null || data.getList().size() == 0) {
      if (isLoadMoreFlag) {
        refreshLayout.finishLoadMoreWithNoMoreData();
        return;
      }
      refreshLayout.finishRefresh(500);
      refreshLayout.setVisibility(View.GONE);
      mRelativeNodata.setVisibility(View.VISIBLE);
    } else {
      mInfoList = data.getList();
      if (isLoadMoreFlag) {
        mAdapter.addData(data.getList());
        refreshLayout.finishLoadMore(500);
      } else {
        // The refresh indicator is finished after a 500 ms delay. The load-more branch does the
        // same with finishLoadMore. The adapter gets a copy, as a refresh clears mInfoList.
        if (refreshLayout != null) {
          refreshLayout.finishRefresh(500);
        }
        mAdapter.setNewData(new ArrayList<>(mInfoList));
      }
      mAdapter.notifyDataSetChanged();
      refreshLayout.setVisibility(View.VISIBLE);
      mRelativeNodata.setVisibility(View.GONE);
      // Example: a response with pageNum 2 and pages 5 sets the counter to 2 and the limit to 5,
      // so load-more can then fetch pages 3 through 5.
      mCurrentPage = data.getPageNum();
      mTotalPages = data.getPages();
    }
  }

  /**
   * Category lists are not used on this screen. The method is empty and exists only to satisfy the
   * shared view interface.
   */
  @Override
  public void lifeInfoTypeResult(List<LifeTypeEntity> msg) {

  }

  @Override
  public void showError(String msg) {
    hideLoading();
    // A failed load-more gives its page back, so the next one asks for the same page again.
    if (isLoadMoreFlag) {
      mCurrentPage--;
      // Passing false reports to the refresh layout that the load failed, and the refresh branch
      // below does the same.
      refreshLayout.finishLoadMore(false);
    } else {
      refreshLayout.finishRefresh(false);
    }
  }

  @Override
  public int getLayoutResId(Bundle savedInstanceState) {
    return R.layout.fragment_life_infomation_layout;
  }


  /**
   * Called through the binding class for both ids. The back image closes the screen, and the
   * my-info text opens the user's own published entries.
   */
  @OnClick({R.id.back_image, R.id.my_info_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_image:
        finish();
        break;
      case R.id.my_info_tv:
        startActivity(new Intent(this, MyPublishInfoActivity.class));
        break;
    }
  }
}
