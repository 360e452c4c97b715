/*
 * Connects the two buttons of LiftToShutUpDialog's layout to its OnClick method. The constructor
 * requires both views and gives each a debouncing listener, so rapid repeat taps are ignored.
 * unbind detaches the listeners and drops every reference. It may run only once.
 */
package com.talvonex.hry.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LiftToShutUpDialog_ViewBinding implements Unbinder {
    private LiftToShutUpDialog target;

    private View liveCloseView;
    private View liftCancelView;

    @UiThread
    public LiftToShutUpDialog_ViewBinding(final LiftToShutUpDialog target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the 'OnClick' method if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.live_close_view, "method 'OnClick'");
        liveCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lift_cancel_view, "method 'OnClick'");
        liftCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners stops clicks from reaching a dialog that has already been
        // released.
        liveCloseView.setOnClickListener(null);
        liveCloseView = null;
        liftCancelView.setOnClickListener(null);
        liftCancelView = null;
    }
}
