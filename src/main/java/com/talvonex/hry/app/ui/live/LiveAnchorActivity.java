/*
 * Runs the anchor side of a live broadcast: the camera preview and stream push through
 * MediaManager, live counters fetched from the server, and chat-room messages that tell viewers
 * about goods, mutes, bans and the end of the show. onCreate reads the push URL, live id and room
 * id from the intent, builds MediaManager only when a push URL is present, and loads room details
 * and counts only when a live id is present. Streaming-state callbacks update the status badge and
 * start the elapsed-time timer, and a disconnect the anchor did not ask for restarts the push
 * after 500 ms. Ending a show runs stopTimer, then stopStreaming, then loadCloseLive, which
 * broadcasts a type 9 message and then either finishes or shows the summary dialog.
 */
package com.talvonex.hry.app.ui.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.BeautifulSetBean;
import com.talvonex.hry.app.bean.GoodMessageBean;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.bean.LiveRoomDetailBean;
import com.talvonex.hry.app.bean.LoopMessageBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.bean.MessageBody;
import com.talvonex.hry.app.bean.NowLiveDataBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.live.anchor.dialog.AnchorLiveEndDialog;
import com.talvonex.hry.app.ui.live.anchor.dialog.LiveGoodsListDialog;
import com.talvonex.hry.app.ui.live.config.CameraConfig;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.DateUtils;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.app.widget.dialog.PromptDialog;
import com.talvonex.hry.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives streaming-state callbacks from MediaManager, the mirror switch from the beauty dialog,
 * and count, edit, delete, explain and list updates from the goods dialogs, and is also its own
 * click listener, so every screen action ends up in one of this class's methods.
 */
