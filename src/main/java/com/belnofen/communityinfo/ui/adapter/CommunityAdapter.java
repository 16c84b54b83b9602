/*
 * Lists BuildingInfo items by town name with a next arrow and hands taps on a row's next area to a
 * listener. The arrow appears on every row until the first tap. From then on only the last tapped
 * row keeps it, since the tap stores the position and triggers a full redraw.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommunityAdapter extends CommonAdapter<BuildingInfo> {
    private CommunityAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Number of taps so far; convert only distinguishes zero from non-zero.
     */
    private int num = 0;
    /**
     * Last tapped position, -1 until a tap happens.
     */
    private int itempostion = -1;

    public CommunityAdapter(Context context, int layoutId, List<BuildingInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final BuildingInfo buildingInfo, final int position) {
        holder.setText(R.id.build_name, buildingInfo.getTownName());
        if (num == 0) {
            holder.setVisible(R.id.next_iv, true);
        } else {
            if (itempostion == position) {
                holder.setVisible(R.id.next_iv, true);
            } else {
                holder.setVisible(R.id.next_iv, false);
            }
        }
        // Rebinding replaces the listener, so each listener holds the position from its row's
        // latest bind.
        holder.itemView.findViewById(R.id.next_rl).setOnClickListener(new View.OnClickListener() {//点击事件
            @Override
            public void onClick(View v) {
                // A tap with no listener set does not change num or the arrows.
                if (mOnItemClickListener != null) {
                    num++;
                    itempostion = position;
                    notifyDataSetChanged();
                    // Example: after a tap on row 0, num is 1 and itempostion is 0, so a later
                    // redraw hides next_iv on every other row. Both callback arguments are the
                    // same position.
                    mOnItemClickListener.onItemClick(position, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, final int itemPosition);
    }

    public void setOnItemClickListener(CommunityAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
