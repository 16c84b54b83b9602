/*
 * Three-tab screen that shows the user's published items split into in review, passed and not
 * passed. onCreate builds the tab titles and the fragments as two parallel lists whose indexes
 * must line up. Both lists are fed to a FragmentPagerAdapter, and TabLayout reads its tab labels
 * from that adapter. onResume and onPause bracket each visit with TCAgent page-start and page-end
 * calls that use the same page name.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.ui.fragment.MyPublishInfoExamineFragment;
import com.belnofen.communityinfo.ui.fragment.MyPublishInfoNotPassFragment;
import com.belnofen.communityinfo.ui.fragment.MyPublishInfoPassFragment;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MyPublishInfoActivity extends AppCompatActivity {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles; the title at index i labels the fragment at index i in mFragment.
     */
    private List<String> mTitle;
    /**
     * These fragments are created once here, and getItem returns them by index rather than
     * building new ones.
     */
    private List<Fragment> mFragment;
    private MyPublishInfoExamineFragment myPublishInfoExamineFragment;
    private MyPublishInfoPassFragment myPublishInfoPassFragment;
    private MyPublishInfoNotPassFragment myPublishInfoNotPassFragment;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_info);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        // 获取实例
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        mTitle = new ArrayList<>();
        // 添加tab选项卡
        mTitle.add("审核中");
        mTitle.add("已通过");
        mTitle.add("未通过");
        // 创建fragment集合
        mFragment = new ArrayList<>();
        myPublishInfoExamineFragment = new MyPublishInfoExamineFragment();
        myPublishInfoPassFragment = new MyPublishInfoPassFragment();
        myPublishInfoNotPassFragment = new MyPublishInfoNotPassFragment();

        mFragment.add(myPublishInfoExamineFragment);
        mFragment.add(myPublishInfoPassFragment);
        mFragment.add(myPublishInfoNotPassFragment);

        // 设置viewPager的缓存页面
        viewPager.setOffscreenPageLimit(mFragment.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position comes straight from the pager, so it is always between 0 and
                // getCount() - 1.
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });

        // This must follow setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        backImage = findViewById(R.id.back_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the string in onResume exactly, so that start and end pair up.
        TCAgent.onPageEnd(this, "生活分类信息：我的消息列表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "生活分类信息：我的消息列表");
    }
}
