/*
 * Wires PlayPcActivity's annotated fields and click handler to views in its layout, and undoes
 * that wiring on unbind. The constructor looks up each required view by id and assigns it to the
 * matching field, then attaches click listeners to the two copy buttons; both forward to OnClick.
 * unbind clears the activity reference, the fields and both listeners, and may run only once.
 */
package com.talvonex.hry.app.ui.user.liveList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class PlayPcActivity_ViewBinding implements Unbinder {
    private PlayPcActivity target;

    private View copyServiceView;
    private View copySecretView;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    @UiThread
    public PlayPcActivity_ViewBinding(PlayPcActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayPcActivity_ViewBinding(final PlayPcActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImageView'", RadiusImageView.class);
        target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
        target.mLiveTimeView = Utils.findRequiredViewAsType(source, R.id.live_time_view, "field 'mLiveTimeView'", TextView.class);
        target.mLiveAdministrator = Utils.findRequiredViewAsType(source, R.id.live_administrator, "field 'mLiveAdministrator'", TextView.class);
        target.mServiceView = Utils.findRequiredViewAsType(source, R.id.service_view, "field 'mServiceView'", TextView.class);
        target.mSecretView = Utils.findRequiredViewAsType(source, R.id.secret_view, "field 'mSecretView'", TextView.class);
        copyServiceView = Utils.findRequiredView(source, R.id.copy_service, "method 'OnClick'");
        // The debouncing listener ignores taps that arrive before the previous one has been
        // handled, then forwards to OnClick.
        copyServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        copySecretView = Utils.findRequiredView(source, R.id.copy_secret, "method 'OnClick'");
        copySecretView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, since the fields were already cleared.
        PlayPcActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverImageView = null;
        target.mLiveTitle = null;
        target.mLiveTimeView = null;
        target.mLiveAdministrator = null;
        target.mServiceView = null;
        target.mSecretView = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners capture.
        copyServiceView.setOnClickListener(null);
        copyServiceView = null;
        copySecretView.setOnClickListener(null);
        copySecretView = null;
    }
}
