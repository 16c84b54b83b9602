/*
 * Binds one property phone entry per row, putting its phone number in phone_text and its remark in
 * the community_address view; the position is not used.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.PropertyPhoneInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProperPhoneListAdapter extends CommonAdapter<PropertyPhoneInfo> {

    public ProperPhoneListAdapter(Context context, int layoutId, List<PropertyPhoneInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PropertyPhoneInfo item, int position) {

        holder.setText(R.id.phone_text,item.getPhone());
        holder.setText(R.id.community_address,item.getRemark());

    }
}
