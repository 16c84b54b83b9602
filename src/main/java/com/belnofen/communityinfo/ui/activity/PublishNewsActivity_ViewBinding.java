/*
 * Connects PublishNewsActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, checks its type, stores it in the activity, and gives the back image,
 * category row, next button and my-info text a click listener that calls onViewClicked. It also
 * keeps its own references to those four clickable views so that unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class PublishNewsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private PublishNewsActivity target;

  private View backImageView;
  private View chooseInfoRlView;
  private View nextBtnView;
  private View myInfoTvView;

  @UiThread
  public PublishNewsActivity_ViewBinding(PublishNewsActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNewsActivity_ViewBinding(final PublishNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // Butter Knife's debouncing listener drops a rapid repeat click, so one tap on the next button
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_info_rl, "field 'mChooseInfoRl' and method 'onViewClicked'");
    target.mChooseInfoRl = Utils.castView(view, R.id.choose_info_rl, "field 'mChooseInfoRl'", RelativeLayout.class);
    chooseInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are found and cast in one step and are not kept in this class.
    target.mChooseInfoTv = Utils.findRequiredViewAsType(source, R.id.choose_info_tv, "field 'mChooseInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onViewClicked'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mReasonLl = Utils.findRequiredViewAsType(source, R.id.reason_ll, "field 'mReasonLl'", LinearLayout.class);
    target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'mReasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_tv, "field 'mMyInfoTv' and method 'onViewClicked'");
    target.mMyInfoTv = Utils.castView(view, R.id.my_info_tv, "field 'mMyInfoTv'", TextView.class);
    myInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'mTitleEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNewsActivity target = this.target;
    // A second unbind throws instead of failing later on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.mChooseInfoRl = null;
    target.mChooseInfoTv = null;
    target.next_btn = null;
    target.mReasonLl = null;
    target.mReasonTv = null;
    target.mMyInfoTv = null;
    target.mTitleEt = null;
    target.mContentEt = null;
    target.mPhoneEt = null;

    // Listeners are removed from the stored views because the activity's fields were nulled above.
    backImageView.setOnClickListener(null);
    backImageView = null;
    chooseInfoRlView.setOnClickListener(null);
    chooseInfoRlView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    myInfoTvView.setOnClickListener(null);
    myInfoTvView = null;
  }
}
