/*
 * Binds one door-access device per row: a combined location label, its gate type, online state and
 * status, with the unlock button styled to match. The blocks run in order and the later ones write
 * over the unlock area, so status takes precedence over online state. Taps on the unlock area go
 * to the single listener set through setOnItemClickListener; with none set, taps do nothing.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.OpenDoorInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OpenDoorInfoAdapter extends CommonAdapter<OpenDoorInfo> {

    /**
     * Optional; while it is null, unlock taps are no-ops.
     */
    private OnItemClickListener mOnItemClickListener;

    public OpenDoorInfoAdapter(Context context, int layoutId, List<OpenDoorInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OpenDoorInfo item, final int position) {

        // Appending "" turns a null name into the text "null", which the next line maps to empty;
        // e.g. town "A", building null and client "C" give "AC".
        String townName = item.getTownName() + "";
        String buildingName = item.getBuildingName() + "";
        String clientName = item.getClientName() + "";
        holder.setText(R.id.community_name_tv, ((townName.equals("null") ? "" : townName)
                + (buildingName.equals("null") ? "" : buildingName)
                + (clientName.equals("null") ? "" : clientName)));

        if (item.getGateType() + "" != null) {
            // Only gate codes "0" and "1" set a label here; any other value sets no text.
            if ("0".equals(item.getGateType())) {
                holder.setText(R.id.gate_type_tv, "单元门");
            } else if ("1".equals(item.getGateType())) {
                holder.setText(R.id.gate_type_tv, "大门");
            }
        }

        // A reused row view starts from the layout's own unlock style.
        holder.setTextColor(R.id.unlock_tv, ContextCompat.getColor(mContext, R.color.white));
        holder.setBackgroundRes(R.id.unlock_ll, R.drawable.btn_blue);
        if (item.getOnline() + "" != null) {
            // Online "0" marks the device offline and grays out the unlock button, while "1"
            // changes only the two texts.
            if ("0".equals(item.getOnline())) {
                holder.setText(R.id.online_tv, "离线");

                holder.setText(R.id.unlock_tv, "设备离线");
                holder.setTextColor(R.id.unlock_tv, ContextCompat.getColor(mContext, R.color.color_gray2));
                holder.setBackgroundRes(R.id.unlock_ll, R.drawable.shape_open_door_round_bg);
            } else if ("1".equals(item.getOnline())) {
                holder.setText(R.id.online_tv, "在线");

                holder.setText(R.id.unlock_tv, "立即开门");
            }
        }

        if (item.getStatus() + "" != null) {
            // Status runs after the online block, so for codes "1" to "3" its unlock text and gray
            // style replace the online ones; e.g. online "1" with status "2" ends as 设备未启用.
            if ("0".equals(item.getStatus())) {
                holder.setText(R.id.status_tv, "正常");

            } else if ("1".equals(item.getStatus())) {
                holder.setText(R.id.status_tv, "停用");

                holder.setText(R.id.unlock_tv, "设备停用");
                holder.setTextColor(R.id.unlock_tv, ContextCompat.getColor(mContext, R.color.color_gray2));
                holder.setBackgroundRes(R.id.unlock_ll, R.drawable.shape_open_door_round_bg);
            } else if ("2".equals(item.getStatus())) {
                holder.setText(R.id.status_tv, "未启用");

                holder.setText(R.id.unlock_tv, "设备未启用");
                holder.setTextColor(R.id.unlock_tv, ContextCompat.getColor(mContext, R.color.color_gray2));
                holder.setBackgroundRes(R.id.unlock_ll, R.drawable.shape_open_door_round_bg);
            } else if ("3".equals(item.getStatus())) {
                holder.setText(R.id.status_tv, "未授权");

                holder.setText(R.id.unlock_tv, "设备未授权");
                holder.setTextColor(R.id.unlock_tv, ContextCompat.getColor(mContext, R.color.color_gray2));
                holder.setBackgroundRes(R.id.unlock_ll, R.drawable.shape_open_door_round_bg);
            }
        }

        // A new listener is attached on every bind, capturing this row's position.
        holder.itemView.findViewById(R.id.unlock_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Both arguments receive the adapter position minus one, e.g. a tap on
                    // position 3 reports (2, 2).
                    mOnItemClickListener.onItemClick(position - 1, position - 1);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the two position values passed from an unlock tap.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position, int doorPosition);
    }
}
