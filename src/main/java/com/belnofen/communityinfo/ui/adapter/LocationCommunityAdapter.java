/*
 * Shows each BuildingInfo's town name in one text view per row; nothing else from the item is
 * bound.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LocationCommunityAdapter extends CommonAdapter<BuildingInfo> {

    public LocationCommunityAdapter(Context context, int layoutId, List<BuildingInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BuildingInfo info, int position) {
        // A null town name reaches TextView.setText, which shows null as empty text.
        viewHolder.setText(R.id.city_name, info.getTownName());


    }
}
