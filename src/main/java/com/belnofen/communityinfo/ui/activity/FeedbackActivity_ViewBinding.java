/*
 * Butter Knife binding for FeedbackActivity. The constructor finds each required view in the
 * source view, stores the views in the activity's fields and attaches a text watcher and click
 * listeners that forward to the activity's annotated methods. It keeps its own references to those
 * views so that unbind can detach the listeners and clear the fields.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View tellEtView;
  private TextWatcher tellEtTextWatcher;
  private View backImageView;
  private View uploadFaceView;
  private View nextBtnView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field or method for
    // that error.
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tell_et, "field 'mTellEt' and method 'editTextDetailChange'");
    target.mTellEt = Utils.castView(view, R.id.tell_et, "field 'mTellEt'", EditText.class);
    tellEtView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are intentionally
    // empty.
    tellEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(tellEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.back_image, "field 'back_image' and method 'onViewClicked'");
    target.back_image = Utils.castView(view, R.id.back_image, "field 'back_image'", ImageView.class);
    backImageView = view;
    // Butter Knife's debouncing listener wraps the call, so all three views share one
    // onViewClicked dispatcher keyed by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_face, "field 'uploadFace' and method 'onViewClicked'");
    target.uploadFace = Utils.castView(view, R.id.upload_face, "field 'uploadFace'", ImageView.class);
    uploadFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // next_btn has no activity field, only the click binding, so only the listener reference is
    // kept.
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
    FeedbackActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumTv = null;
    target.mTellEt = null;
    target.back_image = null;
    target.uploadFace = null;

    ((TextView) tellEtView).removeTextChangedListener(tellEtTextWatcher);
    tellEtTextWatcher = null;
    tellEtView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    uploadFaceView.setOnClickListener(null);
    uploadFaceView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
