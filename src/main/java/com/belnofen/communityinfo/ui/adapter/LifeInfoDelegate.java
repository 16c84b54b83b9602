/*
 * Supplies the row type for the item equal to the literal 社区生活 in a zhy multi-type list, drawn as
 * a title over a three-column grid of classifyInfos. Tapping any of the first three cells opens
 * the same centred developping_dialog layout; other cells do nothing. The dialog helper reads its
 * content view from the static SelectDialog.inflate, so that read must follow openCenterDialog.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.ClassifyInfo;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LifeInfoDelegate implements ItemViewDelegate<String> {
    private Context context;
    private List<ClassifyInfo> classifyInfos;
    private Dialog dialog;

    public LifeInfoDelegate(Context context, List<ClassifyInfo> classifyInfos) {
        this.context = context;
        this.classifyInfos = classifyInfos;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // Exact match only; null returns false, because equals is called on the literal.
        if ("社区生活".equals(item)) {
            return true;
        } else {

            return false;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.life_layout_view;
    }

    @Override
    public void convert(ViewHolder holder, String info, int position) {
        holder.setText(R.id.title_text, info);

        // A new manager and adapter are set on each bind, so a recycled row takes this item's grid
        // and click handling afresh.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        RecyclerView recyclerView = holder.getView(R.id.grid_data);
        recyclerView.setLayoutManager(gridLayoutManager);

        GridInfoAdapter gridInfoAdapter = new GridInfoAdapter(context, R.layout.item_life_info, classifyInfos);
        recyclerView.setAdapter(gridInfoAdapter);
        gridInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Cases 0, 1 and 2 all open the same dialog, because openDialog ignores the
                // position it receives.
                switch (position) {

                    case 0:
                        openDialog(position);
                        break;
                    case 1:
                        openDialog(position);
                        break;
                    case 2:
                        openDialog(position);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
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
        // setCancelable(false) blocks back and outside taps, leaving the sure button as the close
        // path; that click closes whichever dialog the field holds at that moment.
        dialog.setCancelable(false);
    }

}
