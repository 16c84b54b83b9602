/*
 * Runs the app's main screen: a swipeable pager with five fragment pages and a custom bottom bar
 * whose icon and label views show which page is current. Tab taps and page swipes both go through
 * switchTab. It clears every tab's selected state, moves the pager when the tap came from the bar,
 * and marks the chosen tab. The status bar is white on every page except the open-door page, where
 * it turns blue. The presenter is built over MainContractImpl, and a room token it delivers is
 * saved to shared preferences. The back key asks for a second press within two seconds before it
 * closes every activity.
 */
package com.belnofen.communityinfo.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.custom.view.LazyViewPager;
import com.belnofen.communityinfo.model.main.MainContract;
import com.belnofen.communityinfo.model.main.MainContractImpl;
import com.belnofen.communityinfo.presenter.MainPresenter;
import com.belnofen.communityinfo.ui.fragment.FragmentCommunity;
import com.belnofen.communityinfo.ui.fragment.FragmentHome;
import com.belnofen.communityinfo.ui.fragment.FragmentOpenDoor;
import com.belnofen.communityinfo.ui.fragment.LifeInfoMationFragment;
import com.belnofen.communityinfo.ui.fragment.NewFragmentMy;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.ActivityManager;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.MainView {

    @BindView(R.id.content_vp)
    LazyViewPager mContentVp;
    @BindView(R.id.community_iv)
    View mCommunityIv;
    @BindView(R.id.community_tv)
    View mCommunityTv;
    @BindView(R.id.home_iv)
    View mHomeIv;
    @BindView(R.id.home_tv)
    View mHomeTv;
    @BindView(R.id.live_iv)
    View mLiveIv;
    @BindView(R.id.live_tv)
    View mLiveTv;
    @BindView(R.id.mine_iv)
    View mMineIv;
    @BindView(R.id.mine_tv)
    View mMineTv;
    @BindView(R.id.open_door_ll)
    LinearLayout mOpenDoorLl;
    @BindView(R.id.open_door_vs)
    ViewStub mOpenDoorVs;
    @BindView(R.id.open_door_tv)
    TextView mOpenDoorTv;

    /**
     * Holds one page per tab constant, at the index equal to that constant, so the pager position
     * and the tab constant always agree.
     */
    private List<Fragment> fragments;
    private MenuItem menuItem;
    /**
     * Page indices shared by the fragments list, the pager and switchTab, so the open-door page
     * sits in the middle slot, 2 of 0 to 4.
     */
    private final int COMMUMITY = 0;
    private final int HOME = 1;
    private final int OPENDOOR = 2;
    private final int LIVE = 3;
    private final int MINE = 4;

    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
     * always prompts, because any current time minus 0 is far above 2000.
     */
    private long exitTime = 0;

    private Dialog dialog;

    /**
     * Keeps the tapped item in menuItem. Returning false tells BottomNavigationView not to display
     * that item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            menuItem = item;
            return false;
        }
    };

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_main_two;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests camera, fine location and external-storage write permission through the base
        // class as soon as the screen is created.
        requestPermission(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);//状态栏变成白色，设置字体变成灰色
        StatusBarUtil.setStatusBarColor(this, R.color.white);

    }

    @Override
    public void nextStep() {
        super.nextStep();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(new MainContractImpl());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initViewPager();
    }

    /**
     * Sends the presenter a room entry and a user entry for getRoomToken. The user value is the
     * current user's id after the memberID_ prefix, so id 42 gives memberID_42.
     */
    private void getVideoRoomToken() {
// 您需要根据对应的 id 生成相应的 token
        Map<String, Object> params = new HashMap<>();
        params.put("room", "4209020804");
        params.put("user", "memberID_" + DataUtils.getUserInfo().getId());
        mPresenter.getRoomToken(params);
    }


    private void initViewPager() {
        fragments = new ArrayList<>();
        // ArrayList.add(index, element) throws when the index is larger than the current size, so
        // these adds must stay in ascending constant order starting from 0.
        fragments.add(COMMUMITY, FragmentCommunity.newInstance("小区"));
        fragments.add(HOME, FragmentHome.newInstance("物业"));
        fragments.add(OPENDOOR, FragmentOpenDoor.newInstance("一键开门"));
        fragments.add(LIVE, LifeInfoMationFragment.newInstance("生活"));
        fragments.add(MINE, NewFragmentMy.newInstance("我的"));
        // Each page is taken straight from the fragments list, so the page count and order follow
        // that list exactly.
        mContentVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mContentVp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes true because the pager has already moved to this page; switchTab then
                // only updates the bar and does not set the page again.
                switchTab(position, true);
                StatusBarUtil.setStatusBarColor(MainActivity.this, position == OPENDOOR ? R.color.color_blue2 : R.color.white);
            }
        });
        // Selects the community tab and shows page 0 at start-up.
        switchTab(COMMUMITY, false);
    }

    /**
     * Each tab container maps to its page constant. False makes switchTab move the pager as well,
     * and the status bar colour is then set to match, blue only for the open-door tab.
     */
    @OnClick({R.id.open_door_ll, R.id.home_ll, R.id.community_ll, R.id.live_ll, R.id.mine_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.community_ll:
                switchTab(COMMUMITY, false);
                StatusBarUtil.setStatusBarColor(this, R.color.white);
                break;
            case R.id.home_ll:
                switchTab(HOME, false);
                StatusBarUtil.setStatusBarColor(this, R.color.white);
                break;
            case R.id.live_ll:
                switchTab(LIVE, false);
                StatusBarUtil.setStatusBarColor(this, R.color.white);
                break;
            case R.id.mine_ll:
                switchTab(MINE, false);
                StatusBarUtil.setStatusBarColor(this, R.color.white);
                break;
            case R.id.open_door_ll:
                switchTab(OPENDOOR, false);
                StatusBarUtil.setStatusBarColor(this, R.color.color_blue2);
                break;
        }
    }

    /**
     * Does nothing if the requested tab's label or icon is already selected, so repeated taps
     * leave the state unchanged. Otherwise it clears the bar, moves the pager when
     * isSwitchViewPager is false, and selects the requested pair. Example: on HOME, a LIVE tap
     * finds mLiveTv unselected, clears, calls setCurrentItem(3), and marks the live icon and
     * label. A position other than 0 to 4 matches no branch and changes nothing.
     */
    private void switchTab(int position, boolean isSwitchViewPager) {
        if (position == COMMUMITY) {
            if (mCommunityTv.isSelected() || mCommunityIv.isSelected()) {
                return;
            }
            initNavigation();
            if (!isSwitchViewPager) {
                mContentVp.setCurrentItem(COMMUMITY);
            }
            mCommunityIv.setSelected(true);
            mCommunityTv.setSelected(true);
            mHomeIv.setSelected(false);
            mHomeTv.setSelected(false);
            // initNavigation does not touch mOpenDoorTv, so every branch sets the open-door label
            // itself.
            mOpenDoorTv.setSelected(false);

            mLiveTv.setSelected(false);
            mLiveIv.setSelected(false);
            mMineIv.setSelected(false);
            mMineTv.setSelected(false);
        } else if (position == HOME) {
            if (mHomeTv.isSelected() || mHomeIv.isSelected()) {
                return;
            }
            initNavigation();
            if (!isSwitchViewPager) {
                mContentVp.setCurrentItem(HOME);
            }
            mCommunityIv.setSelected(false);
            mCommunityTv.setSelected(false);
            mHomeIv.setSelected(true);
            mHomeTv.setSelected(true);
            mOpenDoorTv.setSelected(false);

            mLiveTv.setSelected(false);
            mLiveIv.setSelected(false);
            mMineIv.setSelected(false);
            mMineTv.setSelected(false);
        } else if (position == LIVE) {
            if (mLiveTv.isSelected() || mLiveIv.isSelected()) {
                return;
            }
            initNavigation();
            if (!isSwitchViewPager) {
                mContentVp.setCurrentItem(LIVE);
            }
            mCommunityIv.setSelected(false);
            mCommunityTv.setSelected(false);
            mHomeIv.setSelected(false);
            mHomeTv.setSelected(false);
            mOpenDoorTv.setSelected(false);

            mLiveTv.setSelected(true);
            mLiveIv.setSelected(true);
            mMineIv.setSelected(false);
            mMineTv.setSelected(false);
        } else if (position == MINE) {
            if (mMineTv.isSelected() || mMineIv.isSelected()) {
                return;
            }
            initNavigation();
            if (!isSwitchViewPager) {
                mContentVp.setCurrentItem(MINE);
            }
            mCommunityIv.setSelected(false);
            mCommunityTv.setSelected(false);
            mHomeIv.setSelected(false);
            mHomeTv.setSelected(false);
            mOpenDoorTv.setSelected(false);

            mLiveTv.setSelected(false);
            mLiveIv.setSelected(false);
            mMineIv.setSelected(true);
            mMineTv.setSelected(true);
        } else if (position == OPENDOOR) {
            // The open-door tab is tracked by its label alone; mOpenDoorLl and mOpenDoorVs are not
            // part of the selection state.
            if (mOpenDoorTv.isSelected()) {
                return;
            }
            initNavigation();
            if (!isSwitchViewPager) {
                mContentVp.setCurrentItem(OPENDOOR);
            }
            mCommunityIv.setSelected(false);
            mCommunityTv.setSelected(false);
            mHomeIv.setSelected(false);
            mHomeTv.setSelected(false);

            mOpenDoorTv.setSelected(true);

            mLiveTv.setSelected(false);
            mLiveIv.setSelected(false);
            mMineIv.setSelected(false);
            mMineTv.setSelected(false);
        }
    }


    /**
     * Deselects the community, home, live and mine icon and label pairs only. The open-door label
     * is left to the caller.
     */
    private void initNavigation() {
        mCommunityIv.setSelected(false);
        mCommunityTv.setSelected(false);
        mHomeIv.setSelected(false);
        mHomeTv.setSelected(false);

        mLiveTv.setSelected(false);
        mLiveIv.setSelected(false);
        mMineIv.setSelected(false);
        mMineTv.setSelected(false);
    }

    /**
     * The dialog is kept in a field so the button's listener can dismiss it. The button is looked
     * up through SelectDialog's static inflate field after openCenterDialog returns. Because it is
     * not cancelable, the back key and outside taps do not close it, so the button is the only way
     * out.
     */
    public void openDialog() {
        dialog = SelectDialog.openCenterDialog(this, R.layout.developping_dialog);
        Button sureBtn = SelectDialog.inflate.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }

    @Override
    public void showError(String errorMessage) {

    }

    /**
     * room_token must not be null, since trim is called on it. A token of only whitespace is not
     * stored. A non-blank one is saved untrimmed under the room_token key in the pre preferences.
     */
    @Override
    public void getVideoSuccess(String room_token) {
        if (!TextUtils.isEmpty(room_token.trim())) {
            SharePreUtil.putString("pre", this, "room_token", room_token);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass, so the default finish is replaced by
        // exitApp's double-press check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: the first press at time 10000 with exitTime 0 gives 10000 > 2000, so the prompt
     * shows and exitTime becomes 10000. A press at 11500 gives 1500, which closes every activity
     * through ActivityManager and then finishes this one. A press at 13000 instead gives 3000,
     * which prompts again.
     */
    private void exitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            T.showShort(getApplicationContext(), "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {//必须全部退出
            ActivityManager.removeAllActivity();
            finish();
        }
    }

    /**
     * Pager adapter over a list that can be replaced later. getCount reports 0 while no list has
     * been set, and setList refreshes the pager after a swap.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public void setList(List<Fragment> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }
    }
}
