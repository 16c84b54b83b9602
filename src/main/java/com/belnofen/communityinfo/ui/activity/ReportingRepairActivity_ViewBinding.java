/*
 * Connects ReportingRepairActivity's annotated fields and click handler to layout views. Four
 * clickable views forward through debouncing listeners to onViewClicked: back, the type row, the
 * top-right title and the next button. The top-right title is both a field and a click target, so
 * a single lookup serves both. unbind clears the fields and detaches every listener, and it may
 * run only once.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.widget.MyGridView;

public class ReportingRepairActivity_ViewBinding implements Unbinder {
  private ReportingRepairActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener. This one is back,
   * 2131297043 is the top-right title, 2131296697 is the type row, and 2131296757 is the next
   * button.
   */
  private View ivBackView;

  private View tvTopTitleRightView;

  private View llRepairTypeView;

  private View nextBtnView;

  @UiThread
  public ReportingRepairActivity_ViewBinding(ReportingRepairActivity target) {
    // Searches the whole window, so the activity's layout must already be in place before binding.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportingRepairActivity_ViewBinding(final ReportingRepairActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // The view is looked up once, then cast into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_top_title_right, "field 'tvTopTitleRight' and method 'onViewClicked'");
    target.tvTopTitleRight = Utils.castView(view, R.id.tv_top_title_right, "field 'tvTopTitleRight'", TextView.class);
    tvTopTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are plain fields with no click handler, so they need no entry in unbind's
    // listener cleanup.
    target.tvRepairType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
    target.evRepairContent = Utils.findRequiredViewAsType(source, R.id.ev_repair_content, "field 'evRepairContent'", EditText.class);
    target.mMyImagsGv = Utils.findRequiredViewAsType(source, R.id.my_goods_GV, "field 'mMyImagsGv'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair_type, "method 'onViewClicked'");
    llRepairTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnView = view;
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
    ReportingRepairActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvTopTitleRight = null;
    target.tvRepairType = null;
    target.evRepairContent = null;
    target.mMyImagsGv = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    tvTopTitleRightView.setOnClickListener(null);
    tvTopTitleRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRepairTypeView.setOnClickListener(null);
    llRepairTypeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
