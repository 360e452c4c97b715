/*
 * GL preview surface that turns touches into two callbacks, a single tap and a pinch scale factor,
 * through one optional Listener that can be set or replaced at any time. With no listener set,
 * both gestures report as unhandled. It also records whether a renderer has been set, so that
 * queueEvent works before the GL thread exists.
 */
package com.talvonex.hry.app.ui.live;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Camera preview surface handed to the streaming manager, which sets its renderer. Taps and pinch
 * zoom are reported to the Listener. Until a renderer is set there is no GL thread, so queued events
 * then run on the main thread.
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public interface Listener {
        boolean onSingleTapUp(MotionEvent e);

        boolean onZoomValueChanged(float factor);
    }

    private Listener mListener;
    private boolean mHasRenderer;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return mListener != null && mListener.onSingleTapUp(e);
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the span ratio since the previous scale event, so spreading
                // the fingers 10% gives about 1.1 and pinching gives less than 1.
                return mListener != null && mListener.onZoomValueChanged(detector.getScaleFactor());
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The non-short-circuit | feeds every event to both detectors. With ||, an event the tap
        // detector handled would never reach the scale detector.
        return mGestureDetector.onTouchEvent(event) | mScaleDetector.onTouchEvent(event);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        // The flag is set after super, so it becomes true only once GLSurfaceView has started its
        // GL thread.
        mHasRenderer = true;
    }

    @Override
    public void queueEvent(Runnable r) {
        if (mHasRenderer) {
            super.queueEvent(r);
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
