/*
 * Connects the player activity's four view fields (drawer, video view, cover image and error text)
 * to views found by id, and clears them again on unbind. Each lookup is required, so a missing id
 * or a view of another type makes the constructor throw; unbind throws if it is called a second
 * time.
 */
package com.talvonex.hry.app.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class UserPlayerActivity_ViewBinding implements Unbinder {
  private UserPlayerActivity target;

  @UiThread
  public UserPlayerActivity_ViewBinding(UserPlayerActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPlayerActivity_ViewBinding(UserPlayerActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_view, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'mVideoView'", PLVideoView.class);
    target.mPlayerCoverViewView = Utils.findRequiredViewAsType(source, R.id.player_coverView_view, "field 'mPlayerCoverViewView'", ImageView.class);
    target.mErrorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'mErrorLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the binding as released before the fields are cleared.
    this.target = null;

    target.mDrawerLayout = null;
    target.mVideoView = null;
    target.mPlayerCoverViewView = null;
    target.mErrorLog = null;
  }
}
