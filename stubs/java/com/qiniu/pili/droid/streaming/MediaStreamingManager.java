// Stand-in for the Qiniu streaming SDK (device: camera + RTMP push); only the members this app calls.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Opens no camera, encoder or connection: it only posts state reports and surface callbacks on the
 * main looper, where the SDK captures, encodes and pushes to the publish URL.
 */
public class MediaStreamingManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GLSurfaceView view;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamStatusCallback statusCallback;
    private SurfaceTextureCallback surfaceCallback;
    private int cameraId;
    private boolean opened, streaming, destroyed;

    public MediaStreamingManager(Context context, GLSurfaceView view) {
        this(context, view, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    public MediaStreamingManager(Context context, GLSurfaceView view, AVCodecType codecType) {
        this.view = view;
    }

    public boolean prepare(CameraStreamingSetting camera, StreamingProfile profile) {
        return prepare(camera, null, null, profile);
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting mic, WatermarkSetting watermark,
                           StreamingProfile profile) {
        this.profile = profile;
        if (camera != null) cameraId = camera.cameraId;
        // Opening the preview here differs from the SDK, where prepare only configures and resume
        // opens the camera.
        resume();
        return true;
    }

    public boolean resume() {
        if (destroyed) return false;
        if (!opened) {
            opened = true;
            post(() -> {
                if (surfaceCallback != null) {
                    surfaceCallback.onSurfaceCreated();
                    surfaceCallback.onSurfaceChanged(view.getWidth(), view.getHeight());
                }
            });
            report(StreamingState.PREPARING, null);
            report(StreamingState.READY, null);
        }
        return true;
    }

    public void pause() {
        stopStreaming();
        if (opened) {
            opened = false;
            post(() -> {
                if (surfaceCallback != null) surfaceCallback.onSurfaceDestroyed();
            });
        }
    }

    public void destroy() {
        pause();
        destroyed = true;
    }

    public boolean startStreaming() {
        if (!opened || profile == null || profile.publishUrl == null) return false;
        if (!streaming) {
            streaming = true;
            report(StreamingState.CONNECTING, null);
            // Reaches STREAMING at once without connecting, unlike the SDK, which reports it only
            // after the publish URL connects.
            report(StreamingState.STREAMING, null);
            StreamingProfile.StreamStatus status = profile.status();
            post(() -> {
                if (streaming && statusCallback != null) statusCallback.notifyStreamStatusChanged(status);
            });
        }
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) return false;
        streaming = false;
        report(StreamingState.SHUTDOWN, null);
        return true;
    }

    public boolean switchCamera() {
        if (!opened) return false;
        cameraId = cameraId == 0 ? 1 : 0;
        report(StreamingState.CAMERA_SWITCHED, cameraId);
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        statusCallback = callback;
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        surfaceCallback = callback;
    }

    /**
     * Ignored here, so session callbacks never fire, unlike the SDK.
     */
    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
    }

    public void setAutoRefreshOverlay(boolean on) {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setEncodingMirror(boolean mirror) {
    }

    private void report(StreamingState state, Object extra) {
        post(() -> {
            if (stateListener != null) stateListener.onStateChanged(state, extra);
        });
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (!destroyed) r.run();
        });
    }
}
