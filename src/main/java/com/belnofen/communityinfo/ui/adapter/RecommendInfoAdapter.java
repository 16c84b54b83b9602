/*
 * Binds one recommended article per row: its title, plus the first of its image URLs loaded by
 * Glide, with R.mipmap.timg as the fallback when the load fails.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.NewsInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecommendInfoAdapter extends CommonAdapter<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> {
    public RecommendInfoAdapter(Context context, int layoutId, List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean item, int position) {
        holder.setText(R.id.content_text, item.getTitle());
        // Only the first image is used; when the image list is empty, no load is started for this
        // row and the image a reused row held is cleared.
        if (item.getImageurls().size() > 0) {
            Glide.with(mContext)
                    .load(item.getImageurls().get(0).getUrl())
                    .error(R.mipmap.timg)
                    .into((ImageView) holder.getView(R.id.content_image));
        } else {
            Glide.clear((ImageView) holder.getView(R.id.content_image));
        }
    }
}
