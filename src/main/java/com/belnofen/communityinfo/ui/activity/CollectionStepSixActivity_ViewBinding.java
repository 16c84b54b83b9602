/*
 * Wires CollectionStepSixActivity's views. The constructor looks up the photo view and the next
 * button in the given root, assigns uploadFace, and routes both clicks to onViewClicked through
 * debouncing listeners. unbind reverses this, and it may run only once.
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

public class CollectionStepSixActivity_ViewBinding implements Unbinder {
  private CollectionStepSixActivity target;

  private View uploadFaceView;

  private View nextBtnView;

  @UiThread
  public CollectionStepSixActivity_ViewBinding(CollectionStepSixActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionStepSixActivity_ViewBinding(final CollectionStepSixActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.upload_face, "field 'uploadFace' and method 'onViewClicked'");
    target.uploadFace = Utils.castView(view, R.id.upload_face, "field 'uploadFace'", ImageView.class);
    uploadFaceView = view;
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
    CollectionStepSixActivity target = this.target;
    // A second unbind fails instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadFace = null;

    // Listeners are removed so the views no longer call back into the activity.
    uploadFaceView.setOnClickListener(null);
    uploadFaceView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
