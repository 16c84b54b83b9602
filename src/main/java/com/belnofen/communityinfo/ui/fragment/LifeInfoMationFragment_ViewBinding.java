/*
 * Binds LifeInfoMationFragment's collapsing layout, toolbar, app bar, floating button and category
 * grid into its fields, and attaches a debounced click listener that calls onViewClicked with the
 * clicked view. unbind nulls those fields and detaches the listener, and may run only once.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.custom.view.SimpleToolbar;

public class LifeInfoMationFragment_ViewBinding implements Unbinder {
  private LifeInfoMationFragment target;

  private View fabCreatView;

  @UiThread
  public LifeInfoMationFragment_ViewBinding(LifeInfoMationFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of the wrong type, naming the field in
    // the message.
    target.collTBLayout = Utils.findRequiredViewAsType(source, R.id.collap_layout, "field 'collTBLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The floating button is fetched once as a plain View so the same object can be cast into the
    // field and kept here for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.fab_creat, "field 'fabCreat' and method 'onViewClicked'");
    target.fabCreat = Utils.castView(view, R.id.fab_creat, "field 'fabCreat'", FloatingActionButton.class);
    fabCreatView = view;
    // The debouncing listener drops repeat taps in quick succession, so one tap starts one publish
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because the fragment's handler switches on its id.
        target.onViewClicked(v);
      }
    });
    target.recycleInfoType = Utils.findRequiredViewAsType(source, R.id.recycle_info_type, "field 'recycleInfoType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeInfoMationFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collTBLayout = null;
    target.toolbar = null;
    target.appBar = null;
    target.fabCreat = null;
    target.recycleInfoType = null;

    // The listener is detached through the kept view, since target.fabCreat was already nulled
    // above.
    fabCreatView.setOnClickListener(null);
    fabCreatView = null;
  }
}
