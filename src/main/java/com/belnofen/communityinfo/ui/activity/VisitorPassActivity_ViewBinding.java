/*
 * Connects VisitorPassActivity's pager, tab bar and back-icon click to views in its layout, and
 * clears them again on unbind. The constructor looks up each view by id under a root view and
 * fails if a view is missing or has another type. unbind nulls the fields and removes the listener
 * so the activity no longer holds those views.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.widget.CustomViewPager;

public class VisitorPassActivity_ViewBinding implements Unbinder {
    private VisitorPassActivity target;

    private View backIconView;

    @UiThread
    public VisitorPassActivity_ViewBinding(VisitorPassActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitorPassActivity_ViewBinding(final VisitorPassActivity target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
        target.topNav = Utils.findRequiredViewAsType(source, R.id.top_nav, "field 'topNav'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
        backIconView = view;
        // DebouncingOnClickListener ignores a click that follows right after another one, so a
        // fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorPassActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.topNav = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
