/*
 * Gives press feedback by tying the view's alpha to every pressed-state change the framework
 * reports.
 */
package com.talvonex.hry.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that dims while pressed. */
public class AlphaTextView extends TextView {

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Any alpha set elsewhere is overwritten to 1 on the next release.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
