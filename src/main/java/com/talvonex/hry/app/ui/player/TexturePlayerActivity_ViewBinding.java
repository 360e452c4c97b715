/*
 * Binds the four views TexturePlayerActivity reads (drawer, texture player, cover image and error
 * label) by looking up their ids in a root view and assigning them to the activity's fields.
 * unbind clears those fields and the stored target, so a second unbind throws.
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
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class TexturePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to detect repeated calls.
   */
  private TexturePlayerActivity target;

  @UiThread
  public TexturePlayerActivity_ViewBinding(TexturePlayerActivity target) {
    // Uses the window's decor view as the root, so all four views must exist in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TexturePlayerActivity_ViewBinding(TexturePlayerActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has another
    // type.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_view, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.TextureView, "field 'mTextureView'", PLVideoTextureView.class);
    target.mPlayerCoverViewView = Utils.findRequiredViewAsType(source, R.id.player_coverView_view, "field 'mPlayerCoverViewView'", ImageView.class);
    target.mErrorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'mErrorLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TexturePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mTextureView = null;
    target.mPlayerCoverViewView = null;
    target.mErrorLog = null;
  }
}
