/*
 * Supplies one row type for a zhy MultiItemTypeAdapter list: the row whose item is the empty
 * string, drawn as a title over a nested three-column grid of classifyInfos. Each bind builds a
 * fresh GridInfoAdapter over the shared list and wires its clicks, so the order of the grid cells
 * decides which screen opens. The sixth cell opens a centred intercom dialog instead of a screen.
 * That path casts context to Activity, so the delegate must be built with an Activity. Both dialog
 * helpers read the view that SelectDialog.openCenterDialog leaves in SelectDialog.inflate, so that
 * read must come after the open call.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.ClassifyInfo;
import com.belnofen.communityinfo.ui.activity.FireControlActivity;
import com.belnofen.communityinfo.ui.activity.MyCarActivity;
import com.belnofen.communityinfo.ui.activity.MyHouseInfoActivity;
import com.belnofen.communityinfo.ui.activity.ReportingRepairActivity;
import com.belnofen.communityinfo.ui.activity.VisitorPassActivity;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GridInfoDelegate implements ItemViewDelegate<String> {
    private Context context;
    /**
     * Held by reference and handed to every GridInfoAdapter this delegate builds, so changes the
     * owner makes to the list show on the next bind.
     */
    private List<ClassifyInfo> classifyInfos;
    /**
     * Each field holds the last dialog its helper opened; the dismiss listeners read the field
     * when clicked, so a newer dialog replaces the one they close.
     */
    private Dialog dialog;
    private Dialog videoDialog;

    public GridInfoDelegate(Context context, List<ClassifyInfo> classifyInfos) {
        this.context = context;
        this.classifyInfos = classifyInfos;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // Returns true only for an item equal to the empty string; null and any other text return
        // false, because equals is called on the literal.
        if ("".equals(item)) {
            return true;
        } else {

            return false;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.grid_layout_view;
    }

    @Override
    public void convert(ViewHolder holder, String info, int position) {
        holder.setText(R.id.title_text, info);


        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the grid or click listener of the item it showed before.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        RecyclerView recyclerView = holder.getView(R.id.grid_data);
        recyclerView.setLayoutManager(gridLayoutManager);

        GridInfoAdapter gridInfoAdapter = new GridInfoAdapter(context, R.layout.item_grid_info, classifyInfos);
        recyclerView.setAdapter(gridInfoAdapter);
        gridInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Shifts the zero-based cell index to one-based cases. Cell 0 is case 1 and opens
                // MyHouseInfoActivity, cell 5 is case 6 and opens the video dialog, and cells from
                // 6 up match no case and do nothing.
                switch (position + 1) {
                    case 1:
                        context.startActivity(new Intent(context, MyHouseInfoActivity.class));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, VisitorPassActivity.class));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, MyCarActivity.class));
                        break;
                    case 4:
                        context.startActivity(new Intent(context, FireControlActivity.class));
                        break;
                    case 5:
                        context.startActivity(new Intent(context, ReportingRepairActivity.class));
                        break;
                    case 6:
                        openVideoDialog(position);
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

        // SelectDialog.inflate is static, so it must be read right after this call, before any
        // other openCenterDialog call replaces it.
        dialog = SelectDialog.openCenterDialog(context, R.layout.developping_dialog);
        Button sureBtn = SelectDialog.inflate.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // With cancel turned off, back and outside taps leave the dialog open, so the sure button
        // listener is its close path here.
        dialog.setCancelable(false);
    }

    public void openVideoDialog(int position) {

        // The cast throws ClassCastException unless context is an Activity.
        videoDialog = SelectDialog.openCenterDialog((Activity) context, R.layout.dialog_video_intercom_layout);
        TextView sureBtn = SelectDialog.inflate.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoDialog.dismiss();
            }
        });
        videoDialog.show();
        videoDialog.setCancelable(false);
    }
}
