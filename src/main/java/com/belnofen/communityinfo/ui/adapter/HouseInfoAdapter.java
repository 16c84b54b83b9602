/*
 * Binds each MyHouseInfo to a row showing the community name, a house-building label, a resident
 * role chosen from the relationship code, and the authentication status text that
 * DataUtils.getStatus returns for the authed value.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.MyHouseInfo;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HouseInfoAdapter extends CommonAdapter<MyHouseInfo> {
    public HouseInfoAdapter(Context context, int layoutId, List<MyHouseInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyHouseInfo houseInfo, int position) {
        viewHolder.setText(R.id.community_name, houseInfo.getTownName());
        // Joins the house and building names with a hyphen, so "5" and "302" show "5-302"; a null
        // part is concatenated as the text null.
        viewHolder.setText(R.id.building_num, houseInfo.getHouseName() + "-" + houseInfo.getBuildingName());

        // Only the codes "1", "2" and "3" set a label. Any other value or null leaves identity
        // empty.
        viewHolder.setText(R.id.identity, "");
        // The blank written just above clears a recycled row's old label before these checks run;
        // the codes exclude each other, so at most one of the three ifs writes.
        if ("1".equals(houseInfo.getRelationship())) {
            viewHolder.setText(R.id.identity, "业主");
        }
        if ("2".equals(houseInfo.getRelationship())) {
            viewHolder.setText(R.id.identity, "租客");
        }
        if ("3".equals(houseInfo.getRelationship())) {
            viewHolder.setText(R.id.identity, "家属");
        }
        viewHolder.setText(R.id.check_status, DataUtils.getStatus(houseInfo.getAuthed()));
    }
}
