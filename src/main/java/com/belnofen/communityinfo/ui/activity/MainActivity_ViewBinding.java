/*
 * Binds MainActivity's views in the Butter Knife way. Each annotated id is found under a root
 * view, cast to the field's type and assigned. The five tab containers get debounced click
 * listeners that forward to MainActivity.onClick. unbind undoes all of this exactly once: it nulls
 * the activity's fields, removes the listeners and drops the held containers.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.custom.view.LazyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the clicked containers so unbind can remove their listeners. Only open_door_ll is also a
   * field on the activity.
   */
  private View openDoorLlView;

  private View homeLlView;

  private View communityLlView;

  private View liveLlView;

  private View mineLlView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or has the wrong type. The quoted text
    // names the field or method in that error.
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", LazyViewPager.class);
    target.mCommunityIv = Utils.findRequiredView(source, R.id.community_iv, "field 'mCommunityIv'");
    target.mCommunityTv = Utils.findRequiredView(source, R.id.community_tv, "field 'mCommunityTv'");
    target.mHomeIv = Utils.findRequiredView(source, R.id.home_iv, "field 'mHomeIv'");
    target.mHomeTv = Utils.findRequiredView(source, R.id.home_tv, "field 'mHomeTv'");
    target.mLiveIv = Utils.findRequiredView(source, R.id.live_iv, "field 'mLiveIv'");
    target.mLiveTv = Utils.findRequiredView(source, R.id.live_tv, "field 'mLiveTv'");
    target.mMineIv = Utils.findRequiredView(source, R.id.mine_iv, "field 'mMineIv'");
    target.mMineTv = Utils.findRequiredView(source, R.id.mine_tv, "field 'mMineTv'");
    // open_door_ll is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.open_door_ll, "field 'mOpenDoorLl' and method 'onClick'");
    target.mOpenDoorLl = Utils.castView(view, R.id.open_door_ll, "field 'mOpenDoorLl'", LinearLayout.class);
    openDoorLlView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mOpenDoorVs = Utils.findRequiredViewAsType(source, R.id.open_door_vs, "field 'mOpenDoorVs'", ViewStub.class);
    target.mOpenDoorTv = Utils.findRequiredViewAsType(source, R.id.open_door_tv, "field 'mOpenDoorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_ll, "method 'onClick'");
    homeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_ll, "method 'onClick'");
    communityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_ll, "method 'onClick'");
    liveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll, "method 'onClick'");
    mineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears target first so that a second call fails with IllegalStateException instead of running
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentVp = null;
    target.mCommunityIv = null;
    target.mCommunityTv = null;
    target.mHomeIv = null;
    target.mHomeTv = null;
    target.mLiveIv = null;
    target.mLiveTv = null;
    target.mMineIv = null;
    target.mMineTv = null;
    target.mOpenDoorLl = null;
    target.mOpenDoorVs = null;
    target.mOpenDoorTv = null;

    // Removing the listeners stops the container views from holding references to the old
    // activity.
    openDoorLlView.setOnClickListener(null);
    openDoorLlView = null;
    homeLlView.setOnClickListener(null);
    homeLlView = null;
    communityLlView.setOnClickListener(null);
    communityLlView = null;
    liveLlView.setOnClickListener(null);
    liveLlView = null;
    mineLlView.setOnClickListener(null);
    mineLlView = null;
  }
}
