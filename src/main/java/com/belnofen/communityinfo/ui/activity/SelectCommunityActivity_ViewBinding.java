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

  private View view2131296336;

  private View view2131296719;

  private View view2131296375;

  @UiThread
  public SelectCommunityActivity_ViewBinding(SelectCommunityActivity target) {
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
    view = Utils.findRequiredView(source, R.id.cancel_location, "field 'cancelLocation' and method 'onViewClicked'");
    target.cancelLocation = Utils.castView(view, R.id.cancel_location, "field 'cancelLocation'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCityOne = null;
    target.listCityTwo = null;
    target.listCommunity = null;
    target.cityNameText = null;
    target.cancelLocation = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
