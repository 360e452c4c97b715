/*
 * Plays a live stream whose URL comes from the launching Intent on a SurfaceView, next to a
 * right-hand drawer holding a UserContentFragment that reports product choices back through
 * listenerCallback. onCreate reads the extras and, only when live id, room id and play URL are all
 * non-empty, shows a blurred cover and registers the surface callback. The first surfaceCreated
 * then builds the PLMediaPlayer in prepare, and later surfaces only reattach the display. Player
 * listeners hide the cover, fit the surface to the screen and open end or disconnection dialogs
 * whose callbacks retry or finish. Picking a product may start PlayFloatService, which mutes this
 * player, before the product page opens.
 */
package com.talvonex.hry.app.ui.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.base.FragmentListener;
import com.talvonex.hry.app.bean.LiveGoodsWebBean;
import com.talvonex.hry.app.event.EventFloatService;
import com.talvonex.hry.app.ui.player.dialog.PlayDisconnectionDialog;
import com.talvonex.hry.app.ui.player.dialog.PlayEndDialog;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.utils.ActivityJump;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own view, end-dialog, disconnection-dialog and fragment listener, so the dialogs and
 * the drawer fragment all call back into this one instance.
 */
public class MediaPlayerActivity extends BaseActivity<BasePresenter, BaseView>
        implements BaseView, PlayEndDialog.PlayEnd ,PlayDisconnectionDialog.PlayDisconnection ,FragmentListener<HashMap<String,Object>>{


    /**
     * Extra keys written by toMediaPlayer and read in onCreate; both sides use these constants, so
     * a changed key reads back as null.
     */
    private static final String LIVE_ID = "live_id";
    private static final String Room_ID = "Room_ID";
    private static final String play_Url = "play_URL";
    private static final String Cover_Url = "Cover_Url";

    private static final String TAG = "MediaPlayerActivity";
    @BindView(R.id.drawer_layout_view) DrawerLayout mDrawerLayout;
    @BindView(R.id.SurfaceView) SurfaceView mSurfaceView;
    @BindView(R.id.player_coverView_view) ImageView mPlayerCoverViewView;
    @BindView(R.id.error_log) TextView mErrorLog;


    /**
     * Created once in onCreate and reused for startService and both stopService calls, so every
     * stop targets the same service component; liveGoodsToWeb adds the play URL extra to it.
     */
    Intent IntentPlayFloatService;

    String liveId;
    String roomId;
    String playUrl;
    String mCoverUrl;
    /**
     * The product id and the bean below are kept as fields because the permission dialog and
     * onActivityResult forward them after listenerCallback has returned.
     */
    String mGoodsItemID;
    LiveGoodsWebBean liveGoodsWebBean;


    /**
     * No target component is set on this Intent, so the caller has to supply it before starting;
     * all four values are read back in onCreate, and the cover URL may be null.
     */
    public static Intent toMediaPlayer(String liveId, String roomId, String playUrl,String coverUrl){
        Intent intent = new Intent();
        intent.putExtra(LIVE_ID,liveId);
        intent.putExtra(Room_ID,roomId);
        intent.putExtra(play_Url,playUrl);
        intent.putExtra(Cover_Url,coverUrl);

        return intent;
    }



    /**
     * Screen size in pixels, read once in onCreate and used as the bounding box when the video
     * size listener scales the surface.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;

    /**
     * Null until the first surfaceCreated reaches prepare, and set back to null by release or a
     * failed prepare.
     */
    private PLMediaPlayer mMediaPlayer;




    /**
     * Taken from the layout in onCreate; onAttachFragment also fills it if the fragment attaches
     * before that lookup.
     */
    UserContentFragment mUserContentFragment;


    FragmentManager supportFragmentManager ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is shown; prepare additionally gives the player a
        // partial wake lock.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_media_player);
        ButterKnife.bind(this);

        // Guarded because registering the same subscriber twice makes EventBus throw;
        // unRegisterSDK undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Nothing later updates these two values, so every later resize uses the size read here.
        mSurfaceWidth = getResources().getDisplayMetrics().widthPixels;
        mSurfaceHeight = getResources().getDisplayMetrics().heightPixels;

        supportFragmentManager = getSupportFragmentManager();
        mUserContentFragment = (UserContentFragment) supportFragmentManager.findFragmentById(R.id.user_content_fragment);

        IntentPlayFloatService = new Intent(MediaPlayerActivity.this,PlayFloatService.class);



        // Opens the right drawer at once and removes its dimming scrim so the video stays visible
        // behind the fragment.
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);

        liveId = getIntent().getStringExtra(LIVE_ID);
        roomId = getIntent().getStringExtra(Room_ID);
        playUrl = getIntent().getStringExtra(play_Url);
        mCoverUrl = getIntent().getStringExtra(Cover_Url);
        // If any of the three ids is empty, no surface callback is added and the fragment is not
        // updated, so nothing plays.
        if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(playUrl)){

            if (mCoverUrl != null){
                Glide.with(this)
                        .load(mCoverUrl)
                        .centerCrop()
                        .dontAnimate()
                        .transform(new BlurTransformation())
                        .into(mPlayerCoverViewView);
            }

            // Only registers the surface callback; the player itself is created when the surface
            // exists.
            initVideo();
            mUserContentFragment.updateView(liveId,roomId,playUrl);
        }
        // Widens the swipe zone of the right drawer to 40% of the screen width.
        setDrawerRightEdgeSize(MediaPlayerActivity.this, mDrawerLayout, 0.4f);
    }



    /**
     * Runs on the main thread; any EventFloatService post stops the floating player service
     * started in liveGoodsToWeb.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFloatService(EventFloatService eventFloatService){
        if (IntentPlayFloatService != null)
            stopService(IntentPlayFloatService);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof UserContentFragment){
            if (mUserContentFragment != null){
                (mUserContentFragment).setFragmentListener(this);
            }else {
                mUserContentFragment = (UserContentFragment) fragment;
                mUserContentFragment.setFragmentListener(this);
            }
        }
    }

    private void initVideo() {
        SurfaceHolder sh = mSurfaceView.getHolder();
        sh.addCallback(mCallback);
    }

    /**
     * Runs on every surfaceCreated. An existing player only gets the new holder and keeps its
     * stream; otherwise a player is configured, given the URL and prepared asynchronously, and
     * mOnPreparedListener starts playback.
     */
    private void prepare() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            return;
        }

        try {
            AVOptions options = new AVOptions();
            // 10 * 1000 gives a 10 000 ms timeout; the other options are passed to the player by
            // their string keys.
            options.setInteger("timeout", 10 * 1000);
            options.setInteger("mediacodec", 0);
            int lc = 1;
            options.setInteger("live-streaming", lc);
            options.setInteger("log-level", 0);

            mMediaPlayer = new PLMediaPlayer(this, options);

            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

            // playUrl is non-empty here because the surface callback is only registered after
            // onCreate's emptiness check.
            mMediaPlayer.setDataSource(playUrl);
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.prepareAsync();
        } catch (UnsatisfiedLinkError e) {
            onPrepareFailed(e);
        } catch (IOException e) {
            onPrepareFailed(e);
        }
    }

    /**
     * Nulling the field makes onRetry call prepare and build a fresh player instead of resuming a
     * released one.
     */
    private void onPrepareFailed(Throwable e) {
        e.printStackTrace();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        showPlayDisconnection();
    }


    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            prepare();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            releaseWithoutStop();
        }
    };



    public void releaseWithoutStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * Stops and frees the player from onDestroy; afterwards the null field turns pause, resume and
     * volume calls into no-ops.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }




    public void onClickPause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }


    /**
     * onRetry uses this to restart an existing player without rebuilding it.
     */
    public void onClickResume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(1.0f, 1.0f);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();

    }






    /**
     * Only code 3 changes the UI; every other listed code is just logged.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 3:
                    // video rendering started, hide the cover
                    mPlayerCoverViewView.setVisibility(View.GONE);
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 901:
                    Log.i(TAG, "Cache done");
                    break;
                case 8088:
                    Log.i(TAG, "Loop done");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 30008:
                    Log.i(TAG, "State paused");
                    break;
                case 30009:
                    Log.i(TAG, "State released");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When the stream ends the blurred cover is shown again and PlayEndDialog opens; its onPlayEnd
     * callback finishes the activity.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
            mPlayerCoverViewView.setVisibility(View.VISIBLE);
            showEndDialog();
        }
    };

    /**
     * Returns false only for -3. For that code arrayMap records it, so repeated callbacks for the
     * same failure open just one disconnection dialog; onRetry and onBackHome remove the entry to
     * re-arm it.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -4:
                    return true;
                case -3:
                    // IO error
                    Log.e(TAG, "IO Error!");

                    if (!arrayMap.containsKey(String.valueOf(errorCode))){
                        arrayMap.put(String.valueOf(errorCode),String.valueOf(errorCode));
                        showPlayDisconnection();

                    }
                    return false;
                default:
                    return true;
            }
        }
    };





    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {

            Log.i("VideoSizeChanged", "onVideoSizeChanged: width = " + width + ", height = " + height);
            Log.i("VideoSizeChanged", "onVideoSizeChanged = " + mSurfaceWidth + ", height = " + mSurfaceHeight);
            // Zero sizes are skipped, which also avoids dividing by zero below.
            if (width != 0 && height != 0) {
                float videoWidth = width;
                float screenWidth = mSurfaceWidth;
                float videoHeight = height;
                float screenHeight = mSurfaceHeight;
                // The larger of the two video-to-screen ratios makes the video fill one screen
                // dimension and fit inside the other. Example: a 1280x720 video on a 1080x1920
                // screen gives max(1.185, 0.375) = 1.185, so the surface becomes about 1080x608.
                float max = Math.max((float) videoWidth / (float) screenWidth, (float) videoHeight / (float) screenHeight);
                Log.i("VideoSizeChanged", "ratio=====>" + max);
                int videoWidth1 = (int) Math.ceil((float) videoWidth / max);
                int videoHeight1 = (int) Math.ceil((float) videoHeight / max);
                Log.i("VideoSizeChanged", "width=====>" + videoWidth1);
                Log.i("VideoSizeChanged", "height=====>" + videoHeight1);
                //重新设置视频平铺区域
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videoWidth1, videoHeight1);
                layoutParams.gravity = Gravity.CENTER;
                mSurfaceView.setLayoutParams(layoutParams);

            }


        }
    };




    /**
     * Starts playback as soon as preparation completes, without waiting for any user action.
     */
    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            Log.i(TAG, "On Prepared ! prepared time = " + preparedTime + " ms");
            mMediaPlayer.start();
        }
    };



    /**
     * Each call makes a new dialog with this activity as its PlayEnd callback.
     */
    private void showEndDialog() {
        PlayEndDialog playEndDialog = new PlayEndDialog();
        playEndDialog.setPlayEnd(this);
        playEndDialog.show(getSupportFragmentManager(),"playEndDialog");
    }



    /**
     * Posts to the UI thread so callers on other threads can update the error text view.
     */
    public void runOnUiThreadErrorLog(final String streamingState) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorLog.setText(streamingState);
            }
        });
    }







    //处理连接异常情况下 数据回调两次的问题
    volatile ArrayMap<String,String> arrayMap = new ArrayMap<>();

    /**
     * The isFinishing check keeps the dialog from opening while the activity is closing, for
     * example after onBackHome.
     */
    public void showPlayDisconnection() {

        if (isFinishing())
            return;

        new PlayDisconnectionDialog().setPlayDisconnection(this).show(getSupportFragmentManager(),"playDisconnectionDialog");

    }



    @Override
    public void onRetry() {
        arrayMap.remove(String.valueOf(-3));
        if (mMediaPlayer == null) {
            prepare();
        } else {
            onClickResume();
        }
    }

    @Override
    public void onBackHome() {
        arrayMap.remove(String.valueOf(-3));
        finish();
    }

    private String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }




    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {
        EventBus.getDefault().unregister(this);
        if (IntentPlayFloatService != null)
            stopService(IntentPlayFloatService);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void onPlayEnd() {
        finish();
    }




    /**
     * 设置抽拉屏幕右半部区域响应
     *  @param activity activity
     * @param drawerLayout DrawerLayout
     * @param displayWidthPercentage float    值在0-1之间表示自定义触摸屏幕宽度比例
     *
     */
    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout,
                                        float displayWidthPercentage) {
        // Reaches the private mRightDragger ViewDragHelper of DrawerLayout by reflection and
        // raises its mEdgeSize, the distance from the right edge where a drag can open the drawer.
        // If either field is not found, the error is logged and the default edge stays.
        if (activity == null || drawerLayout == null) {
            return;
        }

        try {
            Field rightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");//mLeftDragger for left edge size
            rightDraggerField.setAccessible(true);
            ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(drawerLayout);

            Field edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(rightDragger);

            WindowManager wm = activity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int width = metrics.widthPixels;

            // Keeps the larger value, so the edge never shrinks. Example: on a 1080 px wide screen
            // with 0.4 it becomes max(default, 432), so 432 px unless the default is larger.
            edgeSizeField.setInt(rightDragger,  Math.max(edgeSize, (int) (width *  displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void listenerCallback(HashMap<String, Object> map) {
        // Ignores null or empty maps; a missing key leaves the earlier product id or bean
        // unchanged.
        if (map == null || map.isEmpty())
            return;


        if (map.containsKey("Goods_item_ID")){
            mGoodsItemID = (String) map.get("Goods_item_ID");
        }

        if (map.containsKey("Live_GoodsWeb_Bean")){
            liveGoodsWebBean = (LiveGoodsWebBean) map.get("Live_GoodsWeb_Bean");
        }

        // The Play_Float preference, false by default, records that the user accepted the floating
        // window prompt. Until then a notice dialog asks first: cancel opens the product page
        // without a floating player, confirm saves the flag and goes on to the permission check.
        if (!((boolean)SharedPreferencesUtils.getParam(MediaPlayerActivity.this, "Play_Float",false))){

            NoticeBuilder build = new NoticeBuilder().content("开启显示悬浮窗权限可以在小窗口看直播哦!").cancel("取消").determine("确定");
            build.onCancel(new CancelCallback() {
                @Override
                public void onCancel() {
                    liveGoodsToWeb( mGoodsItemID,liveGoodsWebBean,false);
                }
            }).onDetermine(new DetermineCallback() {
                @Override
                public void onDetermine() {
                    SharedPreferencesUtils.setParam(MediaPlayerActivity.this,"Play_Float",true);
                    onFloatService();
                }
            }).build().show(getSupportFragmentManager(),"NoticeBuilder");




        }else {
            onFloatService();
        }
    }

    @SuppressLint("NewApi")
    private void onFloatService() {

        // Returns early when the floating service reports it has started, so the product page is
        // not opened from here in that case.
        if (PlayFloatService.isStarted)
            return;

        // Without overlay permission the system settings page for this package opens with request
        // code 0, and onActivityResult continues the flow.
        boolean isGive = Settings.canDrawOverlays(this);
        if(!isGive) {
            Toast.makeText(MediaPlayerActivity.this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
        } else {
            liveGoodsToWeb( mGoodsItemID,liveGoodsWebBean,true);
        }
    }


    private void liveGoodsToWeb(String mGoodsItemID ,LiveGoodsWebBean liveGoodsWebBean,boolean isGive ){
        // Only when permission was given: this player is muted and the service is started with the
        // same URL under the pusUrl extra. The product page opens in both cases.
        if (isGive){
            if (mMediaPlayer != null)
                mMediaPlayer.setVolume(0f,0f);

            IntentPlayFloatService.putExtra("pusUrl",playUrl);
            startService(IntentPlayFloatService);
        }

        ActivityJump.liveGoodsToWeb(MediaPlayerActivity.this,mGoodsItemID,liveGoodsWebBean,true);
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the settings request made in onFloatService; the permission is
        // read again here rather than from resultCode, and the product page opens either way, with
        // the floating service only when it was granted.
        if (requestCode == 0){
            boolean isGive = Settings.canDrawOverlays(this);
            if(!isGive) {
                Toast.makeText(this,"授权失败",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"授权成功",Toast.LENGTH_SHORT).show();
                isGive = true;
            }
            liveGoodsToWeb( mGoodsItemID,liveGoodsWebBean,isGive);
        }
    }
}
