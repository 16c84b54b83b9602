/*
 * Connects CollectionStepThreeActivity to its layout. The birthday text and three EditTexts are
 * assigned to the activity's fields. The birthday field and the next button send clicks to
 * onViewClicked through debouncing listeners. unbind clears the fields and the listeners, and it
 * may run only once.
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

public class CollectionStepThreeActivity_ViewBinding implements Unbinder {
  private CollectionStepThreeActivity target;

  private View birthdayEtView;

  private View nextBtnView;

  @UiThread
  public CollectionStepThreeActivity_ViewBinding(CollectionStepThreeActivity target) {
    // The root is the window's decor view, so this has to run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionStepThreeActivity_ViewBinding(final CollectionStepThreeActivity target,
      View source) {
    this.target = target;

    View view;
    // The birthday field is both a bound field and a click target, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.birthday_et, "field 'birthdayEt' and method 'onViewClicked'");
    target.birthdayEt = Utils.castView(view, R.id.birthday_et, "field 'birthdayEt'", TextView.class);
    birthdayEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These EditTexts are read only on next, so they get no listener. A missing or wrongly typed
    // view throws here.
    target.nationPlaceEt = Utils.findRequiredViewAsType(source, R.id.nation_place_et, "field 'nationPlaceEt'", EditText.class);
    target.registrationAddressEt = Utils.findRequiredViewAsType(source, R.id.registration_address_et, "field 'registrationAddressEt'", EditText.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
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
    CollectionStepThreeActivity target = this.target;
    // target also serves as the already-unbound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthdayEt = null;
    target.nationPlaceEt = null;
    target.registrationAddressEt = null;
    target.companyNameEt = null;

    // Listeners are removed so the views no longer call back into the activity.
    birthdayEtView.setOnClickListener(null);
    birthdayEtView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
