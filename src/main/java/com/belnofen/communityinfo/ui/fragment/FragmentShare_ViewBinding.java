/*
 * Binds FragmentShare's arrow image and password list from the inflated layout into its fields,
 * routes arrow clicks to onViewClicked, and on unbind clears those fields and detaches the click
 * listener.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class FragmentShare_ViewBinding implements Unbinder {
  private FragmentShare target;

  private View arrowStatusView;

  @UiThread
  public FragmentShare_ViewBinding(FragmentShare target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this view; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.arrow_status, "field 'arrowStatus' and method 'onViewClicked'");
    target.arrowStatus = Utils.castView(view, R.id.arrow_status, "field 'arrowStatus'", ImageView.class);
    arrowStatusView = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // toggles the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.listPwdInfo = Utils.findRequiredViewAsType(source, R.id.list_pwd_info, "field 'listPwdInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShare target = this.target;
    // Unbinding twice is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowStatus = null;
    target.listPwdInfo = null;

    // Detaching the listener stops the arrow view from keeping a reference to the fragment after
    // unbind.
    arrowStatusView.setOnClickListener(null);
    arrowStatusView = null;
  }
}
