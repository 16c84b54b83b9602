/*
 * Renders the "社区头条" section of a list whose items are section titles. The title row holds a
 * nested vertical RecyclerView, filled from the news list passed to the constructor. Tapping a
 * news row opens WebViewActivity with that entry's URL and title. The same list backs both the
 * inner NewsInfoAdapter and the click handler, so a click position indexes straight into it.
 * openDialog separately shows a modal dialog with a single confirm button.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.NetEaseNewsInfo;
import com.belnofen.communityinfo.ui.activity.WebViewActivity;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewsDelegate implements ItemViewDelegate<String> {
    private Context context;
    /**
     * Shared by reference with each NewsInfoAdapter built in convert; click positions index into
     * this list, so it has to match what the inner adapter displays.
     */
    private List<NetEaseNewsInfo.BBM54PGAwangningBean> netEaseNewsInfo;
    private Dialog dialog;

    public NewsDelegate(Context context, List<NetEaseNewsInfo.BBM54PGAwangningBean> netEaseNewsInfo) {
        this.context = context;
        this.netEaseNewsInfo = netEaseNewsInfo;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recommend_layout_view;
    }

    /**
     * Claims a row only when its item is exactly this title string; every other section title is
     * left to other delegates.
     */
    @Override
    public boolean isForViewType(String item, int position) {
        return ("社区头条").equals(item);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.title_text, item);
        // Each bind builds a new vertical layout manager and inner adapter over the same list,
        // replacing whatever a recycled row held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = holder.getView(R.id.recommend_data);
        recyclerView.setLayoutManager(layoutManager);
        NewsInfoAdapter infoAdapter = new NewsInfoAdapter(context, R.layout.item_recommend_info, netEaseNewsInfo);
        recyclerView.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The inner position maps directly to the list, e.g. tapping the third row sends
                // the URL and title of netEaseNewsInfo.get(2).
                intent.putExtra("url", netEaseNewsInfo.get(position).getUrl());
                intent.putExtra("title", netEaseNewsInfo.get(position).getTitle());
                context.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public void openDialog(int position) {
        // The confirm button is looked up through the static SelectDialog.inflate, read right
        // after openCenterDialog and before any other dialog is opened through SelectDialog.
        dialog = SelectDialog.openCenterDialog(context, R.layout.developping_dialog);
        Button sureBtn = SelectDialog.inflate.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Non-cancelable, so back presses and outside taps leave it open, and the confirm button's
        // dismiss is what closes it.
        dialog.setCancelable(false);
    }
}
