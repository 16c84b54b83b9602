/*
 * Binds ConsultationInfo items into a consultation thread list. An item with id "one" shows as a
 * title. Any other item shows as a reply with a coloured label and its creation time. A null item
 * shows only the reply button. Each bind first hides all three parts so a recycled row keeps
 * nothing from the item it showed before.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.ConsultationInfo;

import java.util.List;

public class ConsInfoAdapter extends BaseQuickAdapter<ConsultationInfo, BaseViewHolder> {

    public ConsInfoAdapter(int layoutResId, @Nullable List<ConsultationInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultationInfo item) {
        helper.getView(R.id.tv_reply).setVisibility(View.GONE);
        helper.getView(R.id.ll_cons).setVisibility(View.GONE);
        helper.getView(R.id.tv_title).setVisibility(View.GONE);
        if (item != null) {
            if (item != null && "one".equals(item.getId())) {
                helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_title, item.getContent());
            } else {
                helper.getView(R.id.ll_cons).setVisibility(View.VISIBLE);
                // replyType 0 selects one label prefix and any other value selects the second.
                // Both use the same colour, and the content is appended after the label and parsed
                // as HTML together with it.
                if (item.getReplyType() == 0) {
                    helper.setText(R.id.pwd_text, Html.fromHtml("<font color='#077AF1'>平台回复:</font>" + item.getContent()));
                } else {
                    helper.setText(R.id.pwd_text, Html.fromHtml("<font color='#077AF1'>回复:</font>" + item.getContent()));
                }
                helper.setText(R.id.community_address, item.getCreateTime());
            }
        } else {
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
        }
        // The tv_reply click is registered on every row, even rows where it stays hidden; taps go
        // to the adapter's child click listener.
        helper.addOnClickListener(R.id.tv_reply);
    }
}
