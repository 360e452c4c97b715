// Stand-in for SignSeekBar (a seek bar with a progress listener); only the members this app calls.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A SeekBar (0-100); changes, by user or setProgress, go to onProgressChanged and getProgressOnFinally. */
public class SignSeekBar extends SeekBar {
    private OnProgressChangedListener listener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener == null) return;
                listener.onProgressChanged(SignSeekBar.this, progress, progress, fromUser);
                // getProgressOnFinally fires here on every change, right after onProgressChanged,
                // and progressFloat always equals the int progress. The library reports a real
                // float and calls getProgressOnFinally once the thumb settles.
                listener.getProgressOnFinally(SignSeekBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.getProgressOnActionUp(SignSeekBar.this, getProgress(), getProgress());
            }
        });
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
