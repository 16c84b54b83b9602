/*
 * Looks up MsgInfoActivity's back image and three text views by id, forwards debounced back-image
 * clicks to onViewClicked, and clears the fields and the listener in unbind, which may run only
 * once.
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

public class MsgInfoActivity_ViewBinding implements Unbinder {
  private MsgInfoActivity target;

  private View backImageView;

  @UiThread
  public MsgInfoActivity_ViewBinding(MsgInfoActivity target) {
    // The search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgInfoActivity_ViewBinding(final MsgInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_image is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if its id is absent or the view is not a TextView.
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.tvMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_msg_info, "field 'tvMsgInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgInfoActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.tvMsgTitle = null;
    target.tvMsgDate = null;
    target.tvMsgInfo = null;

    // Detaches the listener, which holds the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
