/*
 * Binds UserInfoActivity's layout views to its fields, routes clicks on six views to its
 * onViewClicked, and undoes all of this in unbind. The constructor finds each view by id under the
 * source view and stores it in the activity's field. For each clickable view it also keeps its own
 * reference, so that unbind can detach the listener later. After unbind the activity's view fields
 * are null, so the activity must not use them again. unbind may run only once, because a second
 * call throws.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as
   * released, which is what makes a second unbind throw.
   */
  private UserInfoActivity target;

  /**
   * This field and the five below it exist so unbind can remove click listeners. The back, edit
   * and reset-password views get one even though the activity holds no field for them.
   */
  private View viewPositiveImage;

  private View viewOppositeImage;

  private View viewFaceImage;

  private View viewBackImage;

  private View viewEditImage;

  private View viewResetPasswordBtn;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must already be
    // in the activity's content when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error, so a layout mismatch fails here at bind time rather than later as a
    // null field.
    target.buildHouseText = Utils.findRequiredViewAsType(source, R.id.build_house_text, "field 'buildHouseText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.genderText = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'genderText'", TextView.class);
    target.nationText = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.identityText = Utils.findRequiredViewAsType(source, R.id.identity_text, "field 'identityText'", TextView.class);
    target.relationshipText = Utils.findRequiredViewAsType(source, R.id.relationship_text, "field 'relationshipText'", TextView.class);
    target.inLiveText = Utils.findRequiredViewAsType(source, R.id.in_live_text, "field 'inLiveText'", TextView.class);
    target.rentTimeText = Utils.findRequiredViewAsType(source, R.id.rent_time_text, "field 'rentTimeText'", TextView.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayText'", TextView.class);
    target.nationPlaceText = Utils.findRequiredViewAsType(source, R.id.nation_place_text, "field 'nationPlaceText'", TextView.class);
    target.registrationAddressText = Utils.findRequiredViewAsType(source, R.id.registration_address_text, "field 'registrationAddressText'", TextView.class);
    target.companyNameText = Utils.findRequiredViewAsType(source, R.id.company_name_text, "field 'companyNameText'", TextView.class);
    target.certificateTypeText = Utils.findRequiredViewAsType(source, R.id.certificate_type_text, "field 'certificateTypeText'", TextView.class);
    target.certificateNumText = Utils.findRequiredViewAsType(source, R.id.certificate_num_text, "field 'certificateNumText'", TextView.class);
    target.certificateEffectiveText = Utils.findRequiredViewAsType(source, R.id.certificate_effective_text, "field 'certificateEffectiveText'", TextView.class);
    // Found as a plain View first, so the same instance can be cast into the ImageView field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.positive_image, "field 'positiveImage' and method 'onViewClicked'");
    target.positiveImage = Utils.castView(view, R.id.positive_image, "field 'positiveImage'", ImageView.class);
    viewPositiveImage = view;
    // The debouncing listener filters rapid repeated clicks and then passes the clicked view to
    // onViewClicked. All six views share that one method, so it has to tell them apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.opposite_image, "field 'oppositeImage' and method 'onViewClicked'");
    target.oppositeImage = Utils.castView(view, R.id.opposite_image, "field 'oppositeImage'", ImageView.class);
    viewOppositeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_image, "field 'faceImage' and method 'onViewClicked'");
    target.faceImage = Utils.castView(view, R.id.face_image, "field 'faceImage'", ImageView.class);
    viewFaceImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doorCardText = Utils.findRequiredViewAsType(source, R.id.door_card_text, "field 'doorCardText'", TextView.class);
    // Back, edit and reset-password have no field in the activity and are bound only for their
    // clicks, so the lookup description names just the method.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_image, "method 'onViewClicked'");
    viewEditImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_btn, "method 'onViewClicked'");
    viewResetPasswordBtn = view;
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
    UserInfoActivity target = this.target;
    // The target is read and then nulled before anything else runs, so a repeated unbind fails
    // fast instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor filled, so the activity no longer references
    // its views after unbinding.
    target.buildHouseText = null;
    target.nameText = null;
    target.genderText = null;
    target.nationText = null;
    target.phoneText = null;
    target.identityText = null;
    target.relationshipText = null;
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
    target.doorCardText = null;

    // Each listener is removed before its stored view is dropped. The anonymous listener captures
    // the activity, so a listener left on a view would keep the activity reachable through that
    // view.
    viewPositiveImage.setOnClickListener(null);
    viewPositiveImage = null;
    viewOppositeImage.setOnClickListener(null);
    viewOppositeImage = null;
    viewFaceImage.setOnClickListener(null);
    viewFaceImage = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewEditImage.setOnClickListener(null);
    viewEditImage = null;
    viewResetPasswordBtn.setOnClickListener(null);
    viewResetPasswordBtn = null;
  }
}