public class LiveAnchorActivity extends BaseActivity<BasePresenter, BaseView> implements
        BaseView,
        MediaManager.StreamState,
        BeautifulSetDialog.BeautifulBack, View.OnClickListener,
        LiveGoodsListDialog.LiveGoodsBack,//直播详情商品列表
        AnchorLiveGoodsDialog.AnchorLiveBack//商品编辑
{

    public static final String TAG = "live";

    /**
     * Intent extra keys written by toLiveRoom and read back in onCreate; a caller that builds the
     * intent another way must use these same keys or the matching values read as null.
     */
    public static final String Push_Url = "pusUrl";
    public static final String Room_ID = "Room_ID";
    public static final String Live_Id = "live_id";
    public static final int Live_Type = 1;
    @BindView(R.id.live_camera_preview_surface)
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    @BindView(R.id.live_view)
    RelativeLayout mAnchorLiveView;
    @BindView(R.id.live_state_tip)
    TextView mLiveStateTip;//直播状态
    @BindView(R.id.log)
    TextView mLog;
    @BindView(R.id.live_time)
    TextView mLiveTime;

    @BindView(R.id.live_id_view)
    TextView mLiveIdView;//直播id
    @BindView(R.id.live_goods_number)
    TextView mLiveGoodsNumber;//商品数量

    //ui
    @BindView(R.id.anchor_live_state)
    TextView mAnchorLiveState;
    @BindView(R.id.online_count_view)
    TextView mOnlineCountView;//在线人数
    @BindView(R.id.thumbs_count_view)
    TextView mThumbsCountView;//直播点赞数
    @BindView(R.id.live_state_view)
    LinearLayout mLiveStateView;//直播状态

    /**
     * Created in onCreate only when the push URL is non-empty; the lifecycle, click and streaming
     * methods below call it without a null check.
     */
    MediaManager mMediaManager;
    Gson gson = new Gson();
    String mRoomID;
    String pusUrl;
    String liveId;
    BeautifulSetBean mBeautifulSetBean;
    String defaultPusUrl = "rtmp://livepush.app.example/hub/stream-7?e=1589876835&token=PUSH_TOKEN_PLACEHOLDER";

    /**
     * Builds an Intent that carries only the extras and no target component, so the caller must
     * set the class before starting it. The bean is stored under the literal key
     * "BeautifulSetBean", and onCreate reads it back with getSerializableExtra and that same key.
     */
    public static Intent toLiveRoom(String pusUrl, String liveId, String roomId, BeautifulSetBean mBeautifulSetBean) {
        Intent intent = new Intent();
        intent.putExtra(Push_Url, pusUrl);
        intent.putExtra(Live_Id, liveId);
        intent.putExtra(Room_ID, roomId);
        intent.putExtra("BeautifulSetBean", mBeautifulSetBean);
        return intent;
    }

    //直播在线人数
    String OnlineCount;
    String ThumbsCount; //点赞数
    //    商品展示
    volatile ArrayList<GoodsListBean> mGoodsListBeans = new ArrayList<>();
    int CameraId = 1;   //前后摄像头
    boolean isCameraPreviewMirror;

    //主播聊天
    volatile ArrayList<String> listAdminLoopMessage = new ArrayList<>();
    volatile boolean isAdminLooper = true;//正在轮询
    volatile ArrayList<LoopMessageBean> listLoopMessage = new ArrayList<>();
    volatile boolean isLooper = true;

    /**
     * Set from the tapped chat row's view tag in onClick, so it holds whichever MessageBean was
     * stored on that row.
     */
    MessageBean liveChatBean;

    /**
     * Set to true only by stopStreaming; onDisconnected reads it to choose between reconnecting
     * and showing the disconnected status.
     */
    volatile boolean isLiveStopStream;   //true:停止推流; false:开启推流
    volatile boolean isShutDown;

    /**
     * Gates onBroadcasterTimeUpdate, so a tick that runs after stopTimer leaves the time label
     * unchanged.
     */
    private boolean ismBroadcastTimerTask; //是否在定时
    private Timer mBroadcastTimer;          //定时器
    private BroadcastTimerTask mBroadcastTimerTask; //定时任务
    /**
     * Counts whole seconds since the timer was first scheduled; it is incremented on the Timer
     * thread and read on the UI thread.
     */
    protected long mSecond = 0;             //主播层直播时间

    CameraConfig mCameraConfig;
    //弹出框
    PromptDialog promptDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown, so the device does not sleep
        // and cut off the camera during a broadcast.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        setContentView(R.layout.activity_live_anchor);
        // Binding must come before initView and before MediaManager is built, because both use the
        // bound view fields, which are null until bind runs.
        ButterKnife.bind(this);
        pusUrl = getIntent().getStringExtra(Push_Url);
        liveId = getIntent().getStringExtra(Live_Id);
        mRoomID = getIntent().getStringExtra(Room_ID);
        mBeautifulSetBean = (BeautifulSetBean) getIntent().getSerializableExtra("BeautifulSetBean");


        initView();
        // With an empty or null push URL no MediaManager exists, so the screen shows only the room
        // details and counts.
        if (!TextUtils.isEmpty(pusUrl)) {
            mMediaManager = new MediaManager(this, pusUrl, mCameraPreviewSurfaceView, this, this);
            mMediaManager.init();
        }

        // Both server requests send the live id as "id", so without one neither is sent.
        if (!TextUtils.isEmpty(liveId)) {
            loadDetail();
            //获取在线人数与点赞数
            loadNowLiveData();
        }
    }

    //获取在线人数与点赞数
    private void loadNowLiveData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        // The result arrives asynchronously; a null body is ignored, and errors are dropped
        // silently, leaving the counter views as laid out.
        HttpHelper.obtain().get("https://api.app.example/lives/rooms/getNowLiveData", map, new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onSuccess(NowLiveDataBean nowLiveDataBean) {
                if (nowLiveDataBean != null) {
                    nowLiveDataBeanView(nowLiveDataBean);
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Caches both counts as strings for the end-of-live dialog and shows the online count with the
     * "观看" suffix, e.g. 120 online gives "120观看".
     */
    private void nowLiveDataBeanView(NowLiveDataBean nowLiveDataBean) {
        if (nowLiveDataBean == null) return;
        OnlineCount = String.valueOf(nowLiveDataBean.getOnline_count());
        ThumbsCount = String.valueOf(nowLiveDataBean.getThumbs_count());
        mOnlineCountView.setText(OnlineCount + "观看");
        mThumbsCountView.setText(ThumbsCount);
    }

    private void initView() {
        // Shows the zero elapsed time until the first timer tick replaces it.
        mLiveTime.setText(String.format(Locale.US, "%s", "00:00:00"));
    }

    //请求直播详情
    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.app.example/lives/rooms/getDetail", map, new DefaultCallback<LiveRoomDetailBean>() {
            @Override
            public void onSuccess(LiveRoomDetailBean liveRoomDetailBean) {
                if (liveRoomDetailBean != null) {
                    initViewData(liveRoomDetailBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                LiveAnchorActivity.this.onError(e);
            }
        });

    }

    /**
     * Fills the header from the detail response; the goods count arrives as a string and is shown
     * as is.
     */
    private void initViewData(LiveRoomDetailBean liveRoomDetailBean) {
        //直播id
        mLiveIdView.setText("ID:" + liveRoomDetailBean.getLive_id());
        /**
         * 直播视频商品数量为0隐藏
         */
        mLiveGoodsNumber.setText(liveRoomDetailBean.getGoods_count());
        // Only the exact string "0" hides the badge; INVISIBLE keeps the badge's layout space, so
        // nearby views do not shift when goods are added later.
        mLiveGoodsNumber.setVisibility("0".equals(liveRoomDetailBean.getGoods_count()) ? View.INVISIBLE : View.VISIBLE);

    }


    /**
     * Applies the one switch value to both the preview and the encoded stream, so viewers see the
     * same orientation as the anchor.
     */
    @Override
    public void onChecked(boolean checked) {
        isCameraPreviewMirror = checked;
        mMediaManager.setPreviewMirror(isCameraPreviewMirror);
        mMediaManager.setEncodingMirror(isCameraPreviewMirror);
    }

    /**
     * Builds the camera settings from a fresh CameraConfig: front or back camera from
     * mFrontFacing, preview size level and ratio, the focus mode with continuous focus, and touch
     * focus that resets after 3000 ms.
     */
    private CameraStreamingSetting buildCameraStreamingSetting() {

        mCameraConfig = new CameraConfig(
                true,
                CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM,
                CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9,
                "continuous-picture",
                false,
                true,
                true,
                false,
                false);
        AppLog.d(TAG, "mIsCustomFaceBeauty:" + mCameraConfig.mIsCustomFaceBeauty + "--mIsFaceBeautyEnabled:" + mCameraConfig.mIsFaceBeautyEnabled);
        CameraStreamingSetting setting = new CameraStreamingSetting();
        // Preview mirroring is fixed off here, while mirroring of the encoded front-camera image
        // follows isCameraPreviewMirror at the time this runs.
        setting.setCameraId(mCameraConfig.mFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
                .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)
                .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)
                .setFocusMode(mCameraConfig.mFocusMode)
                .setContinuousFocusModeEnabled(mCameraConfig.mContinuousAutoFocus)
                .setFrontCameraPreviewMirror(false)
                .setFrontCameraMirror(isCameraPreviewMirror)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(!mCameraConfig.mIsCustomFaceBeauty)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));

        // The video filter is the beauty filter or none, chosen only by mIsFaceBeautyEnabled and
        // separate from the built-in beauty flag above.
        if (mCameraConfig.mIsFaceBeautyEnabled) {
            setting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        } else {
            setting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
        }

        return setting;
    }

    //禁言
    private void onBackToShutUp(MessageBean messageBean) {
        // A mute is announced only when the bean reports isToShutUp; it then goes to the room as a
        // type 14 message that carries the user's name, chat user name and image. Otherwise only a
        // toast is shown.
        if (messageBean.isToShutUp()) {
            MessageBean shutUpMessageBean = new MessageBean(
                    14, mRoomID,
                    messageBean.getName(),
                    "用户被主播/管理员禁言",
                    messageBean.getmImUserName(),
                    messageBean.getImImageUrl());
            sendTextMsg(new MessageBody<>(14, "用户被主播/管理员禁言", shutUpMessageBean));
        } else {
            ToastUtil.showToast("禁言失败");
        }


    }

    //添加黑名单
    private void loadBlackAdd(final String mImUserName, String roomId) {
        // The server call uses the chat user name and room id; the room is passed in rather than
        // read from mRoomID.
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", mImUserName);
        map.put("room_id", roomId);

        HttpHelper.obtain().post("https://api.app.example/lives/black/add", map, new DefaultCallback<ArrayList>() {

            @Override
            public void onSuccess(ArrayList arrayList) {
                // Success needs a non-null list in the response; a null body is treated the same
                // as a network error and shows the failure toast.
                if (arrayList != null) {
                    onSuccessTip(mImUserName);
                } else {
                    onErrorTip();
                }

            }

            @Override
            public void onError(Throwable e) {
                onErrorTip();
            }
        });
    }

    private void onErrorTip() {
        ToastUtil.showToast("加入黑名单失败");
    }

    //加入黑名单成功
    private void onSuccessTip(String mImUserName) {
        // Announces the ban to the room as a type 15 message, with the chat user name in both name
        // fields and an empty image URL.
        ToastUtil.showToast("加入黑名单成功");
        MessageBean messageBean = new MessageBean(15, mRoomID, "用户被主播/管理员拉黑", mImUserName, mImUserName, "");
        sendTextMsg(new MessageBody<>(15, "用户被主播/管理员拉黑", messageBean));
    }

    /**
     * Serializes the whole body with Gson into a text message addressed to the room id. Unlike
     * sendText, a failed send shows a toast to the anchor instead of only logging.
     */
    private void sendTextMsg(MessageBody messageBody) {
        // 创建一条文本消息
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(messageBody), mRoomID);
        // Without the chat-room type the room id would be treated as a single user's id and the
        // message would not reach the room.
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast("发送失败");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //点击事件
    @OnClick({2131300505, 2131296410, 2131298527, 2131300662})
    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, so a bound view whose id has no case here does
        // nothing.
        switch (v.getId()) {
            case R.id.live_beauty_set_view:
                mMediaManager.showBeautifulDialog(getSupportFragmentManager());
                break;
            case R.id.anchor_live_state:
                //结束直播
                showCount();

                break;
            case R.id.item_live_chat_view:
                // The tag must hold a MessageBean; any other object in the tag makes this cast
                // throw.
                liveChatBean = (MessageBean) v.getTag();
                break;
            case R.id.switch_camera:
                //摄像头翻转
                mMediaManager.onSwitchCamera();
                break;

            case R.id.show_shop_view://商品--弹出直播间商品
                // The goods dialog opens only when at least one item is held, so an empty or null
                // list makes the shop button do nothing.
                if (mGoodsListBeans != null && mGoodsListBeans.size() > 0) {
                    AnchorLiveGoodsDialog anchorLiveGoodsDialog = AnchorLiveGoodsDialog.newInstance(mGoodsListBeans, liveId);
                    anchorLiveGoodsDialog.setAnchorLiveBack(this);
                    anchorLiveGoodsDialog.show(getSupportFragmentManager(), "AnchorLiveGoodsDialog");
                }

                break;
            default:
                break;
        }
    }


    /**
     * 更新编辑商品
     **/
    //--回调数量
    @Override
    public void onNumber(String number) {
        // Same "0" rule as initViewData, applied to the count that the goods dialog reports after
        // an edit.
        mLiveGoodsNumber.setVisibility("0".equals(number) ? View.INVISIBLE : View.VISIBLE);
        mLiveGoodsNumber.setText(number);
    }

    //--商品删除
    @Override
    public void onDelete(String Goodid) {
        //商品删除
        sendText(6, new GoodMessageBean(6, Goodid, "删除商品"));
    }

    //--商品编辑
    @Override
    public void onEdit(GoodsListBean goodsListBean) {
        AppLog.d("通知聊天室正在编辑的商品置顶>>>");
        // Announces the edited item as a type 5 message carrying its item id and description.
        sendText(5, new GoodMessageBean(5, goodsListBean.getItemid(), goodsListBean.getDescribe()));

    }

    //--讲解结束
    @Override
    public void onEnd() {
        AppLog.d("讲解结束>>>");
        //结束讲解
        sendText(7, new GoodMessageBean(7, "", "讲解结束"));
    }

    //--更新商品列表
    @Override
    public void onUpdate(ArrayList<GoodsListBean> GoodsListBeans) {
        // Only the reference changes; later changes to the passed list are seen here too, because
        // no copy is made.
        mGoodsListBeans = GoodsListBeans;

    }

    //--讲解商品置顶
    @Override
    public void onExplain(String goodid) {
        AppLog.d("开始讲解商品置顶>>>");
        // The room is told first, with type 4, and then the server is told which item is being
        // explained. The server reply is ignored, so the room message goes out even if the server
        // call fails.
        sendText(4, new GoodMessageBean(4, goodid, "开始讲解商品置顶"));
        explainGoods(goodid);
    }

    /**
     * Posts the goods id together with the live id; both callbacks are empty.
     */
    private void explainGoods(String goodid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", goodid);
        map.put("id", liveId);
        HttpHelper.obtain().post("https://api.app.example/lives/rooms/explainGoods", map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList arrayList) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }


    private void sendText(int type, Object st) {

        // Wraps the payload with its type and a fixed label, so viewers read the same type twice:
        // in the body and inside the payload. For example, onDelete sends type 6 with a
        // GoodMessageBean of type 6.
        MessageBody body = new MessageBody<>(type, "发送消息", st);
        // 创建一条文本消息
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(body), mRoomID);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        // Results are only logged; a failed goods or end-of-live broadcast gives the anchor no
        // notice.
        message.setMessageStatusCallback(new EMCallBack() {


            @Override
            public void onSuccess() {
                AppLog.d("onSuccess发送成功");
            }

            @Override
            public void onError(int i, String s) {
                AppLog.d("onError发送失败==" + i + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; the anchor must confirm
        // in the prompt.
        showPromptDialog();
    }

    //提示退出
    private void showPromptDialog() {
        // Skips the dialog while the activity is finishing, because showing a fragment dialog then
        // can fail.
        if (isFinishing()) return;
        // The "determine" button keeps the show going and does nothing, while the "cancel" button
        // ends it.
        new NoticeBuilder().content("结束直播后必须重新创建新的直播，是否确定【结束直播】").determine("继续直播").cancel("结束直播")
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {
                        // The order matters: the timer stops first, then streaming stops and sets
                        // isLiveStopStream so onDisconnected will not reconnect, and only then
                        // does the server close the room.
                        stopTimer();//停止计时
                        //关闭直播
                        stopStreaming();//结束直播
                        //关闭直播接口
                        loadCloseLive(false);//通知后台关闭直播
                    }
                })
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {

                    }
                }).build().show(getSupportFragmentManager(), "PromptDialog");
    }

    //直播关闭接口
    private void loadCloseLive(boolean isError) {
        // isError picks the outcome after the call: true finishes at once, false shows the summary
        // with the cached counts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().post("https://api.app.example/lives/rooms/closeLive", map, new DefaultCallback<ArrayList>() {

            // Success and error run the same steps, so the room always gets the type 9 end
            // message, whatever the server replies.
            @Override
            public void onSuccess(ArrayList arrayList) {
                sendText(9, new GoodMessageBean(9, "", "结束直播"));
                if (isError) {
                    finish();
                } else {
                    AnchorLiveEndDialog(OnlineCount, ThumbsCount);
                }
            }

            @Override
            public void onError(Throwable e) {
                sendText(9, new GoodMessageBean(9, "", "结束直播"));
                if (isError) {
                    finish();
                } else {
                    AnchorLiveEndDialog(OnlineCount, ThumbsCount);
                }
            }
        });
    }

    /*
     * 获取在线人数与点赞数，然后提示结束直播
     **/
    private void showCount() {
        // Refreshes the cached counts and then always shows the exit prompt; on error or a null
        // body the prompt still opens, and the summary later shows the last cached counts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.app.example/lives/rooms/getNowLiveData", map, new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onSuccess(NowLiveDataBean nowLiveDataBean) {
                if (nowLiveDataBean != null) {
                    OnlineCount = nowLiveDataBean.getOnline_count();
                    ThumbsCount = nowLiveDataBean.getThumbs_count();
                }
                showPromptDialog();
            }
            @Override
            public void onError(Throwable e) {
                showPromptDialog();
            }
        });
    }

    /**
     * Closing the summary sets RESULT_OK before finishing, so the screen that started this one can
     * tell the show ended normally.
     */
    public void AnchorLiveEndDialog(String OnlineCount, String ThumbsCount) {
        final AnchorLiveEndDialog anchorLiveEndDialog = AnchorLiveEndDialog.newInstance(OnlineCount, ThumbsCount);
        anchorLiveEndDialog.setLiveEnd(new AnchorLiveEndDialog.LiveEnd() {
            @Override
            public void onLiveEnd() {
                anchorLiveEndDialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        anchorLiveEndDialog.show(getSupportFragmentManager(), "anchorLiveEnd");
    }

    //服务端断网
    private void showShutDown() {
        // The dialog is built once and reused; both buttons stop the push and the timer and call
        // loadCloseLive(true), so either choice closes the room and finishes.
        if (promptDialog == null) {
            promptDialog = new NoticeBuilder().content("网络不稳定,直播已中断").cancel("离开").determine("重新开播")
                    .onCancel(new CancelCallback() {
                        @Override
                        public void onCancel() {
                            mMediaManager.stopStreaming();
                            //暂停计时
                            stopTimer();
                            loadCloseLive(true);
                        }
                    }).onDetermine(new DetermineCallback() {
                        @Override
                        public void onDetermine() {
                            mMediaManager.stopStreaming();
                            //暂停计时
                            stopTimer();
                            loadCloseLive(true);
                        }
                    }).build();
        }
        if (promptDialog != null) {
            // Each call toggles the dialog: it shows it when hidden and dismisses it when already
            // visible.
            if (!promptDialog.isVisible()) {
                promptDialog.show(getSupportFragmentManager(), "showShutDown");
            } else {
                promptDialog.dismiss();
            }
        }

    }

    @SuppressLint("SetTextI18n")
    public void runOnUiThreadLiveState(final String text, final int mLiveStatus) {
        // Streaming callbacks may arrive off the main thread, so view changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int open = R.drawable.selector_user_live2;
                // Status 1 selects the first background; every other value, such as the 2 that
                // onStreaming passes, keeps the second.
                switch (mLiveStatus) {
                    case 1:
                        open = R.drawable.selector_user_live1;
                        break;
                    default:
                        break;
                }
                mLiveStateView.setBackgroundResource(open);
                mLiveStateTip.setText(text);
            }
        });

    }

    //停止直播
    protected void stopStreaming() {
        // Both flags are set before the push is stopped, so the disconnect callback that follows
        // sees isLiveStopStream as true and does not reconnect.
        isLiveStopStream = true;
        isShutDown = true;
        mMediaManager.stopStreaming();
    }

    @Override
    protected void unRegisterSDK() {
        stopStreaming();
    }

    @Override
    protected void registerSDK() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<BaseView>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded to MediaManager, so the camera and push follow the activity's visible
        // lifecycle.
        mMediaManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isShutDown is true while the activity is stopped, and onStart and onRestart clear it
        // again.
        isShutDown = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShutDown = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isShutDown = false;
    }

    private void onBroadcasterTimeUpdate(long time) {
        // A tick that was queued before stopTimer cleared the flag leaves the label unchanged.
        if (ismBroadcastTimerTask) {
            mLiveTime.setText(DateUtils.formattedTime(time));
        }
    }

    @Override
    public void onPreparing(StreamingState streamingState, Object o) {
        runOnUiThreadLiveState("直播预备", 1);
    }

    @Override
    public void onReady(StreamingState streamingState, Object o) {
        runOnUiThreadLiveState("直播准备", 2);
    }

    @Override
    public void onConnecting(StreamingState streamingState, Object o) {
        runOnUiThreadLiveState("直播连接", 2);
    }

    @Override
    public void onStreaming(StreamingState streamingState, Object o) {
        runOnUiThreadLiveState("直播中", 2);
        // This can run again after a reconnect; startTimer then only sets the flag, so mSecond
        // keeps counting from its current value instead of starting over.
        startTimer();
    }

    @Override
    public void onShutdown(StreamingState streamingState, Object o) {
        runOnUiThreadLiveState("直播中断", 1);
    }

    @Override
    public void onIoError(StreamingState streamingState, Object o) {
        runOnUiThreadLiveState("连接失败", 1);
    }

    @Override
    public void onDisconnected(StreamingState streamingState, Object o) {
        //未主动停止推流时，延时后重新推流
        if (!isLiveStopStream) {
            // The 500 ms delay on the main looper gives the stream stack time to settle before a
            // new push starts. It repeats on every disconnect until stopStreaming sets the flag.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMediaManager.startStreaming();
                }
            }, 500);
        } else {
            runOnUiThreadLiveState("直播断开", 1);
        }
    }

    @Override
    public void onOpenCameraFail(StreamingState streamingState, Object o) {

    }

    @Override
    public void onCameraSwitched(StreamingState streamingState, Object o) {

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


    /*******************直播时间开始计时****************/

    private void startTimer() {
        ismBroadcastTimerTask = true;
        // The Timer is created once; a daemon thread does not stop the process from exiting. The
        // first tick comes after 1000 ms and then one every 1000 ms, so after 65 ticks mSecond is
        // 65.
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }

    }

    private class BroadcastTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread; the UI update is posted with the value read when the
            // posted runnable runs.
            mSecond += 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBroadcasterTimeUpdate(mSecond);
                }
            });
        }
    }

    private void stopTimer() {
        // Clearing the flag first makes any tick already queued on the UI thread skip its update.
        // The task and the Timer are cancelled, but the Timer reference is kept, so a later startTimer() only
        // sets the flag again and does not reschedule.
        ismBroadcastTimerTask = false;
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
        }
    }


    /*******************直播时间结束计时********************/

    /***********************美颜开始***********************/
    @Override
    public void onBeautifulData(BeautifulSetBean beautifulSetBean) {
    }

    @Override
    public void onBeautifulDismiss() {
    }

    /***********************美颜结束***********************/
}
