/*
 * Binds ScanQrcodeForLoginActivity's three views to its fields and routes their clicks to
 * onViewClicked, then releases them in unbind. Each of back_image, tv_cancel_login and login_btn
 * is looked up and cast to its declared type. Each is then stored on the activity and also kept
 * here so its listener can be removed later. unbind nulls the activity fields and the listeners,
 * and it may run only once for each binding.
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

public class ScanQrcodeForLoginActivity_ViewBinding implements Unbinder {
    private ScanQrcodeForLoginActivity target;

    /**
     * Each clickable view has its own reference here, so unbind can detach listeners even after
     * the activity fields are set to null.
     */
    private View backImageView;
    private View cancelLoginView;
    private View loginBtnView;

    @UiThread
    public ScanQrcodeForLoginActivity_ViewBinding(ScanQrcodeForLoginActivity target) {
        // The one-argument form searches from the window decor view, which covers all the content
        // the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrcodeForLoginActivity_ViewBinding(final ScanQrcodeForLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // the field's type, so a mismatched layout fails when the binding is made rather than at
        // click time.
        view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_login, "field 'tvCancelLogin' and method 'onViewClicked'");
        target.tvCancelLogin = Utils.castView(view, R.id.tv_cancel_login, "field 'tvCancelLogin'", TextView.class);
        cancelLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        // The debounced listener drops a tap that comes in before the previous one is handled, so
        // a quick double tap on login_btn calls onViewClicked only once.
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
        ScanQrcodeForLoginActivity target = this.target;
        // target is cleared first, so a repeated unbind throws here instead of acting on fields
        // and listeners that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.tvCancelLogin = null;
        target.loginBtn = null;

        backImageView.setOnClickListener(null);
        backImageView = null;
        cancelLoginView.setOnClickListener(null);
        cancelLoginView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
