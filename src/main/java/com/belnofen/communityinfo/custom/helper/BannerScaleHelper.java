package com.belnofen.communityinfo.custom.helper;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnofen.communityinfo.custom.view.BannerRecyclerView;

/**
 * Makes a horizontal banner strip page like a pager: it starts at the first item position,
 * snaps one card at a time to the middle, and shrinks the cards beside the middle one.
 */
public class BannerScaleHelper {

    /** Height of a card one card-width away from the middle, relative to the middle card. */
    private static final float SIDE_SCALE = 0.9f;

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private RecyclerView mRecyclerView;
    private int mFirstItemPos;

    public void setFirstItemPos(int firstItemPos) {
        mFirstItemPos = firstItemPos;
    }

    public void attachToRecyclerView(BannerRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scaleCards();
            }
        });
        recyclerView.scrollToPosition(mFirstItemPos);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                centreSnapCard();
                scaleCards();
            }
        });
    }

    private void centreSnapCard() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            int[] distance = mSnapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
            if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                mRecyclerView.scrollBy(distance[0], distance[1]);
            }
        }
    }

    private void scaleCards() {
        float middle = mRecyclerView.getWidth() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float offset = Math.abs((child.getLeft() + child.getRight()) / 2f - middle) / child.getWidth();
            child.setScaleY(1f - (1f - SIDE_SCALE) * Math.min(1f, offset));
        }
    }
}
