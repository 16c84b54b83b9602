/*
 * Binds city entries to list rows, setting each row's city_name text from the CityInfo's
 * getRegionNm value; the position is not used, and all other layout content stays as inflated.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.CityInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SecondCityAdapter extends CommonAdapter<CityInfo> {

    public SecondCityAdapter(Context context, int layoutId, List<CityInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityInfo item, int position) {
        holder.setText(R.id.city_name, item.getRegionNm());
    }
}
