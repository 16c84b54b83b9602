/*
 * Connects NewFragmentMy to its layout. The constructor finds each annotated view in source by id,
 * casts it to the field's type and stores it on the fragment. For the nine clickable views it also
 * attaches a debouncing listener that forwards to onViewClicked. unbind works the other way,
 * clearing the fragment's fields and detaching and dropping each listener. A required view missing
 * from the layout makes the lookup throw, with the quoted description in its message.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class NewFragmentMy_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks the binding as already released,
   * which is how a second unbind is detected.
   */
  private NewFragmentMy target;

  /**
   * Clickable views are kept here separately because the ll_user_* rows have no fragment field,
   * yet unbind must still detach their listeners.
   */
  private View switchBleView;
  private View tvBlueControlView;
  private View llUserInfoView;
  private View llUserBillView;
  private View llUserOrderView;
  private View llUserCollView;
  private View llUserRepairView;
  private View llUserQuestionView;
  private View llUserShareView;

  /**
   * Needs the fully inflated fragment view as source. Each lookup fails at once if the id is
   * absent or the view has the wrong type, so a layout mismatch shows up at bind time rather than
   * on first use.
   */
  @UiThread
  public NewFragmentMy_ViewBinding(final NewFragmentMy target, View source) {
    this.target = target;

    // view is reused for each clickable element: it is found, cast if the fragment has a field for
    // it, stored, and then given its listener.
    View view;
    target.userHeaderIcon = Utils.findRequiredViewAsType(source, R.id.user_header_icon, "field 'userHeaderIcon'", ImageView.class);
    target.changeNum = Utils.findRequiredViewAsType(source, R.id.change_num, "field 'changeNum'", TextView.class);
    target.cashNum = Utils.findRequiredViewAsType(source, R.id.cash_num, "field 'cashNum'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.mRelationshipTv = Utils.findRequiredViewAsType(source, R.id.relationship_tv, "field 'mRelationshipTv'", TextView.class);
    target.mIdTypeTv = Utils.findRequiredViewAsType(source, R.id.id_type_tv, "field 'mIdTypeTv'", TextView.class);
    target.mTownTv = Utils.findRequiredViewAsType(source, R.id.town_tv, "field 'mTownTv'", TextView.class);
    // switch_ble is both a field and a click target, so it is found untyped first and then cast,
    // letting one lookup serve both purposes.
    view = Utils.findRequiredView(source, R.id.switch_ble, "field 'switchBle' and method 'onViewClicked'");
    target.switchBle = Utils.castView(view, R.id.switch_ble, "field 'switchBle'", Switch.class);
    switchBleView = view;
    // DebouncingOnClickListener drops repeat clicks until the current one is handled, so a double
    // tap does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBle = Utils.findRequiredViewAsType(source, R.id.ll_ble, "field 'llBle'", LinearLayout.class);
    target.relativeBlue = Utils.findRequiredViewAsType(source, R.id.realtive_blue, "field 'relativeBlue'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_blue_control, "field 'tvBlueControl' and method 'onViewClicked'");
    target.tvBlueControl = Utils.castView(view, R.id.tv_blue_control, "field 'tvBlueControl'", TextView.class);
    tvBlueControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ll_user_* rows only get listeners, so their error descriptions name just the method.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_bill, "method 'onViewClicked'");
    llUserBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_order, "method 'onViewClicked'");
    llUserOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_coll, "method 'onViewClicked'");
    llUserCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_repair, "method 'onViewClicked'");
    llUserRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_question, "method 'onViewClicked'");
    llUserQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_share, "method 'onViewClicked'");
    llUserShareView = view;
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
    NewFragmentMy target = this.target;
    // A second call throws instead of silently doing nothing, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the binding counts as released even if a later
    // step fails.
    this.target = null;

    target.userHeaderIcon = null;
    target.changeNum = null;
    target.cashNum = null;
    target.cardNum = null;
    target.bankNum = null;
    target.userName = null;
    target.userPhone = null;
    target.mRelationshipTv = null;
    target.mIdTypeTv = null;
    target.mTownTv = null;
    target.switchBle = null;
    target.llBle = null;
    target.relativeBlue = null;
    target.tvBlueControl = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls back into the fragment.
    switchBleView.setOnClickListener(null);
    switchBleView = null;
    tvBlueControlView.setOnClickListener(null);
    tvBlueControlView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llUserBillView.setOnClickListener(null);
    llUserBillView = null;
    llUserOrderView.setOnClickListener(null);
    llUserOrderView = null;
    llUserCollView.setOnClickListener(null);
    llUserCollView = null;
    llUserRepairView.setOnClickListener(null);
    llUserRepairView = null;
    llUserQuestionView.setOnClickListener(null);
    llUserQuestionView = null;
    llUserShareView.setOnClickListener(null);
    llUserShareView = null;
  }
}
