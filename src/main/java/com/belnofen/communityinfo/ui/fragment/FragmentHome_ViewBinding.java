/*
 * Connects FragmentHome to its views under a root view: three fields are looked up by id, and four
 * rows get click listeners that all forward to onViewClicked. The clicked row views are kept so
 * unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;
import com.youth.banner.Banner;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  private View repairLlView;
  private View consultationLlView;
  private View helpLlView;
  private View complaintLlView;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.dataListFamily = Utils.findRequiredViewAsType(source, R.id.data_list_family, "field 'dataListFamily'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The repair row is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.repair_ll, "field 'mRepairLl' and method 'onViewClicked'");
    target.mRepairLl = Utils.castView(view, R.id.repair_ll, "field 'mRepairLl'", LinearLayout.class);
    repairLlView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The other three rows have click handlers only and no fields.
    view = Utils.findRequiredView(source, R.id.consultation_ll, "method 'onViewClicked'");
    consultationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_ll, "method 'onViewClicked'");
    helpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_ll, "method 'onViewClicked'");
    complaintLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataListFamily = null;
    target.banner = null;
    target.mRepairLl = null;

    // Listeners are removed so the row views no longer reach the fragment after unbinding.
    repairLlView.setOnClickListener(null);
    repairLlView = null;
    consultationLlView.setOnClickListener(null);
    consultationLlView = null;
    helpLlView.setOnClickListener(null);
    helpLlView = null;
    complaintLlView.setOnClickListener(null);
    complaintLlView = null;
  }
}
