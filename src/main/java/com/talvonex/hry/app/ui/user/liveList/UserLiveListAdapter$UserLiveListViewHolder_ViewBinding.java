/*
 * Assigns the thirteen annotated fields of UserLiveListAdapter.UserLiveListViewHolder from one
 * inflated item view, and nulls them again on unbind. The constructor looks up each id under the
 * given source view, checks its type and stores it in the holder. No listeners are attached here,
 * because the adapter sets them on every bind. unbind may run once, after which all of the
 * holder's view fields are null.
 */
package com.talvonex.hry.app.ui.user.liveList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

/**
 * The name joins the outer and nested class names with '$', which is how ButterKnife.bind, called
 * from the holder, finds the binding class for a nested type.
 */
public class UserLiveListAdapter$UserLiveListViewHolder_ViewBinding implements Unbinder {
    private UserLiveListAdapter.UserLiveListViewHolder target;

    /**
     * Takes the holder and its item view explicitly; the holder passes its own itemView, so
     * lookups stay within one row.
     */
    @UiThread
    public UserLiveListAdapter$UserLiveListViewHolder_ViewBinding(UserLiveListAdapter.UserLiveListViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class throws here and names the field in the message,
        // so a layout that drops one of these ids fails when the first row is created.
        target.mNiceImageView = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mNiceImageView'", RadiusImageView.class);
        target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.live_state_view, "field 'mLiveStateView'", LinearLayout.class);
        target.mLiveStateImage = Utils.findRequiredViewAsType(source, R.id.live_state_image, "field 'mLiveStateImage'", ImageView.class);
        target.mLiveStateTip = Utils.findRequiredViewAsType(source, R.id.live_state_tip, "field 'mLiveStateTip'", TextView.class);
        target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
        target.mLiveTimeView = Utils.findRequiredViewAsType(source, R.id.live_time_view, "field 'mLiveTimeView'", TextView.class);
        target.mLiveAdministrator = Utils.findRequiredViewAsType(source, R.id.live_administrator, "field 'mLiveAdministrator'", TextView.class);
        target.mLiveStateTv = Utils.findRequiredViewAsType(source, R.id.live_state_tv, "field 'mLiveStateTv'", TextView.class);
        target.mDataImage = Utils.findRequiredViewAsType(source, R.id.data_image, "field 'mDataImage'", ImageView.class);
        target.mShareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'mShareImage'", ImageView.class);
        target.mDeleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'mDeleteImage'", ImageView.class);
        target.mDataPcImage = Utils.findRequiredViewAsType(source, R.id.data_pc_image, "field 'mDataPcImage'", ImageView.class);
        target.mLiveListViewLayout = Utils.findRequiredViewAsType(source, R.id.live_list_view_layout, "field 'mLiveListViewLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLiveListAdapter.UserLiveListViewHolder target = this.target;
        // Guards against unbinding twice, because the cleared target marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNiceImageView = null;
        target.mLiveStateView = null;
        target.mLiveStateImage = null;
        target.mLiveStateTip = null;
        target.mLiveTitle = null;
        target.mLiveTimeView = null;
        target.mLiveAdministrator = null;
        target.mLiveStateTv = null;
        target.mDataImage = null;
        target.mShareImage = null;
        target.mDeleteImage = null;
        target.mDataPcImage = null;
        target.mLiveListViewLayout = null;
    }
}
