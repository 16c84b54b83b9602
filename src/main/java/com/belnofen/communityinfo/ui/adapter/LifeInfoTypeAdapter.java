/*
 * Binds each LifeTypeEntity to a category cell: its name as text and its icon loaded by Glide from
 * a fixed server prefix plus the icon path.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.LifeTypeEntity;

import java.util.List;

public class LifeInfoTypeAdapter extends BaseQuickAdapter<LifeTypeEntity, BaseViewHolder> {

    public LifeInfoTypeAdapter(int layoutResId, List<LifeTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeTypeEntity item) {
        helper.setText(R.id.tv_type, item.getCategoryName());
        // A failed load shows ic_launcher instead; a null icon is concatenated as the text null.
        Glide.with(mContext).load("http://www.community.example/" + item.getIcon()).error(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.img_type));
    }
}
