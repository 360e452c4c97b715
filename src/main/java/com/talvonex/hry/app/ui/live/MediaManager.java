/*
 * Drives a camera preview through the Qiniu streaming SDK and passes every frame through a
 * FaceUnity renderer for beauty effects, publishing to a stream URL only when one was given. The
 * constructor only stores inputs; init() must run before any other method does anything, and it
 * builds the profile, the beauty dialog, the camera setting and then the streaming manager that
 * consumes them. Each preview frame's NV21 bytes are copied for onDrawFrame, which renders them
 * with the texture and reads the result back. The next preview frame is then overwritten with that
 * readback. The volatile switching flag pauses both frame paths, and SDK state changes are
 * forwarded to the StreamState callback.
 */
package com.talvonex.hry.app.ui.live;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.faceunity.beautycontrolview.FURenderer;
import com.talvonex.hry.app.bean.BeautifulSetBean;
import com.talvonex.hry.app.ui.live.config.CameraConfig;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * The instance registers itself as the surface, preview-frame and state listener in
 * initMediaStreaming; the session, status, audio and state listeners are set only when a publish
 * URL exists.
 */
public class MediaManager implements SurfaceTextureCallback, StreamingPreviewCallback, StreamingSessionListener, StreamStatusCallback, AudioSourceCallback, StreamingStateChangedListener {
    CameraStreamingSetting mCameraStreamingSetting;
    MediaStreamingManager mMediaStreamingManager;
    CameraPreviewFrameView mCameraPreviewFrameView;
    StreamingProfile mProfile;

    Context mContext;

    /**
     * The publish URL; null or empty makes isLive false, so the manager is built for preview only
     * and no publish URL is set.
     */
    String mPusUrl;

    BeautifulSetBean mBeautifulSetBean;

    /**
     * 美颜对象控制器
     */
    BeautifulSetDialog beautifulSetDialog;
    /***
     * 直播状态的回调函数
     */
    StreamState mStreamState;
    /**
     * gson工具类
     */
    Gson gson;
    /**
     * 相机配置
     */
    CameraConfig mCameraConfig;
    /**
     * isCameraPreviewMirror
     **/
    boolean isCameraPreviewMirror;
    /**
     * TAG
     **/
    public final static String TAG = "MediaManager";
    /**
     * iBeautifulBack
     */
    BeautifulSetDialog.BeautifulBack iBeautifulBack;
    /**
     * 是否处于直播中
     */
    boolean isLiveStart;
    /**
     * 切换前后置
     */
    int CameraId = 1;
    /**
     * Built in the constructor and set to null in onDestroy, which is why the frame and surface
     * callbacks check it for null.
     */
    private FURenderer mFURenderer;
    /**
     * 将camera的数据持续写入
     */
    private byte[] mCameraNV21;
    /**
     * The last beauty-rendered frame, written by onDrawFrame and copied over the camera bytes by
     * onPreviewFrame; cleared on pause and on camera switch so a stale frame is not reused.
     */
    private byte[] mReadback;
    /**
     * Scratch buffer reused across preview frames, sized by the first frame after each reset to
     * null.
     */
    private byte[] mCameraNV21Local;
    private byte[] mReadbackLocal;
    /**
     * Volatile because it is written on the main thread and in the state callback but read in both
     * frame callbacks.
     */
    private volatile boolean mIsSwitchingCamera;

    Boolean isLive;

    /**
     * Creates no streaming manager; until init() runs, the manager-backed methods are no-ops
     * because of their null checks.
     */
    public MediaManager(Context context, String publishStreamUrl, CameraPreviewFrameView cameraPreviewFrameView, BeautifulSetDialog.BeautifulBack BeautifulBack, StreamState StreamState) {
        gson = new Gson();
        mCameraStreamingSetting = new CameraStreamingSetting();
        mProfile = new StreamingProfile();
        mCameraPreviewFrameView = cameraPreviewFrameView;
        mContext = context;
        mPusUrl = publishStreamUrl;
        // For example, an empty string gives isLive false and a non-empty URL gives true; the
        // value is fixed for the object's life.
        isLive = !TextUtils.isEmpty(mPusUrl);
        iBeautifulBack = BeautifulBack;
        mStreamState = StreamState;
        mFURenderer = new FURenderer.Builder(context).inputTextureType(1).build();
    }

    /**
     * 初始化
     */
    public void init() {
        // The order matters: initProfile and initCameraStreamingSet fill mProfile and
        // mCameraStreamingSetting before initMediaStreaming passes both to prepare, and initBeauty
        // relies on mFURenderer from the constructor.
        initProfile();
        initBeauty();
        initCameraStreamingSet();
        initMediaStreaming();
    }

