/*
 * Binds each MessageListInfo to a row showing its notice title in pwd_text and its creation time
 * in community_address; convert sets no click listeners.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MsgHomeAdapter extends CommonAdapter<MessageListInfo> {
    public MsgHomeAdapter(Context context, int layoutId, List<MessageListInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MessageListInfo msgInfo, int position) {
        // Both values pass to setText unchanged, so a null value shows as empty text.
        viewHolder.setText(R.id.pwd_text, msgInfo.getNoticeTitle());
        viewHolder.setText(R.id.community_address, msgInfo.getCreateTime());
    }
}
