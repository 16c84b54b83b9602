/*
 * Ties MyHouseInfoActivity's listHouse field and back-icon click to views found under a root view,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content view must already be set.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belnofen.communityinfo.R;

public class MyHouseInfoActivity_ViewBinding implements Unbinder {
  private MyHouseInfoActivity target;

  /**
   * Kept so that unbind can detach the back icon's click listener.
   */
  private View backIconView;

  @UiThread
  public MyHouseInfoActivity_ViewBinding(MyHouseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHouseInfoActivity_ViewBinding(final MyHouseInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that is raised if the view is missing or has
    // the wrong type.
    target.listHouse = Utils.findRequiredViewAsType(source, R.id.list_house, "field 'listHouse'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
    backIconView = view;
    // Back-icon clicks are forwarded to onViewClicked, which finishes the activity.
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
    MyHouseInfoActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHouse = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
