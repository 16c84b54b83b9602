/*
 * Shows the top screen for convenience info: a grid of info categories under a collapsing app bar.
 * initData sets the status bar, prepares the toolbar and a four-column grid, wires listeners, then
 * asks the presenter for the categories. lifeInfoTypeResult receives them, caches them in shared
 * preferences, attaches an adapter and opens LifeInfoListActivity for a tapped category. The app
 * bar listener swaps status bar color and toolbar title between expanded and collapsed states. The
 * floating button opens the publish screen with type "1", and the right toolbar title opens the
 * user's own posts.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.custom.view.SimpleToolbar;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoContract;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoImpl;
import com.belnofen.communityinfo.presenter.LifeInfoPresenter;
import com.belnofen.communityinfo.ui.activity.LifeInfoListActivity;
import com.belnofen.communityinfo.ui.activity.MyPublishInfoActivity;
import com.belnofen.communityinfo.ui.activity.PublishNewsActivity;
import com.belnofen.communityinfo.ui.adapter.LifeInfoTypeAdapter;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.widget.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class LifeInfoMationFragment extends BaseFragment<LifeInfoPresenter> implements LifeInfoContract.LifeInfomationView {

    @BindView(R.id.collap_layout)
    CollapsingToolbarLayout collTBLayout;
    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.fab_creat)
    FloatingActionButton fabCreat;
    @BindView(R.id.recycle_info_type)
    RecyclerView recycleInfoType;


    /**
     * Rebuilt on each category result; nothing is attached to the grid until a non-empty result
     * arrives.
     */
    private LifeInfoTypeAdapter mTypeAdapter;
    /**
     * Holds the categories the adapter shows, so item clicks can look up the tapped entry by
     * position.
     */
    private List<LifeTypeEntity> mTypeList;

    public static LifeInfoMationFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        LifeInfoMationFragment fragment = new LifeInfoMationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LifeInfoPresenter createPresenter() {
        return new LifeInfoPresenter(new LifeInfoImpl());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
        initView();
        initListener();
        // The request goes out after the grid's layout manager is set, so the result only needs to
        // attach an adapter.
        mPresenter.getLifeInfoType();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setLeftTitleText("");
        toolbar.setLeftTitleDrawable(R.mipmap.img_back_white);
        // Four columns per row, e.g. ten categories fill rows of 4, 4 and 2.
        GridLayoutManager manager=new GridLayoutManager(getActivity(),4);
        recycleInfoType.setLayoutManager(manager);
    }

    private void initListener() {
        //判断 是否 折叠起来------------
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Intermediate states between expanded and collapsed leave the status bar color
                // and title unchanged.
                if (state == State.EXPANDED) {
                    //展开状态
                    StatusBarUtil.setStatusBarColor(getActivity(), R.color.transparent);
                    toolbar.setMainTitle("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    StatusBarUtil.setStatusBarColor(getActivity(), R.color.login_blue);
                    toolbar.setMainTitle("便民消息");
                }
            }
        });

        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The right title opens the list of the user's own posts.
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyPublishInfoActivity.class));
            }
        });
    }

    @OnClick({R.id.fab_creat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_creat:
                Intent intent = new Intent(getActivity(), PublishNewsActivity.class);
                Bundle bundle=new Bundle();
                // The type is put in a nested bundle under the key "bundle", so the publish screen
                // must read it from there.
                bundle.putString("type","1");
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void lifeInfoTypeResult(List<LifeTypeEntity> typeList) {
        mTypeList = new ArrayList<>();
        // A null or empty result returns before caching or building an adapter, so the grid keeps
        // whatever adapter it already had.
        if (typeList == null || typeList.size() == 0) return;
        mTypeList = typeList;
        // The categories are saved under the same preference name and key that
        // LifeInfomationListFragment reads back.
        SharePreUtil.saveModelList(getActivity(), "life_info_type", "lifeInfoTypeList", mTypeList);
        mTypeAdapter = new LifeInfoTypeAdapter(R.layout.life_info_type_item, mTypeList);
        recycleInfoType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped category is passed whole as a serializable extra, so LifeTypeEntity
                // must be serializable.
                bundle.putSerializable("life_type_entity", mTypeList.get(position));
                goTo(getActivity(), LifeInfoListActivity.class, bundle);
            }
        });
    }

    @Override
    public void getInfoListByType(LifeInfoEntity.Data typeResult) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.life_info_list_layout;
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * Errors are not shown on this screen.
     */
    @Override
    public void showError(String error) {

    }
}
