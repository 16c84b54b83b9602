/*
 * Binds the views of CollectionStepTwoActivity's layout to the activity's fields and sends their
 * clicks to it, using ButterKnife's Utils helpers. The constructor looks up each view under the
 * given root and assigns it to the matching field on the target. Four text views and the next
 * button all call the target's single onViewClicked(View), so that method has to branch on the
 * view id. unbind() reverses this, and it may run only once per binding.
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

public class CollectionStepTwoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null on unbind, and that null is how a second unbind
     * call is detected.
     */
    private CollectionStepTwoActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener. next_btn gets no field
     * on the target, so this is the only reference to it.
     */
    private View viewIdentityEt;
    private View viewRelationshipEt;
    private View viewRentInEt;
    private View viewRentOutEt;
    private View viewNextBtn;

    @UiThread
    public CollectionStepTwoActivity_ViewBinding(CollectionStepTwoActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this is called, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionStepTwoActivity_ViewBinding(final CollectionStepTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source. The description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.identity_et, "field 'identityEt' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws otherwise. Changing the
        // widget type in the layout means changing the field type as well.
        target.identityEt = Utils.castView(view, R.id.identity_et, "field 'identityEt'", TextView.class);
        viewIdentityEt = view;
        // The debouncing listener drops rapid repeat clicks. The anonymous class captures target,
        // which ties the view to the activity until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relationship_et, "field 'relationshipEt' and method 'onViewClicked'");
        target.relationshipEt = Utils.castView(view, R.id.relationship_et, "field 'relationshipEt'", TextView.class);
        viewRelationshipEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rent_in_et, "field 'rentInEt' and method 'onViewClicked'");
        target.rentInEt = Utils.castView(view, R.id.rent_in_et, "field 'rentInEt'", TextView.class);
        viewRentInEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rent_out_et, "field 'rentOutEt' and method 'onViewClicked'");
        target.rentOutEt = Utils.castView(view, R.id.rent_out_et, "field 'rentOutEt'", TextView.class);
        viewRentOutEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // doorCardEt is bound as a field only and gets no click listener.
        target.doorCardEt = Utils.findRequiredViewAsType(source, R.id.door_card_et, "field 'doorCardEt'", EditText.class);
        // Only the click is bound here, so the activity has no field for this button.
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
        viewNextBtn = view;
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
        CollectionStepTwoActivity target = this.target;
        // A second unbind, or an unbind after a failed bind, reaches this check and throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.identityEt = null;
        target.relationshipEt = null;
        target.rentInEt = null;
        target.rentOutEt = null;
        target.doorCardEt = null;

        // Removing each listener drops the captured activity reference, so a view that outlives
        // the activity does not keep it alive.
        viewIdentityEt.setOnClickListener(null);
        viewIdentityEt = null;
        viewRelationshipEt.setOnClickListener(null);
        viewRelationshipEt = null;
        viewRentInEt.setOnClickListener(null);
        viewRentInEt = null;
        viewRentOutEt.setOnClickListener(null);
        viewRentOutEt = null;
        viewNextBtn.setOnClickListener(null);
        viewNextBtn = null;
    }
}
