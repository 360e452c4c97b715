/*
 * Runs the anchor's side of a live broadcast. It sets up camera capture, beauty rendering and
 * stream pushing through MediaStreamingManager, joins an IM chat room, and shows chat, likes,
 * viewer counts and sliding notices. Chat messages reach onMessageReceived as JSON with a numeric
 * code, become Messages for HandlerMessage, and are applied to the views on the main thread.
 * Streaming states reach onStateChanged, which starts the push when ready, retries after errors
 * and disconnects, and starts the elapsed-time timer. Ending a broadcast calls stopTimer, then
 * stopStreaming, then the close-live request, which also notifies the room with code 9.
 */
package com.talvonex.hry.app.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.beautycontrolview.FURenderer;
import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.BeautifulSetBean;
import com.talvonex.hry.app.bean.GoodMessageBean;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.bean.ImAccountBean;
import com.talvonex.hry.app.bean.LiveRoomDetailBean;
import com.talvonex.hry.app.bean.LoopMessageBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.bean.MessageBody;
import com.talvonex.hry.app.bean.NowLiveDataBean;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.ui.live.anchor.AnchorLeftFragment;
import com.talvonex.hry.app.ui.live.anchor.AnchorRightFragment;
import com.talvonex.hry.app.ui.live.anchor.LiveChatAdapter;
import com.talvonex.hry.app.ui.live.anchor.dialog.AnchorLiveEndDialog;
import com.talvonex.hry.app.ui.live.anchor.dialog.LiveGoodsListDialog;
import com.talvonex.hry.app.ui.live.config.CameraConfig;
import com.talvonex.hry.app.ui.live.dialog.ToShutUp;
import com.talvonex.hry.app.ui.live.dialog.ToShutUpDialog;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.DateUtils;
import com.talvonex.hry.app.utils.EMClientUtils;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.app.widget.dialog.PromptDialog;
import com.talvonex.hry.app.widget.like.TCFrequeControl;
import com.talvonex.hry.app.widget.like.TCHeartLayout;
import com.talvonex.hry.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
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

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * AnchorPageActivity是直播的主要Activity，包含了推流的初始化，各个事件的处理等等
 */
public class AnchorPageActivity extends BaseActivity<BasePresenter,BaseView> implements BaseView, CameraPreviewFrameView.Listener, BeautifulSetDialog.BeautifulBack, ToShutUp, View.OnClickListener, StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, EMMessageListener, LiveGoodsListDialog.LiveGoodsBack, AnchorLiveGoodsDialog.AnchorLiveBack, EMConnectionListener {
    /**
     * Log tag passed to AppLog in the streaming and camera setup callbacks.
     */
    public static final String TAG = "live";
    public static final int Live_Type = 1;

    /**
     * Handed to MediaStreamingManager as its display surface. Its queueEvent is used by Switcher
     * to run renderer reloads on the view's own event queue.
     */
    @BindView(R.id.live_camera_preview_surface)
    CameraPreviewFrameView mCameraPreviewSurfaceView;//显示相机的数据
    @BindView(R.id.live_state_view)
    LinearLayout mLiveStateView;//直播状态背景
    @BindView(R.id.live_state_tip)
    TextView mLiveStateTip;//直播状态提示
    @BindView(R.id.live_time)
    TextView mLiveTime;//直播时长
    @BindView(R.id.anchor_live_state)
    TextView mAnchorLiveState;//退出-结束直播
    @BindView(R.id.live_heart_layout)
    TCHeartLayout heartLayout;//点赞动画
    @BindView(R.id.live_view)
    RelativeLayout mAnchorLiveView;//直播主视图
    @BindView(R.id.drawerLayout_view)
    DrawerLayout mDrawerLayoutView;//右划出购物车
    @BindView(R.id.admin_view)
    TextView mAdminView;//公告滚动
    AnchorRightFragment anchorRightFragment;//购物车
    AnchorLeftFragment anchorLeftFragment;//主播个人信息界面
    @BindView(R.id.user_view)
    TextView mUserView;//用户进入弹出信息
    @BindView(R.id.live_chat_recycler_view)
    RecyclerView mLiveChatRecyclerView;//直播室聊天内容提示视图
    @BindView(R.id.online_count_view)
    TextView mOnlineCountView;//观看人数
    @BindView(R.id.thumbs_count_view)
    TextView mThumbsCountView;//点赞数量
    @BindView(R.id.live_id_view)
    TextView mLiveIdView;//直播id
    @BindView(R.id.live_goods_number)
    TextView mLiveGoodsNumber;//直播提示数量
    @BindView(R.id.show_shop_view)
    FrameLayout mShowShopView;//显示商品数量
    @BindView(R.id.log)
    TextView mLog;
    @BindView(R.id.log_state)
    TextView mLogState;
    /**
     * Daemon timer that drives mSecond. It is created once, on the first STREAMING state, and
     * cancelled by stopTimer.
     */
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    /**
     * Gate for onBroadcasterTimeUpdate. startTimer sets it and stopTimer clears it, so any tick
     * already posted to the UI thread does nothing after a stop.
     */
    private boolean ismBroadcastTimerTask;
    /**
     * Volatile because Switcher and the CAMERA_SWITCHED state write it, while the preview and draw
     * callbacks read it. While it is true, both callbacks stop exchanging frame buffers.
     */
    private volatile boolean mIsSwitchingCamera;
    /**
     * Reusable buffer that receives each raw preview frame. mCameraNV21 holds a fresh copy of it
     * for onDrawFrame, so the renderer never reads a buffer that the next frame is overwriting.
     */
    private byte[] mCameraNV21Local;
    /**
     * Renderer output buffer filled by onDrawFrameDoubleInput. mReadback is a copy of it that
     * onPreviewFrame writes back into the outgoing frame. All four buffers are set to null on
     * surface creation and after a camera switch, so they are reallocated at the new frame size.
     */
    private byte[] mReadbackLocal;
    private byte[] mReadback;
    private byte[] mCameraNV21;
    /**
     * Push URL from the intent. When it is empty, initMediaStreaming never runs and
     * mMediaStreamingManager stays null, which the null checks in the lifecycle methods and in
     * startStreaming allow for.
     */
    String pusUrl;//传入的推流地址
    String liveId;//直播doc的id，相当于liveId，关闭直播的时候要用
    String mRoomID;//聊天室id
    /**
     * Chat entry most recently tapped in the chat list. The mute and blacklist callbacks act on
     * this user.
     */
    MessageBean liveChatBean;
    /**
     * Kept as strings so they can be passed straight to the end-of-broadcast summary dialog. They
     * are refreshed by live data updates and by showCount.
     */
    String OnlineCount;
    String ThumbsCount;
    /**
     * Each notice slides in over mUserDuration, stays for mUserStopTime, then slides out over
     * mUserDuration. One notice therefore holds its banner for about 1000 + 2000 + 1000 = 4000 ms
     * before the next one starts.
     */
    int mUserDuration = 1000;//进入直播室滚动动画时间
    int mUserStopTime = 2000;//进入直播室停留时间
    TCFrequeControl mLikeFrequeControl = new TCFrequeControl();//点赞动画
    private MediaStreamingManager mMediaStreamingManager;
    private CameraStreamingSetting mCameraStreamingSetting;
    /**
     * Filled in initMediaStreaming with video, audio, orientation and bitrate settings before it
     * is passed to prepare.
     */
    private StreamingProfile mProfile = new StreamingProfile();//直播配置文件
    /**
     * Starts false. onChecked toggles it from the beauty dialog, and it is applied to the preview
     * and to the encoded stream together.
     */
    boolean isCameraPreviewMirror;//本地镜像旋转
    ImAccountBean imAccount;//IM账号密码
    BeautifulSetDialog beautifulSetDialog;//美颜设置
    DelegateAdapter delegateAdapter;//聊天内容
    /**
     * Posted with a 100 ms delay from the switch_camera click. It is a single reused Runnable.
     */
    Switcher switcher = new Switcher();//手动切换前后置摄像头
    CameraConfig mCameraConfig;//摄像头配置类
    /**
     * Volatile because streaming callbacks and lifecycle methods set them from different threads.
     * isLiveStopStream decides whether DISCONNECTED retries the push or shows the interruption
     * dialog.
     */
    volatile boolean isLiveStart, isLiveStopStream, isIoError, isShutDown;//是否开始直播，是否停止直播，是否直播出错
    String defaultPusUrl = "rtmp://livepush.shop.example/live/stream-7?e=1589876835&token=STREAM_TOKEN_PLACEHOLDER";//测试的推流地址
    private FURenderer mFURenderer;//美颜引擎
    /**
     * Filled by loadRoomsGetGoods and replaced outright by onUpdate. It is handed to
     * AnchorLiveGoodsDialog when the shop button is tapped.
     */
    volatile ArrayList<GoodsListBean> mGoodsListBeans = new ArrayList<>();//商品集合
    Gson gson = new Gson();
    /**
     * Data source of delegateAdapter, so appending here and then notifying the adapter is how a
     * chat line appears.
     */
    ArrayList<Object> listMessage = new ArrayList<>();//聊天集合
    HandlerMessage handlerMessage;//消息处理Handler
    PromptDialog promptDialog;//直播中断的提示框
    BeautifulSetBean mBeautifulSetBean;//美颜配置关键参数值；
    /**
     * Matches Camera.CameraInfo.CAMERA_FACING_FRONT (1) and CAMERA_FACING_BACK (0), so it can be
     * compared with those constants directly. It starts at 1 to match the front-facing choice in
     * buildCameraStreamingSetting, and Switcher flips it on each successful switch.
     */
    int CameraId = 1;//1代表前置摄像头，0代表后置摄像头

