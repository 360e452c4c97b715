/*
 * Runs the anchor's side of a live broadcast. The screen starts in a pre-live state, checks
 * permissions, plays a five-step animated countdown, and then pushes camera and audio through the
 * streaming SDK. initView prepares the streamer via initPush and fills the chat list. Tapping the
 * state button calls initPermissions, and onPermissionsGranted starts onDownLoopLive, whose final
 * step flips live_state, resumes the manager and calls onInitLive. onInitLive fetches a publish
 * URL on a worker thread and posts it to LiveHandler, which applies it through
 * setStreamingProfile; onStateChanged then calls startStreaming on READY. Ending runs through
 * showPromptDialog, stopStreaming and showCount.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseFragment;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.LiveChatBean;
import com.talvonex.hry.app.ui.live.CameraPreviewFrameView;
import com.talvonex.hry.app.ui.live.anchor.dialog.AnchorLiveEndDialog;
import com.talvonex.hry.app.ui.live.gles.FBO;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.PermissionVerify;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.utils.Util;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.app.widget.dialog.PromptDialog;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnchorLiveFragment extends BaseFragment<BasePresenter, BaseView>
    implements BaseView,
        PermissionVerify.PermissionCallbacks,
        StreamingStateChangedListener,
        StreamStatusCallback,
        AudioSourceCallback,
        StreamingSessionListener,
        SurfaceTextureCallback {

  @BindView(R.id.be_off_live)
  ImageView mBeOffLive;

  @BindView(R.id.anchor_live_state)
  TextView mAnchorLiveState;

  @BindView(R.id.live_share_view)
  ImageView mLiveShareView;

  @BindView(R.id.live_goods_view)
  ImageView mLiveGoodsView;

  @BindView(R.id.live_time)
  TextView mLiveTime;

  @BindView(R.id.administrator_view)
  LinearLayout mAdministratorLinearLayout;

  @BindView(R.id.administrator_text_view)
  TextView mAdministratorTextView;

  @BindView(R.id.user_view)
  TextView mUserView;

  @BindView(R.id.live_chat_recycler_view)
  RecyclerView mLiveChatRecyclerView;

  @BindView(R.id.cover_image)
  ImageView mCoverImage;

  @BindView(R.id.live_view)
  RelativeLayout mAnchorLiveView;

  @BindView(R.id.down_live_view)
  TextView mDownLiveView;

  @BindView(R.id.live_camera_preview_surface)
  CameraPreviewFrameView mCameraPreviewSurfaceView;

  @BindView(R.id.show_shop_view)
  FrameLayout mShowShopView;

  /**
   * Created in initView; the worker thread started by onInitLive posts the fetched publish URL to
   * it.
   */
  LiveHandler liveHandler;
  public static final String TAG = "live";

  /**
   * Both request codes go to PermissionVerify together; Set_Request_Code is also matched in
   * onActivityResult to re-run the check after the user returns.
   */
  public static final int Permission_Request_Code = 1001;
  public static final int Set_Request_Code = 1002;
  public static final int Live_Type = 1;
  /**
   * Rows shown by the chat list; the same instance is handed to delegateAdapter as its data
   * source.
   */
  ArrayList<Object> arrayList;

  PermissionVerify permissionVerify;

  /**
   * Timings in milliseconds for the entering-user banner: 1000 ms slide in, a 2000 ms hold, then
   * 1000 ms slide out, so each name takes about 4000 ms.
   */
  int mUserDuration = 1000;
  int mUserStopTime = 2000;

  /**
   * Queue of entering-user names; onLooperEnterUser shows the head and removes it once it has slid
   * back out.
   */
  ArrayList<String> mEnterUserArray;
  DelegateAdapter delegateAdapter;
  /**
   * Set to the wall-clock time at which the countdown finishes and the screen switches to live
   * mode.
   */
  long mStartTime;

  /**
   * Digits shown by onDownLoopLive, one per 1000 ms animation, so the countdown lasts about five
   * seconds before streaming is requested.
   */
  int[] downLiveText = {5, 4, 3, 2, 1};
  /**
   * True until the countdown ends; it drives setLiveState and decides whether the state button
   * starts the permission flow or asks to end the broadcast.
   */
  boolean live_state = true;
  String[] perms = {
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
  }

  /**
   * Releases the streaming manager only if initPush managed to create it.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mMediaStreamingManager != null) {
      mMediaStreamingManager.destroy();
    }
  }

  /**
   * initPush runs first, so the manager and its callbacks are in place before any permission or
   * countdown flow can reach resume or startStreaming.
   */
  @Override
  protected void initView() {

    initPush();
    getArguments();
    liveHandler = new LiveHandler(this);

    int screenWidth = ScreenUtil.getScreenWidth(mContext);

    permissionVerify = new PermissionVerify(this);
    rul = "XXXXX主播来了关注你了 快点来看看啊啊啊啊";
    arrayList = new ArrayList<>();
    delegateAdapter = new DelegateAdapter();
    LiveChatAdapter liveChatAdapter = new LiveChatAdapter(null);
    delegateAdapter.delegateManager.addDelegate(liveChatAdapter);
    mLiveChatRecyclerView.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    ViewGroup.LayoutParams layoutParams = mLiveChatRecyclerView.getLayoutParams();
    // The chat list takes 70% of the screen width; for example, a 1080 px screen gives (int) 756.0
    // = 756 px.
    layoutParams.width = (int) (screenWidth * 0.7);
    mLiveChatRecyclerView.setLayoutParams(layoutParams);
    mLiveChatRecyclerView.setAdapter(delegateAdapter);

    ViewGroup.LayoutParams layoutParams1 = mAdministratorLinearLayout.getLayoutParams();
    // The administrator bar reuses the chat list width, so both columns line up.
    layoutParams1.width = (int) layoutParams.width;
    mAdministratorLinearLayout.setLayoutParams(layoutParams1);

    arrayList.add(new LiveChatBean("王二狗", "主播主播主播主播在干嘛"));
    arrayList.add(new LiveChatBean("王二狗dfadf", "主播主播主播主播在干嘛"));
    arrayList.add(
        new LiveChatBean(
            "fadfagda",
            "主播主播主播主播在干嘛主播主播主播主播在干嘛主播主播主播主播在干嘛主播主播主播主播在干嘛主播主播主播主播在干嘛主播主播主播主播在干嘛"));
    arrayList.add(new LiveChatBean("王二ddfda狗", "主播主播主播主播在干嘛"));
    arrayList.add(new LiveChatBean("王二dfs狗", "主播主播主播主播在干嘛"));
    arrayList.add(new LiveChatBean("王二saertef狗", "主播主播主播主播在干嘛"));

    // The adapter only sees rows added before this call; later additions need another notify.
    delegateAdapter.setDataSource(arrayList);
    delegateAdapter.notifyDataSetChanged();

    onAdministratorSpannable("买买买买买买买买买买买啊买买买买买买买买买买买啊买买买买买买买买买买买啊买买买买买买买买买买买啊");
    // Applies the initial pre-live look, because live_state starts as true.
    setLiveState();
  }

  /**
   * Every toggled view follows live_state. The time text is written only in the pre-live state, so
   * after going live it keeps whatever it last showed.
   */
  private void setLiveState() {

    mBeOffLive.setVisibility(live_state ? View.VISIBLE : View.GONE);
    mAnchorLiveState.setText(live_state ? "开始直播" : "结束直播");
    mAnchorLiveState.setBackgroundResource(live_state ? R.drawable.red_radius_12 : R.drawable.white_radius_t_12);
    mLiveShareView.setVisibility(live_state ? View.VISIBLE : View.GONE);
    mLiveGoodsView.setVisibility(live_state ? View.VISIBLE : View.GONE);
    mDownLiveView.setVisibility(live_state ? View.VISIBLE : View.GONE);
    if (live_state) {
      mLiveTime.setText("4月1日 16:00");
    }
  }

  /**
   * Prefixes the message with a three-character label and a space, and colors that prefix
   * differently from the message body.
   */
  private void onAdministratorSpannable(String data) {

    String allData = "管理员 " + data;
    SpannableString spannableString = new SpannableString(allData);

    ForegroundColorSpan foregroundColorSpan =
        new ForegroundColorSpan(Color.parseColor("#ffff4c6e"));
    // Indices 0 to 4 cover the three label characters plus the space; the second span runs from 4
    // to the end, so the two spans never overlap.
    spannableString.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#2A2A2A"));
    spannableString.setSpan(foregroundSpan, 4, allData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mAdministratorTextView.setText(spannableString);
  }

  /**
   * Shows queued names one at a time by chaining animations and recursing from the final end
   * callback; it stops once the queue is empty.
   */
  private void onLooperEnterUser() {

    if (mEnterUserArray.size() > 0) {

      String name = mEnterUserArray.get(0);

      mUserView.setText(name);
      // Measuring with an UNSPECIFIED spec gives the text's natural width before layout, which is
      // the distance needed to hide the view fully off the left edge.
      int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      mUserView.measure(measureSpec, measureSpec);
      int measuredWidth = mUserView.getMeasuredWidth();
      int offset = ScreenUtil.dip2px(getContext(), 12.0f);

      // The view slides from -width to +12 dp; for example, a 200 px name at density 3 moves from
      // -200 to 36 px.
      final ObjectAnimator objectAnimator =
          ObjectAnimator.ofFloat(mUserView, "translationX", -(measuredWidth), offset);
      objectAnimator.setDuration(mUserDuration);
      objectAnimator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              mAnchorLiveView.postDelayed(
                  new Runnable() {
                    @Override
                    public void run() {
                      ObjectAnimator objectAnimator =
                          ObjectAnimator.ofFloat(mUserView, "translationX", offset, -measuredWidth);
                      objectAnimator.addListener(
                          new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                              super.onAnimationEnd(animation);
                              // The size check avoids an IndexOutOfBoundsException if the queue
                              // was emptied while the animations ran; the recursive call then ends
                              // at the outer size check.
                              if (mEnterUserArray.size() > 0) {
                                mEnterUserArray.remove(0);
                              }
                              onLooperEnterUser();
                            }
                          });

                      objectAnimator.setDuration(mUserDuration);
                      objectAnimator.start();
                    }
                  },
                  mUserStopTime);
            }
          });
      objectAnimator.start();
    }
  }

  /**
   * Clicks on ids without a case in the switch fall through and do nothing here.
   */
  @OnClick({R.id.be_off_live, 2131300505, R.id.anchor_live_state})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.be_off_live:
        // Closes the host activity directly, without touching the stream.
        mActivity.finish();
        break;
      case R.id.anchor_live_state:
        if (live_state) {
          initPermissions();
        } else {
          showPromptDialog();
        }
        break;
    }
  }

  /**
   * Kept as a field so the determine callback can dismiss the dialog it belongs to.
   */
  PromptDialog mPromptDialog;

  private void showPromptDialog() {
    NoticeBuilder builder = new NoticeBuilder();
    // The positive button keeps the broadcast going; the button labelled as ending the broadcast
    // is wired to onCancel, which stops the stream and opens the end summary.
    mPromptDialog =
        builder
            .content("结束直播后必须重新创建新的直播，是否确定【结束直播】")
            .determine("继续直播")
            .cancel("结束直播")
            .onCancel(
                new CancelCallback() {
                  @Override
                  public void onCancel() {
                    stopStreaming();
                    showCount();
                  }
                })
            .onDetermine(
                new DetermineCallback() {
                  @Override
                  public void onDetermine() {
                    if (mPromptDialog != null) {
                      mPromptDialog.dismiss();
                    }
                  }
                })
            .build();
    mPromptDialog.show(getFragmentManager(), "PromptDialog");
  }

  /**
   * Covers the preview with the cover image before showing the end dialog. Confirming that dialog
   * dismisses it and finishes the activity.
   */
  private void showCount() {

    mCoverImage.setVisibility(View.VISIBLE);
    AnchorLiveEndDialog anchorLiveEndDialog = new AnchorLiveEndDialog();
    anchorLiveEndDialog.setLiveEnd(
        new AnchorLiveEndDialog.LiveEnd() {
          @Override
          public void onLiveEnd() {
            anchorLiveEndDialog.dismiss();
            getActivity().finish();
          }
        });
    anchorLiveEndDialog.show(getFragmentManager(), "anchorLiveEnd");
  }

  private void initPermissions() {
    permissionVerify.checkPermission(perms, Permission_Request_Code, Set_Request_Code);
  }

  /**
   * Coming back with Set_Request_Code re-runs the same check, so permissions granted in system
   * settings still lead to onPermissionsGranted.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == Set_Request_Code) {
      permissionVerify.checkPermission(perms, Permission_Request_Code, Set_Request_Code);
    }
  }

  @Override
  public void onPermissionsGranted() {

    AppLog.d("onPermissionsGranted>>>>>>授权完成");
    // mDownLiveStarted lets the countdown start only once, even if a grant is reported again, for
    // example by a second tap or by the recheck in onActivityResult.
    if (mDownLiveStarted) {
      return;
    }
    mDownLiveStarted = true;
    onDownLoopLive();
  }

  @Override
  public void onPermissionsDenied() {

    AppLog.d("onPermissionsDenied>>>>>>授权失败");
  }

  /**
   * Forwards the system result to permissionVerify, which issued the request.
   */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionVerify.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Never reset, so together with mDownLiveStarted the countdown can run only once per fragment
   * instance.
   */
  int mDownLiveIndex = 0;
  boolean mDownLiveStarted = false;

  /**
   * Each step scales the digit from 0 to 2 and fades it in over 1000 ms, then increments the index
   * and recurses. Indices 0 to 4 show 5 down to 1, and index 5 takes the else branch that goes
   * live.
   */
  private void onDownLoopLive() {

    if (downLiveText.length > mDownLiveIndex) {
      mDownLiveView.setVisibility(View.VISIBLE);
      int downText = downLiveText[mDownLiveIndex];
      mDownLiveView.setText(String.valueOf(downText));

      ObjectAnimator objectAnimatorSx =
          ObjectAnimator.ofFloat(
              mDownLiveView,
              "scaleX",
              0.0f,
              0.2f,
              0.4f,
              0.6f,
              0.8f,
              1.0f,
              1.2f,
              1.4f,
              1.6f,
              1.8f,
              2.0f);
      objectAnimatorSx.setDuration(1000);
      ObjectAnimator objectAnimatorSy =
          ObjectAnimator.ofFloat(
              mDownLiveView,
              "scaleY",
              0.0f,
              0.2f,
              0.4f,
              0.6f,
              0.8f,
              1.0f,
              1.2f,
              1.4f,
              1.6f,
              1.8f,
              2.0f);
      objectAnimatorSy.setDuration(1000);
      ObjectAnimator objectAnimatorAlpha =
          ObjectAnimator.ofFloat(mDownLiveView, "alpha", 0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f);
      objectAnimatorAlpha.setDuration(1000);

      AnimatorSet animatorSet = new AnimatorSet();
      // The three animators run in parallel, so the set's end callback fires once per digit and
      // advances the index once.
      animatorSet.playTogether(objectAnimatorSx, objectAnimatorSy, objectAnimatorAlpha);
      animatorSet.addListener(
          new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              mDownLiveIndex++;
              onDownLoopLive();
            }
          });
      animatorSet.start();
    } else {

      mDownLiveView.setVisibility(View.GONE);
      mCoverImage.setVisibility(View.GONE);
      // Setting live_state to false before setLiveState hides the pre-live controls and turns the
      // state button into the end-broadcast button.
      live_state = false;
      mStartTime = System.currentTimeMillis();
      setLiveState();
      // The manager may be null if initPush failed, so it is resumed only when it exists, before
      // the publish URL is requested.
      if (mMediaStreamingManager != null) {
        mMediaStreamingManager.resume();
      }
      onInitLive();
    }
  }

  /**
   * The URL request blocks, so it runs off the calling thread. When the result is null or empty,
   * no message is sent and streaming never starts.
   */
  private void onInitLive() {

    new Thread(
            new Runnable() {
              @Override
              public void run() {
                String url = genPublishURL();
                if (!TextUtils.isEmpty(url)) {
                  AppLog.d("url>>>>>" + url);
                  Message msg = Message.obtain();
                  // what = 1 is the only case LiveHandler handles.
                  msg.what = 1;
                  msg.obj = url;
                  liveHandler.sendMessage(msg);
                }
              }
            })
        .start();
  }

  /**
   * Static and holding only a weak reference, so a queued message does not keep the fragment
   * alive; once the fragment has been collected, the message is dropped.
   */
  public static class LiveHandler extends Handler {
    private final WeakReference<AnchorLiveFragment> mAct;

    public LiveHandler(AnchorLiveFragment act) {
      mAct = new WeakReference<AnchorLiveFragment>(act);
    }

    @Override
    public void handleMessage(Message msg) {
      AnchorLiveFragment activity = mAct.get();
      super.handleMessage(msg);

      if (activity != null) {
        switch (msg.what) {
          case 1:
            String publishURL = (String) msg.obj;
            activity.setStreamingProfile(publishURL);
            break;
        }
      }
    }
  }

  /**
   * Base address for the stream request; genPublishURL appends a random UUID as the stream title.
   */
  private static final String GENERATE_STREAM_TEXT =
      "https://api-demo.qnsdk.com/v1/live/stream/";
  /**
   * The same profile object is configured in initPush and later updated with the fetched publish
   * URL.
   */
  private StreamingProfile mProfile;
  private MediaStreamingManager mMediaStreamingManager;
  private CameraStreamingSetting mCameraSet;
  String rul;

  /**
   * Prepares the streamer once, in initView, when the context and preview view exist. If
   * setPublishUrl or the setting chain throws URISyntaxException, the trace is printed and
   * mMediaStreamingManager may stay null, which is why startStreaming and stopStreaming check it
   * for null. The publish URL set here is replaced later by setStreamingProfile.
   */
  private void initPush() {

    try {
      mProfile = new StreamingProfile();
      mProfile
          .setVideoQuality(10)
          .setAudioQuality(11)
          .setEncodingSizeLevel(1)
          .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
          .setPublishUrl("rtmp://pili-publish.qnsdk.com/sdk-live/");
      mCameraSet = new CameraStreamingSetting();
      mCameraSet
          .setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
          .setContinuousFocusModeEnabled(true)
          .setBuiltInFaceBeautyEnabled(true)
          .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.0f, 0.0f, 0.0f))
          .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
          .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

      mMediaStreamingManager =
          new MediaStreamingManager(
              mContext, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
      mMediaStreamingManager.setSurfaceTextureCallback(this);
      mMediaStreamingManager.prepare(mCameraSet, mProfile);
      mMediaStreamingManager.setStreamingStateListener(this);
      mMediaStreamingManager.setStreamingSessionListener(this);
      mMediaStreamingManager.setStreamStatusCallback(this);
      mMediaStreamingManager.setAudioSourceCallback(this);
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
  }

  /**
   * GL helper driven entirely by the surface texture callbacks below.
   */
  private FBO mFBO = new FBO();

  /**
   * Writes the fetched URL into the existing profile and hands the profile back to the manager; a
   * malformed URL only prints a trace.
   */
  private void setStreamingProfile(String publishURL) {
    try {
      mProfile.setPublishUrl(publishURL);
      mMediaStreamingManager.setStreamingProfile(mProfile);
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
  }

  /**
   * A fresh random UUID per call means each broadcast requests a new stream name. It returns null
   * when the request yields nothing.
   */
  private String genPublishURL() {

    String title = UUID.randomUUID().toString();
    String publishURL = Util.syncRequest(GENERATE_STREAM_TEXT + title);
    if (publishURL == null) {
      Util.showToast(mActivity, "Get publish GENERATE_STREAM_TEXT failed !!!");
      return null;
    }
    return publishURL;
  }

  @Override
  protected BasePresenter createPresenter() {
    return new BasePresenter();
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  /**
   * Starts streaming again on the SDK's restart request and returns false.
   */
  @Override
  public boolean onRestartStreamingHandled(int i) {

    startStreaming();
    return false;
  }

  @Override
  public void onError(Throwable throwable) {}

  @Override
  public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {}

  @Override
  public int onPreviewFpsSelected(List<int[]> list) {
    return -1;
  }

  @Override
  public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
    return null;
  }

  @Override
  public boolean onRecordAudioFailedHandled(int i) {
    return false;
  }

  /**
   * READY starts streaming and IOERROR schedules a retry; every other state is only logged.
   */
  @Override
  public void onStateChanged(StreamingState streamingState, Object o) {

    Log.e(TAG, "streamingState = " + streamingState + "extra = " + o);
    switch (streamingState) {
      case PREPARING:
        Log.e(TAG, "预备中。。。");
        break;
      case READY:
        startStreaming();
        Log.e(TAG, "准备中...");
        break;
      case CONNECTING:
        Log.e(TAG, "连接中");
        break;
      case STREAMING:
        Log.e(TAG, "推流中");
        break;
      case SHUTDOWN:
        Log.e(TAG, "直播中断");
        break;
      case IOERROR:
        Log.e(TAG, "网络连接失败");
        // Uses the main looper so the retry runs 1000 ms later regardless of which thread reported
        // the error; startStreaming then moves the call onto its own thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                startStreaming();
              }
            },
            1000);
        break;
      case OPEN_CAMERA_FAIL:
        Log.e(TAG, "摄像头打开失败");
        break;
      case DISCONNECTED:
        Log.e(TAG, "已经断开连接");
        break;
      case TORCH_INFO:
        Log.e(TAG, "开启闪光灯");
        break;
    }
  }

  @Override
  public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {}

  /**
   * Sets up the FBO when the preview surface exists; onSurfaceChanged and onSurfaceDestroyed keep
   * its size and lifetime in step with that surface.
   */
  @Override
  public void onSurfaceCreated() {

    mFBO.initialize(mContext);
  }

  @Override
  public void onSurfaceChanged(int i, int i1) {

    mFBO.updateSurfaceSize(i, i1);
  }

  @Override
  public void onSurfaceDestroyed() {

    mFBO.release();
  }

  /**
   * Returns whatever mFBO.drawFrame produces for the incoming camera texture and its size; the
   * float array is not used.
   */
  @Override
  public int onDrawFrame(int texId, int texWidth, int texHeight, float[] floats) {

    return mFBO.drawFrame(texId, texWidth, texHeight);
  }

  /**
   * Each call spawns a new thread, so READY, IOERROR retries and restart requests can each issue
   * their own startStreaming call. The null check covers a failed initPush.
   */
  protected void startStreaming() {

    new Thread(
            new Runnable() {

              @Override
              public void run() {
                if (mMediaStreamingManager != null) {
                  mMediaStreamingManager.startStreaming();
                }
              }
            })
        .start();
  }

  /**
   * Runs synchronously on the caller's thread, unlike startStreaming.
   */
  protected void stopStreaming() {

    if (mMediaStreamingManager != null) {
      mMediaStreamingManager.stopStreaming();
    }
  }

  @Override
  protected int initCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // The base class inflates this layout id.
    return R.layout.fragment_anchor_live;
  }

  @Override
  protected void registerSDK() {}

  @Override
  protected void unRegisterSDK() {}
}
