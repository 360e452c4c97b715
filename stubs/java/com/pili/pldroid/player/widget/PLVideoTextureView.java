// Stand-in for the PLDroid player SDK (renderer: plays a live stream); only the members this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.IOException;

public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private final PLMediaPlayer player;
    private int aspectRatio = ASPECT_RATIO_ORIGIN;
    private AVOptions options;
    private float volume = 1f;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The player gets no options, so AVOptions set later are only kept for getAVOptions, and
        // nothing is decoded or drawn in this view.
        player = new PLMediaPlayer(context, null);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    /** For tests: the options set. */
    public AVOptions getAVOptions() {
        return options;
    }

    public void setVideoPath(String path) {
        player.stop();
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            player.raiseError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
        }
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stopPlayback() {
        player.stop();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setDisplayAspectRatio(int ratio) {
        // Only stored; no video is scaled to it, unlike the PLDroid view.
        aspectRatio = ratio;
        requestLayout();
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    /** For tests: the stream ends. */
    public void raiseCompletion() {
        player.raiseCompletion();
    }

    /** For tests: the stream fails, e.g. -3 for an IO error (disconnect). */
    public void raiseError(int code) {
        player.raiseError(code);
    }

    /** For tests: an info event (3 = first video frame rendered). */
    public void raiseInfo(int what, int extra) {
        player.raiseInfo(what, extra);
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        player.setOnInfoListener(l);
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        player.setOnErrorListener(l);
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        player.setOnVideoSizeChangedListener(l);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    public void setVolume(float left, float right) {
        // Only the left volume is kept, for getVolume.
        volume = left;
        player.setVolume(left, right);
    }

    /** For tests: the left volume last set. */
    public float getVolume() {
        return volume;
    }
}
