/*
 * Ties ConsInfoActivity's view fields to its layout and its click handler to three views through
 * ButterKnife's Utils. tvTopTitle, dataListCommunity, evRepairContent and relativeInput are bound
 * as fields only. fab_creat and tv_commit are bound both as fields and as click sources, and
 * iv_back only as a click source. All three clicks call onViewClicked(View), which the activity
 * branches on by id. unbind() clears the fields and listeners, and it throws if run twice.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class ConsInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null by unbind, which also marks this
     * binding as spent.
     */
    private ConsInfoActivity target;

    /**
     * The clickable views are kept here because iv_back has no field on the activity, and unbind
     * still has to detach its listener.
     */
    private View viewFabCreat;
    private View viewTvCommit;
    private View viewIvBack;

    @UiThread
    public ConsInfoActivity_ViewBinding(ConsInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsInfoActivity_ViewBinding(final ConsInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.dataListCommunity = Utils.findRequiredViewAsType(source, R.id.data_list_community, "field 'dataListCommunity'", RecyclerView.class);
        // fab_creat gets a click listener even though the activity hides it in onCreate and has no
        // case for its id, so a click on it would do nothing.
        view = Utils.findRequiredView(source, R.id.fab_creat, "field 'fabCreat' and method 'onViewClicked'");
        target.fabCreat = Utils.castView(view, R.id.fab_creat, "field 'fabCreat'", FloatingActionButton.class);
        viewFabCreat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // evRepairContent is a field only. The activity reads and clears its text when committing
        // a reply.
        target.evRepairContent = Utils.findRequiredViewAsType(source, R.id.ev_repair_content, "field 'evRepairContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.relativeInput = Utils.findRequiredViewAsType(source, R.id.relative_input, "field 'relativeInput'", RelativeLayout.class);
        // Binds only the click, with no field, so viewIvBack is the sole reference to this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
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
        ConsInfoActivity target = this.target;
        // A repeated unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;
        target.dataListCommunity = null;
        target.fabCreat = null;
        target.evRepairContent = null;
        target.tvCommit = null;
        target.relativeInput = null;

        // Clearing the listeners drops the anonymous classes that captured the activity, so the
        // views no longer keep it reachable.
        viewFabCreat.setOnClickListener(null);
        viewFabCreat = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
