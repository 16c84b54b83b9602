/*
 * Feeds an image banner that appears endless. The adapter reports Integer.MAX_VALUE items and maps
 * each position back onto the list of image paths with a modulo, loading the image with Glide.
 * Every created view, and every bound view with its position and the item count, is also passed to
 * a BannerAdapterHelper.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.custom.helper.BannerAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class CommunityBannerAdapter extends RecyclerView.Adapter<CommunityBannerAdapter.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, which may be null;
     * onBindViewHolder checks for that.
     */
    private List<String> mList = new ArrayList<>();
    private BannerAdapterHelper mBannerAdapterHelper = new BannerAdapterHelper();
    private Context mContext;

    public CommunityBannerAdapter(Context context, List<String> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public CommunityBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_banner_item, parent, false);
        mBannerAdapterHelper.onCreateViewHolder(parent, v);
        return new CommunityBannerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityBannerAdapter.ViewHolder holder, int position) {
        mBannerAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        // A null or empty list leaves the image unloaded, which also keeps the modulo below from
        // dividing by zero.
        if (mList != null && mList.size() > 0) {
            // Example: with 3 paths, position 7 loads 7 % 3 = 1, so the images repeat in order.
            String path = mList.get(position % mList.size());
            Glide.with(mContext).load(path).into(holder.imgBanner);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count that does not depend on mList, so scrolling in practice never reaches the
        // end of the banner.
        return Integer.MAX_VALUE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgBanner;

        public ViewHolder(View itemView) {
            super(itemView);
            imgBanner = itemView.findViewById(R.id.imgBannerItem);
        }
    }
}
