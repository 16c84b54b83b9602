package com.belnofen.communityinfo.custom.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnofen.communityinfo.widget.DbTOPxUtils;

/**
 * Sizes the banner cards: each card is narrower than the strip so that a part of its neighbours
 * shows at both sides, with a gap around every card.
 */
public class BannerAdapterHelper {

    /** Gap at each side of a card, in dp. */
    private static final int PAGE_MARGIN_DP = 6;
    /** Visible part of each neighbouring card, in dp. */
    private static final int SHOW_WIDTH_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        int parentWidth = 0;
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() != null) {
            parentWidth = ((RecyclerView) parent).getLayoutManager().getWidth();
        }
        if (parentWidth <= 0) {
            parentWidth = parent.getWidth() > 0
                    ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        }
        int inset = DbTOPxUtils.dip2px(parent.getContext(), 2 * (PAGE_MARGIN_DP + SHOW_WIDTH_DP));
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = parentWidth - inset;
        itemView.setLayoutParams(params);
    }

    /**
     * The first and last cards get the neighbour's width as extra margin on their outer side, so
     * that they too can sit in the middle.
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int margin = DbTOPxUtils.dip2px(itemView.getContext(), PAGE_MARGIN_DP);
        int show = DbTOPxUtils.dip2px(itemView.getContext(), SHOW_WIDTH_DP);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int left = position == 0 ? margin + show : margin;
        int right = position == itemCount - 1 ? margin + show : margin;
        params.setMargins(left, 0, right, 0);
        itemView.setLayoutParams(params);
    }
}
