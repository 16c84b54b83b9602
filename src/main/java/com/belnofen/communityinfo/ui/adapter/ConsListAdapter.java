/*
 * Binds each ConsultationInfo item into a row showing its content and creation time.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.ConsultationInfo;

import java.util.List;

public class ConsListAdapter extends BaseQuickAdapter<ConsultationInfo, BaseViewHolder> {

    public ConsListAdapter(int layoutResId, @Nullable List<ConsultationInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultationInfo item) {
        // Items are read without a null check, so every item in the list must be non-null.
        helper.setText(R.id.pwd_text,item.getContent());
        helper.setText(R.id.community_address,item.getCreateTime());
    }
}
