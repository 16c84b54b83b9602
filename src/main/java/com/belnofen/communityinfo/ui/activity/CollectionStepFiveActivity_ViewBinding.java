/*
 * Binds the ID-card photo step's two image slots and next button to its activity: the slots are
 * stored in fields, and all three views forward clicks to onViewClicked, which sorts them by id.
 * unbind clears the fields and listeners once.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class CollectionStepFiveActivity_ViewBinding implements Unbinder {
  private CollectionStepFiveActivity target;

  /**
   * Refs keep the clickable views so unbind can detach their listeners, including the next button,
   * which has no field on the activity.
   */
  private View uploadOneRef;

  private View uploadTwoRef;

  private View nextBtnRef;

  @UiThread
  public CollectionStepFiveActivity_ViewBinding(CollectionStepFiveActivity target) {
    // The decor view covers the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionStepFiveActivity_ViewBinding(final CollectionStepFiveActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upload_one, "field 'uploadOne' and method 'onViewClicked'");
    target.uploadOne = Utils.castView(view, R.id.upload_one, "field 'uploadOne'", ImageView.class);
    uploadOneRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_two, "field 'uploadTwo' and method 'onViewClicked'");
    target.uploadTwo = Utils.castView(view, R.id.upload_two, "field 'uploadTwo'", ImageView.class);
    uploadTwoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Method-only binding: the next button is found just to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionStepFiveActivity target = this.target;
    // A cleared target means unbind already ran; calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadOne = null;
    target.uploadTwo = null;

    // Detaching listeners stops each view from holding the activity through them.
    uploadOneRef.setOnClickListener(null);
    uploadOneRef = null;
    uploadTwoRef.setOnClickListener(null);
    uploadTwoRef = null;
    nextBtnRef.setOnClickListener(null);
    nextBtnRef = null;
  }
}
