/*
 * Connects UserLiveActivity to its layout. The two-argument constructor looks up each id under the
 * given root, stores seven views in the activity's fields, and forwards taps on seven views to the
 * activity's onClick through debouncing listeners. The one-argument form uses the window's decor
 * view as the root. unbind undoes this exactly once: it clears the activity's fields and every
 * listener, and a second call throws.
 */
package com.talvonex.hry.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class UserLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect bindings that were already cleared.
     */
    private UserLiveActivity target;

    /**
     * These three views are both activity fields and click targets; they are kept here only so
     * unbind can remove their listeners.
     */
    private View liveUserHearView ;
    private View exchangeCodeView;
    private View moreUpgradeView;

    /**
     * Click-only views are never stored on the activity and are kept here only for unbind.
     */
    private View userLiveBackView;
    private View userLiveView;
    private View userLiveListView;
    private View userLiveBlacklistView;

    @UiThread
    public UserLiveActivity_ViewBinding(UserLiveActivity target) {
        // The decor view contains the whole window, so every id inflated by setContentView can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLiveActivity_ViewBinding(final UserLiveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.live_user_hear, "field 'mLiveUserHear' and method 'onClick'");
        // castView checks that the found view is a RadiusImageView before assigning it.
        target.mLiveUserHear = Utils.castView(view, R.id.live_user_hear, "field 'mLiveUserHear'", RadiusImageView.class);
        this.liveUserHearView = view;
        // The debouncing listener ignores further taps until it re-enables itself on a later
        // main-thread pass, so a quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only display data get type-checked lookups and no listener.
        target.mAnchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'mAnchorName'", TextView.class);
        target.mFocusCountView = Utils.findRequiredViewAsType(source, R.id.focus_count, "field 'mFocusCountView'", TextView.class);
        target.mUserLiveAddress = Utils.findRequiredViewAsType(source, R.id.user_live_address, "field 'mUserLiveAddress'", TextView.class);
        target.mUserLiveView = Utils.findRequiredViewAsType(source, R.id.user_live_view, "field 'mUserLiveView'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.user_exchange_code, "field 'mUserExchangeCode' and method 'onClick'");
        target.mUserExchangeCode = Utils.castView(view, R.id.user_exchange_code, "field 'mUserExchangeCode'", RelativeLayout.class);
        this.exchangeCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.more_upgrade_view, "field 'mMoreUpgradeView' and method 'onClick'");
        target.mMoreUpgradeView = Utils.castView(view, R.id.more_upgrade_view, "field 'mMoreUpgradeView'", FrameLayout.class);
        this.moreUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_live_back, "method 'onClick'");
        this.userLiveBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_live, "method 'onClick'");
        this.userLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_live_list, "method 'onClick'");
       this.userLiveListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_live_blacklist, "method 'onClick'");
         this.userLiveBlacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before teardown, so a second unbind throws.
        UserLiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree.
        target.mLiveUserHear = null;
        target.mAnchorName = null;
        target.mFocusCountView = null;
        target.mUserLiveAddress = null;
        target.mUserLiveView = null;
        target.mUserExchangeCode = null;
        target.mMoreUpgradeView = null;

        // Each listener is removed before its view is dropped, so the view stops calling into the
        // activity.
        this.liveUserHearView.setOnClickListener(null);
        this.liveUserHearView = null;
        this.exchangeCodeView.setOnClickListener(null);
        this.exchangeCodeView = null;
        this.moreUpgradeView.setOnClickListener(null);
        this.moreUpgradeView = null;
        this.userLiveBackView.setOnClickListener(null);
        this.userLiveBackView = null;
        this.userLiveView.setOnClickListener(null);
        this.userLiveView = null;
        this.userLiveListView.setOnClickListener(null);
        this.userLiveListView = null;
        this.userLiveBlacklistView.setOnClickListener(null);
        this.userLiveBlacklistView = null;



    }
}
