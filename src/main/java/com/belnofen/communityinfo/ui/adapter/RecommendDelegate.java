/*
 * Renders the "精选推荐" section of a list whose items are section titles. The title row holds a
 * nested vertical RecyclerView with dividers, filled from the article list passed to the
 * constructor. Tapping an article opens WebViewActivity on that entry's link and title. The same
 * list feeds the inner RecommendInfoAdapter and the click handler, so click positions index
 * directly into it. openDialog separately shows a modal dialog closed only through its confirm
 * button.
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
import com.belnofen.communityinfo.entity.NewsInfo;
import com.belnofen.communityinfo.ui.activity.WebViewActivity;
import com.belnofen.communityinfo.widget.RecycleViewDivider;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecommendDelegate implements ItemViewDelegate<String> {
    private Context context;
    /**
     * Shared by reference with each RecommendInfoAdapter built in convert; click handling reads
     * from it by position, so its order has to match the inner list.
     */
    private List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> infos;
    private Dialog dialog;

    public RecommendDelegate(Context context, List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.recommend_layout_view;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // Claims a row only when its item is exactly this title string; other titles fall to other
        // delegates.
        return ("精选推荐").equals(item);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.title_text, item);
        // Every bind creates a new layout manager and adapter over the same list, replacing
        // whatever a recycled row held.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = holder.getView(R.id.recommend_data);
        recyclerView.setLayoutManager(layoutManager);
        RecommendInfoAdapter infoAdapter = new RecommendInfoAdapter(context, R.layout.item_recommend_info, infos);
        recyclerView.setAdapter(infoAdapter);
        // Adds a vertical RecycleViewDivider between the inner rows, which the list in
        // NewsDelegate does not have; a rebound row keeps the one it has.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
        }
        infoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The entry's link is used as the page URL; tapping position 1 sends
                // infos.get(1)'s link and title.
                intent.putExtra("url", infos.get(position).getLink());
                intent.putExtra("title", infos.get(position).getTitle());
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
        dialog = SelectDialog.openCenterDialog(context, R.layout.developping_dialog);
        // The button comes from the static SelectDialog.inflate, read right after openCenterDialog
        // so it belongs to this dialog's layout.
        Button sureBtn = SelectDialog.inflate.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Non-cancelable, so back presses and outside taps do nothing, and only the confirm
        // button's dismiss closes it.
        dialog.setCancelable(false);
    }
}
