/*
 * Connects the nine TextViews of MyCarDetailsActivity to their layout views and binds the back
 * image's click to onViewClicked. Every TextView is a required lookup cast to TextView, so a
 * missing id or wrong view type stops binding right away. The back image has no activity field; it
 * is kept only here so unbind can detach its listener. unbind clears the activity reference and
 * all nine fields, then removes that listener, and throws if called after the bindings are already
 * cleared.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class MyCarDetailsActivity_ViewBinding implements Unbinder {
  private MyCarDetailsActivity target;

  private View backImageView;

  @UiThread
  public MyCarDetailsActivity_ViewBinding(MyCarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarDetailsActivity_ViewBinding(final MyCarDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup searches under source and assigns straight into the activity's package-visible
    // field, so the fields must not be private.
    target.car_number_tv = Utils.findRequiredViewAsType(source, R.id.car_number_tv, "field 'car_number_tv'", TextView.class);
    target.car_name_tv = Utils.findRequiredViewAsType(source, R.id.car_name_tv, "field 'car_name_tv'", TextView.class);
    target.car_faxingriqi_tv = Utils.findRequiredViewAsType(source, R.id.car_faxingriqi_tv, "field 'car_faxingriqi_tv'", TextView.class);
    target.car_kaishiriqi_tv = Utils.findRequiredViewAsType(source, R.id.car_kaishiriqi_tv, "field 'car_kaishiriqi_tv'", TextView.class);
    target.car_jiezhiriqi_tv = Utils.findRequiredViewAsType(source, R.id.car_jiezhiriqi_tv, "field 'car_jiezhiriqi_tv'", TextView.class);
    target.car_shoufeileixing_tv = Utils.findRequiredViewAsType(source, R.id.car_shoufeileixing_tv, "field 'car_shoufeileixing_tv'", TextView.class);
    target.car_weizhi_tv = Utils.findRequiredViewAsType(source, R.id.car_weizhi_tv, "field 'car_weizhi_tv'", TextView.class);
    target.car_chechangmingcheng_tv = Utils.findRequiredViewAsType(source, R.id.car_chechangmingcheng_tv, "field 'car_chechangmingcheng_tv'", TextView.class);
    target.car_shenhe_tv = Utils.findRequiredViewAsType(source, R.id.car_shenhe_tv, "field 'car_shenhe_tv'", TextView.class);
    // The back image is bound only for its click, not to a field, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
    backImageView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked, so a
    // quick double tap does not call finish twice.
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
    MyCarDetailsActivity target = this.target;
    // Bindings can be cleared only once; target is nulled before the fields so a later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_number_tv = null;
    target.car_name_tv = null;
    target.car_faxingriqi_tv = null;
    target.car_kaishiriqi_tv = null;
    target.car_jiezhiriqi_tv = null;
    target.car_shoufeileixing_tv = null;
    target.car_weizhi_tv = null;
    target.car_chechangmingcheng_tv = null;
    target.car_shenhe_tv = null;

    // Detaches the listener so the back image no longer holds a reference back to the activity
    // through the anonymous class.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
