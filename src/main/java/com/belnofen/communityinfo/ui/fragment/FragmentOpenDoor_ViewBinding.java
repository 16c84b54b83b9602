/*
 * Binds FragmentOpenDoor's door list by id, throwing if the view is missing or not an
 * XRecyclerView, and clears that field on unbind, which throws if called a second time.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belnofen.communityinfo.R;

public class FragmentOpenDoor_ViewBinding implements Unbinder {
  private FragmentOpenDoor target;

  @UiThread
  public FragmentOpenDoor_ViewBinding(FragmentOpenDoor target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the lookup fails.
    target.mOpenRv = Utils.findRequiredViewAsType(source, R.id.open_door_rv, "field 'mOpenRv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOpenDoor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpenRv = null;
  }
}
