/*
 * Supplies the row type for the item equal to the literal 通知. The row shows a title, a one-line
 * preview of the first message in msgInfos, and a details link that opens MsgInfoActivity with
 * that message. The preview strips HTML from the notice content with Jsoup. msgInfos is held by
 * reference, so the click handler checks its size at click time, not at bind time.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.ui.activity.MsgInfoActivity;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MessageInfoDelegate implements ItemViewDelegate<String> {
    private Context context;
    private List<MessageListInfo> msgInfos;
    private Dialog dialog;

    public MessageInfoDelegate(Context context, List<MessageListInfo> msgInfos) {
        this.context = context;
        this.msgInfos = msgInfos;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        if ("通知".equals(item)) {
            return true;
        } else {

            return false;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_layout_view;
    }

    @Override
    public void convert(ViewHolder holder, String info, int position) {
        holder.setText(R.id.title_text, info);
        // An empty list hides the preview line instead of showing stale text; a filled one shows
        // it again.
        if (msgInfos.size() > 0) {
            holder.setVisible(R.id.title_texts, true);
            // Appending "" turns null content into the text null before parsing, and Jsoup.parse
            // always builds a body element, so get(0) finds it. Example: title Water and content
            // <p>Off at 9</p> show as 【Water】Off at 9.
            Document document = Jsoup.parse(msgInfos.get(0).getNoticeContent() + "");
            Element body = document.getElementsByTag("body").get(0);
            holder.setText(R.id.title_texts, "【" + msgInfos.get(0).getNoticeTitle() + "】" + body.text());

        } else {
            holder.setVisible(R.id.title_texts, false);
        }
        holder.setOnClickListener(R.id.details_message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked when clicked, since the shared list may have emptied after the row was
                // bound.
                if (msgInfos.size() == 0) {
                    return;
                }
                Intent intent = new Intent(context, MsgInfoActivity.class);
                // The first message is sent under the key msgInfo, and the receiving activity has
                // to read it with that same key.
                intent.putExtra("msgInfo", msgInfos.get(0));
                context.startActivity(intent);
            }
        });
    }

    public void openDialog(int position) {
        dialog = SelectDialog.openCenterDialog(context, R.layout.developping_dialog);
        Button sureBtn = SelectDialog.inflate.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }
}
