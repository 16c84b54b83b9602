/*
 * Binds repair records through BaseQuickAdapter. Each row shows the repair type name, content,
 * management type, creation time and a thumbnail. The content goes into two text views, and
 * item.isCheck() picks which one is visible and how the arrow icon is rotated.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.RepairInfo;

import java.util.List;

public class RepairListAdapter extends BaseQuickAdapter<RepairInfo,BaseViewHolder> {

    /**
     * The context given to the constructor, used for every Glide load in convert.
     */
    private Context mContext;

    public RepairListAdapter(int layoutResId, @Nullable List<RepairInfo> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairInfo item) {
        helper.setText(R.id.tv_info_title,item.getRepairTypeName());
        // The same content is written to both views, so either one can be the visible one.
        helper.setText(R.id.tv_info_content,item.getContent()).setText(R.id.tv_info_content_lines,item.getContent());
        helper.setText(R.id.tv_info_type,item.getStrManagementType());
        helper.setText(R.id.tv_info_time,item.getCreateTime());

        if (!TextUtils.isEmpty(item.getPicture())){
            // picture holds comma-separated relative paths and only the first is used; e.g.
            // "a.jpg,b.jpg" loads a.jpg under the server base URL.
            String[] pictureArr = item.getPicture().split(",");
            Glide.with(mContext).load("http://www.repair-server.example/"+pictureArr[0])
                    .error(R.mipmap.img_life_noimg).into((ImageView) helper.getView(R.id.img_info));
        }else {
            // With no picture, the placeholder is loaded directly instead of as an error fallback.
            Glide.with(mContext).load(R.mipmap.img_life_noimg).into((ImageView) helper.getView(R.id.img_info));
        }

        // Both views are hidden first, so exactly one ends up visible whatever a recycled row
        // showed before.
        helper.getView(R.id.tv_info_content).setVisibility(View.GONE);
        helper.getView(R.id.tv_info_content_lines).setVisibility(View.GONE);
        // Checked rows show tv_info_content with the arrow at 0 degrees; unchecked rows show
        // tv_info_content_lines with the arrow turned 180.
        if (item.isCheck()){
            helper.getView(R.id.tv_info_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_top_gray).setRotation(0);
        }else {
            helper.getView(R.id.tv_info_content_lines).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_top_gray).setRotation(180);
        }
    }
}
