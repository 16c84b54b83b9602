/*
 * Binds MineInfoActivity's view fields and click handler to views found in a source tree, and
 * clears them in unbind. Each required view is resolved by id and cast to its field's type. The
 * five clickable views get a debouncing listener that forwards to onViewClicked, and their
 * references are kept so unbind can remove those listeners. unbind nulls the activity's fields and
 * may be called only once.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated call.
   */
  private MineInfoActivity target;

  private View arrowStatusView;

  private View pwdRlView;

  private View exitRlView;

  private View backImageView;

  /**
   * look_info_btn has no field in the activity, so this is the only reference to it and is needed
   * to detach its listener.
   */
  private View lookInfoBtnView;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // layout change breaks binding at construction rather than later.
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.user_header_image, "field 'userHeaderImage'", ImageView.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.user_nickName, "field 'userNickName'", TextView.class);
    target.checkStatus = Utils.findRequiredViewAsType(source, R.id.check_status, "field 'checkStatus'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userCertificateType = Utils.findRequiredViewAsType(source, R.id.user_certificate_type, "field 'userCertificateType'", TextView.class);
    // Fetched as a plain View first because the same view serves both as the field and as the
    // listener's host.
    view = Utils.findRequiredView(source, R.id.arrow_status, "field 'arrowStatus' and method 'onViewClicked'");
    target.arrowStatus = Utils.castView(view, R.id.arrow_status, "field 'arrowStatus'", ImageView.class);
    arrowStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listPwdInfo = Utils.findRequiredViewAsType(source, R.id.list_pwd_info, "field 'listPwdInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pwd_rl, "field 'mPwdRl' and method 'onViewClicked'");
    target.mPwdRl = Utils.castView(view, R.id.pwd_rl, "field 'mPwdRl'", RelativeLayout.class);
    pwdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_rl, "field 'mExitRl' and method 'onViewClicked'");
    target.mExitRl = Utils.castView(view, R.id.exit_rl, "field 'mExitRl'", RelativeLayout.class);
    exitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image, "field 'back_image' and method 'onViewClicked'");
    target.back_image = Utils.castView(view, R.id.back_image, "field 'back_image'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Used only as a click target; nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.look_info_btn, "method 'onViewClicked'");
    lookInfoBtnView = view;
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
    MineInfoActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null and must not be used.
    target.userHeaderImage = null;
    target.userNickName = null;
    target.checkStatus = null;
    target.userName = null;
    target.userPhone = null;
    target.userCertificateType = null;
    target.arrowStatus = null;
    target.listPwdInfo = null;
    target.mPwdRl = null;
    target.mExitRl = null;
    target.back_image = null;

    // Removes the listeners, which capture the activity, so the views stop forwarding clicks to
    // it.
    arrowStatusView.setOnClickListener(null);
    arrowStatusView = null;
    pwdRlView.setOnClickListener(null);
    pwdRlView = null;
    exitRlView.setOnClickListener(null);
    exitRlView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    lookInfoBtnView.setOnClickListener(null);
    lookInfoBtnView = null;
  }
}
