/*
 * Full-screen, swipeable image viewer. initShowPhoto reads the image URLs, the starting index and
 * a flag from the intent extras. initView then builds a pager whose pages are zoomable PhotoViews
 * filled by Glide, plus an "n/total" counter that follows the selected page. Tapping a photo
 * closes the viewer.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.ui.adapter.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends FragmentActivity {

    private boolean crop;
    private HackyViewPager viewPager;
    private TextView textView;
    private ArrayList<ImageView> mList;
    private List<String> img_urls;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        initShowPhoto();
        // no extras: the activity is already finishing and has nothing to show
        if (img_urls == null) {
            return;
        }
        initView();
    }


    private void initShowPhoto() {
        // With no extras the activity finishes and img_urls stays null; onCreate checks that value
        // before it calls initView.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            currentPosition = extras.getInt("img_item", 0);//当前需要显示的图片位置
            crop = extras.getBoolean("case", false);
            img_urls = (List<String>) extras.getSerializable("img_urls");//图片源进行展示
            String img_url = extras.getString("img_url");//图片源进行展示
            // A single "img_url" is used only when "img_urls" is absent. If neither is given, the
            // list stays empty and the pager has no pages.
            if (img_urls == null) {
                img_urls = new ArrayList<>();
                if (img_url != null) {
                    img_urls.add(img_url);
                }
            }
        }
    }


    private void initView() {

        viewPager = findViewById(R.id.ViewPager);
        textView = findViewById(R.id.text);
        mList = new ArrayList<>();
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Each URL gives one page, in list order.
                return img_urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the PhotoView itself as the page key, so a page matches
                // its key by identity.
                return view == o;
            }


            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {

                // Each page is a new PhotoView that Glide loads asynchronously from the URL at
                // that position.
                PhotoView photoView = new PhotoView(PhotoViewActivity.this);
                Glide.with(PhotoViewActivity.this)
                        .load(img_urls.get(position))
                        .into(photoView);

                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // Any tap on the photo itself closes the whole viewer.
                        finish();
                    }

                    @Override
                    public void onOutsidePhotoTap() {

                    }
                });
                // The page is added to the container before it is returned, which is what the
                // pager expects from instantiateItem.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mList.add(photoView);
                return photoView;
            }


            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                mList.remove(object);
            }
        };
        // The counter is 1-based; starting at index 2 of 5 images, it shows "3/5".
        textView.setText((currentPosition+1) + "/" + img_urls.size());
        viewPager.setAdapter(adapter);
        // The jump to the start page happens before the listener is attached, so onPageSelected
        // does not fire for it; the line above has already set the counter.
        setSelect(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                setSelect(position);
                // Java evaluates position+1 first as integer addition and then joins the strings;
                // for position 0 with 4 images, the text is "1/4".
                textView.setText(position+1 + "/" + img_urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setSelect(int position) {
        viewPager.setCurrentItem(position);
    }

}
