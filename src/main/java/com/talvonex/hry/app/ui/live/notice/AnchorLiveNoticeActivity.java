/*
 * Runs the preview screen shown before a scheduled broadcast starts. It opens a camera preview
 * through the Qiniu streaming manager with FaceUnity beauty rendering, loads the room detail for
 * the id in the launching intent, and lets the anchor add goods, tune beauty settings, share, or
 * start. Each camera frame takes two hops: the preview callback publishes the NV21 bytes and
 * writes back the last processed readback, and the surface draw callback feeds those bytes with
 * the texture to the renderer. Starting plays a five-step countdown, calls beginLive, then hands
 * the push address and chat room id to LiveRoomActivity and finishes.
 */
package com.talvonex.hry.app.ui.live.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.beautycontrolview.FURenderer;
import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.BeautifulSetBean;
import com.talvonex.hry.app.bean.BeginLiveBean;
import com.talvonex.hry.app.bean.LiveRoomDetailBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.live.BeautifulSetDialog;
import com.talvonex.hry.app.ui.live.CameraPreviewFrameView;
import com.talvonex.hry.app.ui.live.LiveRoomActivity;
import com.talvonex.hry.app.ui.live.anchor.AnchorLeftFragment;
import com.talvonex.hry.app.ui.live.anchor.dialog.LiveGoodsListDialog;
import com.talvonex.hry.app.ui.live.config.CameraConfig;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.DateUtils;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.app.utils.Util;
import com.talvonex.hry.app.widget.ShareView;
import com.talvonex.hry.utils.ToastUtil;
import com.google.gson.Gson;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * Serves as its own view and as the callback target for both the beauty settings dialog and the
 * goods list dialog.
 */
public class AnchorLiveNoticeActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, BeautifulSetDialog.BeautifulBack, LiveGoodsListDialog.LiveGoodsBack {
    /**
     * Prefix to which genPublishURL appends a random UUID before its synchronous request.
     */
    private static final String GENERATE_STREAM_TEXT = "https://api-demo.qnsdk.com/v1/live/stream/";
    @BindView(R.id.drawerLayout_view)
    DrawerLayout mDrawerLayoutView;
    @BindView(R.id.live_add_goods_view)
    ImageView mLiveAddGoodsView;
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView mCameraPreviewFrameView;
    @BindView(R.id.live_view)
    RelativeLayout mAnchorLiveView;
    @BindView(R.id.live_id_view)
    TextView mLiveIdView;
    @BindView(R.id.live_share_view)
    ImageView mLiveShareView;
    @BindView(R.id.live_time)
    TextView mLiveTime;
    @BindView(R.id.shop_number_view)
    TextView mShopNumberView;
    @BindView(R.id.show_shop_view)
    FrameLayout mShowShopView;
    @BindView(R.id.down_live_view)
    TextView mDownLiveView;
    @BindView(R.id.anchor_live_state)
    TextView mAnchorLiveState;
    @BindView(R.id.log)
    TextView mLog;

    public static final String TAG = "live";
    private MediaStreamingManager mMediaStreamingManager;
    /**
     * After initMediaStreamingManager both setting fields hold the same object, because
     * buildCameraStreamingSetting stores its result in cameraStreamingSetting and returns it.
     */
    CameraStreamingSetting mCameraStreamingSetting;
    CameraStreamingSetting cameraStreamingSetting;

    public static final String ID = "id";
    public String id;

    CameraConfig mCameraConfig;

    AnchorLeftFragment mAnchorLeftFragment;
    BeautifulSetBean mBeautifulSetBean;
    BeautifulSetDialog beautifulSetDialog;
    /**
     * Any result for this request code finishes the screen with RESULT_OK, whatever result code
     * came back.
     */
    public static final int Request_Code_Back = 1004;
    public static final int AddGoodsCode = 1003;
    Gson gson = new Gson();
    String goods_id, anchor_id, cover_img;

