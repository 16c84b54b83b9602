/*
 * Lets a user post a new classified item or edit and resubmit a rejected one, depending on the
 * "type" string in the launching bundle. initView fills the form and builds the image grid, the
 * presenter supplies the category list and upload results through the view callbacks, and the next
 * button sends the form to one of two presenter calls. The shared list mImgUri drives the grid: it
 * holds uploaded image URLs followed by a null entry that renders as the add tile, and picking,
 * uploading and deleting images all edit that list before calling notifyDataSetChanged. The list
 * caps at five images, after which the add tile is left out.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.entity.MyPublishInfo;
import com.belnofen.communityinfo.entity.UploadGoodsBean;
import com.belnofen.communityinfo.model.publishnews.PublishNewsContract;
import com.belnofen.communityinfo.model.publishnews.PublishNewsContractImpl;
import com.belnofen.communityinfo.presenter.PublishNewsPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.Config;
import com.belnofen.communityinfo.widget.DbTOPxUtils;
import com.belnofen.communityinfo.widget.MyGridView;
import com.tendcloud.tenddata.TCAgent;
import com.zzti.fengyongge.imagepicker.PhotoPreviewActivity;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;
import com.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.zzti.fengyongge.imagepicker.util.CommonUtils;
import com.zzti.fengyongge.imagepicker.util.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishNewsActivity extends BaseActivity<PublishNewsPresenter> implements PublishNewsContract.PublishNewsView {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.choose_info_rl)
    RelativeLayout mChooseInfoRl;
    @BindView(R.id.choose_info_tv)
    TextView mChooseInfoTv;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.reason_ll)
    LinearLayout mReasonLl;
    @BindView(R.id.reason_tv)
    TextView mReasonTv;
    @BindView(R.id.my_info_tv)
    TextView mMyInfoTv;
    /**
     * The post being edited; only set when the type is not "1", and its id and community id are
     * sent on resubmit.
     */
    private MyPublishInfo.ListBean mMyPublishInfo;
    /**
     * "1" selects the new-post flow; any other value is taken as the edit flow.
     */
    private String mType = "";
    @BindView(R.id.title_et)
    EditText mTitleEt;
    @BindView(R.id.content_et)
    EditText mContentEt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    /**
     * Side length in pixels of each square grid tile, set in initView before the adapter first
     * lays out tiles.
     */
    private int mScreenWidthOffset; // 每个Item的宽度
    private MyGridView mMyImagsGv;
    GridImgAdapter mGridImgsAdapter;
    /**
     * Photo models handed to the preview screen, in the order of the images in mImgUri; appended on
     * picker results and on edit load, and removed with their image.
     */
    private List<PhotoModel> mSinglePhotos = new ArrayList<>();
    /**
     * Uploaded image URLs plus at most one trailing null that stands for the add tile; the
     * adapter's count is this list's size.
     */
    private ArrayList<UploadGoodsBean> mImgUri = new ArrayList<>(); //图片
    /**
     * Stays empty until a category is picked or an edited post supplies one.
     */
    private String categoryId = "";
    private List<LifeTypeEntity> mTypeList = new ArrayList<>();
    /**
     * Comma-joined URL string rebuilt on each submit.
     */
    private String mImg = "";

    @Override
    public PublishNewsPresenter createPresenter() {
        return new PublishNewsPresenter(new PublishNewsContractImpl());
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_publish_news_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        initView();
    }

    public void initView() {
        // The category request runs first so the list can arrive while the user fills the form;
        // the picker stays closed until it does.
        mPresenter.getLifeInfoType();
        Bundle mBundle = getIntent().getBundleExtra("bundle");
        if (mBundle != null) {
            mType = mBundle.getString("type");
        }
        // New post: only the add tile is shown, so the list starts as a single null.
        if (mType.equals("1")) {
            mReasonLl.setVisibility(View.GONE);
            Config.ScreenMap = Config.getScreenSize(this, this);
            // Three tiles per row with three 2dp gaps; if dip2px returns 6 on a 1080-pixel-wide
            // screen, (1080 - 18) / 3 = 354.
            mScreenWidthOffset = (getWindowManager().getDefaultDisplay().getWidth() - DbTOPxUtils.dip2px(this, 2f) * 3) / 3;
            mMyImagsGv = findViewById(R.id.my_goods_GV);
            mGridImgsAdapter = new GridImgAdapter();
            mMyImagsGv.setAdapter(mGridImgsAdapter);
            mImgUri.add(null);
            mGridImgsAdapter.notifyDataSetChanged();
        } else {
            // The edit flow expects the bundle to carry the post under "list".
            mMyPublishInfo = (MyPublishInfo.ListBean) mBundle.getSerializable("list");
            mReasonLl.setVisibility(View.VISIBLE);
            mTitleEt.setText("" + mMyPublishInfo.getTitle());
            mContentEt.setText("" + mMyPublishInfo.getContent());
            if (mMyPublishInfo.getPhone() == null) {
                mPhoneEt.setText("");
            } else {
                mPhoneEt.setText("" + mMyPublishInfo.getPhone());
            }
            if (mMyPublishInfo.getRejectMsg() == null) {
                mReasonTv.setText("");
            } else {
                mReasonTv.setText("" + mMyPublishInfo.getRejectMsg());
            }

            mChooseInfoTv.setText(mMyPublishInfo.getCategoryName());
            categoryId = "" + mMyPublishInfo.getCategory();
            // Stored images arrive as one comma-separated string; an empty string splits to a
            // single empty entry.
            List<String> mImgListId = Arrays.asList(mMyPublishInfo.getPicUrl().split(","));
            List<String> mImgList = new ArrayList<>();

            // The list is kept only when the first entry is longer than four characters, so an
            // empty or very short picUrl gives no images.
            if (mImgListId.size() > 0 && mImgListId.get(0).toString().length() > 4) {
                mImgList = mImgListId;
            }

            // Drops a trailing placeholder before real images are appended, keeping the null at
            // the end.
            if (mImgUri.size() > 0) {
                mImgUri.remove(mImgUri.size() - 1);
            }
            for (int i = 0; i < mImgList.size(); i++) {
                mImgUri.add(new UploadGoodsBean(mImgList.get(i), false));
            }

            for (int i = 0; i < mImgList.size(); i++) {
                PhotoModel mPhotoModel = new PhotoModel();
                mPhotoModel.setOriginalPath(mImgList.get(i));
                mPhotoModel.setChecked(true);
                mSinglePhotos.add(mPhotoModel);
            }

            // The add tile is appended only while fewer than five entries exist, matching the cap
            // kept by uploadData.
            if (mImgUri.size() < 5) {
                mImgUri.add(null);
            }
            Config.ScreenMap = Config.getScreenSize(this, this);
            mScreenWidthOffset = (getWindowManager().getDefaultDisplay().getWidth() - DbTOPxUtils.dip2px(this, 2f) * 3) / 3;
            mMyImagsGv = findViewById(R.id.my_goods_GV);
            mGridImgsAdapter = new GridImgAdapter();
            mMyImagsGv.setAdapter(mGridImgsAdapter);
            mGridImgsAdapter.notifyDataSetChanged();
            // The link to the user's own posts is hidden while editing.
            mMyInfoTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_image, R.id.choose_info_rl, R.id.next_btn, R.id.my_info_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.choose_info_rl:
                // Clicks are ignored until lifeInfoTypeResult has supplied a non-empty category
                // list.
                if (mTypeList.size() > 0) {
                    openChooseInfoPicker();
                }
                break;
            case R.id.next_btn:
                // Title and phone are the only fields checked; content and category may be empty.
                if (("" + mTitleEt.getText().toString()).isEmpty()) {
                    T.showLong(this, "请输入标题");
                    return;
                }
                if (("" + mPhoneEt.getText().toString()).isEmpty()) {
                    T.showLong(this, "请输入手机号");
                    return;
                }
                mImg = "";
                // The placeholder null is skipped; e.g. [a, b, null] builds ",a,b", and the
                // leading comma is cut below to give "a,b". With no images mImg stays empty.
                for (int i = 0; i < mImgUri.size(); i++) {
                    if (mImgUri.get(i) != null) {
                        mImg = mImg + "," + mImgUri.get(i).getUrl();
                    }
                }
                if (mImg.length() > 1) {
                    mImg = mImg.substring(1, mImg.length());
                }
                // New posts go to setPublishNews with user, town and phone; edits go to
                // setSavePublishNews with the post and community ids and without the phone.
                if (mType.equals("1")) {
                    Map<String, Object> mCreateMap = new HashMap<String, Object>();
                    // Analytics attributes: the publisher name and, when categoryId matches a
                    // loaded category, its name.
                    mCreateMap.put("发布者:", DataUtils.getUserInfo().getPersonName());
                    for (LifeTypeEntity mLifeTypeEntity : mTypeList) {
                        if (mLifeTypeEntity.getCategoryId().equals(categoryId)) {
                            mCreateMap.put("发布信息类型:", mLifeTypeEntity.getCategoryName());
                        }
                    }
                    if (mType.equals("1")) {
                        TCAgent.onEvent(this, "用户发布分类信息", "新建", mCreateMap);
                    } else {
                        TCAgent.onEvent(this, "用户修改分类信息", "驳回修改", mCreateMap);
                    }
                    // The loading indicator is hidden again in successMsg or showError.
                    showLoading();
                    mPresenter.setPublishNews(mTitleEt.getText().toString() + "",
                            mContentEt.getText().toString() + "",
                            DataUtils.getUserInfo().getId() + "",
                            mPhoneEt.getText().toString() + "",
                            DataUtils.getUserInfo().getTownId() + "",
                            categoryId,
                            mImg);
                } else {
                    showLoading();
                    mPresenter.setSavePublishNews(mMyPublishInfo.getPostId() + "",
                            mTitleEt.getText().toString() + "",
                            mContentEt.getText().toString() + "",
                            mMyPublishInfo.getCommunityId() + "",
                            categoryId,
                            mImg);
                }
                break;
            case R.id.my_info_tv:
                startActivity(new Intent(this, MyPublishInfoActivity.class));
                break;
        }
    }

    @Override
    public void successMsg(Object o) {
        hideLoading();
        T.showLong(this, "" + o);
        // The screen closes on any success message, for both create and edit.
        finish();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        T.showShort(this, msg);
    }


    @Override
    public void lifeInfoTypeResult(List<LifeTypeEntity> mLifeTypeEntities) {
        // The field is reset first, so a null or empty response leaves an empty list rather than
        // an older one.
        mTypeList = new ArrayList<LifeTypeEntity>();
        if (mLifeTypeEntities == null || mLifeTypeEntities.size() == 0) {
            return;
        }
        mTypeList = mLifeTypeEntities;
    }

    private void openChooseInfoPicker() {
        // Lists every loaded category; a pick updates both the label and the categoryId sent on
        // submit.
        SinglePicker singlePicker = new SinglePicker<LifeTypeEntity>(this, mTypeList);
        // Preselects the second entry; this index is set before show.
        singlePicker.setSelectedIndex(1);
        singlePicker.show();
        singlePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<LifeTypeEntity>() {
            @Override
            public void onItemPicked(int index, LifeTypeEntity item) {
                mChooseInfoTv.setText(item.getCategoryName());
                categoryId = item.getCategoryId();
            }
        });
    }


    private List<String> mImgList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择结果返回
        if (requestCode == 0) {
            // resultCode is not checked; only a non-null result intent is processed.
            if (data != null) {
                Bundle result = data.getExtras();
                List<String> photos =
                        (List<String>) result.getSerializable("photos");
                mImgList = new ArrayList<>();
                List<File> arrayList = new ArrayList<File>();
                // Each pass uploads the files collected so far; the uploaded URL comes back
                // through uploadData.
                for (int i = 0; i < photos.size(); i++) {
                    String str = photos.get(i);
                    File mFile = new File(str);
                    arrayList.add(mFile);
                    mPresenter.uploadFile(0, this, arrayList, 2);
                }

                //添加图片对象
                for (int i = 0; i < photos.size(); i++) {
                    PhotoModel mPhotoModel = new PhotoModel();
                    mPhotoModel.setOriginalPath(photos.get(i));
                    mPhotoModel.setChecked(true);
                    mSinglePhotos.add(mPhotoModel);
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadData(FileInfo fileInfo, int tag) {
        if (mImgUri.size() > 0) {
            mImgUri.remove(mImgUri.size() - 1);
        }
        mImgUri.add(new UploadGoodsBean(fileInfo.getUrl(), false));
        if (mImgUri.size() < 5) {
            mImgUri.add(null);
        }
        mGridImgsAdapter.notifyDataSetChanged();
    }

    /**
     * Renders mImgUri as square tiles: a null entry shows the add tile, any other entry shows that
     * image with delete and preview actions.
     */
    class GridImgAdapter extends BaseAdapter implements ListAdapter {

        @Override
        public int getCount() {
            return mImgUri.size();
        }

        @Override
        public Object getItem(int i) {
            // Items are read straight from mImgUri by position, so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class ViewHolder {
            ImageView delete_IV;
            ImageView add_IB;
            TextView set_tv;
        }

        @Override
        public View getView(final int i, View contentView, ViewGroup viewGroup) {
            // A new tile is inflated on every call and the recycled contentView is not reused, so
            // each tile is rebuilt from the list on every refresh.
            View view = LayoutInflater.from(PublishNewsActivity.this).inflate(R.layout.
                    activity_addstory_img_item, null);
            ViewHolder viewHolder = null;
            if (view != null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(PublishNewsActivity.this).
                        inflate(R.layout.activity_addstory_img_item, null);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.add_IB = view.findViewById(R.id.add_IB);
            viewHolder.delete_IV = view.findViewById(R.id.delete_IV);
            viewHolder.set_tv = view.findViewById(R.id.set_tv);
            // Forces each tile to the square size computed in initView.
            view.setLayoutParams(new AbsListView.LayoutParams(mScreenWidthOffset,
                    mScreenWidthOffset));
            // 设置图片
            if (mImgUri.get(i) == null) {
                viewHolder.set_tv.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_add_photo,
                        viewHolder.add_IB);
                viewHolder.add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PublishNewsActivity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("limit", 1);
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                // URLs of four characters or fewer are left without an image.
                if (mImgUri.size() > 0 && mImgUri.get(i).getUrl().length() > 4) {
                    // Paths starting with "/pro" are treated as server-relative and prefixed with
                    // the server address; anything else is loaded as a local file path.
                    if (mImgUri.get(i).getUrl().substring(0, 4).equals("/pro")) {
                        ImageLoader.getInstance().displayImage("http://www.server.example/" + mImgUri.get(i).getUrl(),
                                viewHolder.add_IB);
                    } else {
                        ImageLoader.getInstance().displayImage("file://" + mImgUri.get(i).getUrl(),
                                viewHolder.add_IB);
                    }
                }
                viewHolder.set_tv.setOnClickListener(new View.OnClickListener() {
                    private boolean is_addNull;

                    @Override
                    public void onClick(View v) {
                        // Removes entry i, then re-adds the add tile only if no null remains. A
                        // full list of five images becomes four images plus the add tile; a list
                        // that already had the add tile keeps just that one.
                        is_addNull = true;
                        String url = mImgUri.remove(i).getUrl();
                        mSinglePhotos.remove(i);
                        for (int i = 0; i < mImgUri.size(); i++) {
                            if (mImgUri.get(i) == null) {
                                is_addNull = false;
                            }
                        }
                        if (is_addNull) {
                            mImgUri.add(null);
                        }
                        // Deletes the removed URL's path through FileUtils after the list is
                        // updated.
                        FileUtils.DeleteFolder(url);
                        mGridImgsAdapter.notifyDataSetChanged();
                    }
                });
                viewHolder.add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 启动相册浏览
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("photos",
                                (Serializable) mSinglePhotos);
                        // The index is the tile's position in mImgUri and is sent as the preview's
                        // starting position.
                        bundle.putInt("position", i);
                        bundle.putBoolean("isSave", false);
                        CommonUtils.launchActivity(PublishNewsActivity.this,
                                PhotoPreviewActivity.class, bundle);
                    }
                });
            }
            return view;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page span opened in onResume under the same page name.
        TCAgent.onPageEnd(this, "进入生活分类信息：创建");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "进入生活分类信息：创建");

    }
}
