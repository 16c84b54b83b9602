/*
 * Connects the change-user-info screen's layout to its activity: each view the activity needs is
 * looked up by id, cast to its declared type and stored in the activity's field, and the clickable
 * views get a listener. Every listener forwards the tapped view to the single onViewClicked
 * method, so that method must tell the views apart by id. The constructor must run after the
 * activity's content view is set. unbind undoes both halves, clearing the activity's fields and
 * detaching every listener, and may be called only once.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value here means the bindings
   * were already released.
   */
  private ChangeUserInfoActivity target;

  /**
   * Each *Ref field keeps a view that got a click listener, so unbind can remove that listener
   * later; views bound only as fields (the EditTexts and phoneText) have no Ref.
   */
  private View buildHouseTextRef;

  private View genderTextRef;

  private View nationTextRef;

  private View identityTextRef;

  private View relationshipTextRef;

  private View inLiveTextRef;

  private View rentTimeTextRef;

  private View birthdayTextRef;

  private View certificateTypeTextRef;

  private View certificateEffectiveTextRef;

  private View positiveImageRef;

  private View oppositeImageRef;

  private View faceImageRef;

  private View backImageRef;

  private View submitChangeBtnRef;

  private View deleteImageZRef;

  private View deleteImageFRef;

  private View deleteImageFaceRef;

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found; the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description names both
    // the field and the method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.build_house_text, "field 'buildHouseText' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout and the field type must
    // agree.
    target.buildHouseText = Utils.castView(view, R.id.build_house_text, "field 'buildHouseText'", TextView.class);
    buildHouseTextRef = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, then hands the view to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain field binding: the name EditText is only read by the activity, so it gets no listener
    // and no Ref.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gender_text, "field 'genderText' and method 'onViewClicked'");
    target.genderText = Utils.castView(view, R.id.gender_text, "field 'genderText'", TextView.class);
    genderTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nation_text, "field 'nationText' and method 'onViewClicked'");
    target.nationText = Utils.castView(view, R.id.nation_text, "field 'nationText'", TextView.class);
    nationTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_text, "field 'identityText' and method 'onViewClicked'");
    target.identityText = Utils.castView(view, R.id.identity_text, "field 'identityText'", TextView.class);
    identityTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relationship_text, "field 'relationshipText' and method 'onViewClicked'");
    target.relationshipText = Utils.castView(view, R.id.relationship_text, "field 'relationshipText'", TextView.class);
    relationshipTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Another input-only field, bound without a click listener like nameText.
    target.doorCardText = Utils.findRequiredViewAsType(source, R.id.door_card_text, "field 'doorCardText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.in_live_text, "field 'inLiveText' and method 'onViewClicked'");
    target.inLiveText = Utils.castView(view, R.id.in_live_text, "field 'inLiveText'", TextView.class);
    inLiveTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_time_text, "field 'rentTimeText' and method 'onViewClicked'");
    target.rentTimeText = Utils.castView(view, R.id.rent_time_text, "field 'rentTimeText'", TextView.class);
    rentTimeTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_text, "field 'birthdayText' and method 'onViewClicked'");
    target.birthdayText = Utils.castView(view, R.id.birthday_text, "field 'birthdayText'", TextView.class);
    birthdayTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The next three EditTexts are likewise input-only and are bound by type in one step.
    target.nationPlaceText = Utils.findRequiredViewAsType(source, R.id.nation_place_text, "field 'nationPlaceText'", EditText.class);
    target.registrationAddressText = Utils.findRequiredViewAsType(source, R.id.registration_address_text, "field 'registrationAddressText'", EditText.class);
    target.companyNameText = Utils.findRequiredViewAsType(source, R.id.company_name_text, "field 'companyNameText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.certificate_type_text, "field 'certificateTypeText' and method 'onViewClicked'");
    target.certificateTypeText = Utils.castView(view, R.id.certificate_type_text, "field 'certificateTypeText'", TextView.class);
    certificateTypeTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.certificateNumText = Utils.findRequiredViewAsType(source, R.id.certificate_num_text, "field 'certificateNumText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.certificate_effective_text, "field 'certificateEffectiveText' and method 'onViewClicked'");
    target.certificateEffectiveText = Utils.castView(view, R.id.certificate_effective_text, "field 'certificateEffectiveText'", TextView.class);
    certificateEffectiveTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three ImageViews below are both stored in fields and clickable, so each needs a Ref as
    // well.
    view = Utils.findRequiredView(source, R.id.positive_image, "field 'positiveImage' and method 'onViewClicked'");
    target.positiveImage = Utils.castView(view, R.id.positive_image, "field 'positiveImage'", ImageView.class);
    positiveImageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.opposite_image, "field 'oppositeImage' and method 'onViewClicked'");
    target.oppositeImage = Utils.castView(view, R.id.opposite_image, "field 'oppositeImage'", ImageView.class);
    oppositeImageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_image, "field 'faceImage' and method 'onViewClicked'");
    target.faceImage = Utils.castView(view, R.id.face_image, "field 'faceImage'", ImageView.class);
    faceImageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // phoneText is a TextView that is shown but not clickable, so no listener is attached.
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    // Bound for its click only: the activity has no field for the back image, so this Ref is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
    backImageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The submit button is also method-only; the activity reaches it just through onViewClicked.
    view = Utils.findRequiredView(source, R.id.submit_change_btn, "method 'onViewClicked'");
    submitChangeBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three delete views below are click-only as well and share the same handler.
    view = Utils.findRequiredView(source, R.id.delete_imageZ, "method 'onViewClicked'");
    deleteImageZRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_imageF, "method 'onViewClicked'");
    deleteImageFRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_image_face, "method 'onViewClicked'");
    deleteImageFaceRef = view;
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
    ChangeUserInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer counts as active even while the rest
    // of unbind runs.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; the activity must not use
    // these fields after unbind.
    target.buildHouseText = null;
    target.nameText = null;
    target.genderText = null;
    target.nationText = null;
    target.identityText = null;
    target.relationshipText = null;
    target.doorCardText = null;
    target.inLiveText = null;
    target.rentTimeText = null;
    target.birthdayText = null;
    target.nationPlaceText = null;
    target.registrationAddressText = null;
    target.companyNameText = null;
    target.certificateTypeText = null;
    target.certificateNumText = null;
    target.certificateEffectiveText = null;
    target.positiveImage = null;
    target.oppositeImage = null;
    target.faceImage = null;
    target.phoneText = null;

    // The anonymous listeners hold the activity, so removing them stops each view from keeping it
    // alive; the Ref is then cleared too.
    buildHouseTextRef.setOnClickListener(null);
    buildHouseTextRef = null;
    genderTextRef.setOnClickListener(null);
    genderTextRef = null;
    nationTextRef.setOnClickListener(null);
    nationTextRef = null;
    identityTextRef.setOnClickListener(null);
    identityTextRef = null;
    relationshipTextRef.setOnClickListener(null);
    relationshipTextRef = null;
    inLiveTextRef.setOnClickListener(null);
    inLiveTextRef = null;
    rentTimeTextRef.setOnClickListener(null);
    rentTimeTextRef = null;
    birthdayTextRef.setOnClickListener(null);
    birthdayTextRef = null;
    certificateTypeTextRef.setOnClickListener(null);
    certificateTypeTextRef = null;
    certificateEffectiveTextRef.setOnClickListener(null);
    certificateEffectiveTextRef = null;
    positiveImageRef.setOnClickListener(null);
    positiveImageRef = null;
    oppositeImageRef.setOnClickListener(null);
    oppositeImageRef = null;
    faceImageRef.setOnClickListener(null);
    faceImageRef = null;
    backImageRef.setOnClickListener(null);
    backImageRef = null;
    submitChangeBtnRef.setOnClickListener(null);
    submitChangeBtnRef = null;
    deleteImageZRef.setOnClickListener(null);
    deleteImageZRef = null;
    deleteImageFRef.setOnClickListener(null);
    deleteImageFRef = null;
    deleteImageFaceRef.setOnClickListener(null);
    deleteImageFaceRef = null;
  }
}
