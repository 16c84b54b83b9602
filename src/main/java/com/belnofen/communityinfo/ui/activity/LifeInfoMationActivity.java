/*
 * Shows the life-info categories in a four-column grid under a collapsing app bar, and opens the
 * entry list for a tapped category. initData asks the presenter for the categories.
 * lifeInfoTypeResult caches a non-empty result in shared preferences and installs the grid adapter
 * with its click handler. A floating button opens the publish screen, and the toolbar's right
 * title opens the user's own entries. The collapse state of the app bar switches the status bar
 * colour and the toolbar title.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.custom.view.SimpleToolbar;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoContract;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoImpl;
import com.belnofen.communityinfo.presenter.LifeInfoPresenter;
import com.belnofen.communityinfo.ui.adapter.LifeInfoTypeAdapter;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.widget.AppBarStateChangeListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class LifeInfoMationActivity extends BaseActivity<LifeInfoPresenter> implements
    LifeInfoContract.LifeInfomationView {


  @BindView(R.id.fab_creat)
  FloatingActionButton fabCreat;
  @BindView(R.id.recycle_info_type)
  RecyclerView recycleInfoType;
  @BindView(R.id.collap_layout)
  CollapsingToolbarLayout collTBLayout;
  @BindView(R.id.toolbar)
  SimpleToolbar toolbar;
  @BindView(R.id.app_bar)
  AppBarLayout appBar;
  private LifeInfoTypeAdapter mTypeAdapter;
  /**
   * Holds the last non-empty category list. Item clicks index into it by grid position.
   */
  private List<LifeTypeEntity> mTypeList;

  @Override
  public LifeInfoPresenter createPresenter() {
    return new LifeInfoPresenter(new LifeInfoImpl());
  }


  @Override
  protected void initWidget() {
    super.initWidget();

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    initView();
    initListener();
  }


  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mPresenter.getLifeInfoType();
  }

  private void initView() {
    // Title texts are cleared and a back icon is set on the left title. The left title's click
    // listener closes the screen, because the action bar's up arrow is turned off below.
    toolbar.setTitle("");
    toolbar.setLeftTitleText("");
    toolbar.setLeftTitleDrawable(R.mipmap.img_back_white);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(false);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    recycleInfoType.setLayoutManager(gridLayoutManager);

  }

  private void initListener() {

    appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Expanded gives a transparent status bar and no title, and collapsed gives a solid bar
        // with the section title. Any other state changes nothing.
        if (state == State.EXPANDED) {
          StatusBarUtil.setStatusBarColor(LifeInfoMationActivity.this, R.color.transparent);
          toolbar.setMainTitle("");
        } else if (state == State.COLLAPSED) {
          StatusBarUtil.setStatusBarColor(LifeInfoMationActivity.this, R.color.login_blue);
          toolbar.setMainTitle("便民消息");
        }
      }
    });

    toolbar.setLeftTitleClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    toolbar.setRightTitleClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startActivity(new Intent(LifeInfoMationActivity.this, MyPublishInfoActivity.class));
          }
        }
    );
  }


  @OnClick(R.id.fab_creat)
  public void onViewClicked(View vi) {
    switch(vi.getId()){
      case R.id.fab_creat:
        Intent intent = new Intent(this,PublishNewsActivity.class);
        Bundle bundle = new Bundle();
        // The type string sits inside a nested Bundle stored under the key "bundle", not directly
        // in the intent's extras.
        bundle.putString("type","1");
        intent.putExtra("bundle",bundle);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void lifeInfoTypeResult(List<LifeTypeEntity> result) {
    mTypeList = new ArrayList<>();
    // A null or empty result installs no new adapter and leaves the cache as it was.
    if (result != null && result.size() != 0) {
      mTypeList = result;
      // The list is cached under a preferences file name and a key before it is shown.
      SharePreUtil.saveModelList(this, "life_info_type", "lifeInfoTypeList", result);
      mTypeAdapter = new LifeInfoTypeAdapter(R.layout.life_info_type_item, result);
      recycleInfoType.setAdapter(mTypeAdapter);

      mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          Bundle bundle = new Bundle();
          // This key matches the one LifeInfoListActivity reads in initData.
          bundle.putSerializable("life_type_entity", mTypeList.get(position));
          goTo(LifeInfoMationActivity.this, LifeInfoListActivity.class, bundle);

        }
      });
    }
  }

  /**
   * Entry lists and errors are not handled on this screen, so both callbacks are empty.
   */
  @Override
  public void getInfoListByType(LifeInfoEntity.Data msg) {

  }

  @Override
  public void showError(String msg) {

  }

  @Override
  public int getLayoutResId(Bundle savedInstanceState) {
    return R.layout.life_info_list_layout;
  }


  @Override
  protected void onPause() {
    super.onPause();
    // Page end and page start use the same name, which brackets each visible period between
    // onResume and onPause.
    TCAgent.onPageEnd(this, "生活分类信息：浏览信息");
  }

  @Override
  protected void onResume() {
    super.onResume();
    TCAgent.onPageStart(this, "生活分类信息：浏览信息");
  }
}