    /**
     * 1).初始化mediaStreamingManager
     */
    private void initMediaStreaming() {
        //isLive:true为推流  false为不推流
        if (isLive) {
            // When publishing, both video and audio use the SDK's software codecs.
            mMediaStreamingManager = new MediaStreamingManager(mContext, mCameraPreviewFrameView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            try {
                // A malformed URL is only logged, and prepare below still runs with a profile that
                // has no publish URL.
                mProfile.setPublishUrl(mPusUrl);
            } catch (URISyntaxException e) {
                AppLog.d("mProfile推流异常了>>>>>" + e.getMessage());
            }
        } else {
            mMediaStreamingManager = new MediaStreamingManager(mContext, mCameraPreviewFrameView);
        }
        mMediaStreamingManager.prepare(mCameraStreamingSetting, null, null, mProfile);
        mMediaStreamingManager.setAutoRefreshOverlay(true);

        if (isLive) {
            //给直播设置的
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);
            mMediaStreamingManager.setStreamingStateListener(this);
        }
        //1).设置相机的预览镜像
        mMediaStreamingManager.setPreviewMirror(isCameraPreviewMirror);
        //2).设置编码镜像
        mMediaStreamingManager.setEncodingMirror(true);

        //3).设置相机的预览回调
        mMediaStreamingManager.setSurfaceTextureCallback(this);

        //4).添加预览帧回调
        mMediaStreamingManager.setStreamingPreviewCallback(this);
    }

    /**
     * 2).初始化相机设置参数
     */

