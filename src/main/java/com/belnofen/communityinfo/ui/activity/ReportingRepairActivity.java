/*
 * Collects a new repair report: a repair type picked from a server-supplied list, a required
 * description, and at most five photos, which are then submitted through the presenter. onCreate
 * requests the type list, and getRepairData stores it for the picker. Photos chosen in the
 * selector come back in onActivityResult and are uploaded. Each upload answer reaches uploadData,
 * which adds the returned url to mImgUri, and the grid adapter draws one tile per entry. A
 * successful submit reaches saveData, which returns result 20 to the list screen and closes this
 * one.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.base.http.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.entity.RepairInfo;
import com.belnofen.communityinfo.entity.UploadGoodsBean;
import com.belnofen.communityinfo.model.repair.RepairContract;
import com.belnofen.communityinfo.model.repair.RepairContractImpl;
import com.belnofen.communityinfo.presenter.RepairPresenter;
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
import java.util.List;
import java.util.Map;

public class ReportingRepairActivity extends BaseActivity<RepairPresenter> implements RepairContract.RepairView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_title_right)
    TextView tvTopTitleRight;
    @BindView(R.id.tv_repair_type)
    TextView tvRepairType;
    @BindView(R.id.ev_repair_content)
    EditText evRepairContent;
    @BindView(R.id.my_goods_GV)
    MyGridView mMyImagsGv;

    /**
     * Type list filled in place by getRepairData; the picker reads it each time it opens.
     */
    List<LifeTypeEntity> laberInfos = new ArrayList<>();
    Map<String, Object> map = new ArrayMap<>();
    GridImgAdapter mGridImgsAdapter;
    /**
     * Photo models handed to the preview screen, in the order of the images in mImgUri.
     */
    private List<PhotoModel> mSinglePhotos = new ArrayList<>();
    /**
     * Grid model. Uploaded images come first, and a single trailing null entry stands for the
     * add-photo tile while fewer than five images exist.
     */
    private ArrayList<UploadGoodsBean> mImgUri = new ArrayList<>();
    private List<String> mImgList = new ArrayList<>();
    /**
     * Example: on a 1080 px wide screen where the spacing helper returns 6 px, the edge is (1080 -
     * 18) / 3 = 354 px.
     */
    private int mScreenWidthOffset;//图片格子的边长
    String repairType, content;
    String picture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.getRepairTypeList();
        tvTopTitle.setText("新增报修信息");
        tvTopTitleRight.setText("报修记录");
        StatusBarUtil.setAndroidNativeLightStatusBar(ReportingRepairActivity.this, true);
        StatusBarUtil.setStatusBarColor(ReportingRepairActivity.this, R.color.white);
        //屏幕宽度适配，固定高
        Config.ScreenMap = Config.getScreenSize(this, this);
        mScreenWidthOffset = (getWindowManager().getDefaultDisplay().getWidth() - DbTOPxUtils.dip2px(this, 2.0F) * 3) / 3;
        mGridImgsAdapter = new GridImgAdapter();
        mMyImagsGv.setAdapter(mGridImgsAdapter);
        // The grid starts with only the add tile.
        mImgUri.add(null);
        mGridImgsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_reporting_repair;
    }

    @Override
    public RepairPresenter createPresenter() {
        return new RepairPresenter(new RepairContractImpl());
    }

    @OnClick({R.id.iv_back, R.id.ll_repair_type, R.id.tv_top_title_right, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_repair_type:
                openChooseInfoPicker();
                break;
            case R.id.tv_top_title_right:
                goTo(ReportingRepairActivity.this, RepairListActivity.class, null);
                break;
            case R.id.next_btn:
                // repairType is set only by the picker, so submission is blocked until a type has
                // been chosen.
                if (StringUtils.isSpace(repairType)) {
                    T.showShort(this, "请选择报修类型");
                    return;
                }
                content = evRepairContent.getText().toString().trim();
                if (StringUtils.isSpace(content)) {
                    T.showShort(this, "请填写报修内容");
                    return;
                }
                map.clear();
                map.put("memberId", DataUtils.getUserInfo().getId());
                map.put("repairType", repairType);
                if (!StringUtils.isSpace(content)) {
                    map.put("content", content);
                }
                // Null placeholders are skipped so that only uploaded image urls are sent.
                if (mImgUri != null && mImgUri.size() > 0) {
                    mImgList.clear();
                    for (int i = 0; i < mImgUri.size(); i++) {
                        if (mImgUri.get(i) != null) {
                            mImgList.add(mImgUri.get(i).getUrl());
                        }
                    }
                }
                // Turns the list into a comma-joined string. For example, [a.jpg, b.jpg] prints as
                // "[a.jpg, b.jpg]" and becomes "a.jpg,b.jpg". With no images the result is empty,
                // and the picture key is left out.
                picture = mImgList.toString().replace(" ", "").replace("[", "").replace("]", "");
                if (!StringUtils.isSpace(picture)) {
                    map.put("picture", picture);
                }
                showLoading();
                mPresenter.addRepair(map);
                break;
        }
    }

    /**
     * The picked item's category id is what submission sends, and its name is what the screen
     * shows. The list is empty until getRepairData has arrived.
     */
    private void openChooseInfoPicker() {
        SinglePicker picker = new SinglePicker<>(this, laberInfos);
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<LifeTypeEntity>() {
            @Override
            public void onItemPicked(int index, LifeTypeEntity item) {
                repairType = item.getCategoryId();
                tvRepairType.setText(item.getCategoryName());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 belongs to the photo selector, which the add tile starts with a limit of
        // one photo.
        if (requestCode == 0) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                List<String> lists = (List<String>) bundle.getSerializable("photos");
                List<File> mlist = new ArrayList<>();
                // Chosen paths are wrapped as files and passed to the presenter's upload. The
                // answer comes back through uploadData.
                for (int i = 0; i < lists.size(); i++) {
                    mlist.add(new File(lists.get(i)));
                    showLoading();
                    mPresenter.uploadFile(0, ReportingRepairActivity.this, mlist, 0);
                }
                // The same paths are recorded as checked photo models, which the preview screen
                // receives when an image tile is tapped.
                for (int i = 0; i < lists.size(); i++) {
                    PhotoModel photoModel = new PhotoModel();
                    photoModel.setOriginalPath(lists.get(i));
                    photoModel.setChecked(true);
                    mSinglePhotos.add(photoModel);
                }
            }
        }
    }

    /**
     * Grid adapter over mImgUri with one square tile per entry. A null entry shows the add image
     * and opens the selector. Any other entry shows the uploaded image, a control that deletes it,
     * and a tap that opens the preview.
     */
    class GridImgAdapter extends BaseAdapter implements ListAdapter {

        @Override
        public int getCount() {

            return mImgUri.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(ReportingRepairActivity.this).inflate(R.layout.activity_addstory_img_item, null);
            ViewHolder viewHolder = null;
            if (view != null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(ReportingRepairActivity.this).inflate(R.layout.activity_addstory_img_item, null);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.add_IB = view.findViewById(R.id.add_IB);
            viewHolder.delete_IV = view.findViewById(R.id.delete_IV);
            viewHolder.set_tv = view.findViewById(R.id.set_tv);
            //动态设置宽高
            view.setLayoutParams(new AbsListView.LayoutParams(mScreenWidthOffset,
                    mScreenWidthOffset));
            if (mImgUri.get(position) == null) {
                viewHolder.set_tv.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_add_photo, viewHolder.add_IB);
                viewHolder.add_IB.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //跳转选择
                        Intent intent = new Intent(ReportingRepairActivity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("limit", 1);
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                // The stored url is a path relative to the server base that is prepended here.
                ImageLoader.getInstance().displayImage("http://www.community.example/" + mImgUri.get(position).getUrl(), viewHolder.add_IB);
                viewHolder.set_tv.setOnClickListener(new View.OnClickListener() {
                    private boolean is_addNull;

                    @Override
                    public void onClick(View v) {
                        // Removes the tapped image, then appends the add tile only if no null
                        // entry remains. Example: with five images there is no tile, so deleting
                        // one leaves four and appends it. position is the one captured when the
                        // tile was built, and the redraw after each delete rebuilds every tile
                        // with fresh positions.
                        is_addNull = true;
                        String path = mImgUri.remove(position).getUrl();
                        mSinglePhotos.remove(position);
                        for (int i = 0; i < mImgUri.size(); i++) {
                            if (mImgUri.get(i) == null) {
                                is_addNull = false;
                            }
                        }
                        if (is_addNull) {
                            mImgUri.add(null);
                        }
                        FileUtils.DeleteFolder(path);
                        mGridImgsAdapter.notifyDataSetChanged();
                    }
                });
                viewHolder.add_IB.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("photos", (Serializable) mSinglePhotos);
                        bundle.putInt("position", position);
                        bundle.putBoolean("isSave", false);
                        CommonUtils.launchActivity(ReportingRepairActivity.this, PhotoPreviewActivity.class, bundle);
                    }
                });
            }
            return view;

        }

        class ViewHolder {
            ImageView add_IB;
            ImageView delete_IV;
            TextView set_tv;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page timing ends here under the same label that onResume starts, so the two labels must
        // stay identical.
        TCAgent.onPageEnd(ReportingRepairActivity.this, "报事报修");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(ReportingRepairActivity.this, "报事报修");
    }

    @Override
    public void getData(List<RepairInfo> repairInfos) {

    }

    @Override
    public void uploadData(FileInfo uploadInfo, int position) {
        // Replaces the trailing entry (the add tile) with the new image, then re-adds the tile
        // while fewer than five entries exist. Trace: [i1,i2,i3,i4,null] becomes [i1,i2,i3,i4] and
        // then [i1,i2,i3,i4,i5]. At size 5 no tile is added, which caps the grid at five images.
        hideLoading();
        if (mImgUri.size() > 0) {
            mImgUri.remove(mImgUri.size() - 1);
        }
        mImgUri.add(new UploadGoodsBean(uploadInfo.getUrl(), false));
        if (mImgUri.size() < 5) {
            mImgUri.add(null);
        }
        mGridImgsAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveData(String saveData) {
        hideLoading();
        T.showShort(this, "信息已反馈");
        // Result code 20 with a non-null Intent is what RepairListActivity's onActivityResult
        // waits for before it reloads the list.
        setResult(20, new Intent(ReportingRepairActivity.this, RepairListActivity.class));
        finish();
    }

    @Override
    public void getRepairData(List<LifeTypeEntity> laberInfos) {
        hideLoading();
        // Refilled in place because openChooseInfoPicker reads this same list object.
        this.laberInfos.clear();
        this.laberInfos.addAll(laberInfos);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        T.showShort(this, msg);
    }
}