    /**
     * The returned intent carries only the id extra and has no target component, so the caller
     * must set the class before starting it.
     */
    public static Intent toAnchorLiveNotice(String _id) {
        Intent intentNotice = new Intent();
        intentNotice.putExtra(ID, _id);
        return intentNotice;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_live_notice);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because the streaming manager is built on the bound
        // preview view.
        initMediaStreamingManager();
        mAnchorLeftFragment = (AnchorLeftFragment) getSupportFragmentManager().findFragmentById(R.id.anchor_left_fragment);
        // Widens each drawer's swipe zone to at least 40% of the screen width, e.g. 432 px on a
        // 1080 px wide display.
        setDrawerLeftEdgeSize(this, mDrawerLayoutView, 0.40f);
        setDrawerRightEdgeSize(this, mDrawerLayoutView, 0.40f);
        mDrawerLayoutView.setScrimColor(Color.TRANSPARENT);
        // The id is read after the camera setup; getDetail does nothing when it is missing or
        // empty.
        id = getIntent().getStringExtra(ID);
        getDetail();

    }

    /**
     * Starts false, is applied to the preview once during setup, and is changed only through
     * onChecked.
     */
    boolean isCameraPreviewMirror;

    /**
     * 初始化直播设置
     */
    private void initMediaStreamingManager() {
        StreamingProfile mProfile = new StreamingProfile();
        mProfile.setVideoQuality(22);
        mProfile.setPreferredVideoEncodingSize(720, 1280);
        // Sample rate of 44100 Hz and an audio bitrate of 32 * 1536 = 49152 bits per second.
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 32 * 1536);
        // Requests 30 fps at 2000 * 1024 = 2,048,000 bits per second, with a key frame at least
        // every 60 frames (two seconds at 30 fps), using the H.264 High profile.
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(30, 2000 * 1024, 60, StreamingProfile.H264Profile.HIGH);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mProfile.setAVProfile(avProfile);
        mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
        mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);//QUALITY_PRIORITY
        mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);       // Auto Bitrate for Video Encoding
        mProfile.setAudioQuality(11);
        //美颜控制器
        mFURenderer = new FURenderer.Builder(this)
                .inputTextureType(1)//1:Texture2D,其他：FaceUnity.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
                .build();
        // The field is still null on this path during onCreate, so the dialog is always built
        // here, from saved settings when they exist.
        if (beautifulSetDialog == null) {
            // onBeautifulData stores this value as JSON under the key "beautiful".
            String material = (String) SharedPreferencesUtils.getParam(AnchorLiveNoticeActivity.this, "beautiful", "");
            if (!TextUtils.isEmpty(material)) {//有
                mBeautifulSetBean = gson.fromJson(material, BeautifulSetBean.class);
                //更改界面数据
                mFURenderer.onColorLevelSelected((float) mBeautifulSetBean.getSeek_1() * 1.0f / 100.0f);
                mFURenderer.onBlurLevelSelected((float) mBeautifulSetBean.getSeek_2() * 1.0f / 100.0f);
                mFURenderer.onCheekThinSelected((float) mBeautifulSetBean.getSeek_3() * 1.0f / 100.0f);
                mFURenderer.onEnlargeEyeSelected((float) mBeautifulSetBean.getSeek_4() * 1.0f / 100.0f);
                mFURenderer.onRedLevelSelected((float) mBeautifulSetBean.getSeek_5() * 1.0f / 100.0f);
                mFURenderer.onCheekVSelected((float) mBeautifulSetBean.getSeek_6() * 1.0f / 100.0f);
                mFURenderer.onCheekNarrowSelected((float) mBeautifulSetBean.getSeek_7() * 1.0f / 100.0f);
                mFURenderer.onCheekSmallSelected((float) mBeautifulSetBean.getSeek_8() * 1.0f / 100.0f);
                beautifulSetDialog = BeautifulSetDialog.newInstance(mBeautifulSetBean);
            } else {
                beautifulSetDialog = new BeautifulSetDialog();
            }
        }
        // The dialog drives the renderer directly and reports changes back through
        // onBeautifulData, onBeautifulDismiss and onChecked.
        beautifulSetDialog.setOnFaceUnityControlListener(mFURenderer);
        beautifulSetDialog.setBeautifulBack(this);
        //七牛
        mCameraStreamingSetting = buildCameraStreamingSetting();
        mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewFrameView);//创建；
        mMediaStreamingManager.prepare(mCameraStreamingSetting, null, null, mProfile);
        mMediaStreamingManager.setAutoRefreshOverlay(true);
        // The preview mirror follows the toggle, but the encoding mirror is fixed to true, so the
        // toggle never changes the pushed picture.
        mMediaStreamingManager.setPreviewMirror(isCameraPreviewMirror);
        mMediaStreamingManager.setEncodingMirror(true);
        mMediaStreamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {
            @Override
            public void onSurfaceCreated() {
                if (mFURenderer != null) {
                    // The renderer is told the front camera, matching the camera id that
                    // buildCameraStreamingSetting picks from its front-facing default.
                    mFURenderer.setCurrentCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    mFURenderer.loadItems();
                }
                /**
                 * 切换摄像头或者切换分辨率都会导致byte[] 长度改边,会走多次onPreviewFrame因此必须在这里置为null
                 * (注意，该方法不是UI线程）
                 */
                mCameraNV21 = null;
                mCameraNV21Local = null;
                mReadback = null;
                mReadbackLocal = null;
            }

            @Override
            public void onSurfaceChanged(int i, int i1) {

            }

            @Override
            public void onSurfaceDestroyed() {
                if (mFURenderer != null) {
                    // Releases the renderer items that onSurfaceCreated loaded, so every new
                    // surface reloads them.
                    mFURenderer.destroyItems();
                }
            }

            @Override
            public int onDrawFrame(int texId, int texWidth, int texHeight, float[] floats) {
                // Reads the shared field once, so a reset to null from onSurfaceCreated or onPause
                // cannot change the buffer partway through a frame.
                byte[] cameraNV21 = mCameraNV21;
                if (cameraNV21 != null && mFURenderer != null) {
                    // The working readback buffer is sized from the first frame after a reset and
                    // is reused until onSurfaceCreated clears it.
                    if (mReadbackLocal == null)
                        mReadbackLocal = new byte[cameraNV21.length];
                    // The renderer combines the NV21 bytes with the camera texture, writes
                    // processed bytes into mReadbackLocal, and returns the texture to draw.
                    int readBackTex = mFURenderer.onDrawFrameDoubleInput(cameraNV21, texId, texWidth, texHeight, mReadbackLocal, texWidth, texHeight);
                    // Publishes a separate copy, so the preview callback never reads the working
                    // buffer while the renderer is still writing into it.
                    mReadback = Arrays.copyOf(mReadbackLocal, mReadbackLocal.length);
                    return readBackTex;
                } else return texId;
            }
        });
        mMediaStreamingManager.setStreamingPreviewCallback(new StreamingPreviewCallback() {
            @Override
            public boolean onPreviewFrame(byte[] bytes, int width, int height, int rotation, int fmt, long tsInNanoTime) {

                // The working copy is allocated once per frame size and refilled for every frame.
                if (mCameraNV21Local == null) mCameraNV21Local = new byte[bytes.length];
                System.arraycopy(bytes, 0, mCameraNV21Local, 0, bytes.length);
                // Publishes a fresh copy for onDrawFrame, which runs on another callback.
                mCameraNV21 = Arrays.copyOf(mCameraNV21Local, mCameraNV21Local.length);
                // Overwrites the outgoing frame in place with the latest processed readback, which
                // comes from an earlier frame, so the frame the manager keeps carries the beauty
                // effect.
                if (mReadback != null) {
                    System.arraycopy(mReadback, 0, bytes, 0, mReadback.length);
                }
                if (mFURenderer != null) {
                    // Passes on the frame rotation so the renderer treats the image with the right
                    // orientation.
                    mFURenderer.setInputImageOrientation(rotation);
                }
                return true;
            }
        });
    }

    /**
     * Countdown digits, one shown per second; mDownLiveIndex walks through them from the first.
     */
    int[] downLiveText = new int[]{5, 4, 3, 2, 1};
    boolean live_state = true;
    int mDownLiveIndex = 0;
    /**
     * Set on the first start tap to block repeat taps; only a failed beginLive request clears it.
     */
    boolean mLiveStarting;
    long mStartTime;
    /**
     * Cleared when the beauty dialog is dismissed.
     */
    boolean PreviewShow;

    /**
     * 构建推流设置，即相机采集推流的相机预览设置
     *
     * @return 返回推流设置
     */
    private CameraStreamingSetting buildCameraStreamingSetting() {
        // Fixed defaults; the fields read below pick the camera facing, preview size level and
        // ratio, focus mode and beauty flags.
        mCameraConfig = new CameraConfig(true, CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM, CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, false, true, true, false, false);//设置默认
        AppLog.d("mCameraConfig>>>>>>" + mCameraConfig.toString());
        Log.i(TAG, "mIsCustomFaceBeauty:" + mCameraConfig.mIsCustomFaceBeauty + "--mIsFaceBeautyEnabled:" + mCameraConfig.mIsFaceBeautyEnabled);
        cameraStreamingSetting = new CameraStreamingSetting();
        cameraStreamingSetting.setCameraId(mCameraConfig.mFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
                .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)
                .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)
                .setFocusMode(mCameraConfig.mFocusMode)
                .setContinuousFocusModeEnabled(mCameraConfig.mContinuousAutoFocus)
                .setFrontCameraPreviewMirror(false)
                .setFrontCameraMirror(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(!mCameraConfig.mIsCustomFaceBeauty)//美颜 true不是自定义
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));
        // The beauty video filter is chosen by the config flag; otherwise no filter is applied.
        if (mCameraConfig.mIsFaceBeautyEnabled) {
            cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        } else {
            cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
        }
        return cameraStreamingSetting;
    }

    private void getDetail() {
        if (TextUtils.isEmpty(id)) return;
        AppLog.d("id>>>>>>>>" + id);
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put(ID, id);
        // The room id is the only query parameter.
        HttpHelper.obtain().get("https://api.liveshop.example/lives/rooms/getDetail", map, new DefaultCallback<LiveRoomDetailBean>() {
            @Override
            public void onSuccess(LiveRoomDetailBean liveRoomDetailBean) {
                hideLoading();
                // A null body leaves the views unchanged.
                if (liveRoomDetailBean != null) {
                    initViewData(liveRoomDetailBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Failures go to the activity's own onError.
                AnchorLiveNoticeActivity.this.onError(e);
            }
        });
    }

    private void initViewData(LiveRoomDetailBean liveRoomDetailBean) {
        // Kept for the share button, which does nothing unless both anchor_id and cover_img are
        // non-empty.
        anchor_id = String.valueOf(liveRoomDetailBean.getAnchor_id());
        cover_img = liveRoomDetailBean.getCover_img();
        // start_time holds seconds and is multiplied by 1000 for milliseconds; a value that is not
        // a number throws NumberFormatException here.
        String time = DateUtils.timeStamp2Date(Long.parseLong(liveRoomDetailBean.getStart_time()) * 1000, "yyyy年MM月dd HH:mm");
        int MYindex = time.length();
        // Drops everything up to and including the year character, keeping month, day and time; if
        // that character is absent, indexOf gives -1 and the whole string is kept.
        String TimeText = time.substring(time.indexOf("年") + 1, MYindex);
        mLiveTime.setText(TimeText);
        mLiveIdView.setText("ID:" + liveRoomDetailBean.getLive_id());
        mShopNumberView.setText(liveRoomDetailBean.getGoods_count());
        // The introduction goes to the drawer fragment that onCreate looked up from the layout.
        mAnchorLeftFragment.setIntroduction(liveRoomDetailBean.getIntroduction());
    }

    @OnClick({R.id.be_off_live, R.id.live_add_goods_view, R.id.anchor_live_state, R.id.show_shop_view, R.id.live_set_view, R.id.live_share_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.be_off_live://取消
                finish();
                break;
            case R.id.live_add_goods_view://添加商品
                Intent intentGoods = new Intent(this, AddGoodsActivity.class);
                startActivityForResult(intentGoods, AddGoodsCode);
                break;
            case R.id.anchor_live_state://开始直播
                // Ignores taps while a countdown or beginLive request is running, so only one
                // countdown starts.
                if (mLiveStarting) break;
                mLiveStarting = true;
                onDownLoopLive();
                break;
            case R.id.show_shop_view:
                // The dialog reports the new goods count back through onNumber.
                LiveGoodsListDialog listDialog = LiveGoodsListDialog.newInstance(0, id);
                listDialog.setLiveGoodsBack(this);
                listDialog.show(getSupportFragmentManager(), "listDialog");
                break;
            case R.id.live_set_view:
                // The dialog normally exists already from initMediaStreamingManager; the other
                // branch builds one that carries the current mirror state.
                if (beautifulSetDialog != null) {//设置
                    beautifulSetDialog.show(getSupportFragmentManager(), "beautifulSetDialog");
                } else {
                    beautifulSetDialog = new BeautifulSetDialog().setCameraPreviewMirror(isCameraPreviewMirror);
                    beautifulSetDialog.setOnFaceUnityControlListener(mFURenderer);
                    beautifulSetDialog.setBeautifulBack(this);
                    beautifulSetDialog.show(getSupportFragmentManager(), "beautifulSetDialog");
                }
                break;
            case R.id.live_share_view:
                if (!TextUtils.isEmpty(anchor_id) && !TextUtils.isEmpty(cover_img)) {
                    new ShareView(this, anchor_id, cover_img, id).showView();
                }
                break;
        }
    }

    @Override
    public void onNumber(String number) {
        mShopNumberView.setText(number);
    }

    @Override
    public void onBeautifulData(BeautifulSetBean beautifulSetBean) {
        // The bean is also handed to LiveRoomActivity when the live starts, and the saved JSON is
        // restored on the next launch.
        mBeautifulSetBean = beautifulSetBean;
        //保存本地
        SharedPreferencesUtils.setParam(this, "beautiful", gson.toJson(beautifulSetBean));
    }

    @Override
    public void onBeautifulDismiss() {
        PreviewShow = false;
    }

    @Override
    public void onChecked(boolean checked) {
        // Changes only the preview mirror; the encoding mirror stays as set in setup.
        isCameraPreviewMirror = checked;
        mMediaStreamingManager.setPreviewMirror(isCameraPreviewMirror);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("onActivityResult>>AnchorLiveNoticeActivity>>>>" + requestCode);
        switch (requestCode) {
            case AddGoodsCode:
                // The goods id is read only on RESULT_OK; a cancelled pick adds nothing.
                if (resultCode == Activity.RESULT_OK) {
                    goods_id = data.getStringExtra("goods_id");
                    loadRoomsAddGoods();
                }
                break;
            case Request_Code_Back:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    private void loadRoomsAddGoods() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(ID, id);
        map.put("goods_id", goods_id);
        HttpHelper.obtain().post("https://api.liveshop.example/lives/rooms/addGoods", map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                ToastUtil.showToast("添加成功");
                // Reloads the room detail, so the goods count shown refreshes after a successful
                // add.
                getDetail();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast("添加失败");
            }
        });
    }


    /**
     * 循环播放倒计时动画，结束后开始直播
     */
    private void onDownLoopLive() {
        // Each step animates scale from 0 to 2 and alpha from 0 to 1 over 1000 ms, then calls
        // itself again from the end listener until all five digits are shown.
        if (downLiveText.length > mDownLiveIndex) {
            mDownLiveView.setVisibility(View.VISIBLE);
            int time = downLiveText[mDownLiveIndex];
            mDownLiveView.setText(String.valueOf(time));
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mDownLiveView, "scaleX", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 1.2f, 1.4f, 1.6f, 1.8f, 2.0f);
            scaleX.setDuration(1000);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mDownLiveView, "scaleY", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 1.2f, 1.4f, 1.6f, 1.8f, 2.0f);
            scaleY.setDuration(1000);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mDownLiveView, "alpha", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f);
            alpha.setDuration(1000);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleX, scaleY, alpha);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A screen that was left during the countdown starts no live.
                    if (isFinishing()) return;
                    // The index is never reset, so after a failed beginLive it stays at 5 and the
                    // next start tap skips the countdown and goes straight to onInitLive.
                    mDownLiveIndex++;// 上次结束的位置
                    onDownLoopLive();
                }
            });
            set.start();
        } else {
            // Reached once the index passes the last digit.
            mDownLiveView.setVisibility(View.GONE);
            live_state = false;
            mStartTime = System.currentTimeMillis();
            onInitLive();
        }
    }

    public void onCameraPreviewShow() {

    }

    private void onInitLive() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put(ID, id);
        HttpHelper.obtain().get("https://api.liveshop.example/lives/rooms/beginLive", map, new DefaultCallback<BeginLiveBean>() {
            @Override
            public void onSuccess(BeginLiveBean beginLiveBean) {
                hideLoading();
                AppLog.d("预告>>>>>>>" + beginLiveBean.toString());
                // The push address and chat room id from the response are all the live room needs
                // to start.
                toLiveRoomActivity(beginLiveBean.getPush_url(), beginLiveBean.getChatRoomId());
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Clearing the guard lets the anchor tap start again after a failure.
                mLiveStarting = false;
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    public void toLiveRoomActivity(String url, String s) {
        AppLog.d("roomID>>>>>>" + s);
        Intent intent;
        // Forwards the room id and the current beauty settings, which are null when none were
        // saved or changed.
        intent = LiveRoomActivity.toLiveRoom(url, id, s, mBeautifulSetBean);
        intent.setClass(this, LiveRoomActivity.class);
        startActivity(intent);//启动直播间页面
        // Finishing means back navigation from the live room cannot return to this screen.
        finish();//关闭预告页面
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the camera and stream that onPause stopped.
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        normalPause();
        // Clears the published frames, so no stale frame from before the pause is reused after
        // resume; the working buffers are kept.
        mCameraNV21 = null;
        mReadback = null;
    }

    private void normalPause() {
        // You must invoke pause here.
        mMediaStreamingManager.pause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the streaming manager after the activity has been torn down.
        mMediaStreamingManager.destroy();
    }

    private String genPublishURL() {
        // Blocks the calling thread until the request returns; a null reply shows a toast and
        // yields null.
        String stream = Util.syncRequest(GENERATE_STREAM_TEXT + UUID.randomUUID());
        if (stream == null) {
            Util.showToast(this, "Get publish GENERATE_STREAM_TEXT failed !!!");
            return null;
        }
        return stream;
    }


    /**
     * 设置DrawerLayout 滑动区左滑的范围
     *
     * @param activity
     * @param drawerLayout
     * @param displayWidthPercentage
     */
    private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Reaches DrawerLayout's private mLeftDragger and its ViewDragHelper's private mEdgeSize
        // through reflection.
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            // 设置新的边缘大小
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Math.max keeps the larger value, so a default edge wider than the percentage is
            // never shrunk.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

    /**
     * Mirrors setDrawerLeftEdgeSize but targets mRightDragger; the local names still say left.
     */
    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");//Right
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            // 设置新的边缘大小
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

    /**
     * Created in initMediaStreamingManager and shared by the beauty dialog and both streaming
     * callbacks.
     */
    private FURenderer mFURenderer;

    /**
     * Working buffers reused across frames, allocated on first use after each reset.
     */
    private byte[] mCameraNV21Local, mReadbackLocal;
    /**
     * Published copies handed between the preview callback and the draw callback, which run off
     * the UI thread; onSurfaceCreated and onPause set them to null.
     */
    private byte[] mCameraNV21, mReadback;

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
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }
}
