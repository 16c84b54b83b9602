/*
 * Detail screen for one post with no presenter: everything comes from the LifeInfoEntity.list in
 * the intent extras. initData fills the toolbar and texts, turns the comma-separated picUrl into
 * image URLs for the banner, and shows a placeholder image instead when there are none. The call
 * button reads the same mInfo again when it is tapped.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.base.IPresenter;
import com.belnofen.communityinfo.custom.view.SimpleToolbar;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.widget.GlideImageLocalLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of the life board, from the extra "life_info_detail": its pictures in a banner, its texts,
 * and a button that dials the poster's number.
 */
public class LifeInfoDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_info_type)
    TextView tvInfoType;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.tv_info_creat_time)
    TextView tvInfoCreatTime;
    @BindView(R.id.tv_info_content)
    TextView tvInfoContent;
    @BindView(R.id.tv_info_author)
    TextView tvInfoAuthor;
    @BindView(R.id.tv_info_author_phone)
    TextView tvInfoAuthorPhone;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.img_no_imgdetail)
    ImageView imgNoDetail;
    /**
     * Set once in initData; the click handler reads the phone number from it.
     */
    private LifeInfoEntity.list mInfo;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_life_info_detail;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras must hold the serialized post under "life_info_detail".
        mInfo = (LifeInfoEntity.list) getIntent().getExtras().getSerializable("life_info_detail");
        toolbar.setMainTitle(mInfo.getCategoryName());
        tvInfoType.setText(mInfo.getCategoryName());
        tvInfoTitle.setText(mInfo.getTitle());
        tvInfoCreatTime.setText(mInfo.getCreateTime());
        tvInfoContent.setText(mInfo.getContent());
        tvInfoAuthor.setText(mInfo.getAuthorName());
        tvInfoAuthorPhone.setText(mInfo.getPhone());
        // Pictures are relative paths, shown from the same host as the list's.
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(mInfo.getPicUrl())) {
            // A picUrl of "a.jpg,b.jpg" splits into two paths, and the banner gets two URLs on the
            // shared host. split also drops trailing empty pieces, so "a.jpg," gives one.
            for (String path : mInfo.getPicUrl().split(",")) {
                images.add("http://www.community.example/" + path);
            }
        }
        // With no picture the banner is hidden and the placeholder image takes its place.
        if (images.isEmpty()) {
            banner.setVisibility(View.GONE);
            imgNoDetail.setVisibility(View.VISIBLE);
        } else {
            banner.setImageLoader(new GlideImageLocalLoader());
            banner.setImages(images);
            banner.start();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_call_phone:
                if (!TextUtils.isEmpty(mInfo.getPhone())) {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call
                    // itself. A post with no phone number makes the button do nothing.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mInfo.getPhone())));
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {
    }
}
