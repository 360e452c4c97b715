/*
 * Plays a stream in a small overlay window drawn over other apps. onStartCommand reads the url,
 * marks the service started, and either stops at once when there is no url or builds the window
 * the first time. The window's close button posts EventFloatService and stops the service.
 * onDestroy clears the static flag, stops playback and removes the window. The window and player
 * fields exist only between showFloatWindow and onDestroy.
 */
package com.talvonex.hry.app.ui.player;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.talvonex.hry.R;
import com.talvonex.hry.app.event.EventFloatService;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the live stream playing in a small floating window while the goods page is open. The
 * stream url comes under "pusUrl"; closing the window posts EventFloatService and stops the
 * service.
 */
public class PlayFloatService extends Service {
    /**
     * True from the first start until the service is destroyed.
     */
    public static boolean isStarted = false;

    /**
     * This field, mFloatView and mVideoView are set together in showFloatWindow; a null mFloatView
     * means no window is showing.
     */
    private WindowManager mWindowManager;
    private View mFloatView;
    private PLVideoTextureView mVideoView;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null, so a missing intent counts as a missing url.
        String url = intent == null ? null : intent.getStringExtra("pusUrl");
        // Set before the url check; when stopSelf follows, onDestroy resets it to false.
        isStarted = true;
        if (TextUtils.isEmpty(url)) {
            stopSelf();
        } else if (mFloatView == null) {
            showFloatWindow(url);
        }
        return START_NOT_STICKY;
    }

    private void showFloatWindow(String url) {
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O an overlay must use TYPE_APPLICATION_OVERLAY; both types need the
        // draw-over-other-apps permission.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // The window never takes focus, and touches outside it pass to the app underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // A 9:16 portrait window, 120dp wide, a little above the bottom edge.
        params.width = ScreenUtil.dip2px(this, 120);
        params.height = ScreenUtil.dip2px(this, 213);
        // Because gravity is BOTTOM, y measures up from the bottom edge, not down from the top.
        params.y = ScreenUtil.dip2px(this, 80);

        mFloatView = LayoutInflater.from(this).inflate(R.layout.layout_play_float, null);
        mVideoView = mFloatView.findViewById(R.id.float_video_view);
        mFloatView.findViewById(R.id.float_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventFloatService());
                stopSelf();
            }
        });
        // Playback starts only once the player reports the stream is prepared.
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                mVideoView.start();
            }
        });
        mVideoView.setVideoPath(url);
        // Added after the listeners and path are set, so nothing shows before playback is wired.
        mWindowManager.addView(mFloatView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;
        // Skipped when the service stopped for an empty url, because no window was ever added.
        if (mFloatView != null) {
            mVideoView.stopPlayback();
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
        }
    }
}
