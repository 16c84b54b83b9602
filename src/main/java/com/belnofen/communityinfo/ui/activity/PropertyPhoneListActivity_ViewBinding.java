/*
 * Ties PropertyPhoneListActivity's backImage and dataListCommunity fields to views found under a
 * root view, routes back-image clicks to onViewClicked(View), and reverses all of this in unbind.
 * The one-argument constructor uses the window's decor view as the root, so the layout must
 * already be set.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class PropertyPhoneListActivity_ViewBinding implements Unbinder {
  private PropertyPhoneListActivity target;

  private View backImageView;

  @UiThread
  public PropertyPhoneListActivity_ViewBinding(PropertyPhoneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPhoneListActivity_ViewBinding(final PropertyPhoneListActivity target,
      View source) {
    this.target = target;

    View view;
    // back_image is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, and the activity switches on its id.
        target.onViewClicked(v);
      }
    });
    // The list gets no listener here; only the field is bound.
    target.dataListCommunity = Utils.findRequiredViewAsType(source, R.id.data_list_community, "field 'dataListCommunity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPhoneListActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.dataListCommunity = null;

    // Removing the listener drops the view's hold on the activity after unbinding.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
