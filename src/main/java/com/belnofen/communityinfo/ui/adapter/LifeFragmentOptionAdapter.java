/*
 * Binds each ClassifyInfo to an option cell: Glide loads its image id into the icon, and the title
 * goes to the label.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.ClassifyInfo;

import java.util.List;

/**
 * 便利生活页面首页分类Adapter
 */
public class LifeFragmentOptionAdapter extends BaseQuickAdapter<ClassifyInfo, BaseViewHolder> {
    public LifeFragmentOptionAdapter(int layoutResId, List<ClassifyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyInfo item) {
        // mContext is inherited from BaseQuickAdapter, and Glide ties this load to it.
        Glide.with(mContext).load(item.getImageId()).into((ImageView) helper.getView(R.id.img_option));
        helper.setText(R.id.tv_option, item.getTitle());
    }

}
