/*
 * Links AnchorLeftFragment's introduction field to the TextView in a given view and later drops
 * that link; each binding may be unbound only once.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class AnchorLeftFragment_ViewBinding implements Unbinder {
    private AnchorLeftFragment target;

    @UiThread
    public AnchorLeftFragment_ViewBinding(AnchorLeftFragment target, View source) {
        this.target = target;

        // Throws an exception naming this field if source has no introduction view or that view is
        // not a TextView.
        target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'mIntroduction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorLeftFragment target = this.target;
        // Because target is nulled below, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIntroduction = null;
    }
}
