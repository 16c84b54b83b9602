/*
 * Butter Knife binding for LifeInfomationListFragment. The constructor looks up three required
 * views in the fragment's root and puts them into the fragment's fields, and unbind sets those
 * fields back to null. It holds the fragment as target, so unbind can run only once and a second
 * call throws IllegalStateException.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, its refresh layout and the no-data view; none of them gets a click listener.
 */
public class LifeInfomationListFragment_ViewBinding implements Unbinder {
  private LifeInfomationListFragment target;

  @UiThread
  public LifeInfomationListFragment_ViewBinding(LifeInfomationListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRelativeNodata = Utils.findRequiredViewAsType(source, R.id.relaitve_nodata, "field 'mRelativeNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeInfomationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mRelativeNodata = null;
  }
}
