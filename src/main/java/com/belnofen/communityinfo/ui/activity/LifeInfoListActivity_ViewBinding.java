/*
 * Fills a LifeInfoListActivity's view fields from its layout by id and type, and sends taps on the
 * back image and the my-info text to the activity's onViewClicked. Building the object binds
 * everything. unbind clears the fields and both listeners, and it fails if run a second time.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LifeInfoListActivity_ViewBinding implements Unbinder {
  private LifeInfoListActivity target;

  /**
   * Stored separately so that unbind can detach the listeners after the activity's fields have
   * been cleared.
   */
  private View backImageView;

  private View myInfoTvView;

  @UiThread
  public LifeInfoListActivity_ViewBinding(LifeInfoListActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeInfoListActivity_ViewBinding(final LifeInfoListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a layout that
    // lacks one of these ids fails during binding and not later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgNoImg = Utils.findRequiredViewAsType(source, R.id.img_no_img, "field 'imgNoImg'", ImageView.class);
    target.mRelativeNodata = Utils.findRequiredViewAsType(source, R.id.relaitve_nodata, "field 'mRelativeNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // Debounced, so a rapid second tap is ignored until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_tv, "field 'myInfoTv' and method 'onViewClicked'");
    target.myInfoTv = Utils.castView(view, R.id.my_info_tv, "field 'myInfoTv'", TextView.class);
    myInfoTvView = view;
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
    LifeInfoListActivity target = this.target;
    // Fails on a second call, because target is cleared just below before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.imgNoImg = null;
    target.mRelativeNodata = null;
    target.backImage = null;
    target.tvTitle = null;
    target.myInfoTv = null;

    // Goes through the stored views, because target.backImage and target.myInfoTv are already null
    // at this point.
    backImageView.setOnClickListener(null);
    backImageView = null;
    myInfoTvView.setOnClickListener(null);
    myInfoTvView = null;
  }
}
