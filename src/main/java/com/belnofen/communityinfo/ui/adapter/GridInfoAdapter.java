/*
 * Binds ClassifyInfo items into grid cells, each showing a title and an image that Glide loads
 * from the item's image id.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.ClassifyInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GridInfoAdapter extends CommonAdapter<ClassifyInfo> {
    public GridInfoAdapter(Context context, int layoutId, List<ClassifyInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ClassifyInfo classifyInfo, int position) {
        holder.setText(R.id.info_text, classifyInfo.getTitle());
        // info_image must be an ImageView in the item layout, since the view is cast before Glide
        // loads into it.
        Glide.with(mContext).load(classifyInfo.getImageId()).into((ImageView) holder.getView(R.id.info_image));
    }
}
