/*
 * Connects MsgListActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up the back image and the list by id, casts them to their declared types and
 * stores them in the activity. It also sends back-image clicks through a debouncing listener to
 * onViewClicked. unbind undoes all of this once, clearing the activity reference, the fields and
 * the listener.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belnofen.communityinfo.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  private View backImageView;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    // Keeps the clicked view so unbind can remove its listener after the activity's own field has
    // been cleared.
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dataListCommunity = Utils.findRequiredViewAsType(source, R.id.data_list_community, "field 'dataListCommunity'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.dataListCommunity = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