    private void initCameraStreamingSet() {
        // 初始化摄像头设置的配置项，可以配置采集分辨率、采集帧率等参数
        mCameraConfig = new CameraConfig(true,
                CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM,
                CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9,
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                false,
                true,
                true,
                false,
                false);
        AppLog.d("mCameraConfig>>>>>>" + mCameraConfig.toString());
        Log.i(TAG, "mIsCustomFaceBeauty:" + mCameraConfig.mIsCustomFaceBeauty + "--mIsFaceBeautyEnabled:" + mCameraConfig.mIsFaceBeautyEnabled);
        // Front facing gives id 1, which matches the initial CameraId of 1 used to tell FURenderer
        // which camera is active.
        mCameraStreamingSetting.setCameraId(mCameraConfig.mFrontFacing ? 1 : 0)//默认会先进入前置摄像头
                .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)//推流清晰度
                .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)//推流输出分辨率的比例值
                .setFocusMode(mCameraConfig.mFocusMode)//对焦模式
                .setContinuousFocusModeEnabled(mCameraConfig.mContinuousAutoFocus)//是否持续对焦
                //前置摄像头预览是否镜像
                .setFrontCameraPreviewMirror(false)
                //推流时是否镜像
                .setFrontCameraMirror(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                //是否启用七牛提供的美颜组件
                .setBuiltInFaceBeautyEnabled(!mCameraConfig.mIsCustomFaceBeauty)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));//内置美颜参数
        //1).默认手动开启美颜
        if (mCameraConfig.mIsFaceBeautyEnabled) {
            // The filter type follows the config flag: VIDEO_FILTER_BEAUTY when enabled,
            // VIDEO_FILTER_NONE otherwise.
            mCameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        } else {
            mCameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
        }
    }

    /**
     * 3).初始化推流设置参数
     */
    private void initProfile() {
        // Sets a 720 by 1280 portrait encoding size; the AV profile below asks for 30 fps at 2000
        // * 1024 = 2,048,000 bps video and 44100 Hz audio at 48 * 1024 = 49,152 bps.
        mProfile.setVideoQuality(22)
                .setPreferredVideoEncodingSize(720, 1280);
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(30, 2000 * 1024, 60, StreamingProfile.H264Profile.HIGH);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mProfile.setAVProfile(avProfile);

        mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT); // 竖屏
        mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
        mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);
        mProfile.setAudioQuality(11);
    }

    /**
     * 4).初始化美颜设置
     */
    private void initBeauty() {
        // The dialog is built once; saved settings are read as JSON under the "beautiful" key, and
        // a parse failure or an empty value falls back to a dialog with default values.
        if (beautifulSetDialog == null) {
            String beautifulStr = (String) SharedPreferencesUtils.getParam(mContext, "beautiful", "");
            if (!TextUtils.isEmpty(beautifulStr)) {
                try {
                    mBeautifulSetBean = gson.fromJson(beautifulStr, BeautifulSetBean.class);
                    // Applies the saved levels to FURenderer right away, before the dialog is
                    // created from the same bean.
                    setBeautifulData();
                    beautifulSetDialog = BeautifulSetDialog.newInstance(mBeautifulSetBean);
                } catch (JsonSyntaxException e) {
                    beautifulSetDialog = new BeautifulSetDialog();
                }
            } else {
                beautifulSetDialog = new BeautifulSetDialog();
            }
        }
        // The FaceUnity listener and callback are attached on every call, including when the
        // dialog already existed.
        beautifulSetDialog.setOnFaceUnityControlListener(mFURenderer);
        if (iBeautifulBack != null) {
            beautifulSetDialog.setBeautifulBack(iBeautifulBack);
        }
    }

    /**
     * Each seek value is treated as a 0 to 100 percentage and scaled to 0.0 to 1.0, so a saved
     * seek of 75 becomes 0.75. Nothing happens while the bean is null. It is called from
     * initBeauty and again on each CONNECTING state.
     */
    public void setBeautifulData() {
        if (mBeautifulSetBean != null) {
            mFURenderer.onColorLevelSelected(mBeautifulSetBean.getSeek_1() * 1.0f / 100.0f);//美白
            mFURenderer.onBlurLevelSelected(mBeautifulSetBean.getSeek_2() * 1.0f / 100.0f);//磨皮
            mFURenderer.onCheekThinSelected(mBeautifulSetBean.getSeek_3() * 1.0f / 100.0f);//脸型---美型小脸
            mFURenderer.onEnlargeEyeSelected(mBeautifulSetBean.getSeek_4() * 1.0f / 100.0f);//脸型---大眼
            mFURenderer.onRedLevelSelected(mBeautifulSetBean.getSeek_5() * 1.0f / 100.0f);    //红润
            //V脸
            mFURenderer.onCheekVSelected(mBeautifulSetBean.getSeek_6() * 1.0f / 100.0f);
            //窄脸
            mFURenderer.onCheekNarrowSelected(mBeautifulSetBean.getSeek_7() * 1.0f / 100.0f);
            //小脸
            mFURenderer.onCheekSmallSelected(mBeautifulSetBean.getSeek_8() * 1.0f / 100.0f);
        }
    }

    /**
     * @param isCameraPreviewMirror -镜像方向
     **/
    public void setPreviewMirror(boolean isCameraPreviewMirror) {
        // A no-op before init or after onDestroy, when the manager is null.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.setPreviewMirror(isCameraPreviewMirror);
        }
    }

    public void setEncodingMirror(boolean isCameraPreviewMirror) {
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.setEncodingMirror(isCameraPreviewMirror);
        }
    }

    /**
     * 显示美颜设置
     **/
    public void showBeautifulDialog(FragmentManager mFragmentManager) {
        // Reuses the dialog built by initBeauty; a new one is built only when the field is null,
        // for example after onDestroy.
        if (beautifulSetDialog != null) {
            beautifulSetDialog.show(mFragmentManager, "beautifulSetDialog");
        } else {
            beautifulSetDialog = new BeautifulSetDialog().setCameraPreviewMirror(isCameraPreviewMirror);
            beautifulSetDialog.setOnFaceUnityControlListener(mFURenderer);
            if (iBeautifulBack != null) {
                beautifulSetDialog.setBeautifulBack(iBeautifulBack);
            }
            beautifulSetDialog.show(mFragmentManager, "beautifulSetDialog");
        }

    }

    /**
     * 七牛SDK的相机设置事件
     **/
    @Override
    public void onSurfaceCreated() {
        if (mFURenderer != null) {
            // CameraId holds 1 or 0, which line up with Android's CAMERA_FACING_FRONT (1) and
            // CAMERA_FACING_BACK (0).
            mFURenderer.setCurrentCameraType(CameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
            mFURenderer.loadItems();
        }
        // A new surface drops all frame buffers so that frames sized for an earlier surface or
        // camera are not reused.
        mCameraNV21 = null;
        mCameraNV21Local = null;
        mReadback = null;
        mReadbackLocal = null;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public void onSurfaceDestroyed() {
        if (mFURenderer != null) {
            // Pairs with loadItems in onSurfaceCreated.
            mFURenderer.destroyItems();
        }
    }

    @Override
    public int onDrawFrame(int texId, int texWidth, int texHeight, float[] floats) {
        // Reads the field once so that a concurrent reset to null by onPause or a camera switch
        // cannot affect this frame midway.
        byte[] cameraNV21 = mCameraNV21;
        if (!mIsSwitchingCamera && cameraNV21 != null && mFURenderer != null) {
            if (mReadbackLocal == null || mReadbackLocal.length != cameraNV21.length) {
                // Sized from the NV21 frame and reallocated when that size changes. onSurfaceCreated
                // resets it to null, so a new surface reallocates it.
                mReadbackLocal = new byte[cameraNV21.length];
            }
            // The renderer takes both the NV21 bytes and the texture, returns the texture to draw
            // instead of texId, and writes its readback into mReadbackLocal.
            int newTex = mFURenderer.onDrawFrameDoubleInput(cameraNV21, texId, texWidth, texHeight, mReadbackLocal, texWidth, texHeight);
            // A fresh copy is published so that onPreviewFrame reads a snapshot that the next draw
            // does not overwrite.
            mReadback = Arrays.copyOf(mReadbackLocal, mReadbackLocal.length);
            return newTex;
        }
        // The camera texture passes through unchanged while switching, before the first preview
        // frame, or after onDestroy.
        return texId;
    }

    /**
     * 1).七牛SDK的预览回调
     */
    @Override
    public boolean onPreviewFrame(byte[] bytes, int i, int i1, int i2, int i3, long l) {
        if (mIsSwitchingCamera) {
            // During a switch, frames are left unmodified and no copy is kept.
            return true;
        }
        if (mCameraNV21Local == null) {
            mCameraNV21Local = new byte[bytes.length];
        }
        System.arraycopy(bytes, 0, mCameraNV21Local, 0, bytes.length);
        // A fresh copy for each frame, consumed by the next onDrawFrame.
        mCameraNV21 = Arrays.copyOf(mCameraNV21Local, mCameraNV21Local.length);
        if (mReadback != null) // 将上一次渲染完成的数据抛给七牛美颜
        {
            // The encoded frame therefore carries the render of an earlier frame, about one frame
            // behind the camera; the copy length equals the NV21 size that the readback was sized
            // from.
            System.arraycopy(mReadback, 0, bytes, 0, mReadback.length);
        }
        //相机方向
        if (mFURenderer != null) {
            // The SDK's orientation argument is passed straight to the renderer.
            mFURenderer.setInputImageOrientation(i2);
        }
        return true;
    }

    /**
     * 2)页面销毁
     **/
    public void onDestroy() {
        // Releases the manager and drops references; afterwards the null checks make the
        // manager-backed methods no-ops.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.destroy();
            mMediaStreamingManager = null;
        }
        mContext = null;
        iBeautifulBack = null;
        beautifulSetDialog = null;
        mFURenderer = null;
        mStreamState = null;

    }

    /**
     * 3)恢复
     **/
    public void onResume() {
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }
    }

    /**
     * 4).暂停
     **/
    public void onPause() {
        normalPause();
        // Dropping both buffers keeps the first frames after resume from being overwritten with a
        // readback from before the pause.
        mCameraNV21 = null;
        mReadback = null;
    }

    private void normalPause() {
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
        }
    }

    /**
     * 开启推流
     **/
    public void startStreaming() {
        // Runs on a new thread each call. Calls come from READY, the IOERROR retry and
        // onRestartStreamingHandled. The null check happens when the thread runs, so a destroy
        // before then skips the start.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
    }

    /**
     * 关闭推流
     **/
    public void stopStreaming() {
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.stopStreaming();
        }
    }

    /**
     * 前置后置
     **/
    public void onSwitchCamera() {
        // Further taps are ignored until the switch finishes or fails, since the flag is only
        // cleared by Switcher or by the state events.
        if (mIsSwitchingCamera) {
            return;
        }
        // The flag is set here, before Switcher runs 500 ms later.
        mIsSwitchingCamera = true;
        // Switcher runs on the main looper 500 ms later, while the frame callbacks already skip
        // their work.
        new Handler(Looper.getMainLooper()).postDelayed(new Switcher(), 500);
    }

    /**
     * 重新推流的回调
     **/
    @Override
    public boolean onRestartStreamingHandled(int i) {
        // Restarting is delegated to startStreaming, the same path used for READY.
        startStreaming();
        return false;
    }

    /**
     * 1).实现了直播状态的回调方法
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        switch (streamingState) {
            case PREPARING:
                AppLog.d(TAG, "预备中。。。");
                if (mStreamState != null) {
                    mStreamState.onPreparing(streamingState, o);
                }
                isLiveStart = false;
                break;
            case READY:
                isLiveStart = false;
                // READY starts streaming automatically, so the first start needs no separate call
                // to startStreaming.
                startStreaming();
                AppLog.d(TAG, "准备中...");
                if (mStreamState != null) {
                    mStreamState.onReady(streamingState, o);
                }
                break;
            case CONNECTING:
                isLiveStart = false;
                AppLog.d(TAG, "连接中");
                if (mStreamState != null) {
                    mStreamState.onConnecting(streamingState, o);
                }
                // Re-applies the saved beauty levels on each connection attempt.
                setBeautifulData();
                break;
            case STREAMING:
                AppLog.d(TAG, "推流中");
                // The flag is set and cleared in the same branch, so onStreaming is forwarded on
                // every STREAMING event and isLiveStart ends false.
                isLiveStart = true;
                if (isLiveStart) {
                    isLiveStart = false;
                    if (mStreamState != null) {
                        mStreamState.onStreaming(streamingState, o);
                    }
                }
                break;
            case SHUTDOWN:
                AppLog.d(TAG, "直播中断");
                isLiveStart = false;
                if (mStreamState != null) {
                    mStreamState.onShutdown(streamingState, o);
                }
                break;
            case IOERROR:
                isLiveStart = false;
                AppLog.d(TAG, "网络连接失败");
                // Each IOERROR schedules its own retry 500 ms later on the main looper, so
                // repeated errors lead to repeated retries.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startStreaming();
                    }
                }, 500);
                if (mStreamState != null) {
                    mStreamState.onIoError(streamingState, o);
                }
                break;
            case OPEN_CAMERA_FAIL:
                AppLog.d(TAG, "摄像头打开失败");
                // A failed camera open also ends any switch in progress, so the frame callbacks
                // resume.
                mIsSwitchingCamera = false;
                if (mStreamState != null) {
                    mStreamState.onOpenCameraFail(streamingState, o);
                }
                break;
            case DISCONNECTED:
                isLiveStart = false;
                AppLog.d(TAG, "已经断开连接");
                if (mStreamState != null) {
                    mStreamState.onDisconnected(streamingState, o);
                }
                break;
            case TORCH_INFO:
                AppLog.d(TAG, "开启闪光灯");
                break;
            case CAMERA_SWITCHED:
                // The new camera may deliver a different frame size, so the buffers are dropped;
                // mCameraNV21Local is reallocated on the next preview frame, and mReadbackLocal is
                // reallocated in onDrawFrame when its length differs.
                mIsSwitchingCamera = false;
                mCameraNV21 = null;
                mCameraNV21Local = null;
                mReadback = null;
                if (mStreamState != null) {
                    mStreamState.onCameraSwitched(streamingState, o);
                }
                break;

        }
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    /**
     * 状态更改
     **/
    public interface StreamState {
        /**
         * Each method gets the SDK state and its extra object unchanged from onStateChanged, one
         * per forwarded state; TORCH_INFO has no counterpart.
         */
        void onPreparing(StreamingState streamingState, Object o);

        void onReady(StreamingState streamingState, Object o);

        void onConnecting(StreamingState streamingState, Object o);

        void onStreaming(StreamingState streamingState, Object o);

        void onShutdown(StreamingState streamingState, Object o);

        void onIoError(StreamingState streamingState, Object o);

        void onOpenCameraFail(StreamingState streamingState, Object o);

        void onDisconnected(StreamingState streamingState, Object o);

        void onCameraSwitched(StreamingState streamingState, Object o);
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    /**
     * Runs on the main thread after the delay. The flag is set before switching so both frame
     * callbacks skip work, and it is cleared by the CAMERA_SWITCHED or OPEN_CAMERA_FAIL state
     * events, or at once when the switch cannot start.
     */
    private class Switcher implements Runnable {
        @Override
        public void run() {
            // Keeps the flag set for the switch whether it was set by onSwitchCamera or not.
            mIsSwitchingCamera = true;
            if (mMediaStreamingManager != null && mMediaStreamingManager.switchCamera()) {
                // CameraId toggles between 1 and 0 only when switchCamera reports success, so it
                // follows the camera actually in use.
                CameraId = CameraId == 1 ? 0 : 1;
                // The renderer update is queued on the preview view instead of running here on the
                // main thread.
                mCameraPreviewFrameView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mFURenderer != null) {
                            mFURenderer.onCameraChange(CameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, 0);
                            // Items are destroyed and reloaded after onCameraChange so that the
                            // renderer starts fresh for the new camera.
                            mFURenderer.destroyItems();
                            mFURenderer.loadItems();
                        }
                    }
                });
            } else {
                // If there is no manager or the switch is refused, the flag is cleared at once
                // because no CAMERA_SWITCHED event will follow.
                mIsSwitchingCamera = false;
            }
        }
    }
}
