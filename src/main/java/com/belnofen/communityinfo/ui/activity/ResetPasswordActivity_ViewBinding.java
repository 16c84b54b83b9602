/*
 * Wires ResetPasswordActivity's annotated fields and click handler to views in its layout, and
 * undoes that wiring in unbind. The constructor looks up each required view by id and stores the
 * two EditTexts and the back image on the activity. It also attaches click listeners that forward
 * to onViewClicked. unbind clears those fields and listeners, and it rejects a second call.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * These references let unbind remove the listeners later; sure_btn has no field on the
     * activity, so sureBtnView is the only reference to it.
     */
    private View backImageView;
    private View sureBtnView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Searches from the window's decor view, so the lookups cover the whole layout the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong type, makes these lookups throw, so the layout must
        // contain all four ids.
        target.passwordOneEt = Utils.findRequiredViewAsType(source, R.id.password_one_et, "field 'passwordOneEt'", EditText.class);
        target.passwordTwoEt = Utils.findRequiredViewAsType(source, R.id.password_two_et, "field 'passwordTwoEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_image, "field 'back_image' and method 'onViewClicked'");
        target.back_image = Utils.castView(view, R.id.back_image, "field 'back_image'", ImageView.class);
        backImageView = view;
        // A debounced listener drops a tap that comes in before the previous one has been handled,
        // so onViewClicked runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
        sureBtnView = view;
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
        ResetPasswordActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here instead of touching
        // references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordOneEt = null;
        target.passwordTwoEt = null;
        target.back_image = null;

        backImageView.setOnClickListener(null);
        backImageView = null;
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
    }
}
