/*
 * Wires MapSelectLocationActivity's view fields and click handlers to views found in a source view
 * tree, and undoes that wiring in unbind. Each required view is looked up by id and cast into the
 * activity's field. Clickable views also keep a private reference here so unbind can detach their
 * listeners later.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belnofen.communityinfo.R;

public class MapSelectLocationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private MapSelectLocationActivity target;

  private View backIconView;

  private View tvConfirmView;

  private View imgMyLocationView;

  @UiThread
  public MapSelectLocationActivity_ViewBinding(MapSelectLocationActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSelectLocationActivity_ViewBinding(final MapSelectLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is absent; the string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    backIconView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm', method 'onViewClicked', and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // A confirm tap calls both the no-argument and the View-argument onViewClicked, in that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMyLocation, "field 'imgMyLocation' and method 'onViewClicked'");
    target.imgMyLocation = Utils.castView(view, R.id.imgMyLocation, "field 'imgMyLocation'", ImageView.class);
    imgMyLocationView = view;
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
    MapSelectLocationActivity target = this.target;
    // A second unbind throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.mMapView = null;
    target.tvConfirm = null;
    target.imgMyLocation = null;

    // Clearing the listeners stops the views holding the anonymous listeners, which capture the
    // activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgMyLocationView.setOnClickListener(null);
    imgMyLocationView = null;
  }
}
