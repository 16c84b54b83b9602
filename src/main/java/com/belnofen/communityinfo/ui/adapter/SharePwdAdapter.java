/*
 * Binds shared-password entries, showing the password, the house name as the checkbox label, and
 * the client and town names when present. Checking a row reveals its share button and turns the
 * password blue; unchecking hides the button and restores black. Pressing share passes the row
 * position and the button to the ClickBack given to the constructor.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.interfaces.ClickBack;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SharePwdAdapter extends CommonAdapter<SharePwdInfo> {

    private ClickBack clickBack;
    /**
     * Holds the position of the row most recently checked, and is reset to -1 by any uncheck.
     */
    private int selectItem = -1;

    public SharePwdAdapter(Context context, int layoutId, List<SharePwdInfo> datas, ClickBack clickBack) {
        super(context, layoutId, datas);
        this.clickBack = clickBack;
    }

    @Override
    protected void convert(ViewHolder holder, SharePwdInfo item, final int position) {
        final CheckBox checkBox = holder.getView(R.id.select_item);
        final Button shareBtn = holder.getView(R.id.share_pwd_btn);
        final TextView pwd = holder.getView(R.id.pwd_text);
        pwd.setText(item.getPassword());
        checkBox.setText(item.getHouseName());

        // The client-name view is shown only when a client name exists and is hidden otherwise.
        if (item.getClientName() != null) {
            holder.setVisible(R.id.community_door, true);
            holder.setText(R.id.community_door, item.getClientName());
        } else {
            holder.setVisible(R.id.community_door, false);
        }

        if (item.getTownName() != null) {
            holder.setText(R.id.community_address, item.getTownName());
        } else {
            holder.setText(R.id.community_address, "");
        }

        // A reused row view takes this row's own state: checked only if it is the selected row.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(position == selectItem);
        shareBtn.setVisibility(position == selectItem ? View.VISIBLE : View.GONE);
        pwd.setTextColor(ContextCompat.getColor(mContext,
                position == selectItem ? R.color.color_blue1 : R.color.color_black1));

        // The listener captures this row's position and its own view references, so toggling a box
        // affects only that row's share button and password color.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectItem = position;
                    shareBtn.setVisibility(View.VISIBLE);
                    pwd.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue1));
                } else {
                    selectItem = -1;
                    shareBtn.setVisibility(View.GONE);
                    pwd.setTextColor(ContextCompat.getColor(mContext, R.color.color_black1));
                }
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position unchanged, unlike the minus-one positions in
                // OpenDoorInfoAdapter.
                clickBack.getSelectItem(position, v);
            }
        });
    }
}
