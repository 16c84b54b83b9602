/*
 * Visitor pass screen that shows a single tab in a CustomViewPager linked to a TabLayout, with the
 * page built by FragmentShare.newInstance. It overrides BaseActivity hooks for its layout, a
 * PassPresenter and data setup. initData fills the title and fragment lists before the pager
 * adapter is attached. The view fields and the back-icon click are wired by
 * VisitorPassActivity_ViewBinding, and the back icon finishes the activity.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.presenter.PassPresenter;
import com.belnofen.communityinfo.ui.fragment.FragmentShare;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class VisitorPassActivity extends BaseActivity<PassPresenter>{
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.top_nav)
    TabLayout topNav;
    private List<String> titles;
    private List<Fragment> fragments;

    @OnClick(R.id.back_icon)
    public void onViewClicked() {
        finish();
    }

    /**
     * Pages come from list and tab labels from the outer titles field, matched by index, so both
     * lists must have the same length and order.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public void setList(List<Fragment> li) {
            list = li;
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
            // Returns 0 until setList supplies a list, so the pager stays empty rather than
            // failing on a null list.
            return list != null ? list.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the activity's titles list, not a list owned by the adapter.
            return titles.get(position);
        }
    }

    @Override
    public int getLayoutResId(Bundle bundle) {
        return R.layout.activity_vistor_pass;
    }

    @Override
    public PassPresenter createPresenter() {
        return new PassPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // titles and fragments are paired by index: the one title added here labels the one
        // fragment added on the next line.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("密码开门");
        fragments.add(FragmentShare.newInstance("密码"));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The list is set before the adapter is attached. setupWithViewPager then builds one tab
        // per page, labelled through getPageTitle.
        viewPagerAdapter.setList(fragments);
        viewpager.setAdapter(viewPagerAdapter);
        topNav.setupWithViewPager(viewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }
}
