/*
 * Connects RepairListActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * required view, stores it in the activity field, and routes the back and create buttons through
 * debouncing click listeners to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class RepairListActivity_ViewBinding implements Unbinder {
  private RepairListActivity target;

  /**
   * Keeps the create button so that unbind can detach its listener.
   */
  private View fabCreatView;

  /**
   * Keeps the back button for the same reason.
   */
  private View ivBackView;

  @UiThread
  public RepairListActivity_ViewBinding(RepairListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairListActivity_ViewBinding(final RepairListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout that drops
    // one of these ids fails at bind time.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.dataListCommunity = Utils.findRequiredViewAsType(source, R.id.data_list_community, "field 'dataListCommunity'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_creat, "method 'onViewClicked'");
    fabCreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.dataListCommunity = null;
    target.noDataLl = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    fabCreatView.setOnClickListener(null);
    fabCreatView = null;
  }
}
