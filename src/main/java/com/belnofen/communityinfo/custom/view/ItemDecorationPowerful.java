/*
 * getItemOffsets reserves mThickness pixels after each child, and onDraw fills that same gap with
 * mPaint. Both branch on the same mode, so each line lands in the space left for it.
 */
package com.belnofen.communityinfo.custom.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid separator lines of a colour and thickness (px) after each item: below it when the mode
 * is LinearLayoutManager.VERTICAL (1), to its right when HORIZONTAL (0).
 */
public class ItemDecorationPowerful extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mThickness;
    private final Paint mPaint = new Paint();

    public ItemDecorationPowerful(int orientationMode, int color, int thickness) {
        mOrientation = orientationMode;
        mThickness = thickness;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any mode other than VERTICAL (1) is treated as horizontal, so an unexpected value gives
        // lines on the right rather than an error.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mThickness);
        } else {
            outRect.set(0, 0, mThickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // For example, a child with bottom 200 and thickness 2 gets a strip from y 200 to
                // 202 across its full width. The strip uses layout edges, so it does not follow
                // the child's translation.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + mThickness, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mThickness,
                        child.getBottom(), mPaint);
            }
        }
    }
}
