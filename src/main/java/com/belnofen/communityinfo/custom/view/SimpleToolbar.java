/*
 * Inflates a layout into itself from each constructor, keeps its three TextViews, and offers
 * setters that only change their text, icon or click listener. Every constructor runs init, so the
 * views exist before any setter is called.
 */
package com.belnofen.communityinfo.custom.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.belnofen.communityinfo.R;

/**
 * Toolbar with a left title (text and icon, e.g. back), a centred main title and a right title.
 * The right title shows only once it has a click listener.
 */
public class SimpleToolbar extends Toolbar {

    private TextView mLeftTitle;
    private TextView mMainTitle;
    private TextView mRightTitle;

    public SimpleToolbar(Context context) {
        super(context);
        init();
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this toolbar makes the layout's views its children, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.simple_toolbar, this, true);
        mLeftTitle = findViewById(R.id.simple_toolbar_left);
        mMainTitle = findViewById(R.id.simple_toolbar_title);
        mRightTitle = findViewById(R.id.simple_toolbar_right);
        // Drops the toolbar's start and end content insets so the titles reach the edges.
        setContentInsetsAbsolute(0, 0);
    }

    public void setMainTitle(String text) {
        mMainTitle.setText(text);
    }

    public void setLeftTitleText(String text) {
        mLeftTitle.setText(text);
    }

    public void setLeftTitleDrawable(int drawableRes) {
        // Places the drawable at the start of the text, at its own size.
        mLeftTitle.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(getContext(), drawableRes), null, null, null);
    }

    public void setLeftTitleClickListener(OnClickListener listener) {
        mLeftTitle.setOnClickListener(listener);
    }

    public void setRightTitleClickListener(OnClickListener listener) {
        mRightTitle.setOnClickListener(listener);
        // Any listener, even null, makes the right title visible; nothing here hides it again.
        mRightTitle.setVisibility(VISIBLE);
    }
}
