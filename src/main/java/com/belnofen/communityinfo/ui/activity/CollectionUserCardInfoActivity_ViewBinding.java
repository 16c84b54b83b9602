/*
 * Connects the widgets of CollectionUserCardInfoActivity's layout to its fields and routes clicks
 * through ButterKnife's Utils lookups. Fourteen views are assigned to target fields. Ten of them,
 * namely the two ID-card images, the four choice text views, btnNext, imgBack and the two
 * imgRouCard images, also get a listener that calls the one onViewClicked(View), which must tell
 * them apart by id. etName, etCardNum, etPsd and linearInfo are bound as fields only. unbind()
 * clears every field and listener, and a second call throws.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belnofen.communityinfo.R;

public class CollectionUserCardInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind. That null value is the guard against unbinding twice.
     */
    private CollectionUserCardInfoActivity target;

    /**
     * These ten View references shadow the clickable fields so that unbind can detach their
     * listeners after the target fields have already been nulled.
     */
    private View viewImgIDCardFront;
    private View viewImgIDCardBack;
    private View viewTvSexChoose;
    private View viewTvValidityChoose;
    private View viewTvIdentityChoose;
    private View viewTvRelationshipChoose;
    private View viewBtnNext;
    private View viewImgBack;
    private View viewImgRouCardFront;
    private View viewImgRouCardBack;

    @UiThread
    public CollectionUserCardInfoActivity_ViewBinding(CollectionUserCardInfoActivity target) {
        // Delegates with the decor view as root, so it may only be called once the activity's
        // content view is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionUserCardInfoActivity_ViewBinding(final CollectionUserCardInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if imgIDCardFront is not found under source. The quoted text names the field and
        // method in that exception.
        view = Utils.findRequiredView(source, R.id.imgIDCardFront, "field 'imgIDCardFront' and method 'onViewClicked'");
        // The layout view must be a RoundedImageView, a type from an external library, or castView
        // throws.
        target.imgIDCardFront = Utils.castView(view, R.id.imgIDCardFront, "field 'imgIDCardFront'", RoundedImageView.class);
        viewImgIDCardFront = view;
        // All click listeners below call the same target method. onViewClicked therefore has to
        // handle each of the ten ids, and any id it does not handle is simply ignored by its
        // switch, if it has one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgIDCardBack, "field 'imgIDCardBack' and method 'onViewClicked'");
        target.imgIDCardBack = Utils.castView(view, R.id.imgIDCardBack, "field 'imgIDCardBack'", RoundedImageView.class);
        viewImgIDCardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etName, like etCardNum and etPsd below, is bound as a field without a listener. Its text
        // is read by the activity rather than reacting to taps.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSexChoose, "field 'tvSexChoose' and method 'onViewClicked'");
        target.tvSexChoose = Utils.castView(view, R.id.tvSexChoose, "field 'tvSexChoose'", TextView.class);
        viewTvSexChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each findRequiredViewAsType call is a lookup and a type check in one step, and it throws
        // on a missing id or the wrong class.
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.etPsd, "field 'etPsd'", EditText.class);
        // The validity, identity and relationship choosers follow the same pattern as tvSexChoose:
        // each is a TextView that is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tvValidityChoose, "field 'tvValidityChoose' and method 'onViewClicked'");
        target.tvValidityChoose = Utils.castView(view, R.id.tvValidityChoose, "field 'tvValidityChoose'", TextView.class);
        viewTvValidityChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvIdentityChoose, "field 'tvIdentityChoose' and method 'onViewClicked'");
        target.tvIdentityChoose = Utils.castView(view, R.id.tvIdentityChoose, "field 'tvIdentityChoose'", TextView.class);
        viewTvIdentityChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRelationshipChoose, "field 'tvRelationshipChoose' and method 'onViewClicked'");
        target.tvRelationshipChoose = Utils.castView(view, R.id.tvRelationshipChoose, "field 'tvRelationshipChoose'", TextView.class);
        viewTvRelationshipChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // linearInfo is looked up as a LinearLayout and gets no click handling.
        target.linearInfo = Utils.findRequiredViewAsType(source, R.id.linearInfo, "field 'linearInfo'", LinearLayout.class);
        // btnNext is declared as a TextView here, so the layout element must be a TextView or a
        // subclass of it.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        // imgBack, imgRouCardFront and imgRouCardBack are checked against ImageView, unlike the
        // two ID-card images, which require RoundedImageView.
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRouCardFront, "field 'imgRouCardFront' and method 'onViewClicked'");
        target.imgRouCardFront = Utils.castView(view, R.id.imgRouCardFront, "field 'imgRouCardFront'", ImageView.class);
        viewImgRouCardFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRouCardBack, "field 'imgRouCardBack' and method 'onViewClicked'");
        target.imgRouCardBack = Utils.castView(view, R.id.imgRouCardBack, "field 'imgRouCardBack'", ImageView.class);
        viewImgRouCardBack = view;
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
        CollectionUserCardInfoActivity target = this.target;
        // Throws on a repeated unbind because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields are cleared first so the activity no longer holds views from a
        // destroyed layout.
        target.imgIDCardFront = null;
        target.imgIDCardBack = null;
        target.etName = null;
        target.tvSexChoose = null;
        target.etCardNum = null;
        target.etPsd = null;
        target.tvValidityChoose = null;
        target.tvIdentityChoose = null;
        target.tvRelationshipChoose = null;
        target.linearInfo = null;
        target.btnNext = null;
        target.imgBack = null;
        target.imgRouCardFront = null;
        target.imgRouCardBack = null;

        // Detaching each listener removes the captured activity reference from the view tree. The
        // local View fields are needed for this because the target fields are already null.
        viewImgIDCardFront.setOnClickListener(null);
        viewImgIDCardFront = null;
        viewImgIDCardBack.setOnClickListener(null);
        viewImgIDCardBack = null;
        viewTvSexChoose.setOnClickListener(null);
        viewTvSexChoose = null;
        viewTvValidityChoose.setOnClickListener(null);
        viewTvValidityChoose = null;
        viewTvIdentityChoose.setOnClickListener(null);
        viewTvIdentityChoose = null;
        viewTvRelationshipChoose.setOnClickListener(null);
        viewTvRelationshipChoose = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgRouCardFront.setOnClickListener(null);
        viewImgRouCardFront = null;
        viewImgRouCardBack.setOnClickListener(null);
        viewImgRouCardBack = null;
    }
}
