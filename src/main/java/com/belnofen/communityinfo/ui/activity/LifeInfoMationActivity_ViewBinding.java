/*
 * Binds a LifeInfoMationActivity's collapsing layout, toolbar, app bar, floating button and grid
 * to their ids, and routes taps on the floating button to onViewClicked. unbind reverses this
 * once, setting the fields to null and removing the listener.
 */
package com.belnofen.communityinfo.ui.activity;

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

public class LifeInfoMationActivity_ViewBinding implements Unbinder {
  private LifeInfoMationActivity target;

  /**
   * Kept so that the listener can be removed after target.fabCreat has been set to null.
   */
  private View fabCreatView;

  @UiThread
  public LifeInfoMationActivity_ViewBinding(LifeInfoMationActivity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeInfoMationActivity_ViewBinding(final LifeInfoMationActivity target, View source) {
    this.target = target;

    View view;
    target.collTBLayout = Utils.findRequiredViewAsType(source, R.id.collap_layout, "field 'collTBLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // Throws if the id is absent or is not a FloatingActionButton, and the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.fab_creat, "field 'fabCreat' and method 'onViewClicked'");
    target.fabCreat = Utils.castView(view, R.id.fab_creat, "field 'fabCreat'", FloatingActionButton.class);
    fabCreatView = view;
    // Debounced, so a rapid double tap on the button opens the publish screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleInfoType = Utils.findRequiredViewAsType(source, R.id.recycle_info_type, "field 'recycleInfoType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeInfoMationActivity target = this.target;
    // target is cleared before the fields, so any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collTBLayout = null;
    target.toolbar = null;
    target.appBar = null;
    target.fabCreat = null;
    target.recycleInfoType = null;

    fabCreatView.setOnClickListener(null);
    fabCreatView = null;
  }
}
