/*
 * Each call adds a new heart-shaped TextView at the bottom centre, then animates it up and
 * sideways while fading, and removes it when the animation ends. Colour and drift both come from
 * one shared Random.
 */
package com.talvonex.hry.app.widget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/** Floats a heart up from the bottom and fades it out on each addFavor(). */
public class TCHeartLayout extends FrameLayout {
    private static final int[] COLORS = {0xFFFF4D6A, 0xFFFF9F1A, 0xFF2ED573, 0xFF1E90FF, 0xFFB56CFF};
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(28);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // nextFloat minus 0.5 lies in [-0.5, 0.5), so on a 500 px wide layout the drift falls
        // between -150 and 150 px.
        float drift = (random.nextFloat() - 0.5f) * getWidth() * 0.6f;
        heart.animate().translationY(-getHeight() * 0.8f).translationX(drift).alpha(0f)
                .setDuration(2000).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removal keeps faded hearts from piling up as children.
                        removeView(heart);
                    }
                }).start();
    }
}
