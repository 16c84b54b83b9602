/*
 * Reserves a gap after each child of a RecyclerView and paints a drawable into it. Both
 * constructors set the drawable and the orientation, then fix the gap size once through sizeOf.
 * getItemOffsets reserves that gap, and onDraw places the drawable in it, starting at the child's
 * edge plus its margin. Any orientation other than VERTICAL is treated as horizontal.
 */
package com.belnofen.communityinfo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider drawn after each item: below it for LinearLayoutManager.VERTICAL, to its right for
 * HORIZONTAL. The drawable is the given one or the theme's list divider.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    private final int mSize;

    public RecycleViewDivider(Context context, int orientation) {
        // Reads the theme's android:listDivider. recycle hands the TypedArray back, so it has to
        // come after getDrawable.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        mSize = sizeOf(mDivider, orientation);
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
        mSize = sizeOf(mDivider, orientation);
    }

    private static int sizeOf(Drawable divider, int orientation) {
        // With no drawable the gap is 0, and onDraw draws nothing.
        if (divider == null) {
            return 0;
        }
        int size = orientation == LinearLayoutManager.VERTICAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as a plain colour that reports -1, still gets a
        // 1-pixel gap.
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The gap is added below every item, the last one included.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only attached children are visited, so rows that are off screen get no divider drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // RecyclerView places decoration insets outside the margins, so the gap begins at
                // the bottom edge plus the bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + mSize);
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop(), left + mSize, child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}
