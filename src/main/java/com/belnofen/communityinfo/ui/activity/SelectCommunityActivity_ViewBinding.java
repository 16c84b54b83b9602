/*
 * ButterKnife binding for SelectCommunityActivity. It looks up the activity's views by id, assigns
 * the annotated fields, and routes taps on the cancel, back and locate views to onViewClicked
 * through debouncing listeners. unbind reverses all of this once.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class SelectCommunityActivity_ViewBinding implements Unbinder {
  private SelectCommunityActivity target;

  private View backIconView;

  private View locationBtnView;

  private View cancelLocationView;

  @UiThread
  public SelectCommunityActivity_ViewBinding(SelectCommunityActivity target) {
    // Binds against the window's decor view, so every id must exist in the activity's content
    // layout or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCommunityActivity_ViewBinding(final SelectCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.listCityOne = Utils.findRequiredViewAsType(source, R.id.list_city_one, "field 'listCityOne'", RecyclerView.class);
    target.listCityTwo = Utils.findRequiredViewAsType(source, R.id.list_city_two, "field 'listCityTwo'", RecyclerView.class);
    target.listCommunity = Utils.findRequiredViewAsType(source, R.id.list_community, "field 'listCommunity'", RecyclerView.class);
    target.cityNameText = Utils.findRequiredViewAsType(source, R.id.city_name_text, "field 'cityNameText'", TextView.class);
    // cancel_location is both a bound field and a click target, so it is found once and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.cancel_location, "field 'cancelLocation' and method 'onViewClicked'");
    target.cancelLocation = Utils.castView(view, R.id.cancel_location, "field 'cancelLocation'", Button.class);
    cancelLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_icon and location_btn only take clicks, so they are kept in private fields but not
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onViewClicked'");
    locationBtnView = view;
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
    SelectCommunityActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCityOne = null;
    target.listCityTwo = null;
    target.listCommunity = null;
    target.cityNameText = null;
    target.cancelLocation = null;

    // Removes each listener before dropping the reference, so the views no longer hold the
    // activity through their click handlers.
    cancelLocationView.setOnClickListener(null);
    cancelLocationView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
  }
}
