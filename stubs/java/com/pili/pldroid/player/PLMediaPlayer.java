// Stand-in for the PLDroid player SDK (renderer: plays a live stream); only the members this app calls.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

public class PLMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener onPrepared;
    private PLOnInfoListener onInfo;
    private PLOnCompletionListener onCompletion;
    private PLOnErrorListener onError;
    private String path;
    private boolean prepared, playing, rendered, released;
    private int gen;

    public PLMediaPlayer(Context context, AVOptions options) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data source");
        this.path = path;
    }

    /**
     * Never opens the path, so preparing always succeeds, reported on the main looper; the player
     * decodes and shows nothing, and display, volume, looping, wake mode and options are all
     * ignored.
     */
    public void prepareAsync() {
        if (path == null) throw new IllegalStateException("no data source");
        final long t = SystemClock.uptimeMillis();
        post(() -> {
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared((int) (SystemClock.uptimeMillis() - t));
        });
    }

    public void start() {
        if (!prepared) return;
        playing = true;
        // The first start after a prepare raises first-frame info itself, as no frame is ever
        // rendered.
        if (!rendered) {
            rendered = true;
            raiseInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        gen++;
        prepared = playing = rendered = false;
    }

    public void release() {
        stop();
        released = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** For tests: the stream ends. */
    public void raiseCompletion() {
        post(() -> {
            playing = false;
            if (onCompletion != null) onCompletion.onCompletion();
        });
    }

    /** For tests: the stream fails, e.g. -3 for an IO error (disconnect). */
    public void raiseError(final int code) {
        post(() -> {
            playing = false;
            if (onError != null) onError.onError(code);
        });
    }

    /** For tests: an info event (3 = first video frame rendered). */
    public void raiseInfo(final int what, final int extra) {
        post(() -> {
            if (onInfo != null) onInfo.onInfo(what, extra);
        });
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfo = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onError = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
    }

    public void setLooping(boolean looping) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setVolume(float left, float right) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    private void post(final Runnable r) {
        final int g = gen;
        main.post(() -> {
            if (g == gen && !released) r.run();
        });
    }
}
