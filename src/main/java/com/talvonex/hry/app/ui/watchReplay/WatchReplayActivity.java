/*
 * Plays a finished live's replay from the url in the launching intent. The prepared listener
 * starts playback and marks the video ready. Before that, taps on the video do nothing; after it,
 * each tap flips mPlaying and pauses or resumes. onPause and onResume use mPlaying to pause and
 * restart only a replay that was playing. Completion and error clear mPlaying and show a toast. An
 * empty url shows a toast and leaves the video idle, though the back button still works.
 */
package com.talvonex.hry.app.ui.watchReplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.utils.ToastUtil;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Plays the replay of a finished live. A tap on the video pauses or resumes it.
 */
public class WatchReplayActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, View.OnClickListener {
    /**
     * Extra keys written by toWatchReplay and read in onCreate.
     */
    private static final String REPLAY_URL = "replay_url";
    private static final String LIVE_ID = "live_id";

    PLVideoTextureView mVideoView;
    /**
     * True while the replay is playing, so the activity knows what to pause and resume.
     */
    boolean mPlaying;
    /**
     * Stays false until the stream first prepares, so taps before then are ignored.
     */
    boolean mPrepared;

    /**
     * Extras only; the caller sets the component.
     */
    public static Intent toWatchReplay(String replayUrl, String liveId) {
        Intent intent = new Intent();
        intent.putExtra(REPLAY_URL, replayUrl);
        intent.putExtra(LIVE_ID, liveId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_watch_replay);
        mVideoView = findViewById(R.id.replay_video_view);
        mVideoView.setOnClickListener(this);
        // Registered before the url check, so back still works when there is no replay.
        findViewById(R.id.replay_back_view).setOnClickListener(this);

        String replayUrl = getIntent().getStringExtra(REPLAY_URL);
        if (TextUtils.isEmpty(replayUrl)) {
            ToastUtil.showToast("暂无回放");
            // Returns before any player listener or path is set, so the view stays idle.
            return;
        }
        // With looping off, the completion listener runs once at the end.
        mVideoView.setLooping(false);
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                mPrepared = true;
                mPlaying = true;
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                mPlaying = false;
                ToastUtil.showToast("回放已结束");
            }
        });
        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                mPlaying = false;
                ToastUtil.showToast("回放播放失败");
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });
        mVideoView.setVideoPath(replayUrl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.replay_back_view) {
            finish();
        } else if (mPrepared) {
            mPlaying = !mPlaying;
            if (mPlaying) {
                mVideoView.start();
            } else {
                mVideoView.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPlaying is not changed by onPause, so a replay that was playing when the activity left
        // the screen starts again when it returns.
        if (mPlaying) mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A replay the user paused has mPlaying false and stays paused.
        if (mPlaying) mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when no path was ever set.
        mVideoView.stopPlayback();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
