/*
 * Base for screens that push a live stream. onCreate configures a StreamingProfile with fixed
 * encoding settings, lets the subclass build its views, looks up the log and status text views,
 * sets the publish url from the "pusUrl" extra or a built-in default, and then calls the
 * subclass's initStreamingManager. The streaming SDK reports states to onStateChanged, which
 * updates shared status text, starts pushing at READY when a url was passed, and schedules a retry
 * after an IO error. Subclasses provide the actual start and stop calls, which the start path runs
 * on a new thread.
 */
package com.talvonex.hry.app.ui;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.widget.LoadDialog;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class LiveBaseActivity extends AppCompatActivity implements StreamingSessionListener, StreamStatusCallback, StreamingStateChangedListener, AudioSourceCallback {

    public static final String TAG = "LiveBaseActivity";
    /*要显示日志*/
    protected TextView mLogTextView;
    /*当前状态*/
    protected TextView mStatusTextView;

    /**
     * Accumulates log entries, each ending in a newline; it is only appended to, and the whole
     * text is shown after every state change.
     */
    private String mLogContent = "\n";
    protected StreamingProfile mProfile = new StreamingProfile();
    protected String pusUrl;
    /**
     * Set to true at READY and never reset in this class.
     */
    protected boolean mIsReady;
    /**
     * Status text shown after each state change; states that do not assign it leave the previous
     * text on screen.
     */
    String mStatusMsgContent;

    String defaultPusUrl = "rtmp://livepush.live-app.example/46f46sadfg/stream-7?e=1589876835&token=YOUR_ACCESS_KEY:YOUR_SIGNATURE";

    /**
     * Posts to the main looper, so retries scheduled from SDK callbacks run there; onDestroy
     * clears it so no pending retry starts after the activity is gone.
     */
    private final Handler mRetryHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; a null or empty value selects the default url and
        // disables the automatic start at READY.
        pusUrl = getIntent().getStringExtra("pusUrl");
        initEncodingProfile();
        // initView runs before the lookups below, so the layout it sets must contain the status
        // view, which is later used without a null check.
        initView();
        mLogTextView = findViewById(R.id.log);
        mStatusTextView = findViewById(R.id.log_state);
        try {
            // A malformed url is only logged, and initStreamingManager still runs.
            mProfile.setPublishUrl(TextUtils.isEmpty(pusUrl) ? defaultPusUrl : pusUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            AppLog.d("URISyntaxException>>>>>>>");
        }
        // Last step, so the subclass receives a profile with both encoding settings and publish
        // url already applied.
        initStreamingManager();
    }

    @Override
    protected void onDestroy() {
        mRetryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        AppLog.d(TAG, "StreamingState streamingState:" + streamingState + ",extra:" + extra);
        // For example, READY with a url extra sets mIsReady and calls startStreamingInternal, and
        // the later STREAMING state calls the onStreaming hook.
        switch (streamingState) {
            case PREPARING:
                mStatusMsgContent = "预备中" + getString(R.string.string_state_preparing);
                break;
            // Pushing can start only from READY. mIsReady records that point.
            case READY:
                //推流 init success
                mIsReady = true;
                mStatusMsgContent = "准备中" + getString(R.string.string_state_ready);
                // Only a screen given a push url starts at READY; the others start it themselves.
                if (!TextUtils.isEmpty(pusUrl)) startStreamingInternal();
                break;
            case CONNECTING:
                mStatusMsgContent = "连接中。。。" + getString(R.string.string_state_connecting);
                break;
            case STREAMING:
                mStatusMsgContent = "推流中。。。" + getString(R.string.string_state_streaming);
                onStreaming();
                break;
            case SHUTDOWN:
                mStatusMsgContent = "直播中断。。。" + getString(R.string.string_state_ready);
                break;
            case IOERROR:
                mLogContent += "IOERROR" + "\n";
                mStatusMsgContent = "网络连接失败。。。" + getString(R.string.string_state_ready);
                // retry streaming after a short delay
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        startStreamingInternal();
                    }
                };
                // Each IOERROR schedules its own retry after 2000 ms, so three errors in a row
                // lead to three delayed restarts.
                mRetryHandler.postDelayed(runnable, 2000);
                break;
            case DISCONNECTED:
                // Only the log grows here; the status line keeps whatever the previous state set.
                mLogContent += "DISCONNECTED" + "\n";
                break;
            case UNKNOWN:
                mStatusMsgContent = getString(R.string.string_state_ready);
                break;
            case INVALID_STREAMING_URL:
                AppLog.d(TAG, "Invalid streaming url:" + extra);
                break;
            case UNAUTHORIZED_STREAMING_URL:
                AppLog.d(TAG, "Unauthorized streaming url:" + extra);
                mLogContent += "Unauthorized Url" + "\n";
                break;
            default:
                break;
        }
        // The text views are updated via runOnUiThread because this callback may arrive off the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLogTextView != null) {
                    mLogTextView.setText(mLogContent);
                }
                mStatusTextView.setText(mStatusMsgContent);
            }
        });
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        AppLog.d(TAG, "onRecordAudioFailedHandled");
        // Returns false, so the failure is reported as not handled here.
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        Log.i(TAG, "onRestartStreamingHandled");
        // Restarts on a worker thread and returns true to report the restart as handled.
        startStreamingInternal();
        return true;
    }

    @Override
    public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Bitrate is integer-divided by 1024, so a totalAVBitrate of 2048000 shows as 2000
                // kbps.
                mStatusTextView.setText("bitrate:" + (streamStatus.totalAVBitrate / 1024) + " kbps"
                        + "\naudio:" + streamStatus.audioFps + " fps"
                        + "\nvideo:" + streamStatus.videoFps + " fps");
            }
        });
    }

    /*videoCodec 帧率 码率 */
    private void initEncodingProfile() {
        // Applied before the publish url and before initStreamingManager, giving every subclass
        // the same encoding settings.
        mProfile.setQuicEnable(true);
        mProfile.setVideoQuality(11);
        mProfile.setEncodingSizeLevel(3);
        mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);//纵向
        mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
        mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);
        mProfile.setAudioQuality(11);
    }

    /**
     * Each call starts a new thread running the subclass's startStreaming, so callers on the main
     * thread or an SDK thread do not wait for it.
     */
    protected void startStreamingInternal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = startStreaming();
                AppLog.d("startStreamingInternal>>" + result);
                if (result) {
                    AppLog.d("推流成功");
                }
            }
        }).start();
    }

    protected void stopStreamingInternal() {
        // Unlike start, stopping runs on the calling thread.
        boolean result = stopStreaming();
        if (result) {
            AppLog.d("停止推流成功");
        }
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    protected void showLoading() {
        // The dialog is shown and dismissed against this activity.
        LoadDialog.show(LiveBaseActivity.this);
    }

    protected void hideLoading() {
        LoadDialog.dismiss(LiveBaseActivity.this);
    }

    /**
     * Called each time the push reaches STREAMING.
     */
    protected void onStreaming() {
    }

    /**
     * Called at the end of onCreate, after the profile is fully set.
     */
    protected abstract void initStreamingManager();

    /**
     * May be called from a new background thread; true signals that pushing started.
     */
    protected abstract boolean startStreaming();

    protected abstract boolean stopStreaming();

    protected abstract void initView();
}
