/*
 * Binds CityInfo items into list rows showing the region name, painting the row at selectItem
 * white and every other row gray.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.CityInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FirstCityAdapter extends CommonAdapter<CityInfo> {
    /**
     * Highlighted position, assigned from outside the class. The default -1 leaves all rows gray,
     * and a new value only shows after the adapter redraws.
     */
    public int selectItem = -1;

    public FirstCityAdapter(Context context, int layoutId, List<CityInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityInfo cityInfo, final int position) {
        holder.setText(R.id.city_name, cityInfo.getRegionNm());

        if (selectItem == position) {
            holder.getView(R.id.city_bg_ll).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        } else {
            holder.getView(R.id.city_bg_ll).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray2));
        }

    }
}
