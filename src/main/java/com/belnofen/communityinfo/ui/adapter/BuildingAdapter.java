/*
 * Lists SpecificBuildingInfo items by building name, each with a next arrow, and reports taps on a
 * row's next area to a listener. Until the first tap every row shows the arrow. After a tap only
 * the tapped row does, because the click handler records that position and redraws all rows.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.SpecificBuildingInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BuildingAdapter extends CommonAdapter<SpecificBuildingInfo> {
    private BuildingAdapter.OnItemClickListener mOnItemClickListener;

    private int selectItem = -1;
    /**
     * Counts taps, but convert only checks whether it is still zero.
     */
    private int num = 0;
    /**
     * Position of the last tapped row; -1 before any tap.
     */
    private int itempostion = -1;

    public BuildingAdapter(Context context, int layoutId, List<SpecificBuildingInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final SpecificBuildingInfo buildingInfo, final int position) {
        holder.setText(R.id.build_name, buildingInfo.getBuildingName());
        if (num == 0) {
            holder.setVisible(R.id.next_iv, true);
        } else {
            if (itempostion == position) {
                holder.setVisible(R.id.next_iv, true);
            } else {
                holder.setVisible(R.id.next_iv, false);
            }
        }
        // The click listener is attached again on every bind, so it captures the position the row
        // has at that bind.
        holder.itemView.findViewById(R.id.next_rl).setOnClickListener(new View.OnClickListener() {//点击事件
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the arrows.
                if (mOnItemClickListener != null) {
                    num++;
                    itempostion = position;
                    notifyDataSetChanged();
                    // Example: tapping row 2 of 5 makes num 1 and itempostion 2, and after the
                    // refresh only row 2 shows next_iv. The listener receives 2 for both
                    // arguments.
                    mOnItemClickListener.onItemClick(position, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, final int itemPosition);
    }

    public void setOnItemClickListener(BuildingAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
