/*
 * Connects a LifeInfoDetailActivity to its layout by looking up each required view by id, casting
 * it to its type and storing it in the activity's fields. Taps on the back image and on the
 * call-phone text go to the activity's onViewClicked. The constructor does all the binding at
 * once. unbind then clears the same fields and both click listeners, and it may run only once per
 * binding.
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

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.custom.view.SimpleToolbar;
import com.youth.banner.Banner;

public class LifeInfoDetailActivity_ViewBinding implements Unbinder {
  private LifeInfoDetailActivity target;

  /**
   * Kept apart from target.imgBack so that unbind can still remove the listener after the
   * activity's fields are nulled.
   */
  private View imgBackView;

  private View tvCallPhoneView;

  @UiThread
  public LifeInfoDetailActivity_ViewBinding(LifeInfoDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must be found somewhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeInfoDetailActivity_ViewBinding(final LifeInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id, and the description string names the field and the method in
    // that error. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvInfoType = Utils.findRequiredViewAsType(source, R.id.tv_info_type, "field 'tvInfoType'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.tvInfoCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_info_creat_time, "field 'tvInfoCreatTime'", TextView.class);
    target.tvInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_info_content, "field 'tvInfoContent'", TextView.class);
    target.tvInfoAuthor = Utils.findRequiredViewAsType(source, R.id.tv_info_author, "field 'tvInfoAuthor'", TextView.class);
    target.tvInfoAuthorPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_author_phone, "field 'tvInfoAuthorPhone'", TextView.class);
    // The call-phone text shares onViewClicked with the back image, so the activity has to tell
    // the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.imgNoDetail = Utils.findRequiredViewAsType(source, R.id.img_no_imgdetail, "field 'imgNoDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeInfoDetailActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind fails here and does not touch
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.banner = null;
    target.tvInfoType = null;
    target.tvInfoTitle = null;
    target.tvInfoCreatTime = null;
    target.tvInfoContent = null;
    target.tvInfoAuthor = null;
    target.tvInfoAuthorPhone = null;
    target.tvCallPhone = null;
    target.toolbar = null;
    target.imgNoDetail = null;

    // Listeners are removed through the stored views, because the activity's own fields were set
    // to null just above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
  }
}
