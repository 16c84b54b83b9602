/*
 * Lists houses by name, each row with a next arrow. After the first tap, only the tapped row keeps
 * its arrow visible. The click handler records the tapped position, rebinds all rows, then reports
 * that position to the listener.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.HouseInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HouseAdapter extends CommonAdapter<HouseInfo> {
    private int selectItem = -1;
    /**
     * num counts taps and itempostion keeps the last tapped row; while num is 0, every row shows
     * the arrow.
     */
    private int num = 0;
    private int itempostion = -1;

    private OnItemClickListener mOnItemClickListener;//成员变量

    public HouseAdapter(Context context, int layoutId, List<HouseInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final HouseInfo houseInfo, final int position) {
        viewHolder.setText(R.id.build_name, houseInfo.getHouseName());
        // Example: before any tap, rows 0 to 2 all show next_iv; after row 1 is tapped, num is 1
        // and only row 1 shows it.
        if (num == 0) {
            viewHolder.setVisible(R.id.next_iv, true);
        } else {
            if (itempostion == position) {
                viewHolder.setVisible(R.id.next_iv, true);
            } else {
                viewHolder.setVisible(R.id.next_iv, false);
            }
        }
        viewHolder.itemView.findViewById(R.id.next_rl).setOnClickListener(new View.OnClickListener() {
            //设置点击事件
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // State changes only when a listener is set, and notifyDataSetChanged must run
                    // so every visible row redraws its arrow against the new itempostion.
                    num++;
                    itempostion = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(position, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int itemPosition);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
