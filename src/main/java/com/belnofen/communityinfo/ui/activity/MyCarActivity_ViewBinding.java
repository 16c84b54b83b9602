/*
 * Connects MyCarActivity's back image, car list and add button to the views in its layout. It also
 * routes clicks on both the back image and the add button to the single onViewClicked handler
 * through debouncing listeners. The two clickable views are kept in fields so unbind can detach
 * their listeners after clearing the activity's fields. unbind may run only once.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class MyCarActivity_ViewBinding implements Unbinder {
  private MyCarActivity target;

  /**
   * Back-image view kept so unbind can remove its click listener.
   */
  private View backImageView;

  /**
   * Add-button view kept so unbind can remove its click listener.
   */
  private View addTvView;

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup; if the layout lacks this id, binding fails at once instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dataListCommunity = Utils.findRequiredViewAsType(source, R.id.data_list_community, "field 'dataListCommunity'", RecyclerView.class);
    // The same view variable is reused for the add button; its value was already saved in the
    // field above, so the back image's listener reference is not lost.
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'add_tv' and method 'onViewClicked'");
    target.add_tv = Utils.castView(view, R.id.add_tv, "field 'add_tv'", Button.class);
    addTvView = view;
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
    MyCarActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.dataListCommunity = null;
    target.add_tv = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