    /**
     * FIFO of admin notice texts. isAdminLooper is true only while no notice animation is running,
     * so a new item starts the loop only when the loop is idle. Otherwise the running loop picks
     * the item up after its current notice.
     */
    volatile ArrayList<String> listAdminLoopMessage = new ArrayList<>();
    volatile boolean isAdminLooper = true;

    /**
     * Same queue-and-idle-flag pair as the admin notices, but for the user entry and prize banner
     * shown in mUserView.
     */
    volatile ArrayList<LoopMessageBean> listLoopMessage = new ArrayList<>();
    volatile boolean isLooper = true;

    /**
     * Delivers parsed chat events and background results to the activity on the thread that
     * created it. That is the main thread, because onCreate constructs it. The weak reference
     * keeps queued messages from holding a destroyed activity.
     */
    private static class HandlerMessage extends Handler{
        private WeakReference<AnchorPageActivity> mWeakReference;
        public HandlerMessage(AnchorPageActivity activity){
            this.mWeakReference=new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AnchorPageActivity activity = mWeakReference.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity == null) {
                return;
            }
            // Any exception here, for example an obj of the wrong type for its what code, is
            // caught and ignored, so one malformed event does not stop later ones.
            try{
                switch (msg.what){
                    // Chat line: obj is the raw JSON of the message's data object, parsed later in
                    // goRefreshLast.
                    case 1:
                        activity.goRefreshLast((String) msg.obj);
                        break;
                    // Result of loadMuteChat's background call. The bean's toShutUp flag carries
                    // success or failure.
                    case 14:
                        MessageBean liveChatBean1 = (MessageBean) msg.obj;
                        activity.onBackToShutUp(liveChatBean1);
                        break;
                    // Queue the admin notice, and start the banner loop only if no notice is
                    // currently animating.
                    case 11:
                        String adminLiveBean = (String) msg.obj;
                        activity.listAdminLoopMessage.add(adminLiveBean);
                        if (activity.isAdminLooper)
                            activity.onLooperAdminView();
                        break;
                    case 2:
                    case 12:
                    case 13://用户中奖/进入直播室通知
                        LoopMessageBean loopMessageBean;
                        // Code 13 carries only text, so it is wrapped as a type-2 banner, which
                        // uses the gradient background in onLooperView. Codes 2 and 12 already
                        // carry a LoopMessageBean.
                        if (msg.what == 13) {
                            String userLiveBean = (String) msg.obj;
                            loopMessageBean =
                                    new LoopMessageBean(2, userLiveBean);
                        } else {
                            loopMessageBean = (LoopMessageBean) msg.obj;
                        }
                        activity.listLoopMessage.add(loopMessageBean);
                        if (activity.isLooper)
                            activity.onLooperView();
                        break;
                    case 3:
                        MessageBean liveGoodBean = (MessageBean) msg.obj;
                        activity.updateLikeView(liveGoodBean.getMessage());
                        break;
                    case 99://使用一个用户通知
                        // Entry notice from chat code 10. For example, a message "Alice" becomes
                        // "Alice进入了直播间" shown with the type-1 background.
                        LoopMessageBean loopMessageBean99 = new LoopMessageBean(1, msg.obj+"进入了直播间");
                        activity.listLoopMessage.add(loopMessageBean99);
                        if (activity.isLooper)
                            activity.onLooperView();
                        break;
                    // Live data update. It reuses the same view update as the initial fetch.
                    case 8://直播数据更新
                        NowLiveDataBean nowLiveDataBean1 = (NowLiveDataBean) msg.obj;
                        activity.nowLiveDataBeanView(nowLiveDataBean1);
                        break;
                    case 1000://连接失败提示
                        activity.showIoError();
                        break;
                    case 1001://直播中断提示
                        activity.showShutDown();
                        break;
                }
            }catch (Exception e){}

        }
    }

    /**
     * One-off fetch of online and like counts when the screen opens. Later updates arrive as chat
     * code 8, and a failure here is ignored.
     */
    private void loadNowLiveData() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",liveId);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getNowLiveData", map,new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onError(Throwable ex) {}
            @Override
            public void onSuccess(NowLiveDataBean nowLiveDataBean) {
                if (nowLiveDataBean!=null){
                    nowLiveDataBeanView(nowLiveDataBean);
                }
            }
        });
    }

    /**
     * 直播实时数据
     */
    private void nowLiveDataBeanView(NowLiveDataBean nowLiveDataBean) {
        // Both the HTTP path and the code-8 path can hand in null, and the counts are then left as
        // they were.
        if (nowLiveDataBean == null)
            return;
        OnlineCount=String.valueOf(nowLiveDataBean.getOnline_count());//在线数
        ThumbsCount = String.valueOf(nowLiveDataBean.getThumbs_count());//点赞数
        // For example, an online count of 25 shows as "25观看".
        mOnlineCountView.setText(OnlineCount + "观看");//在线数
        mThumbsCountView.setText(ThumbsCount);//点赞
    }

    /**
     * 播主播主页启动直播的intent
     */
    public static Intent toLiveRoom(String url, String liveId, String RoomId, BeautifulSetBean beautifulSetBean) {
        Intent it = new Intent();
        it.putExtra(Push_Url, url);
        it.putExtra(Live_Id, liveId);
        it.putExtra(Room_ID, RoomId);
        it.putExtra("BeautifulSetBean", beautifulSetBean);//当前传入美颜消息可能为空；
        return it;
    }

    /**
     * Extra keys shared by toLiveRoom and onCreate. Renaming one side breaks the other.
     */
    public static final String Live_Id = "live_id";
    public static final String Push_Url = "pusUrl";
    public static final String Room_ID = "Room_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        setContentView(R.layout.activity_live_page);
        ButterKnife.bind(this);
        mLikeFrequeControl.init(2, 1);//动态点赞
        // Both fragments are declared in the layout, so they exist once setContentView has run.
        anchorRightFragment = (AnchorRightFragment) getSupportFragmentManager().findFragmentById(R.id.anchor_right);
        anchorLeftFragment = (AnchorLeftFragment) getSupportFragmentManager().findFragmentById(R.id.anchor_left_fragment);
        // Created on the main thread so that handleMessage runs there. It must exist before IM
        // login begins in initView, because incoming chat and mute results are posted to it.
        handlerMessage = new HandlerMessage(this);
        //修改DrawerLayout两侧滑动响应区域
        setDrawerLeftEdgeSize(AnchorPageActivity.this, mDrawerLayoutView, 0.4f);
        setDrawerRightEdgeSize(AnchorPageActivity.this, mDrawerLayoutView, 0.4f);
        //取消DrawerLayout两侧半透明阴影遮罩
        mDrawerLayoutView.setScrimColor(Color.TRANSPARENT);
        //抽屉监听
        mDrawerLayoutView.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
                if (R.id.anchor_right == drawerView.getId()) {
                    if (!TextUtils.isEmpty(liveId)){
                        anchorRightFragment.openLiveData(liveId);
                    }
                }
            }
        });
        // The extras must be read before initView, because initView starts the IM flow, which
        // joins the room named by mRoomID.
        pusUrl = getIntent().getStringExtra(Push_Url);//推流地址
        liveId = getIntent().getStringExtra(Live_Id);//解析直播间的id
        mRoomID = getIntent().getStringExtra(Room_ID);
        mBeautifulSetBean = (BeautifulSetBean) getIntent().getSerializableExtra("BeautifulSetBean");//美颜配置
        initView();
        if (!TextUtils.isEmpty(pusUrl))
            initMediaStreaming();
        // All three requests are keyed by the live id, so none are sent without it.
        if (!TextUtils.isEmpty(liveId)){
            loadDetail();//获取直播间信息
            loadNowLiveData();
            loadRoomsGetGoods();
        }
    }

    /**
     * Sets up the chat list, the zeroed timer label and the IM connection.
     */
    private void initView() {
        //动态设置聊天大小
        int screenWidth = ScreenUtil.getScreenWidth(this);
        delegateAdapter = new DelegateAdapter();
        delegateAdapter.delegateManager.addDelegate(new LiveChatAdapter(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLiveChatRecyclerView.setLayoutManager(layoutManager);
        ViewGroup.LayoutParams layoutParams = mLiveChatRecyclerView.getLayoutParams();
        // The chat list takes 70% of the screen width. On a 1080 px screen that is 756 px.
        layoutParams.width = (int) (screenWidth * 0.7);
        mLiveChatRecyclerView.setLayoutParams(layoutParams);
        mLiveChatRecyclerView.setAdapter(delegateAdapter);
        delegateAdapter.setDataSource(listMessage);
        mLiveTime.setText(String.format(Locale.US, "%s", "00:00:00"));
        initImClient();
    }


    /**
     * If the IM client still holds a previous login, the room is joined straight away. Otherwise
     * credentials are fetched and logged in first. onDisconnected re-enters here for the handled
     * disconnect codes.
     */
    private void initImClient() {
        if (EMClient.getInstance().isLoggedInBefore())
            joinChatRoom(mRoomID);
        else
            loadImAccount();
    }

    /**
     * On success the account is cached in imAccount for login retries and passed to EMClientlogin.
     * On failure the user is offered a retry dialog.
     */
    private void loadImAccount() {
        HttpHelper.obtain().get("https://api.shop.example/lives/im/getImAccount", new HashMap<String, Object>(), new DefaultCallback<ImAccountBean>() {
            @Override
            public void onSuccess(ImAccountBean imAccountBean) {
                imAccount = imAccountBean;
                AppLog.d("loadImonSuccess>>>>" + imAccountBean.toString());
                EMClientlogin(imAccountBean);
            }

            @Override
            public void onError(Throwable ex) {
                AppLog.d("loadImonSuccess>>>>");
                onImNotice();
            }
        });
    }

    /**
     * The isFinishing guard avoids showing a fragment dialog on a closing activity. Retrying
     * refetches the account. Cancelling leaves the room unjoined, with no further attempt.
     */
    public void onImNotice() {
        if (isFinishing()) return;
        new NoticeBuilder()
                .content("聊天信息获取失败，是否重新获取")
                .determine("重新获取")
                .cancel("取消")
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        loadImAccount();
                    }
                })
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                })
                .build()
                .show(getSupportFragmentManager(), "onImNotice");
    }

    /**
     * Logs in with the fetched credentials. Only a successful login goes on to join the chat room.
     */
    private void EMClientlogin(ImAccountBean imAccountBean) {
        EMClientUtils.login(imAccountBean.getUsername(), imAccountBean.getPassword(), new ICallback() {
            @Override
            public void successCallback(String s) {
                AppLog.d("EMClientUtils  IM>>>>>>>>>" + s);
                joinChatRoom(mRoomID);
            }

            @Override
            public void errorCallback(ApiException e) {
                AppLog.d("EMClientUtils  失败>>>>>>>>>" + e);
                onIMLoginException();
            }
        });
    }

    /**
     * The retry logs in again with the cached imAccount, and does nothing if it is null.
     */
    public void onIMLoginException() {
        if (isFinishing()) return;
        new NoticeBuilder()
                .content("聊天初始化失败")
                .determine("再来一次")
                .cancel("算了")
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        if (imAccount != null)
                            EMClientlogin(imAccount);
                    }
                })
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                })
                .build()
                .show(getSupportFragmentManager(), "onIMLoginException");
    }

    /**
     * The retry joins the same room again if an id is known.
     */
    public void joinChatRoomError() {
        if (isFinishing()) return;
        new NoticeBuilder()
                .content("加入聊天失败")
                .determine("再来一次")
                .cancel("算了")
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        if (mRoomID != null)
                            joinChatRoom(mRoomID);
                    }
                })
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                })
                .build()
                .show(getSupportFragmentManager(), "joinChatRoomError");
    }

    /**
     * Fills the header from the room details. Failures are forwarded to this activity's onError.
     */
    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getDetail", map, new DefaultCallback<LiveRoomDetailBean>() {
            @Override
            public void onSuccess(LiveRoomDetailBean showListBean) {
                if (showListBean != null)
                    initViewData(showListBean);
            }

            @Override
            public void onError(Throwable ex) {
                AnchorPageActivity.this.onError(ex);
            }
        });
    }

    /**
     * Replaces the goods list only when the server returns at least one item, so an empty or null
     * result keeps the previous list. clear plus addAll keeps the same list object.
     */
    private void loadRoomsGetGoods() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getGoods", map, new DefaultCallback<ArrayList<GoodsListBean>>() {
            @Override
            public void onSuccess(ArrayList<GoodsListBean> showListBean) {
                if (showListBean != null&&showListBean.size()>0) {
                    mGoodsListBeans.clear();
                    mGoodsListBeans.addAll(showListBean);
                }
            }

            @Override
            public void onError(Throwable ex) {
            }
        });
    }

    /**
     * The goods count arrives as a string. "0" hides the badge but keeps its layout space, because
     * INVISIBLE is used rather than GONE.
     */
    private void initViewData(LiveRoomDetailBean showListBean) {
        mLiveIdView.setText("ID:" + showListBean.getLive_id());
        mLiveGoodsNumber.setText(showListBean.getGoods_count());
        //直播间介绍信息
        anchorLeftFragment.setIntroduction(showListBean.getIntroduction());
        mLiveGoodsNumber.setVisibility("0".equals(showListBean.getGoods_count()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Error 201 is treated as an account problem and answered by fetching fresh credentials, which
     * logs in and then joins again. Every other error shows the manual retry dialog.
     */
    private void joinChatRoom(String mRoomID) {
        AppLog.d("EMClientUtils>>>>>>joinChatRoom>>>" + mRoomID);
        EMClient.getInstance().chatroomManager().joinChatRoom(mRoomID, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                AppLog.d("EMClientUtils>>>>>>加入聊天室OK" + value);
            }

            @Override
            public void onError(int error, String errorMsg) {
                AppLog.d(">>>>>>加入聊天室失败" + errorMsg);
                AppLog.d("EMClientUtils >>>>>>加入聊天室失败" + errorMsg);
                if (error == 201) {//201 账号异常
                    loadImAccount();//重新获取IM账号密码
                } else
                    joinChatRoomError();
            }
        });
    }

    /**
     * Message.obtain takes a message from Android's pool rather than allocating a new one. This
     * and sendMessage below build and post the same kind of message.
     */
    public void handlerSendMessage(int what, Object object) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = object;
        handlerMessage.sendMessage(message);
    }

    //收到消息之后，解析消息并抛给handler
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        AppLog.d("Message:1>>>>" + list.size());
        for (int i = 0; i < list.size(); i++) {
            EMMessage emMessage = list.get(i);
            //获取消息内容，文本消息内容为自定义的json格式
            EMMessage.Type type = emMessage.getType();
            if (EMMessage.Type.TXT == type) {
                EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
                String messageBody = body.getMessage();
                AppLog.d("MessageBody>>>>" + messageBody);

                String userName = emMessage.getUserName();
                // A missing "code" or "data" or a malformed body throws a RuntimeException, such
                // as a JsonSyntaxException or a NullPointerException. It is caught per message, so
                // the rest of the list is still processed.
                try {
                    JsonObject jsonObject = gson.fromJson(messageBody, JsonObject.class);
                    int code = jsonObject.get("code").getAsInt();
                    AppLog.d("MessageBody>Code>>>" + code);
                    switch (code) {
                        case 1://标识正常聊天消息
                            // Chat lines are passed on as raw JSON text and parsed on the main
                            // thread in goRefreshLast. The other codes parse into beans here
                            // before posting.
                            JsonElement dataObject1ToString = jsonObject.getAsJsonObject("data");
                            //处理普通消息
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = dataObject1ToString.toString();
                            handlerMessage.sendMessage(msg);
                            AppLog.d("MessageBody>Date>>>" + dataObject1ToString.toString());
                            break;
                        case 3://用户点赞
                            JsonElement dataObject3ToString = jsonObject.getAsJsonObject("data");
                            handlerSendMessage(3, gson.fromJson(dataObject3ToString.toString(),
                                    MessageBean.class));
                            break;
                        case 6://删除商品
                            break;
                        case 7://讲解结束
                            break;
                        case 8://直播数据更新
                            JsonElement dataObject8ToString = jsonObject.getAsJsonObject("data");
                            handlerSendMessage(8, gson.fromJson(dataObject8ToString.toString(),
                                    NowLiveDataBean.class));
                            break;
                        // Code 10 is posted as handler case 99, which adds the entry suffix to the
                        // message. Code 13 below is shown as is, with the gradient banner style.
                        case 10://用户进入直播间提示
                            JsonElement dataObject10ToString = jsonObject.getAsJsonObject("data");
                            handlerSendMessage(99, gson.fromJson(dataObject10ToString.toString(),
                                    MessageBean.class).getMessage());
                            break;
                        case 11://管理员通知
                            JsonElement dataObject11ToString = jsonObject.getAsJsonObject("data");
                            handlerSendMessage(11, gson.fromJson(dataObject11ToString.toString(),
                                    MessageBean.class).getMessage());
                            break;
                        case 12://用户中奖通知
                            JsonElement dataObject12ToString = jsonObject.getAsJsonObject("data");
                            handlerSendMessage(12, gson.fromJson(dataObject12ToString.toString(),
                                    LoopMessageBean.class));
                            break;
                        case 13://用户进入直播间通知
                            JsonElement dataObject13ToString = jsonObject.getAsJsonObject("data");
                            handlerSendMessage(13, gson.fromJson(dataObject13ToString.toString(),
                                    MessageBean.class).getMessage());
                            break;
                    }
                } catch (RuntimeException e) {
                    AppLog.d("JsonSyntaxException>>>>" + e.getMessage());
                }
                AppLog.d("Message>>>>" + messageBody + "<<<userName>>>>" + userName);
            }
        }
    }

    public void sendMessage(int what, Object msg) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = msg;
        handlerMessage.sendMessage(message);
    }

    /**
     * Parses one chat line, appends it, refreshes the whole list, and scrolls to the newest entry.
     * With 5 messages it scrolls to position 4. A parse failure shows a toast, and the list is
     * left unchanged.
     */
    public void goRefreshLast(String s) {
        try {
            MessageBean chatBean = gson.fromJson(s, MessageBean.class);
            listMessage.add(chatBean);
            delegateAdapter.notifyDataSetChanged();
            //刷新到最后一条
            mLiveChatRecyclerView.scrollToPosition(listMessage.size() - 1);
        } catch (JsonSyntaxException e) {
            ToastUtil.showToast("数据解析异常");
        }
    }

    /**
     * Builds the push profile and the beauty renderer, prepares MediaStreamingManager, and
     * installs the frame callbacks that pass camera frames through the renderer. onCreate calls it
     * only when a push URL is present.
     */
    private void initMediaStreaming() {
        mProfile.setVideoQuality(StreamingProfile.VIDEO_QUALITY_HIGH3);//设置视频质量
        mProfile.setEncodingSizeLevel(4);
        mProfile.setPreferredVideoEncodingSize(720, 1280);//设置视频编码尺寸
        //音频采样、比特率
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);
        //视频最大的帧率、码率、关键帧的间隔
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(30, 160 * 16 * 1000, 60, StreamingProfile.H264Profile.HIGH);
        //音视频综合配置：v_profile视频配置、a_profile音频配置
        StreamingProfile.AVProfile av_profile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mProfile.setAVProfile(av_profile);
        mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);//在传输的时候视频方向，纵向
        mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);//编码器的码控模式：画质优先
        mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);//根据当前网络环境自动调整码率
        // 　码率优先   保持码率稳定，在场景复杂的情况下，可能会导致码率急剧上升，使得瞬时码率远超过目标码率，或造成带宽不足的情况下出现网络卡顿。
        //　质量优先    优先确保编码质量，会导致码率波动的较厉害，在对流畅度要求严格的场合可能不适用。
        mProfile.setAudioQuality(11);
        mFURenderer = new FURenderer.Builder(this)
                .inputTextureType(1)
                .build();
        // Beauty settings are taken first from the intent, then from the JSON saved under
        // "beautiful" in preferences. A failed parse is ignored, and the dialog then receives
        // null.
        if (beautifulSetDialog == null) {
            if (mBeautifulSetBean == null) {
                try {
                    String beautiful = (String) SharedPreferencesUtils.getParam(this, "beautiful", "");
                    if (!TextUtils.isEmpty(beautiful))
                        mBeautifulSetBean = gson.fromJson(beautiful, BeautifulSetBean.class);
                } catch (Exception e) {
                }
            }
            beautifulSetDialog = BeautifulSetDialog.newInstance(mBeautifulSetBean == null ? null : mBeautifulSetBean);
        }
        // Each slider value is divided by 100 before it reaches the renderer, so a value of 40
        // becomes 0.4. The thin-nose level is fixed at 0.15 and does not come from the saved
        // settings.
        if (mBeautifulSetBean != null) {
            mFURenderer.onThinNoseLevelSelected(0.15f);
            mFURenderer.onColorLevelSelected(mBeautifulSetBean.getSeek_1() * 1f / 100);
            mFURenderer.onBlurLevelSelected(mBeautifulSetBean.getSeek_2() * 1f / 100);
            mFURenderer.onCheekThinSelected(mBeautifulSetBean.getSeek_3() * 1f / 100);
            mFURenderer.onEnlargeEyeSelected(mBeautifulSetBean.getSeek_4() * 1f / 100);
            mFURenderer.onRedLevelSelected(mBeautifulSetBean.getSeek_5() * 1f / 100);
            mFURenderer.onCheekVSelected(mBeautifulSetBean.getSeek_6() * 1f / 100);
            mFURenderer.onCheekNarrowSelected(mBeautifulSetBean.getSeek_7() * 1f / 100);
            mFURenderer.onCheekSmallSelected(mBeautifulSetBean.getSeek_8() * 1f / 100);
        }
        // The dialog drives the renderer directly as the user moves its controls, and reports back
        // to this activity through BeautifulBack, including mirror changes through onChecked.
        beautifulSetDialog.setOnFaceUnityControlListener(mFURenderer);
        beautifulSetDialog.setBeautifulBack(this);
        mCameraStreamingSetting = buildCameraStreamingSetting();//相机配置项
        // Video and audio are both software-encoded, and the preview view is the display.
        mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);//显示,软编
        // An invalid push URL is only logged, and prepare still runs with the profile as it
        // stands.
        try {
            mProfile.setPublishUrl(pusUrl);//设置推流地址；
        } catch (URISyntaxException e) {
            AppLog.d("mProfile推流异常了>>>>>" + e.getMessage());
        }
        mMediaStreamingManager.prepare(mCameraStreamingSetting, null, null, mProfile);//将配置设置进去；
        mMediaStreamingManager.setAutoRefreshOverlay(true);
        mCameraPreviewSurfaceView.setListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.setPreviewMirror(isCameraPreviewMirror);//一般性预览镜像处理
        mMediaStreamingManager.setEncodingMirror(isCameraPreviewMirror);//前端视频编码镜像处理
        // Gives the beauty renderer a turn on every preview texture before it is shown and
        // encoded.
        mMediaStreamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {

            @Override//当Surface创建时的操作
            public void onSurfaceCreated() {
                if (null != mFURenderer) {
                    // The renderer needs to know which camera is in use before loading its items,
                    // so that it treats the image the right way for that camera.
                    mFURenderer.setCurrentCameraType(CameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                    mFURenderer.loadItems();
                }
                // A new surface may bring a different frame size, so the buffers are dropped and
                // reallocated on the next frames.
                mCameraNV21 = null;
                mCameraNV21Local = null;
                mReadback = null;
                mReadbackLocal = null;
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
            }

            @Override//当Surface销毁时的操作
            public void onSurfaceDestroyed() {
                if (null != mFURenderer)
                    mFURenderer.destroyItems();//清除美颜
            }

            @Override//美颜数据传入
            public int onDrawFrame(int texId, int texWidth, int texHeight, float[] floats) {
                // Read once into a local, so a concurrent reset of the field to null cannot affect
                // this frame between the check and the render.
                byte[] cameraNV21 = mCameraNV21;
                if (!mIsSwitchingCamera && cameraNV21 != null && null != mFURenderer) {//为空忽略绘制
                    if (mReadbackLocal == null)
                        mReadbackLocal = new byte[cameraNV21.length];
                    int tex = mFURenderer.onDrawFrameDoubleInput(cameraNV21, texId, texWidth, texHeight, mReadbackLocal, texWidth, texHeight);
                    // A snapshot for onPreviewFrame, so the buffer the renderer writes into on the
                    // next frame is never the one being copied out.
                    mReadback = Arrays.copyOf(mReadbackLocal, mReadbackLocal.length);
                    return tex;
                }
                // With no frame or renderer yet, the input texture is returned unchanged, so the
                // preview still shows the raw camera image.
                return texId;
            }
        });

        mMediaStreamingManager.setStreamingPreviewCallback(new StreamingPreviewCallback() {
            @Override
            public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt, long tsInNanoTime) {
                // During a camera switch the frame is passed through untouched, so buffers from
                // the old camera size are never mixed with new frames.
                if (mIsSwitchingCamera) {
                    return true;
                }
                if (mCameraNV21Local == null)
                    mCameraNV21Local = new byte[data.length];
                // The frame is copied because data is overwritten just below with the rendered
                // readback.
                System.arraycopy(data, 0, mCameraNV21Local, 0, data.length);
                mCameraNV21 = Arrays.copyOf(mCameraNV21Local, mCameraNV21Local.length);
                if (mReadback != null) {
                    System.arraycopy(mReadback, 0, data, 0, mReadback.length);
                }
                if (null != mFURenderer)
                    mFURenderer.setInputImageOrientation(rotatedDegrees);
                return true;
            }
        });
    }

    @Override//镜像设置
    public void onChecked(boolean checked) {
        isCameraPreviewMirror = checked;
        mMediaStreamingManager.setPreviewMirror(isCameraPreviewMirror);
        mMediaStreamingManager.setEncodingMirror(isCameraPreviewMirror);
    }

    /**
     * Describes the camera through CameraConfig and maps it onto the SDK setting. Front-facing
     * gives camera id 1, matching the initial CameraId. The built-in beauty is enabled only when
     * custom beauty is off, and the beauty video filter follows mIsFaceBeautyEnabled.
     */
    private CameraStreamingSetting buildCameraStreamingSetting() {//相机设置
        mCameraConfig = new CameraConfig(
                true,
                CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM,//预览尺寸等级
                CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9, //预览尺寸比
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, false, true, true, false,false);
        AppLog.d(TAG, "mIsCustomFaceBeauty:" + mCameraConfig.mIsCustomFaceBeauty + "--mIsFaceBeautyEnabled:" + mCameraConfig.mIsFaceBeautyEnabled);
        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        cameraStreamingSetting.setCameraId(mCameraConfig.mFrontFacing ? 1 : 0)//0后置，1前置
                .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)//相机预览尺寸等级
                .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)//相机预览尺寸比
                .setFocusMode(mCameraConfig.mFocusMode)//相机focus模式
                .setContinuousFocusModeEnabled(mCameraConfig.mContinuousAutoFocus)//是否自动focus
                .setFrontCameraPreviewMirror(false)//前置摄像机预览是否镜像
                .setFrontCameraMirror(isCameraPreviewMirror)//前置摄像头是否镜像
                .setRecordingHint(false)//是否是Recording模式
                .setResetTouchFocusDelayInMs(3000)//复原触摸Focus point的时间
                .setBuiltInFaceBeautyEnabled(!mCameraConfig.mIsCustomFaceBeauty)//设置使用SDK的美颜
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));//sdk的美颜默认参数
        if (mCameraConfig.mIsFaceBeautyEnabled) {
            cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        } else
            cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
        return cameraStreamingSetting;
    }

    /**
     * Shows the head of the admin queue as a banner that slides in from the left, waits, and
     * slides out. The head is removed only after the exit, and then the method calls itself for
     * the next item. An empty queue marks the loop idle.
     */
    private void onLooperAdminView() {
        if (listAdminLoopMessage.size() > 0) {
            isAdminLooper = false;
            mAdminView.setVisibility(View.VISIBLE);
            String adminLiveBean = listAdminLoopMessage.get(0);
            mAdminView.setText(adminLiveBean);
            //自动触发宽高，否则为空；
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mAdminView.measure(widthMeasureSpec, heightMeasureSpec);
            int adminViewWidth = mAdminView.getMeasuredWidth();
            int margin = ScreenUtil.dip2px(this, 1);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mAdminView, "translationX", -adminViewWidth, margin);
            animator.setDuration(mUserDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The delay is posted on the main live view, so the hold of mUserStopTime runs
                    // on the UI thread between the two animations.
                    mAnchorLiveView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mAdminView, "translationX", margin, -adminViewWidth);
                            animator2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (listAdminLoopMessage.size() > 0)
                                        listAdminLoopMessage.remove(0);
                                    onLooperAdminView();
                                }
                            });
                            animator2.setDuration(mUserDuration);
                            animator2.start();
                        }
                    }, mUserStopTime);
                }
            });
            animator.start();
        } else
            isAdminLooper = true;
    }

    /**
     * Blacklists the user of the last tapped chat entry in this room, and only when both the entry
     * and the live id are known.
     */
    @Override
    public void onBlackName() {
        if (liveChatBean != null && !TextUtils.isEmpty(liveId))
            loadBlackAdd(liveChatBean.getmImUserName(), liveId);
    }

    @Override
    public void onSuperAdmin() {
    }

    /**
     * Mutes the user of the last tapped chat entry. The isFinishing guard skips the work when the
     * activity is closing.
     */
    @Override
    public void onToShutUp() {
        if (isFinishing()) return;
        if (liveChatBean != null)
            loadMuteChat(liveChatBean);
    }

    /**
     * The mute call blocks, so it runs on a new thread. Success or failure is recorded in the
     * bean's toShutUp flag and sent to the handler as case 14 for the UI follow-up.
     */
    private void loadMuteChat(MessageBean liveChatBean2) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> imUserNames = new ArrayList<>();
                imUserNames.add(liveChatBean2.getmImUserName());
                //参数三代表该用户禁言时间，单位是毫秒
                try {
                    // The mute lasts 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day.
                    EMClient.getInstance().chatroomManager().muteChatRoomMembers(mRoomID, imUserNames, 24 * 60 * 60 * 1000);//一天的时间
                    Message message = Message.obtain();
                    message.what = 14;
                    liveChatBean2.setToShutUp(true);
                    message.obj = liveChatBean2;
                    handlerMessage.sendMessage(message);
                } catch (HyphenateException e) {
                    Message message = Message.obtain();
                    message.what = 14;
                    liveChatBean2.setToShutUp(false);
                    message.obj = liveChatBean2;
                    handlerMessage.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * On success the room is told with a code-14 message naming the muted user. On failure the
     * anchor only sees a toast.
     */
    private void onBackToShutUp(MessageBean liveChatBean1) {
        if (liveChatBean1.isToShutUp()) {
            MessageBean messageBeanByShutUp = new MessageBean(14, mRoomID, liveChatBean1.getName(), "用户被主播/管理员禁言", liveChatBean1.getmImUserName(), liveChatBean1.getImImageUrl());
            sendTextMsg(new MessageBody<MessageBean>(14, "用户被主播/管理员禁言", messageBeanByShutUp));
        } else
            ToastUtil.showToast("禁言失败");
    }

    /**
     * The server's reply is read as a list. Any non-null list counts as success and leads to a
     * code-15 room notice, while null or an error shows a failure toast.
     */
    private void loadBlackAdd(String liveChatBean, String liveId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", liveChatBean);
        map.put("room_id", liveId);
        HttpHelper.obtain().post("https://api.shop.example/lives/black/add", map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList showListBean) {
                if (showListBean != null)
                    onSuccessTip(liveChatBean);
                else
                    onErrorTip();
            }

            @Override
            public void onError(Throwable ex) {
                onErrorTip();
            }
        });
    }

    private void onErrorTip() {
        ToastUtil.showToast("加入黑名单失败");
    }

    private void onSuccessTip(String username) {
        ToastUtil.showToast("加入黑名单成功");
        MessageBean shutUpMessage = new MessageBean(15, mRoomID, "用户被主播/管理员拉黑", username, username, "");
        sendTextMsg(new MessageBody<MessageBean>(15, "用户被主播/管理员拉黑", shutUpMessage));
    }

    /**
     * Sends a MessageBody to the chat room as Gson JSON text. Failures show a toast. This differs
     * from sendText, which only logs them.
     */
    private void sendTextMsg(MessageBody body) {
        //创建一条文本消息，发送到聊天室
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(body), mRoomID);
        //设置消息类型
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // 消息发送成功

            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.showToast("发送失败");
            }

            @Override//消息发送中
            public void onProgress(int progress, String status) {
            }
        });
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }





    @Override
    @OnClick({2131300505, 2131296410, 2131298527, 2131300662})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_live_chat_view:
                liveChatBean = (MessageBean) v.getTag();
                ToShutUpDialog.newInstance(liveId, false, liveChatBean).show(getSupportFragmentManager(), "ToShutUpDialog");
                break;
            case R.id.anchor_live_state:
                showCount();
                break;
            case R.id.live_beauty_set_view:
                if (beautifulSetDialog != null)
                    beautifulSetDialog.show(getSupportFragmentManager(), "live_beauty_set_view");
                break;
            case R.id.show_shop_view:
                if (mGoodsListBeans != null && mGoodsListBeans.size() > 0)
                    AnchorLiveGoodsDialog.newInstance(mGoodsListBeans, liveId).setAnchorLiveBack(this).show(getSupportFragmentManager(), "AnchorLiveGoodsDialog");
                break;
            case R.id.switch_camera:
                if (mIsSwitchingCamera)
                    return;
                mDrawerLayoutView.postDelayed(switcher, 100);
                break;
        }
    }

    @Override
    public void onNumber(String number) {
        // Badge visibility and text are updated together, so a count of "0" hides the badge.
        mLiveGoodsNumber.setVisibility("0".equals(number) ? View.INVISIBLE : View.VISIBLE);
        mLiveGoodsNumber.setText(number);
    }

    @Override
    public void onDelete(String id) {
        // The anchor's goods actions are sent to the room as codes 4 (explain), 5 (edit), 6
        // (delete) and 7 (end of explanation). Incoming messages with codes 6 and 7 are ignored by
        // onMessageReceived.
        sendText(6, new GoodMessageBean(6, id, "删除商品"));

    }

    @Override
    public void onEnd() {//关闭讲解
        AppLog.d("讲解结束>>>");
        sendText(7, new GoodMessageBean(7, "", "讲解结束"));
    }

    @Override
    public void onExplain(String id) {//开始讲解
        // Notifies the room first, then records the explained goods on the server. The server
        // result is not checked.
        AppLog.d("开始讲解商品置顶>>>");
        sendText(4, new GoodMessageBean(4, id, "开始讲解商品置顶"));
        explainGoods(id);
    }

    private void explainGoods(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", id);
        map.put("id", liveId);
        HttpHelper.obtain().post("https://api.shop.example/lives/rooms/explainGoods", map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList showListBean) {

            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    @Override
    public void onEdit(GoodsListBean goodsListBean) {
        AppLog.d("通知聊天室正在编辑的商品置顶>>>");
        sendText(5, new GoodMessageBean(5, goodsListBean.getItemid(), goodsListBean.getDescribe()));
    }

    @Override//更新商品
    public void onUpdate(ArrayList<GoodsListBean> goodsList) {
        // Replaces the list reference with the dialog's list rather than copying its items.
        mGoodsListBeans = goodsList;
    }

    /**
     * Wraps content in MessageBody(code, "发送消息", content), the same {"code","data"} shape that
     * onMessageReceived parses. Delivery results are only logged.
     */
    private void sendText(int code, Object content) {
        MessageBody body = new MessageBody(code, "发送消息", content);
        //创建一条文本消息，发送到聊天室
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(body), mRoomID);
        //设置消息类型
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // 消息发送成功
                AppLog.d("onSuccess发送成功");
            }

            @Override
            public void onError(int code, String error) {
                AppLog.d("onError发送失败==" + code + error);
            }

            @Override//消息发送中
            public void onProgress(int progress, String status) {
            }
        });
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void onBackPressed() {
        showPromptDialog();
    }

    /**
     * The determine button ("继续直播") just closes the prompt. The cancel button ends the broadcast.
     * That path stops the timer, then stops the push, which sets isLiveStopStream so the following
     * DISCONNECTED does not retry. It then closes the room on the server with the summary path.
     */
    private void showPromptDialog() {
        if (isFinishing()) return;
                 new NoticeBuilder()
                .content("结束直播后必须重新创建新的直播，是否确定【结束直播】")
                .determine("继续直播")
                .cancel("结束直播")
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {
                        stopTimer();
                        stopStreaming();
                        loadCloseLive(false);
                    }
                })
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {

                    }
                })
                .build()
                .show(getSupportFragmentManager(), "PromptDialog");
    }

    /**
     * Every server reply, success or error, sends the code-9 end notice to the room. With ISERROR
     * the activity finishes either way. Otherwise success shows the summary dialog, and an error
     * leaves the screen open.
     */
    private void loadCloseLive(boolean ISERROR) {//关闭直播
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().post("https://api.shop.example/lives/rooms/closeLive", map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList showListBean) {
                sendText(9, new GoodMessageBean(9, "", "结束直播"));
                if (ISERROR)
                    finish();
                else
                    AnchorLiveEndDialog(OnlineCount, ThumbsCount);
            }

            @Override
            public void onError(Throwable ex) {
                sendText(9, new GoodMessageBean(9, "", "结束直播"));
                if (ISERROR)
                    finish();
            }
        });
    }

    /**
     * Refreshes the online and like counts before asking to end, so the summary shows current
     * numbers. An error still shows the prompt with the previous counts. A successful but null
     * reply shows nothing.
     */
    private void showCount() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getNowLiveData", map, new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onError(Throwable ex) {
                showPromptDialog();
            }
            @Override
            public void onSuccess(NowLiveDataBean nowLiveDataBean) {
                if (nowLiveDataBean!=null){
                    OnlineCount = nowLiveDataBean.getOnline_count();
                    ThumbsCount = nowLiveDataBean.getThumbs_count();
                    showPromptDialog();
                }
            }
        });
    }

    /**
     * Shows the final counts. Closing it sets RESULT_OK and finishes the activity.
     */
    public void AnchorLiveEndDialog(String onlineCount, String thumbsCount) {
        AnchorLiveEndDialog anchorLiveEndDialog = AnchorLiveEndDialog.newInstance(onlineCount, thumbsCount);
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

    /**
     * StreamingSessionListener 回调函数
     */
    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        // When the SDK asks to restart, the push is restarted here on a background thread, and
        // false is returned.
        startStreaming();
        return false;
    }

    /**
     * Sets mIsSwitchingCamera before switching, so the frame callbacks stop using the buffers. If
     * the switch fails, the flag is cleared at once. If it succeeds, CameraId is flipped and the
     * renderer items are reloaded on the preview view's event queue.
     */
    private class Switcher implements Runnable {//手动切换前后置摄像头
        @Override
        public void run() {
            mIsSwitchingCamera = true;
            if (mMediaStreamingManager.switchCamera()) {
                CameraId = CameraId == 1 ? 0 : 1;
                mCameraPreviewSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mFURenderer) {
                            // The renderer reload uses the new camera id.
                            mFURenderer.onCameraChange(CameraId == 1 ? 1 : 0, 0);
                            mFURenderer.destroyItems();
                            mFURenderer.loadItems();
                        }
                    }
                });
            } else {
                mIsSwitchingCamera = false;
            }
        }
    }

    @Override//推流状态变化的通知
    public void onStateChanged(StreamingState streamingState, Object extra) {
        switch (streamingState) {
            case PREPARING:
                AppLog.d(TAG, "预备中。。。");
                runOnUiThreadLiveState("直播预备", 1);
                isLiveStart = false;
                break;
            case READY:
                isLiveStart = false;
                startStreaming();
                AppLog.d(TAG, "准备中...");
                runOnUiThreadLiveState("直播准备", 2);
                break;
            case CONNECTING:
                isLiveStart = false;
                AppLog.d(TAG, "连接中");
                runOnUiThreadLiveState("直播连接", 2);
                break;
            case STREAMING:
                AppLog.d(TAG, "推流中");
                isLiveStart = true;
                if (isLiveStart) {
                    isLiveStart = false;
                    // startTimer creates the timer only once, so after a reconnection the elapsed
                    // time keeps counting from its current value.
                    startTimer();
                    runOnUiThreadLiveState("直播中", 2);
                }
                break;
            case SHUTDOWN:
                AppLog.d(TAG, "直播中断");
                isLiveStart = false;
                runOnUiThreadLiveState("直播中断", 1);
                break;
            case IOERROR:
                isLiveStart = false;
                AppLog.d(TAG, "网络连接失败");
                // The status label is changed to the connection-failure text only when the delayed
                // retry runs.
                isIoError = true;
                Handler handler1 = new Handler(Looper.getMainLooper());
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThreadLiveState("连接失败", 1);
                        startStreaming();
                    }
                }, 500);
                break;
            case OPEN_CAMERA_FAIL:
                AppLog.d(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                isLiveStart = false;
                AppLog.d(TAG, "已经断开连接");
                if (!isLiveStopStream) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startStreaming();
                        }
                    }, 500);
                } else {
                    runOnUiThreadLiveState("直播断开", 1);
                    handlerSendMessage(1001, true);
                }
                break;
            case TORCH_INFO:
                AppLog.d(TAG, "开启闪光灯");
                break;
            case CAMERA_SWITCHED:
                // This is the only place that clears mIsSwitchingCamera after a successful switch.
                // Dropping the camera and readback buffers makes the next frames allocate them for
                // the new camera's size.
                mIsSwitchingCamera = false;
                // This resets the buffers from the old camera before frames from the new one are
                // used.
                mCameraNV21 = null;
                mCameraNV21Local = null;
                mReadback = null;
                mReadbackLocal = null;
                break;
        }
    }

    /**
     * The dialog is built once and reused. Each call toggles it: it is shown if hidden and
     * dismissed if already visible. Either button stops the push and the timer and closes the room
     * with ISERROR set, so the activity finishes after the server replies.
     */
    private void showShutDown() {
        if (promptDialog == null) {
            promptDialog = new NoticeBuilder()
                    .content("网络不稳定,直播已中断")
                    .cancel("离开")
                    .determine("重新开播")
                    .onCancel(new CancelCallback() {
                        @Override
                        public void onCancel() {
                            if (mMediaStreamingManager != null)
                                mMediaStreamingManager.stopStreaming();
                            stopTimer();
                            loadCloseLive(true);
                        }
                    })
                    .onDetermine(new DetermineCallback() {
                        @Override
                        public void onDetermine() {
                            if (mMediaStreamingManager != null)
                                mMediaStreamingManager.stopStreaming();
                            stopTimer();
                            loadCloseLive(true);
                        }
                    })
                    .build();
        }
        if (promptDialog != null) {
            if (!promptDialog.isVisible())
                promptDialog.show(getSupportFragmentManager(), "showShutDown");
            else
                promptDialog.dismiss();
        }
    }

    public void addFavor() {
        heartLayout.addFavor();
    }

    /**
     * The message text becomes the new like count, and one heart animation plays.
     */
    public void updateLikeView(String message) {
        mThumbsCountView.setText(message);
        addFavor();
    }

    /**
     * Same slide-in, hold, slide-out loop as onLooperAdminView, on mUserView. Type 1 uses the
     * attention background and type 2 the gradient. Other types keep whatever background was last
     * set.
     */
    private void onLooperView() {
        if (listLoopMessage.size() > 0) {
            isLooper = false;
            mUserView.setVisibility(View.VISIBLE);
            LoopMessageBean messageBean = listLoopMessage.get(0);
            switch (messageBean.getType()) {
                case 1:
                    mUserView.setBackgroundResource(R.drawable.live_attention);
                    break;
                case 2:
                    mUserView.setBackgroundResource(R.drawable.live_gradient_2);
                    break;
            }
            mUserView.setText(messageBean.getMsg());
            //自动触发宽高，否则为空；
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mUserView.measure(widthMeasureSpec, heightMeasureSpec);
            int adminViewWidth = mUserView.getMeasuredWidth();
            int margin = ScreenUtil.dip2px(this, 1);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mUserView, "translationX", -adminViewWidth, margin);
            animator.setDuration(mUserDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mAnchorLiveView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mUserView, "translationX", margin, -adminViewWidth);
                            animator2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The head is removed only after its exit animation, so items
                                    // added while it was showing wait their turn in order.
                                    if (listLoopMessage.size() > 0)
                                        listLoopMessage.remove(0);
                                    onLooperView();
                                }
                            });
                            animator2.setDuration(mUserDuration);
                            animator2.start();
                        }
                    }, mUserStopTime);
                }
            });
            animator.start();
        } else
            isLooper = true;
    }

    @Override//获取音频流
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public void onBeautifulData(BeautifulSetBean beautifulSetBean) {
    }

    @Override
    public void onBeautifulDismiss() {

    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    /***
     * CameraPreviewFrameView
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onZoomValueChanged(float factor) {
        return false;
    }


    /**
     * 开始直播
     */
    protected void startStreaming() {
        //开启另外一个线程  去开始直播
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null)
                    mMediaStreamingManager.startStreaming();
            }
        }).start();
    }

    /**
     * 停止直播
     */
    protected void stopStreaming() {
        //关闭直播流，走到了onStateChanged方法
        if (mMediaStreamingManager != null) {
            // The flags are set before stopping, so the DISCONNECTED state that follows takes the
            // dialog path instead of the retry path.
            isLiveStopStream = true;
            isShutDown = true;
            mMediaStreamingManager.stopStreaming();
        }
    }

    /**
     * Type 1 selects the live1 background, used for preparing, interrupted and failed states.
     * Every other type uses live2.
     */
    public void runOnUiThreadLiveState(String content, int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int backRes = R.drawable.selector_user_live2;
                switch (type) {
                    case 1:
                        backRes = R.drawable.selector_user_live1;
                        break;
                }
                mLiveStateView.setBackgroundResource(backRes);
                mLiveStateTip.setText(content);
            }
        });
    }

    /**
     * 提示连接失败
     */
    public void showIoError() {
        ToastUtil.showToast("连接失败重新连接");
    }


    /**
     * 更改DrawerLayout两侧单次滑动响应区域
     *
     * @param activity  Activity
     * @param drawer    DrawerLayout
     * @param precent   响应区域占屏幕宽度的百分比 0-1
     */
    private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawer,
                                       float precent) {
        if (activity == null || drawer == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField =
                    drawer.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawer);

            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);

            // 设置新的边缘大小
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (dm.widthPixels * precent)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

    /**
     * Mirror of setDrawerLeftEdgeSize for mRightDragger, which opens the shopping-cart drawer.
     */
    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawer,
                                        float precent) {
        if (activity == null || drawer == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField =
                    drawer.getClass().getDeclaredField("mRightDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawer);

            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);

            // 设置新的边缘大小
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (dm.widthPixels * precent)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Throwable tr) {

    }

    @Override
    protected void unRegisterSDK() {
        //解除监听
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().chatroomManager().leaveChatRoom(mRoomID);
        EMClient.getInstance().removeConnectionListener(this);
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        if (handlerMessage!=null)
            handlerMessage.removeCallbacksAndMessages(null);
        stopStreaming();
    }

    @Override
    protected void registerSDK() {
        //消息监听
        EMClient.getInstance().chatManager().addMessageListener(this);
        EMClient.getInstance().addConnectionListener(this);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(int i) {
        // Disconnect codes 206, 216 and 217 restart the IM flow through initImClient. Every other
        // code is ignored.
        if (i == 206) {//帐号在另一处登录
            initImClient();
        } else if (i == 216) {//当前账号登录异常
            initImClient();
        } else if (i == 217) {
            initImClient();
        }
    }

    /**
     * 选择预览帧率
     */
    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        // No preview frame rate or size is chosen from the offered lists.
        return -1;
    }

    /**
     * 选择预览尺寸大小
     */
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume and pause bracket the camera and push resources across the visible lifetime.
        if (mMediaStreamingManager != null)
            mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停媒体推流管理器，释放相机等资源
        if (mMediaStreamingManager != null)
            mMediaStreamingManager.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on stop and cleared on start and restart, so it is true while the activity is not
        // visible. stopStreaming also sets it.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the manager is destroyed. The null check covers a screen
        // opened without a push URL.
        stopTimer();
        if (mMediaStreamingManager != null)
            mMediaStreamingManager.destroy();
    }


    /**
     * 直播时间+1s
     *
     * @param second
     */
    private void onBroadcasterTimeUpdate(long second) {
        // Updates after stopTimer are ignored, so a tick posted just before the stop cannot change
        // the label.
        if (ismBroadcastTimerTask) {
            mLiveTime.setText(DateUtils.formattedTime(second));
        }
    }

    /**
     * Counts seconds from the first STREAMING state. It is never reset within this activity.
     */
    protected long mSecond = 0;

    /**
     * Runs on the Timer thread. It increments the counter there and posts only the label update to
     * the UI thread.
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            mSecond++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //直播时长统计
                    onBroadcasterTimeUpdate(mSecond);
                }
            });
        }
    }

    /**
     * The timer is a daemon timer whose first tick comes after 1000 ms and then every 1000 ms.
     * Because mBroadcastTimer stays non-null after stopTimer, a later call only sets the flag and
     * schedules nothing new.
     */
    private void startTimer() {
        ismBroadcastTimerTask = true;
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    private void stopTimer() {
        ismBroadcastTimerTask = false;
        if (mBroadcastTimer != null) {
            // Cancelling the task stops the ticks and cancelling the timer ends its thread. The
            // flag above also blocks any update already posted.
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
        }
    }

}
