/*
 * Binds one news entry per row: its title, its source plus a relative time worked out from the
 * publish timestamp, and a 150-pixel thumbnail loaded by Glide with a fallback image.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.NetEaseNewsInfo;
import com.belnofen.communityinfo.widget.RelativeDateFormat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsInfoAdapter extends CommonAdapter<NetEaseNewsInfo.BBM54PGAwangningBean> {
    public NewsInfoAdapter(Context context, int layoutId, List<NetEaseNewsInfo.BBM54PGAwangningBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NetEaseNewsInfo.BBM54PGAwangningBean item, int position) {
        holder.setText(R.id.content_text, item.getTitle());
        // ptime must match this pattern, year-month-day then 24-hour time, and is parsed with the
        // default locale and time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ptime = item.getPtime();
        Date dtime = null;
        try {
            dtime = format.parse(ptime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.source_text, item.getSource() + "  " + RelativeDateFormat.format(dtime));
        // The image is requested at 150 by 150 pixels, and R.mipmap.timg is shown if the load
        // fails.
        Glide.with(mContext)
                .load(item.getImgsrc()).override(150, 150)
                .error(R.mipmap.timg)
                .into((ImageView) holder.getView(R.id.content_image));
    }
}
