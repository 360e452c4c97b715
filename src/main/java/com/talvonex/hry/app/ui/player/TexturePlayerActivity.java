/*
 * Plays a live stream from a URL passed in the launching intent on a texture view, with a
 * right-hand drawer holding the live-room content fragment. onCreate reads the extras, loads a
 * blurred cover and configures the player; the player listeners then hide the cover once rendering
 * starts, size the picture, and show end or disconnection dialogs whose callbacks resume playback
 * or finish. When the content fragment reports a goods item, the activity asks for or checks the
 * overlay permission (choices kept in shared preferences). It then opens the goods web page,
 * starting PlayFloatService with the stream URL when overlays are allowed.
 */
package com.talvonex.hry.app.ui.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.base.FragmentListener;
import com.talvonex.hry.app.bean.LiveGoodsWebBean;
import com.talvonex.hry.app.event.EventFloatService;
import com.talvonex.hry.app.ui.player.dialog.PlayDisconnectionDialog;
import com.talvonex.hry.app.ui.player.dialog.PlayEndDialog;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.utils.ActivityJump;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.lang.reflect.Field;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TexturePlayerActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, PlayEndDialog.PlayEnd, PlayDisconnectionDialog.PlayDisconnection, FragmentListener<HashMap<String, Object>> {
    private static final String TAG = TexturePlayerActivity.class.getSimpleName();
    /**
     * Intent extra keys shared by toMediaPlayer and onCreate; both sides must use the same
     * constants.
     */
    private static final String LIVE_ID = "live_id";
    private static final String Room_ID = "Room_ID";
    private static final String play_Url = "play_URL";
    private static final String Cover_Url = "Cover_Url";

    @BindView(R.id.drawer_layout_view)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.TextureView)
    PLVideoTextureView mTextureView;
    @BindView(R.id.player_coverView_view)
    ImageView mPlayerCoverViewView;
    @BindView(R.id.error_log)
    TextView mErrorLog;

    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;

    /**
     * Error codes already reported, keyed by the code as a string; an entry blocks repeat
     * disconnection dialogs until onRetry or onBackHome removes it.
     */
    volatile ArrayMap<String, String> arrayMap = new ArrayMap<>();

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                // Info code 3 hides the blurred cover so the rendered video shows; the other cases
                // only log.
                case 3:
                    mPlayerCoverViewView.setVisibility(View.GONE);
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 8088:
                    Log.i(TAG, "Loop done");
                    break;
                case 901:
                    Log.i(TAG, "Cache done");
                    break;
                case 30008:
                    Log.i(TAG, "State paused");
                    break;
                case 30009:
                    Log.i(TAG, "State released");
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                default:
                    break;
            }
        }
    };
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
            // Shows the cover again over the last frame before offering the end dialog.
            mPlayerCoverViewView.setVisibility(View.VISIBLE);
            showEndDialog();
        }
    };
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                // Code -3 shows the dialog on its first occurrence only and returns false, while
                // every other code returns true.
                case -3:
                    Log.e(TAG, "IO Error!");
                    // Show the disconnection dialog only once until the user reacts
                    if (!arrayMap.containsKey(String.valueOf(errorCode))) {
                        arrayMap.put(String.valueOf(errorCode), String.valueOf(errorCode));
                        showPlayDisconnection();
                    }
                    return false;
                default:
                    break;
            }
            return true;
        }
    };
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i("VideoSizeChanged", "onVideoSizeChanged: width = " + width + ", height = " + height);
            Log.i("VideoSizeChanged", "onVideoSizeChanged = " + mSurfaceWidth + ", height = " + mSurfaceHeight);
            // Integer ratios of video size to screen size, so any dimension smaller than the
            // screen gives 0; e.g. a 720x1280 video on a 1080x2340 screen gives 0 and 0, which
            // falls through to the final paved-parent branch.
            int widths = width / mSurfaceWidth;
            int heights = height / mSurfaceHeight;
            // Exact 1280x720 and 1920x1080 streams are forced to 16:9 before the ratio checks are
            // consulted.
            if ((width == 1280 && height == 720) || (width == 1920 && height == 1080)) {
                mTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
            } else if (widths > 0 && heights > 0) {
                mTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            } else if (widths < 0 && heights < 0) {
                mTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
            } else if ((widths > 0 && heights < 0) || (widths < 0 && heights > 0)) {
                mTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            } else {
                mTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
            }

        }
    };
    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int prepareTime) {
            Log.i(TAG, "On Prepared ! prepared time = " + prepareTime + " ms");
            // Playback starts here rather than in initVideo, so nothing plays until the stream has
            // prepared.
            mTextureView.start();
        }
    };

    /**
     * The returned intent has no target component; the caller must set the class before starting
     * it.
     */
    public static Intent toMediaPlayer(String liveId, String roomId, String playurl, String Cover_Url) {
        Intent intent = new Intent();
        intent.putExtra(LIVE_ID, liveId);
        intent.putExtra(Room_ID, roomId);
        intent.putExtra(play_Url, playurl);
        intent.putExtra(TexturePlayerActivity.Cover_Url, Cover_Url);
        return intent;
    }


    private int mRotation = 0;
    /**
     * Current mode for onClickSwitch, which advances it through the values 0 to 4.
     */
    private int mDisplayAspectRatio = PLVideoTextureView.ASPECT_RATIO_FIT_PARENT;
    UserContentFragment mUserContentFragment;
    String liveId;
    String roomId;
    String playUrl;
    LiveGoodsWebBean liveGoodsWebBean;
    String mGoodsItemID;
    FragmentManager supportFragmentManager;
    String mCoverUrl;
    /**
     * Created once in onCreate and reused to start PlayFloatService from liveGoodsToWeb and to
     * stop it on the float event or in unRegisterSDK.
     */
    Intent IntentPlayFloatService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is showing the stream.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_texture_player);
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Screen pixel size is captured here because the video-size listener divides by it.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mSurfaceWidth = dm.widthPixels;
        mSurfaceHeight = dm.heightPixels;
        supportFragmentManager = getSupportFragmentManager();
        // The fragment is declared in the layout, so it is looked up rather than created;
        // onAttachFragment also sets its listener.
        mUserContentFragment = (UserContentFragment) supportFragmentManager.findFragmentById(R.id.user_content_fragment);
        IntentPlayFloatService = new Intent(this, PlayFloatService.class);

        // The content drawer starts open, with no dimming scrim over the video behind it.
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);

        liveId = getIntent().getStringExtra(LIVE_ID);
        roomId = getIntent().getStringExtra(Room_ID);
        playUrl = getIntent().getStringExtra(play_Url);
        mCoverUrl = getIntent().getStringExtra(Cover_Url);

        AppLog.d(">>>>>>>>roomId>>>>>>" + roomId);

        // Without all three of live id, room id and play URL, the player is never configured and
        // the fragment is not updated.
        if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(playUrl)) {

            if (mCoverUrl != null) {
                GlideUtils.getInstance().load(this, mCoverUrl, mPlayerCoverViewView, new BlurTransformation());
            }

            initVideo();
            mUserContentFragment.updateView(liveId, roomId, playUrl);
        }
        // Widens the right-edge swipe zone to 40% of the screen width.
        setDrawerRightEdgeSize(this, mDrawerLayout, 0.4f);
    }

    @Override
    protected void registerSDK() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFloatService(EventFloatService mEventFloatService) {
        // A float-service event from elsewhere stops the floating player while this activity keeps
        // running.
        if (IntentPlayFloatService != null) {
            stopService(IntentPlayFloatService);
        }
    }

    @Override
    protected void unRegisterSDK() {
        // Paired with the registration in onCreate; the service is stopped here as well so it does
        // not outlive the activity.
        EventBus.getDefault().unregister(this);
        if (IntentPlayFloatService != null) {
            stopService(IntentPlayFloatService);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        /**
         * 直播间内容
         */
        if (fragment instanceof UserContentFragment) {
            // When the field is already set, the listener goes to that instance rather than to the
            // fragment being attached.
            if (mUserContentFragment != null) {
                mUserContentFragment.setFragmentListener(this);
            } else {
                mUserContentFragment = (UserContentFragment) fragment;
                mUserContentFragment.setFragmentListener(this);
            }
        }
    }

    private void initVideo() {
        AVOptions options = new AVOptions();
        // Prepare times out after 10 000 ms; decoding is forced to software and the live-streaming
        // flag is on.
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        int codec = AVOptions.MEDIA_CODEC_SW_DECODE;
        options.setInteger(AVOptions.KEY_MEDIACODEC, codec);

        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        options.setInteger(AVOptions.KEY_LOG_LEVEL, 0);
        mTextureView.setAVOptions(options);
        // Listeners are attached before the path is set so that prepare, error and info callbacks
        // reach this activity.
        mTextureView.setLooping(false);
        mTextureView.setOnPreparedListener(mOnPreparedListener);
        mTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mTextureView.setOnCompletionListener(mOnCompletionListener);
        mTextureView.setOnErrorListener(mOnErrorListener);
        mTextureView.setOnInfoListener(mOnInfoListener);
        // A partial wake lock keeps the CPU running during playback.
        mTextureView.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mTextureView.setVideoPath(playUrl);
        mTextureView.setVolume(1.0f, 1.0f);
    }

    public void release() {
        if (mTextureView != null) {
            mTextureView.stopPlayback();
            // Nulling the view makes the later null checks in pause, resume, onResume and
            // liveGoodsToWeb skip the player.
            mTextureView = null;
        }
    }

    public void onClickPause() {
        if (mTextureView != null) {
            mTextureView.pause();
        }
    }

    public void onClickResume() {
        if (mTextureView != null) {
            mTextureView.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTextureView != null) {
            // Restores full volume, undoing the mute applied when the floating player was started.
            mTextureView.setVolume(1.0f, 1.0f);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    private void showEndDialog() {
        // Showing a dialog fragment while the activity is finishing is skipped.
        if (isFinishing()) {
            return;
        }
        PlayEndDialog mPlayEndDialog = new PlayEndDialog();
        mPlayEndDialog.setPlayEnd(this);
        mPlayEndDialog.show(getSupportFragmentManager(), "playEndDialog");
    }

    /**
     * Posts the text to the error label on the UI thread, so it can be called from any thread.
     */
    public void runOnUiThreadErrorLog(final String streamingState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorLog.setText(streamingState);
            }

        });
    }

    public void showPlayDisconnection() {
        if (isFinishing()) {
            return;
        }
        PlayDisconnectionDialog mPlayDisconnectionDialog = new PlayDisconnectionDialog();
        mPlayDisconnectionDialog.setPlayDisconnection(this);
        mPlayDisconnectionDialog.show(getSupportFragmentManager(), "playDisconnectionDialog");
    }

    @Override
    public void onRetry() {
        // Clearing the -3 entry lets a later IO error show the disconnection dialog again.
        arrayMap.remove(String.valueOf(-3));
        onClickResume();
    }

    @Override
    public void onBackHome() {
        arrayMap.remove(String.valueOf(-3));
        finish();
    }

    /**
     * Converts each byte to two uppercase hex digits, high nibble first; e.g. byte 0x3F becomes
     * "3F" and an empty array gives "".
     */
    private String bytesToHex(byte[] bytes) {
        final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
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

    @Override
    public void onPlayEnd() {
        finish();
    }

    /**
     * 修改 DrawerLayout 默认滑动响应范围的大小
     */
    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Reaches private DrawerLayout and ViewDragHelper fields by reflection; a missing field or
        // blocked access is logged and the drawer keeps its default edge.
        if (activity == null || drawerLayout == null) return;
        try {
            Field rightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            rightDraggerField.setAccessible(true);
            ViewDragHelper mRightDragger = (ViewDragHelper) rightDraggerField.get(drawerLayout);
            Field mEdgeSizeFieldD = mRightDragger.getClass().getDeclaredField("mEdgeSize");
            mEdgeSizeFieldD.setAccessible(true);
            int mEdgeSize = mEdgeSizeFieldD.getInt(mRightDragger);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Only enlarges the edge: on a 1080-pixel-wide screen with 0.4 the size becomes
            // max(current, 432).
            mEdgeSizeFieldD.setInt(mRightDragger, Math.max(mEdgeSize, (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        }
    }

    public void onClickSwitch() {
        // Wraps back to 0 after 4, cycling through five mode values.
        mDisplayAspectRatio = (mDisplayAspectRatio + 1) % 5;
        mTextureView.setDisplayAspectRatio(mDisplayAspectRatio);
        // The toast reflects the mode read back from the view, not the value just requested.
        switch (mTextureView.getDisplayAspectRatio()) {
            case PLVideoTextureView.ASPECT_RATIO_ORIGIN:
                showToastTips(this, "Origin mode");
                break;
            case PLVideoTextureView.ASPECT_RATIO_FIT_PARENT:
                showToastTips(this, "Fit parent !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT:
                showToastTips(this, "Paved parent !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_16_9:
                showToastTips(this, "16 : 9 !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_4_3:
                showToastTips(this, "4 : 3 !");
                break;
            default:
                break;
        }
    }

    public void showToastTips(Context context, String tips) {
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * 监听回调
     */
    @Override
    public void listenerCallback(HashMap<String, Object> objectObjectHashMap) {
        // A null or empty map from the fragment is ignored and leaves the stored goods data
        // unchanged.
        if (objectObjectHashMap == null || objectObjectHashMap.isEmpty()) {
            return;
        }
        /**
         * goods item ID
         */
        if (objectObjectHashMap.containsKey("Goods_item_ID")) {
            mGoodsItemID = (String) objectObjectHashMap.get("Goods_item_ID");
        }

        if (objectObjectHashMap.containsKey("Live_GoodsWeb_Bean")) {
            liveGoodsWebBean = (LiveGoodsWebBean) objectObjectHashMap.get("Live_GoodsWeb_Bean");
        }

        /**
         * 开启小窗口授权判断和弹窗
         */
        boolean mBoolean = (boolean) SharedPreferencesUtils.getParam(this, "Play_Float", false);
        // Decision order: an earlier overlay consent goes straight to onFloatService, an earlier
        // refusal goes straight to the web page, and otherwise the notice dialog asks.
        if (!mBoolean) {
            mBoolean = (boolean) SharedPreferencesUtils.getParam(this, "Play_Float_CANCEL", false);
            if (!mBoolean) {
                new NoticeBuilder()
                        .content("开启显示悬浮窗权限可以在小窗口看直播哦!")
                        .cancel("取消")
                        .determine("确定")
                        .onCancel(new CancelCallback() {
                            @Override
                            public void onCancel() {
                                // Refusing is remembered so the dialog is not shown again, and the
                                // web page opens without the floating player.
                                SharedPreferencesUtils.setParam(TexturePlayerActivity.this, "Play_Float_CANCEL", true);
                                liveGoodsToWeb(mGoodsItemID, liveGoodsWebBean, false);
                            }
                        })
                        .onDetermine(new DetermineCallback() {
                            @Override
                            public void onDetermine() {
                                // Consent is stored before checking the system permission, so
                                // later calls skip the dialog even if permission is then denied.
                                SharedPreferencesUtils.setParam(TexturePlayerActivity.this, "Play_Float", true);
                                onFloatService();
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(), "NoticeBuilder");
            } else {
                liveGoodsToWeb(mGoodsItemID, liveGoodsWebBean, false);
            }
        } else {
            onFloatService();
        }
    }

    /**
     * 小窗口授权
     */
    private void onFloatService() {
        // If the floating player is already running the call returns here and no web page is
        // opened.
        if (PlayFloatService.isStarted) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                // Sends the user to this app's overlay settings with request code 0; the flow
                // continues in onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
                return;
            }
            liveGoodsToWeb(mGoodsItemID, liveGoodsWebBean, true);
        } else {
            liveGoodsToWeb(mGoodsItemID, liveGoodsWebBean, false);
        }
    }

    /**
     * 跳转网页
     */
    private void liveGoodsToWeb(String goodsItemID, LiveGoodsWebBean goodsWebBean, boolean startPictureInPicture) {
        // When floating, the in-activity player is muted and the same stream URL is passed to the
        // service under the "pusUrl" key.
        if (startPictureInPicture) {
            if (mTextureView != null) {
                mTextureView.setVolume(0.0f, 0.0f);
            }
            IntentPlayFloatService.putExtra("pusUrl", playUrl);
            startService(IntentPlayFloatService);
        }
        // The goods web page opens in both branches, with or without the floating player.
        ActivityJump.liveGoodsToWeb(this, goodsItemID, goodsWebBean, true);
    }

    /**
     * 授权回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the overlay-settings request in onFloatService; both outcomes
        // still open the web page, floating only if permission was granted.
        if (requestCode == 0) {
            boolean startPictureInPicture = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                    startPictureInPicture = true;
                }
                liveGoodsToWeb(mGoodsItemID, liveGoodsWebBean, startPictureInPicture);
            } else {
                liveGoodsToWeb(mGoodsItemID, liveGoodsWebBean, false);
            }
        }
    }
}
