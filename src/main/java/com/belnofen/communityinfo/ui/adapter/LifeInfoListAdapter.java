/*
 * Binds each LifeInfoEntity.list item to a row with its title, content, category and creation
 * time. A thumbnail is loaded by Glide from the first of the item's comma-separated picture paths,
 * placed after a fixed server prefix.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.LifeInfoEntity;

import java.util.List;

public class LifeInfoListAdapter extends BaseQuickAdapter<LifeInfoEntity.list, BaseViewHolder> {
    /**
     * Set by the constructor; it hides BaseQuickAdapter's own mContext, so Glide here uses the
     * context passed in.
     */
    private Context mContext;

    public LifeInfoListAdapter(int layoutResId, @Nullable List<LifeInfoEntity.list> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeInfoEntity.list item) {
        helper.setText(R.id.tv_info_title, item.getTitle());
        helper.setText(R.id.tv_info_content, item.getContent());
        helper.setText(R.id.tv_info_type, item.getCategoryName());
        helper.setText(R.id.tv_info_time, item.getCreateTime());

        if (!TextUtils.isEmpty(item.getPicUrl())) {
            // Only the first path is shown: "a.jpg,b.jpg" loads the prefix plus a.jpg. A failed
            // load falls back to img_life_noimg, and so does a null or empty picUrl in the else
            // branch.
            String[] picUrls = item.getPicUrl().split(",");
            Glide.with(mContext).load("http://www.community.example/" + picUrls[0]).error(R.mipmap.img_life_noimg).into((ImageView) helper.getView(R.id.img_info));
        } else {
            Glide.with(mContext).load(R.mipmap.img_life_noimg).into((ImageView) helper.getView(R.id.img_info));
        }


    }
}
