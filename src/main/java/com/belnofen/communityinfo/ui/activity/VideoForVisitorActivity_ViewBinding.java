/*
 * Finds VideoForVisitorActivity's ten views by id and stores them in its fields, then clears those
 * fields again in unbind. It sets no listeners. A missing id or a view of the wrong type throws
 * when binding runs. unbind may run only once, because a second call throws.
 */
package com.belnofen.communityinfo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.communityinfo.R;
import com.qiniu.droid.rtc.QNSurfaceView;

public class VideoForVisitorActivity_ViewBinding implements Unbinder {
  private VideoForVisitorActivity target;

  @UiThread
  public VideoForVisitorActivity_ViewBinding(VideoForVisitorActivity target) {
    // Searches from the decor view, so the activity's layout must already be in the window when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoForVisitorActivity_ViewBinding(VideoForVisitorActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is absent or the view
    // has another type. For example, it fails if remote_surface_view is not a QNSurfaceView.
    target.remoteSurfaceView = Utils.findRequiredViewAsType(source, R.id.remote_surface_view, "field 'remoteSurfaceView'", QNSurfaceView.class);
    target.localSurfaceView = Utils.findRequiredViewAsType(source, R.id.local_surface_view, "field 'localSurfaceView'", QNSurfaceView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.imgOpen, "field 'imgOpen'", ImageView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    target.imgVideoRefuse = Utils.findRequiredViewAsType(source, R.id.img_video_refuse, "field 'imgVideoRefuse'", ImageView.class);
    target.imgVideoConnect = Utils.findRequiredViewAsType(source, R.id.img_video_connect, "field 'imgVideoConnect'", ImageView.class);
    target.linearBeforeConnect = Utils.findRequiredViewAsType(source, R.id.linear_before_connect, "field 'linearBeforeConnect'", LinearLayout.class);
    target.linearControl = Utils.findRequiredViewAsType(source, R.id.linearControl, "field 'linearControl'", LinearLayout.class);
    target.relativeVisitorDialog = Utils.findRequiredViewAsType(source, R.id.relative_visitor_dialog, "field 'relativeVisitorDialog'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoForVisitorActivity target = this.target;
    // A null target means unbind already ran. Clearing it before the fields makes any repeated
    // call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once it is unbound.
    target.remoteSurfaceView = null;
    target.localSurfaceView = null;
    target.imgClose = null;
    target.imgOpen = null;
    target.timer = null;
    target.imgVideoRefuse = null;
    target.imgVideoConnect = null;
    target.linearBeforeConnect = null;
    target.linearControl = null;
    target.relativeVisitorDialog = null;
  }
}
