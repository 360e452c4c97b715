/*
 * Fills a blacklist row holder's avatar, nickname and remove-button fields from views found by id
 * under the row's item view, and nulls them on unbind. A missing id or a mismatched view type
 * makes the lookup fail when the holder is bound.
 */
package com.talvonex.hry.app.ui.user.blacklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserBlackListAdapter$UserBlackListViewHolder_ViewBinding implements Unbinder {
  private UserBlackListAdapter.UserBlackListViewHolder target;

  @UiThread
  public UserBlackListAdapter$UserBlackListViewHolder_ViewBinding(UserBlackListAdapter.UserBlackListViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mImageView'", CircleImageView.class);
    target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'mNicknameView'", TextView.class);
    target.mRemoveUser = Utils.findRequiredViewAsType(source, R.id.remove_user, "field 'mRemoveUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBlackListAdapter.UserBlackListViewHolder target = this.target;
    // The target reference is dropped on the next line, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNicknameView = null;
    target.mRemoveUser = null;
  }
}
