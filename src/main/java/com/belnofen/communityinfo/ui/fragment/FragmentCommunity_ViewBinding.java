/*
 * Binds the fragment's views and click handling. The constructor looks up each required view in
 * source, puts four of them into the fragment's fields and sends clicks on five views to
 * onViewClicked through debouncing listeners. unbind undoes all of this and can run only once.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belnofen.communityinfo.R;

/**
 * The clicked views are kept here so unbind can remove their listeners; two of them have no
 * matching fragment field.
 */
public class FragmentCommunity_ViewBinding implements Unbinder {
    private FragmentCommunity target;
    private View communityNameView;
    private View goTopView;
    private View qrCodeIconView;
    private View selectCommunityIconView;
    private View tabMessageView;

    @UiThread
    public FragmentCommunity_ViewBinding(final FragmentCommunity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.community_name, "field 'communityName' and method 'onViewClicked'");
        target.communityName = Utils.castView(view, R.id.community_name, "field 'communityName'", TextView.class);
        communityNameView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'onViewClicked'");
        target.goTop = Utils.castView(view, R.id.go_top, "field 'goTop'", ImageView.class);
        goTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list view is bound as a field only and gets no click listener.
        target.dataListCommunity = Utils.findRequiredViewAsType(source, R.id.data_list_community, "field 'dataListCommunity'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.qr_code_icon, "field 'qrCodeIcon' and method 'onViewClicked'");
        target.qrCodeIcon = Utils.castView(view, R.id.qr_code_icon, "field 'qrCodeIcon'", ImageView.class);
        qrCodeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views have listeners but no fragment fields, so onViewClicked is the only way
        // the fragment sees them.
        view = Utils.findRequiredView(source, R.id.select_community_icon, "method 'onViewClicked'");
        selectCommunityIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_message, "method 'onViewClicked'");
        tabMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw; the fragment's four fields are nulled and
     * then every listener is removed and its view dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentCommunity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.communityName = null;
        target.goTop = null;
        target.dataListCommunity = null;
        target.qrCodeIcon = null;

        communityNameView.setOnClickListener(null);
        communityNameView = null;
        goTopView.setOnClickListener(null);
        goTopView = null;
        qrCodeIconView.setOnClickListener(null);
        qrCodeIconView = null;
        selectCommunityIconView.setOnClickListener(null);
        selectCommunityIconView = null;
        tabMessageView.setOnClickListener(null);
        tabMessageView = null;
    }
}
