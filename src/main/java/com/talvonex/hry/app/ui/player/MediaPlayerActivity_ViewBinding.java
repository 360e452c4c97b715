/*
 * Binds the four annotated view fields of MediaPlayerActivity by looking up their ids in a source
 * view, by default the window's decor view, and clears them again in unbind.
 */
package com.talvonex.hry.app.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
  private MediaPlayerActivity target;

  @UiThread
  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted field
    // name in the message.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_view, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.SurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.mPlayerCoverViewView = Utils.findRequiredViewAsType(source, R.id.player_coverView_view, "field 'mPlayerCoverViewView'", ImageView.class);
    target.mErrorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'mErrorLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayerActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mSurfaceView = null;
    target.mPlayerCoverViewView = null;
    target.mErrorLog = null;
  }
}
