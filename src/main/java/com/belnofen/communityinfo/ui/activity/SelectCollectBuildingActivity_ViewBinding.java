/*
 * Wires the activity's views to its fields and sends clicks on six views to onViewClicked. The
 * constructor looks up each view by id under the given root and assigns the matching target field.
 * It keeps a reference to every clickable view so that unbind can detach the listeners. unbind
 * clears the target's fields and listeners, and calling it a second time throws.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;

public class SelectCollectBuildingActivity_ViewBinding implements Unbinder {
  private SelectCollectBuildingActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; sure_btn has no field on
   * the target, so this is its only reference.
   */
  private View nextBtnView;

  private View chooseCommunityView;

  private View imgBackView;

  private View chooseRoomNumberView;

  private View chooseUnitView;

  private View sureBtnView;

  @UiThread
  public SelectCollectBuildingActivity_ViewBinding(SelectCollectBuildingActivity target) {
    // The activity form uses the window's decor view as the root, so every id in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCollectBuildingActivity_ViewBinding(final SelectCollectBuildingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or of another type. The description
    // string names the field in that error.
    target.buildNumEt = Utils.findRequiredViewAsType(source, R.id.build_num_et, "field 'buildNumEt'", TextView.class);
    target.listOne = Utils.findRequiredViewAsType(source, R.id.list_one, "field 'listOne'", RecyclerView.class);
    target.listTwo = Utils.findRequiredViewAsType(source, R.id.list_two, "field 'listTwo'", RecyclerView.class);
    target.listThree = Utils.findRequiredViewAsType(source, R.id.list_three, "field 'listThree'", RecyclerView.class);
    // Clickable views are fetched first and cast separately, so the same View reference both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_community_ll, "field 'mChooseCommunityLl' and method 'onViewClicked'");
    target.mChooseCommunityLl = Utils.castView(view, R.id.choose_community_ll, "field 'mChooseCommunityLl'", LinearLayout.class);
    chooseCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_unit_ll, "field 'mChooseUnitLl' and method 'onViewClicked'");
    target.mChooseUnitLl = Utils.castView(view, R.id.choose_unit_ll, "field 'mChooseUnitLl'", LinearLayout.class);
    chooseUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_room_number_ll, "field 'mChooseRoomNumberLl' and method 'onViewClicked'");
    target.mChooseRoomNumberLl = Utils.castView(view, R.id.choose_room_number_ll, "field 'mChooseRoomNumberLl'", LinearLayout.class);
    chooseRoomNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChooseCommunityTv = Utils.findRequiredViewAsType(source, R.id.choose_community_tv, "field 'mChooseCommunityTv'", TextView.class);
    target.mChooseUnitTv = Utils.findRequiredViewAsType(source, R.id.choose_unit_tv, "field 'mChooseUnitTv'", TextView.class);
    target.mChooseRoomNumberTv = Utils.findRequiredViewAsType(source, R.id.choose_room_number_tv, "field 'mChooseRoomNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sure_btn is bound only for its click and is never assigned to a target field.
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
    SelectCollectBuildingActivity target = this.target;
    // target is set to null below, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to its views.
    target.buildNumEt = null;
    target.listOne = null;
    target.listTwo = null;
    target.listThree = null;
    target.nextBtn = null;
    target.mChooseCommunityLl = null;
    target.mChooseUnitLl = null;
    target.mChooseRoomNumberLl = null;
    target.mChooseCommunityTv = null;
    target.mChooseUnitTv = null;
    target.mChooseRoomNumberTv = null;
    target.mImgBack = null;

    // Removing the listeners stops the views from holding handlers that capture the target.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    chooseCommunityView.setOnClickListener(null);
    chooseCommunityView = null;
    chooseUnitView.setOnClickListener(null);
    chooseUnitView = null;
    chooseRoomNumberView.setOnClickListener(null);
    chooseRoomNumberView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
