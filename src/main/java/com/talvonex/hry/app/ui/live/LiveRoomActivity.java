/*
 * Runs the anchor's side of a live broadcast. It captures the camera, passes frames through the FU
 * beauty renderer, pushes the stream to the publish URL and joins the room's chat. Incoming
 * chat-room text messages are JSON envelopes with a numeric code; onMessageReceived parses them
 * and posts each one to HandlerMessage, which updates the chat list, the like and viewer counts
 * and two sliding banner queues on the main thread. Anchor actions such as muting, blacklisting,
 * goods changes and ending the live go back into the room as the same envelopes, and some also go
 * to HTTP endpoints. Streaming state callbacks drive the status label, the broadcast timer and
 * automatic restarts. The frame buffers are shared between the preview and draw callbacks, and
 * mIsSwitchingCamera gates both callbacks while the camera changes.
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
 * Acts as its own listener for the preview view, the beauty and mute dialogs, the goods dialogs,
 * clicks, streaming state, stream status, audio, the streaming session and chat messages, so many
 * methods below are callbacks invoked by those sources.
 */
public class LiveRoomActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, CameraPreviewFrameView.Listener, BeautifulSetDialog.BeautifulBack,
        ToShutUp, View.OnClickListener, StreamingStateChangedListener, StreamStatusCallback
        , AudioSourceCallback, StreamingSessionListener, EMMessageListener, LiveGoodsListDialog.LiveGoodsBack, AnchorLiveGoodsDialog.AnchorLiveBack {

    public static final String TAG = "live";

    /**
     * Intent extra keys shared by toLiveRoom and onCreate; the beauty settings use the literal key
     * "BeautifulSetBean" in both places instead.
     */
    public static final String Push_Url = "pusUrl";
    public static final String Live_Id = "live_id";
    public static final String Room_ID = "Room_ID";
    public static final int Live_Type = 1;
    @BindView(R.id.live_camera_preview_surface)
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    @BindView(R.id.live_id_view)
    TextView mLiveIdView;
    @BindView(R.id.live_goods_number)
    TextView mLiveGoodsNumber;

    @BindView(R.id.live_chat_recycler_view)
    RecyclerView mLiveChatRecyclerView;
    @BindView(R.id.admin_view)
    TextView mAdminView;
    //点赞
    @BindView(R.id.live_heart_layout)
    TCHeartLayout heartLayout;

    @BindView(R.id.thumbs_count_view)
    TextView mThumbsCountView;

    @BindView(R.id.online_count_view)
    TextView mOnlineCountView;

    @BindView(R.id.anchor_live_state)
    TextView mAnchorLiveState;

    @BindView(R.id.live_state_view)
    LinearLayout mLiveStateView;

    @BindView(R.id.live_state_tip)
    TextView mLiveStateTip;

    @BindView(R.id.live_time)
    TextView mLiveTime;

    @BindView(R.id.user_view)
    TextView mUserView;

    @BindView(R.id.drawerLayout_view)
    DrawerLayout mDrawerLayoutView;

    @BindView(R.id.show_shop_view)
    FrameLayout mShowShopView;

    @BindView(R.id.log)
    TextView mLog;
    @BindView(R.id.log_state)
    TextView mLogState;
    private BroadcastTimerTask mBroadcastTimerTask;
    @BindView(R.id.live_view)
    RelativeLayout mAnchorLiveView;
    /**
     * Publish URL from the intent. When it is empty, initMediaStreaming is skipped and
     * mMediaStreamingManager stays null, which the null checks in onResume, onPause,
     * startStreaming and stopStreaming allow for.
     */
    String pusUrl;
    /**
     * Live id from the intent. The detail, counts, goods, close, explain and blacklist requests
     * all send it, and the three startup loads and the right drawer's data load run only when it
     * is non-empty.
     */
    String liveId;
    /**
     * Slide-in and slide-out time of each banner in milliseconds. With the 2000 ms mUserStopTime
     * hold, one banner stays about 1000 + 2000 + 1000 = 4000 ms.
     */
    int mUserDuration = 1000;
    int mUserStopTime = 2000;
    TCFrequeControl mLikeFrequeControl = new TCFrequeControl();
    /**
     * Encoding profile filled in by initMediaStreaming and passed to prepare; the publish URL is
     * set on it before prepare runs.
     */
    private StreamingProfile mProfile = new StreamingProfile();
    private MediaStreamingManager mMediaStreamingManager;
    private CameraStreamingSetting mCameraStreamingSetting;
    /**
     * Volatile because Switcher and the CAMERA_SWITCHED state write it while both frame callbacks
     * read it. While it is true, preview frames are not copied and draws pass the camera texture
     * through unchanged.
     */
    private volatile boolean mIsSwitchingCamera;
    /**
     * Latest camera frame published for onDrawFrame. Each preview frame makes a new copy, so the
     * draw side reads an array that is not written again.
     */
    private byte[] mCameraNV21;
    /**
     * Scratch buffer that receives each preview frame; it is allocated at the first frame's length
     * and reused until it is nulled.
     */
    private byte[] mCameraNV21Local;
    /**
     * Latest renderer readback published to the preview callback, which copies it over the
     * outgoing preview bytes.
     */
    private byte[] mReadback;
    /**
     * Output buffer the renderer fills in onDrawFrame; a copy of it becomes mReadback.
     */
    private byte[] mReadbackLocal;
    /**
     * One Runnable, reused for every camera switch request that onClick posts.
     */
    Switcher switcher = new Switcher();
    /**
     * Built once in initMediaStreaming, so it is null when no publish URL was given, and the
     * beauty button then does nothing.
     */
    BeautifulSetDialog beautifulSetDialog;
    /**
     * Beauty levels from the intent or, when that extra is absent, parsed from the "beautiful"
     * preference; it stays null if neither gives a value.
     */
    BeautifulSetBean mBeautifulSetBean;
    /**
     * Created in onCreate on the main thread, so handled messages run on the main looper and can
     * touch views.
     */
    HandlerMessage handlerMessage;
    /**
     * Chat room id used to join the room, to address every sent message, to mute members and to
     * leave the room.
     */
    String mRoomID;
    /**
     * Shutdown dialog, built on first use by showShutDown and reused after that.
     */
    PromptDialog promptDialog;
    /**
     * Chat list adapter. Its data source is listMessage, so rows are added by appending to that
     * list and notifying.
     */
    DelegateAdapter delegateAdapter;
    AnchorRightFragment anchorRightFragment;
    AnchorLeftFragment anchorLeftFragment;
    String defaultPusUrl = "rtmp://livepush.liveapp.example/live/stream-7?e=1589876835&token=YOUR_STREAM_TOKEN";

    /**
     * Builds an Intent holding only the extras; the caller must still set the target component
     * before starting it. A null bean is stored as a null extra, and initMediaStreaming then falls
     * back to the saved preference.
     */
    public static Intent toLiveRoom(String pusUrl, String liveId, String mRoomID, BeautifulSetBean mBeautifulSetBean) {
        Intent intent = new Intent();
        intent.putExtra(Push_Url, pusUrl);
        intent.putExtra(Live_Id, liveId);
        intent.putExtra(Room_ID, mRoomID);
        intent.putExtra("BeautifulSetBean", mBeautifulSetBean);
        return intent;
    }

    /**
     * Sets up views, drawers and the chat first, then streaming only when there is a publish URL,
     * then the startup loads only when there is a live id.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        setContentView(R.layout.activity_live_room);
        // Binding must come before any use of the @BindView fields, including the drawer setup
        // below.
        ButterKnife.bind(this);
        mLikeFrequeControl.init(2, 1);
        // The layout must contain both fragments, because the drawer listener and initViewData
        // call into them without null checks.
        anchorRightFragment = (AnchorRightFragment) getSupportFragmentManager().findFragmentById(R.id.anchor_right);
        anchorLeftFragment = (AnchorLeftFragment) getSupportFragmentManager().findFragmentById(R.id.anchor_left_fragment);
        // Created before initView starts the chat login, so chat callbacks have a handler to post
        // to.
        handlerMessage = new HandlerMessage(this);
        // Widens the swipe area that opens each drawer to at least 40% of the screen width; on a
        // 1080 px wide screen the edge becomes max(default, 432) px.
        setDrawerLeftEdgeSize(this, mDrawerLayoutView, 0.4F);
        setDrawerRightEdgeSize(this, mDrawerLayoutView, 0.4F);
        // A transparent scrim keeps the live preview fully visible while a drawer is open.
        mDrawerLayoutView.setScrimColor(Color.TRANSPARENT);
        mDrawerLayoutView.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // Each time the right drawer opens, the fragment reloads the live data for liveId;
            // opening it without a live id loads nothing.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                int id = drawerView.getId();
                if (R.id.anchor_right == id) {
                    if (!TextUtils.isEmpty(liveId)) {
                        anchorRightFragment.openLiveData(liveId);
                    }
                }
            }
        });
        // The extras are read before initView because initView starts the chat login, which joins
        // the room that mRoomID names.
        pusUrl = getIntent().getStringExtra(Push_Url);
        liveId = getIntent().getStringExtra(Live_Id);
        mRoomID = getIntent().getStringExtra(Room_ID);
        mBeautifulSetBean = (BeautifulSetBean) getIntent().getSerializableExtra("BeautifulSetBean");
        initView();
        // Streaming is set up only with a publish URL, while the chat starts regardless because
        // initView has already run.
        if (!TextUtils.isEmpty(pusUrl)) {
            initMediaStreaming();
        }

        // The detail, current counts and goods list load in parallel, and each callback updates
        // its own views or fields independently.
        if (!TextUtils.isEmpty(liveId)) {
            loadDetail();
            loadNowLiveData();
            loadRoomsGetGoods();
        }
    }

    /**
     * Fetches the current online and like counts once at startup. Failures are ignored, and the
     * views keep their layout text until a code 8 chat message arrives.
     */
    private void loadNowLiveData() {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("id", liveId);
        HttpHelper.obtain().get("https://api.liveapp.example/lives/rooms/getNowLiveData", parmas, new DefaultCallback<NowLiveDataBean>() {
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
     * Stores both counts as strings for the end-of-live dialog and shows them; HandlerMessage also
     * calls it for code 8 messages. For an online count of 12 the label reads "12观看".
     */
    private void nowLiveDataBeanView(NowLiveDataBean nowLiveDataBean) {
        if (nowLiveDataBean == null) return;
        OnlineCount = String.valueOf(nowLiveDataBean.getOnline_count());
        ThumbsCount = String.valueOf(nowLiveDataBean.getThumbs_count());
        mOnlineCountView.setText(OnlineCount + "观看");
        mThumbsCountView.setText(ThumbsCount);
    }

    /**
     * Last known viewer and like counts. They are null until a count response or a code 8 message
     * arrives, and they are passed as they are to AnchorLiveEndDialog.
     */
    String OnlineCount, ThumbsCount;
    /**
     * Adds one heart animation to the like layout; updateLikeView calls it for each like message.
     */
    public void addFavor() {
        heartLayout.addFavor();
    }

    /**
     * 初始化
     */

    private void initView() {
        int screenWidth = ScreenUtil.getScreenWidth(this);
        delegateAdapter = new DelegateAdapter();
        delegateAdapter.delegateManager.addDelegate(new LiveChatAdapter(this));
        mLiveChatRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ViewGroup.LayoutParams layoutParams = mLiveChatRecyclerView.getLayoutParams();
        // The chat list takes 70% of the screen width, so on a 1080 px screen it is 756 px wide.
        layoutParams.width = (int) (screenWidth * 0.7);
        mLiveChatRecyclerView.setLayoutParams(layoutParams);
        mLiveChatRecyclerView.setAdapter(delegateAdapter);
        // The adapter holds listMessage itself, so goRefreshLast only appends to the list and
        // notifies.
        delegateAdapter.setDataSource(listMessage);
        // The timer label shows zero until the first STREAMING state starts the one-second timer.
        mLiveTime.setText(String.format(Locale.US, "%s", "00:00:00"));
        // The chat login starts here, after the list is ready to show incoming messages.
        initImClient();
    }

    /**
     * Account from the last successful fetch. The login-failure dialog retries with it, and
     * loadImAccount sets it before every login attempt.
     */
    ImAccountBean imAccount;

    /**
     * Joins the room directly when the chat SDK reports an earlier login; otherwise it fetches an
     * account, logs in and then joins.
     */
    private void initImClient() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            joinChatRoom(mRoomID);
        } else {
            loadImAccount();
        }
    }

    /**
     * A success logs in with the returned username and password. Each failure opens a retry dialog
     * that calls this method again, so the user can keep retrying until the fetch succeeds or they
     * cancel.
     */
    private void loadImAccount() {
        HttpHelper.obtain().get("https://api.liveapp.example/lives/im/getImAccount", new HashMap<>(), new DefaultCallback<ImAccountBean>() {
            @Override
            public void onSuccess(ImAccountBean imAccountBean) {
                imAccount = imAccountBean;
                AppLog.d("loadImonSuccess>>>>" + imAccountBean.toString());
                EMClientlogin(imAccountBean);
            }

            @Override
            public void onError(Throwable e) {
                AppLog.d("loadImonSuccess>>>>");
                onImNotice();
            }
        });
    }

    /**
     * Offers to fetch the account again. The isFinishing check keeps a dialog fragment off a
     * closing activity, and Cancel leaves the chat unjoined.
     */
    public void onImNotice() {
        if (isFinishing()) return;
        new NoticeBuilder().content("聊天信息获取失败，是否重新获取").determine("重新获取").cancel("取消")
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        loadImAccount();
                    }
                }).onCancel(new CancelCallback() {
            @Override
            public void onCancel() {
            }
        }).build().show(getSupportFragmentManager(), "onImNotice");
    }

    /**
     * Joins mRoomID when the login succeeds; a failure opens a retry dialog that reuses the cached
     * account.
     */
    private void EMClientlogin(final ImAccountBean imAccountBean) {
        EMClientUtils.login(imAccountBean.getUsername(), imAccountBean.getPassword(), new ICallback() {
            @Override
            public void successCallback(String source) {
                AppLog.d("EMClientUtils  IM>>>>>>>>>" + source);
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
     * Retries the login with the cached imAccount, which is set whenever this dialog can appear;
     * Cancel gives up on the chat.
     */
    public void onIMLoginException() {
        if (isFinishing()) return;
        new NoticeBuilder().content("聊天初始化失败").determine("再来一次").cancel("算了").onDetermine(new DetermineCallback() {
            @Override
            public void onDetermine() {
                if (imAccount != null) {
                    EMClientlogin(imAccount);
                }
            }
        }).onCancel(new CancelCallback() {
            @Override
            public void onCancel() {

            }
        }).build().show(getSupportFragmentManager(), "onIMLoginException");
    }

    /**
     * Retries the join with the same room id; if mRoomID is null, the retry button does nothing.
     */
    public void joinChatRoomError() {
        if (isFinishing()) return;
        new NoticeBuilder().content("加入聊天失败").determine("再来一次").cancel("算了").onDetermine(new DetermineCallback() {
            @Override
            public void onDetermine() {
                if (mRoomID != null) {
                    joinChatRoom(mRoomID);
                }
            }
        }).onCancel(new CancelCallback() {
            @Override
            public void onCancel() {

            }
        }).build().show(getSupportFragmentManager(), "joinChatRoomError");
    }

    /**
     * 加载直播详情
     */
    private void loadDetail() {
        // Loads the room detail for the id label, the goods count and the introduction; errors go
        // to this activity's onError.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("id", liveId);
        HttpHelper.obtain().get("https://api.liveapp.example/lives/rooms/getDetail", parmas, new DefaultCallback<LiveRoomDetailBean>() {
            @Override
            public void onSuccess(LiveRoomDetailBean liveRoomDetailBean) {
                if (liveRoomDetailBean != null) {
                    initViewData(liveRoomDetailBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                LiveRoomActivity.this.onError(e);
            }
        });
    }

    /**
     * Replaces the contents of mGoodsListBeans only when the response is non-empty. An empty or
     * null list keeps the current contents, so the goods button stays inactive until items exist.
     */
    private void loadRoomsGetGoods() {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("id", liveId);
        HttpHelper.obtain().get("https://api.liveapp.example/lives/rooms/getGoods", parmas, new DefaultCallback<ArrayList<GoodsListBean>>() {
            @Override
            public void onSuccess(ArrayList<GoodsListBean> goodsListBeans) {
                if (goodsListBeans != null && goodsListBeans.size() > 0) {
                    mGoodsListBeans.clear();
                    mGoodsListBeans.addAll(goodsListBeans);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //商品列表
    volatile ArrayList<GoodsListBean> mGoodsListBeans = new ArrayList<>();

    /**
     * The goods count arrives as a string and is shown as it is. The exact string "0" hides the
     * badge with INVISIBLE, which keeps its layout space.
     */
    private void initViewData(LiveRoomDetailBean liveRoomDetailBean) {
        mLiveIdView.setText("ID:" + liveRoomDetailBean.getLive_id());
        mLiveGoodsNumber.setText(liveRoomDetailBean.getGoods_count());
        anchorLeftFragment.setIntroduction(liveRoomDetailBean.getIntroduction());
        mLiveGoodsNumber.setVisibility("0".equals(liveRoomDetailBean.getGoods_count()) ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * 加 入 聊 天 室
     */
    private void joinChatRoom(String mRoomID) {
        AppLog.d("EMClientUtils>>>>>>joinChatRoom>>>" + mRoomID);
        // Joins by the parameter, which shadows the field of the same name; callers pass the
        // field. Error code 201 restarts from loadImAccount so that a fresh login comes before the
        // next join, and any other code opens the retry dialog in joinChatRoomError.
        EMClient.getInstance().chatroomManager().joinChatRoom(mRoomID, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                AppLog.d("EMClientUtils>>>>>>加入聊天室OK" + emChatRoom);
            }

            @Override
            public void onError(int i, String s) {
                AppLog.d(">>>>>>加入聊天室失败" + s);
                AppLog.d("EMClientUtils >>>>>>加入聊天室失败" + s);
                if (i == 201) {
                    loadImAccount();
                } else {
                    joinChatRoomError();
                }
            }
        });
    }

    /**
     * Queues a pooled Message on handlerMessage, and the code chooses the branch in
     * HandlerMessage.handleMessage; for example, 1001 opens the shutdown dialog.
     */
    public void handlerSendMessage(int code, Object obj) {
        Message message = Message.obtain();
        message.what = code;
        message.obj = obj;
        handlerMessage.sendMessage(message);
    }

    /**
     * 【消息】
     * 普通消息
     *
     * @param messages
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Each text body must be a JSON object with an integer "code" and, for the handled codes,
        // an object "data". Codes 1, 3, 8, 11, 12 and 13 are posted under the same code, code 10
        // is posted as 99, and any other code is ignored. Non-text messages are skipped.
        AppLog.d("Message:1>>>>" + messages.size());
        for (int i = 0; i < messages.size(); i++) {
            EMMessage message = messages.get(i);
            EMMessage.Type type = message.getType();
            if (EMMessage.Type.TXT == type) {
                String body = ((EMTextMessageBody) message.getBody()).getMessage();
                AppLog.d("MessageBody>>>>" + body);
                String from = message.getUserName();
                try {
                    // Any RuntimeException from here on, such as malformed JSON, a missing "code"
                    // or a "data" that is not an object, is caught below and drops only this
                    // message; the loop then goes on to the next one.
                    JsonObject o = gson.fromJson(body, JsonObject.class);
                    int Code = o.get("code").getAsInt();
                    AppLog.d("MessageBody>Code>>>" + Code);
                    switch (Code) {
                        case 1:
                            // Chat text: the raw data JSON is posted as it is and parsed later by
                            // goRefreshLast on the main thread.
                            JsonElement dateCode = o.getAsJsonObject("data");
                            sendMessage(1, dateCode.toString());
                            AppLog.d("MessageBody>Date>>>" + dateCode.toString());
                            break;
                        case 3:
                            // Like update: the MessageBean's message is later shown as the like
                            // count text.
                            JsonElement date11 = o.getAsJsonObject("data");
                            MessageBean messageBean11 = gson.fromJson(date11.toString(), MessageBean.class);
                            sendMessage(3, messageBean11);
                            break;
                        case 8:
                            // Online and like counts, parsed into a NowLiveDataBean for
                            // nowLiveDataBeanView. The local name shadows the OnlineCount field,
                            // which only changes later in nowLiveDataBeanView.
                            JsonElement OnlineCount = o.getAsJsonObject("data");
                            NowLiveDataBean messageB = gson.fromJson(OnlineCount.toString(), NowLiveDataBean.class);
                            sendMessage(8, messageB);
                            break;
                        case 10:
                            // User entry: only the message text is posted, under code 99, where it
                            // becomes a type 1 banner.
                            JsonElement date10 = o.getAsJsonObject("data");
                            sendMessage(99, gson.fromJson(date10.toString(), MessageBean.class).getMessage());
                            break;
                        case 11:
                            // Text for the admin banner queue.
                            JsonElement date13SHUT = o.getAsJsonObject("data");
                            sendMessage(11, gson.fromJson(date13SHUT.toString(), MessageBean.class).getMessage());
                            break;
                        case 12:
                            // A ready-made item for the user banner queue.
                            JsonElement date12 = o.getAsJsonObject("data");
                            sendMessage(12, gson.fromJson(date12.toString(), LoopMessageBean.class));
                            break;
                        case 13:
                            // Text that HandlerMessage wraps as a type 2 item in the user banner
                            // queue.
                            JsonElement date13 = o.getAsJsonObject("data");
                            sendMessage(13, gson.fromJson(date13.toString(), MessageBean.class).getMessage());
                            break;
                        default:
                            break;
                    }
                } catch (RuntimeException e) {
                    AppLog.d("JsonSyntaxException>>>>" + e.getMessage());
                }
                AppLog.d("Message>>>>" + body + "<<<userName>>>>" + from);
            }
        }
    }


    /**
     * Same as handlerSendMessage: a pooled Message carrying the code and payload is queued on
     * handlerMessage.
     */
    public void sendMessage(int code, Object obj) {
        Message message = Message.obtain();
        message.what = code;
        message.obj = obj;
        handlerMessage.sendMessage(message);
    }

    /**
     * Shared Gson instance that parses incoming bodies and serializes outgoing MessageBody
     * envelopes.
     */
    Gson gson = new Gson();
    /**
     * Chat rows backing delegateAdapter; only goRefreshLast appends to it, on the main thread.
     */
    ArrayList<Object> listMessage = new ArrayList<>();

    /**
     * Parses one chat message, appends it and scrolls so the newest row is visible; after the
     * third message it scrolls to position 2. A parse failure shows a toast and leaves the list
     * unchanged.
     */
    public void goRefreshLast(String date) {
        try {
            MessageBean messageBean = gson.fromJson(date, MessageBean.class);
            listMessage.add(messageBean);
            delegateAdapter.notifyDataSetChanged();
            mLiveChatRecyclerView.scrollToPosition(listMessage.size() - 1);
        } catch (JsonSyntaxException e) {
            ToastUtil.showToast("数据解析异常");
        }
    }

    /**
     * Configures the profile, builds the renderer and the beauty dialog, then creates and prepares
     * the manager, attaches all callbacks and installs the two frame callbacks that carry frames
     * through the renderer.
     */
    private void initMediaStreaming() {
        mProfile.setVideoQuality(22);// 视频码率质量
        mProfile.setEncodingSizeLevel(4);// 分辨率等级
        mProfile.setPreferredVideoEncodingSize(720, 1280); //视频推流分辨率720*1280 横竖屏
        // Audio is set to 44100 Hz and 48 * 1024 = 49,152 bit/s, and video to 30 fps and 2560 *
        // 1000 = 2,560,000 bit/s with the H.264 High profile.
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);// 音频采样率
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(30, 2560 * 1000, 60, StreamingProfile.H264Profile.HIGH);// 视频帧率
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mProfile.setAVProfile(avProfile);// 音视频码流
        mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);// 竖屏
        mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);//质量优先
        mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto); //自动选择码率调整方式
        mProfile.setAudioQuality(11);// 音频质量

        // The renderer is created before the beauty dialog so that it can be handed to the dialog
        // as its face control listener.
        mFURenderer = new FURenderer.Builder(this).inputTextureType(1).build();
        // The dialog is created only once; a later call keeps the existing dialog and its
        // settings.
        if (beautifulSetDialog == null) {
            if (mBeautifulSetBean == null) {
                // Falls back to the JSON saved under the "beautiful" preference; a parse failure
                // is swallowed and leaves the bean null.
                try {
                    String BeautifulSetBeanString = (String) SharedPreferencesUtils.getParam(this, "beautiful", "");
                    if (!TextUtils.isEmpty(BeautifulSetBeanString)) {
                        mBeautifulSetBean = gson.fromJson(BeautifulSetBeanString, BeautifulSetBean.class);
                    }
                } catch (Exception e) {

                }

            }
            beautifulSetDialog = BeautifulSetDialog.newInstance(mBeautifulSetBean == null ? null : mBeautifulSetBean);
        }
        // Each seek value is scaled by 1/100 into a renderer level, so a seek of 35 gives 0.35.
        // Thin nose is fixed at 0.15, and with no bean the renderer keeps its own defaults.
        if (mBeautifulSetBean != null) {
            mFURenderer.onThinNoseLevelSelected(0.15F);
            mFURenderer.onColorLevelSelected(mBeautifulSetBean.getSeek_1() * 1.0F / 100);
            mFURenderer.onBlurLevelSelected(mBeautifulSetBean.getSeek_2() * 1.0F / 100);
            mFURenderer.onCheekThinSelected(mBeautifulSetBean.getSeek_3() * 1.0F / 100);
            mFURenderer.onEnlargeEyeSelected(mBeautifulSetBean.getSeek_4() * 1.0F / 100);
            mFURenderer.onRedLevelSelected(mBeautifulSetBean.getSeek_5() * 1.0F / 100);
            mFURenderer.onCheekVSelected(mBeautifulSetBean.getSeek_6() * 1.0F / 100);
            mFURenderer.onCheekNarrowSelected(mBeautifulSetBean.getSeek_7() * 1.0F / 100);
            mFURenderer.onCheekSmallSelected(mBeautifulSetBean.getSeek_8() * 1.0F / 100);
        }
        beautifulSetDialog.setOnFaceUnityControlListener(mFURenderer);
        beautifulSetDialog.setBeautifulBack(this);
        // The camera setting is built before the manager and passed to prepare together with the
        // profile.
        mCameraStreamingSetting = buildCameraStreamingSetting();
        // Uses the hardware path with a surface as video input and hardware audio encoding,
        // drawing into the preview view.
        mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView,
                AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);
        // An invalid publish URL is only logged, and prepare still runs with whatever URL the
        // profile holds.
        try {
            mProfile.setPublishUrl(pusUrl);
        } catch (URISyntaxException e) {
            AppLog.d("mProfile推流异常了>>>>>" + e.getMessage());
        }
        mMediaStreamingManager.prepare(mCameraStreamingSetting, null, null, mProfile);
        mMediaStreamingManager.setAutoRefreshOverlay(true);
        // Listeners are attached after prepare; onStateChanged starts streaming when READY
        // arrives.
        mCameraPreviewSurfaceView.setListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
        // Preview and encoding mirroring follow the same flag, which starts false and changes only
        // in onChecked.
        mMediaStreamingManager.setPreviewMirror(isCameraPreviewMirror);
        mMediaStreamingManager.setEncodingMirror(isCameraPreviewMirror);
        mMediaStreamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {
            // On each new surface the renderer learns the current camera and reloads its items.
            // All four frame buffers are dropped so that they are reallocated at the next frame's
            // size.
            @Override
            public void onSurfaceCreated() {
                if (mFURenderer != null) {
                    mFURenderer.setCurrentCameraType(CameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                    mFURenderer.loadItems();
                }
                mCameraNV21 = null;
                mCameraNV21Local = null;
                mReadback = null;
                mReadbackLocal = null;
            }

            @Override
            public void onSurfaceChanged(int i, int i1) {

            }

            // Releases the renderer's items when the surface goes away; onSurfaceCreated loads
            // them again.
            @Override
            public void onSurfaceDestroyed() {
                if (mFURenderer != null) {
                    mFURenderer.destroyItems();
                }
            }

            // Returns the camera texture unchanged while switching, before the first preview frame
            // arrives, or when there is no renderer; otherwise it returns the renderer's output
            // texture.
            @Override
            public int onDrawFrame(int tex, int width, int height, float[] floats) {
                // Read once into a local so that a preview frame replacing mCameraNV21 at the same
                // time cannot change the array mid-call.
                byte[] cameraNV21 = mCameraNV21;
                if (mIsSwitchingCamera || cameraNV21 == null || mFURenderer == null) {
                    return tex;
                } else {
                    // Sized from the NV21 frame once, then reused. onSurfaceCreated and a camera
                    // switch reset it by nulling the array.
                    if (mReadbackLocal == null) {
                        mReadbackLocal = new byte[cameraNV21.length];
                    }
                    // The renderer takes both the NV21 frame and the texture, and writes its
                    // readback of the width by height result into mReadbackLocal.
                    int tex1 = mFURenderer.onDrawFrameDoubleInput(cameraNV21, tex, width, height, mReadbackLocal, width, height);
                    // A fresh copy is published so that the preview callback never reads the array
                    // the next draw writes into.
                    mReadback = Arrays.copyOf(mReadbackLocal, mReadbackLocal.length);
                    return tex1;
                }
            }
        });
        mMediaStreamingManager.setStreamingPreviewCallback(new StreamingPreviewCallback() {
            // Returns true on every path, and while switching passes the frame on untouched.
            @Override
            public boolean onPreviewFrame(byte[] bytes, int width, int height, int rotated, int fmt, long tsInNanoTime) {
                if (mIsSwitchingCamera) {
                    return true;
                }
                if (mCameraNV21Local == null) {
                    mCameraNV21Local = new byte[bytes.length];
                }
                // Copies the frame into the scratch buffer, then publishes a separate copy for
                // onDrawFrame.
                System.arraycopy(bytes, 0, mCameraNV21Local, 0, bytes.length);
                mCameraNV21 = Arrays.copyOf(mCameraNV21Local, mCameraNV21Local.length);
                // Overwrites the outgoing preview bytes with the most recent readback, which was
                // produced from an earlier frame; before the first draw the frame passes through
                // unchanged.
                if (mReadback != null) {
                    System.arraycopy(mReadback, 0, bytes, 0, mReadback.length);
                }
                if (mFURenderer != null) {
                    // Keeps the renderer's orientation in step with the rotation the manager
                    // reports for each frame.
                    mFURenderer.setInputImageOrientation(rotated);
                }
                return true;
            }
        });

    }

    /**
     * Mirror flag applied to the preview, to encoding and to the front camera setting; it is false
     * until onChecked changes it.
     */
    boolean isCameraPreviewMirror;
    private FURenderer mFURenderer;

    /**
     * Mirrors the preview and the encoded stream together, so viewers see what the anchor sees. It
     * needs the manager that initMediaStreaming creates.
     */
    @Override
    public void onChecked(boolean isChecked) {
        isCameraPreviewMirror = isChecked;
        mMediaStreamingManager.setPreviewMirror(isCameraPreviewMirror);
        mMediaStreamingManager.setEncodingMirror(isCameraPreviewMirror);
    }

    CameraConfig mCameraConfig;

    /**
     * Uses a fixed configuration with the medium preview size level, a 16:9 ratio and the
     * "continuous-picture" focus mode. Its boolean fields choose the camera id, the focus mode and
     * beauty below.
     */
    private CameraStreamingSetting buildCameraStreamingSetting() {
        mCameraConfig = new CameraConfig(true, CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM, CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9, "continuous-picture", false, true, true, false, false);

        AppLog.d(TAG, "mIsCustomFaceBeauty:" + mCameraConfig.mIsCustomFaceBeauty + "--mIsFaceBeautyEnabled:" + mCameraConfig.mIsFaceBeautyEnabled);
        CameraStreamingSetting setting = new CameraStreamingSetting();
        // Camera id 1 is Camera.CameraInfo.CAMERA_FACING_FRONT and 0 is CAMERA_FACING_BACK. The
        // SDK's built-in beauty is on only when custom beauty is off, and a tap-to-focus point
        // resets after 3000 ms.
        setting.setCameraId(mCameraConfig.mFrontFacing ? 1 : 0)
                .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)
                .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)
                .setFocusMode(mCameraConfig.mFocusMode)
                .setContinuousFocusModeEnabled(mCameraConfig.mContinuousAutoFocus)
                .setFrontCameraPreviewMirror(false)
                .setFrontCameraMirror(isCameraPreviewMirror)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(!mCameraConfig.mIsCustomFaceBeauty) //SDK内置美颜
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));//SDK的美颜 磨皮程度  嫩肤程度 红润程度
        // The beauty filter depends only on mIsFaceBeautyEnabled, independent of the built-in
        // beauty switch above.
        if (mCameraConfig.mIsFaceBeautyEnabled) {
            setting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        } else {
            setting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
        }

        return setting;
    }

    /**
     * True when no admin banner animation is running. HandlerMessage starts onLooperAdminView only
     * then, so a single animation chain runs at a time.
     */
    volatile boolean isAdminLooper = true;
    /**
     * Queue of admin banner texts; its head is the text on screen, and it is removed after it
     * slides out.
     */
    volatile ArrayList<String> listAdminLoopMessage = new ArrayList<>();

    /**
     * Shows the head of the queue: it slides in from minus its measured width to 1 dp, holds for
     * mUserStopTime, slides back out, removes the head and calls itself again. For a 300 px text
     * it moves from -300 px to 1 dp. An empty queue only sets isAdminLooper, so the next arrival
     * restarts the chain.
     */
    private void onLooperAdminView() {
        if (listAdminLoopMessage.size() > 0) {
            isAdminLooper = false;
            mAdminView.setVisibility(View.VISIBLE);
            String user = listAdminLoopMessage.get(0);
            mAdminView.setText(user);
            // An UNSPECIFIED measure gives the width the text wants, so starting at that negative
            // offset hides the whole banner.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mAdminView.measure(measureSpec, measureSpec);
            int measuredWidth = mAdminView.getMeasuredWidth();
            int dip2px = ScreenUtil.dip2px(this, 1);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mAdminView, "translationX", -measuredWidth, dip2px);
            objectAnimator.setDuration(mUserDuration);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The hold is posted on the live view's queue, so it runs on the main thread
                    // after mUserStopTime milliseconds.
                    mAnchorLiveView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mAdminView, "translationX", dip2px, -measuredWidth);
                            objectAnimator1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The removal is guarded; once the head is gone, the recursive
                                    // call shows the next item or marks the banner idle.
                                    if (listAdminLoopMessage.size() > 0) {
                                        listAdminLoopMessage.remove(0);
                                    }
                                    onLooperAdminView();
                                }
                            });
                            objectAnimator1.setDuration(mUserDuration);
                            objectAnimator1.start();
                        }
                    }, mUserStopTime);
                }
            });
            objectAnimator.start();
        } else {
            isAdminLooper = true;
        }
    }

    /**
     * Blacklists the user of the chat row clicked last; it needs both that row and a live id.
     */
    @Override
    public void onBlackName() {
        if (liveChatBean != null) {
            if (!TextUtils.isEmpty(liveId)) {
                loadBlackAdd(liveChatBean.getmImUserName(), liveId);
            }
        }
    }

    /**
     * Message of the chat row clicked last, taken from the row's tag in onClick; the mute and
     * blacklist callbacks act on it.
     */
    MessageBean liveChatBean;

    /**
     * Mutes the user of the chat row clicked last; nothing happens before any row has been
     * clicked.
     */
    @Override
    public void onToShutUp() {
        if (isFinishing()) return;
        if (liveChatBean != null) {
            loadMuteChat(liveChatBean);
        }
    }

    /**
     * 单个禁言
     *
     * @param bean
     */
    private void loadMuteChat(final MessageBean bean) {
        // The mute call is synchronous and declares HyphenateException, so it runs on a new
        // thread. Both outcomes set the bean's flag and post code 14 back to the main thread. The
        // duration is 24 * 60 * 60 * 1000 = 86,400,000, one day in milliseconds.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> list = new ArrayList<>();
                list.add(bean.getmImUserName());
                try {
                    EMClient.getInstance().chatroomManager().muteChatRoomMembers(mRoomID, list, 24 * 60 * 60 * 1000);
                    Message message = Message.obtain();
                    message.what = 14;
                    bean.setToShutUp(true);
                    message.obj = bean;
                    handlerMessage.sendMessage(message);
                } catch (HyphenateException e) {
                    Message message = Message.obtain();
                    message.what = 14;
                    bean.setToShutUp(false);
                    message.obj = bean;
                    handlerMessage.sendMessage(message);
                }
            }
        });
        thread.start();
    }

    /**
     * 【禁言结果】
     *
     */
    private void onBackToShutUp(MessageBean ms) {
        // On success it announces the mute to the room in a code 14 envelope naming the user and
        // their image, then confirms with a toast; on failure it only shows a toast.
        if (ms.isToShutUp()) {
            MessageBean m = new MessageBean(14, mRoomID, ms.getName(), "用户被主播/管理员禁言", ms.getmImUserName(), ms.getImImageUrl());
            MessageBody<Object> body = new MessageBody<>(14, "用户被主播/管理员禁言", m);
            sendTextMsg(body);
            ToastUtil.showToast("禁言成功");
        }else  ToastUtil.showToast("禁言失败");
    }

    /**
     * 【加入黑名单】
     *
     * @param userName
     * @param liveId
     */
    private void loadBlackAdd(String userName, String liveId) {
        // Posts username and room_id to the blacklist endpoint, and room_id carries liveId, not
        // the chat room id. Any non-null response counts as success and is announced to the room
        // with code 15.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("username", userName);
        parmas.put("room_id", liveId);
        HttpHelper.obtain().post("https://api.liveapp.example/lives/black/add", parmas, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                if (arrayList != null) {
                    onSuccessTip(userName);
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

    /**
     * Announces the blacklisting to the room in a code 15 envelope carrying the user name.
     */
    private void onSuccessTip(String userName) {
        ToastUtil.showToast("加入黑名单成功");
        MessageBean m = new MessageBean(15, mRoomID, "用户被主播/管理员拉黑", userName, userName, "");
        MessageBody<Object> body = new MessageBody<>(15, "用户被主播/管理员拉黑", m);
        sendTextMsg(body);
    }

    /**
     * 【通用】
     * 发送消息
     *
     * @param body
     */
    private void sendTextMsg(MessageBody body) {
        // Serializes the whole envelope to JSON as the text body and addresses it to the chat
        // room, in the same code and data shape that onMessageReceived reads. Send failures show a
        // toast, and successes are silent.
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(body), mRoomID);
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
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /**
     * Shows the like count carried by a code 3 message and adds one heart.
     */
    public void updateLikeView(String date) {
        mThumbsCountView.setText(date);
        addFavor();
    }

    /**
     * True when no user banner animation is running; the same single-chain rule applies as for
     * isAdminLooper.
     */
    volatile boolean isLooper = true;
    /**
     * Queue of user banner items from codes 2, 12, 13 and 99.
     */
    volatile ArrayList<LoopMessageBean> listLoopMessage = new ArrayList<>();

    /**
     * Runs the same slide-in, hold and slide-out cycle as onLooperAdminView. The background
     * follows the item type: 1 uses live_attention, 2 uses live_gradient_2, and any other type
     * keeps the previous background.
     */
    private void onLooperView() {
        if (listLoopMessage.size() > 0) {
            isLooper = false;
            mUserView.setVisibility(View.VISIBLE);
            LoopMessageBean loopMessageBean = listLoopMessage.get(0);
            switch (loopMessageBean.getType()) {
                case 1:
                    mUserView.setBackgroundResource(R.drawable.live_attention);
                    break;
                case 2:
                    mUserView.setBackgroundResource(R.drawable.live_gradient_2);
                    break;
                default:
                    break;
            }
            mUserView.setText(loopMessageBean.getMsg());
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mUserView.measure(measureSpec, measureSpec);
            int measuredWidth = mUserView.getMeasuredWidth();
            int dip2px = ScreenUtil.dip2px(this, 1);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mUserView, "translationX", -measuredWidth, dip2px);
            objectAnimator.setDuration(mUserDuration);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mAnchorLiveView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mUserView, "translationX", dip2px, -measuredWidth);
                            objectAnimator1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (listLoopMessage.size() > 0) {
                                        listLoopMessage.remove(0);
                                    }
                                    onLooperView();
                                }
                            });
                            objectAnimator1.setDuration(mUserDuration);
                            objectAnimator1.start();
                        }
                    }, mUserStopTime);
                }
            });
            objectAnimator.start();
        } else {
            isLooper = true;
        }
    }

    /**
     * Click dispatcher for the bound buttons and for chat rows. A row reaches it when its view has
     * the id item_live_chat_view and this activity as its listener.
     */
    @OnClick({R.id.show_shop_view, R.id.anchor_live_state, R.id.live_beauty_set_view, R.id.switch_camera})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_live_state:
                // The live-state button first refreshes the counts, then asks whether to end the
                // live.
                showCount();
                break;
            case R.id.live_beauty_set_view:
                if (beautifulSetDialog != null) {
                    beautifulSetDialog.show(getSupportFragmentManager(), "live_beauty_set_view");
                }
                break;
            case R.id.item_live_chat_view:
                // The row's tag must be its MessageBean, which is kept so that the mute and
                // blacklist callbacks know their target.
                liveChatBean = (MessageBean) v.getTag();
                ToShutUpDialog.newInstance(liveId, false, liveChatBean).show(getSupportFragmentManager(), "ToShutUpDialog");
                break;
            case R.id.show_shop_view:
                // The goods dialog opens only when there is at least one item, and this activity
                // receives its callbacks.
                if (mGoodsListBeans != null && mGoodsListBeans.size() > 0) {
                    AnchorLiveGoodsDialog.newInstance(mGoodsListBeans, liveId).setAnchorLiveBack(this).show(getSupportFragmentManager(), "AnchorLiveGoodsDialog");
                }
                break;
            case R.id.switch_camera:
                // Ignored while a switch is in progress; otherwise the switch runs 100 ms later on
                // the main thread through the drawer's queue.
                if (mIsSwitchingCamera) {
                    return;
                }
                mDrawerLayoutView.postDelayed(switcher, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Tracks the active camera, starting with the front one. Switcher flips it after each switch
     * the manager accepts, and the surface callback passes it to the renderer.
     */
    int CameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private class Switcher implements Runnable {
        @Override
        public void run() {
            // Set before the switch so both frame callbacks stop using the old buffers at once.
            // The CAMERA_SWITCHED state clears it, or a switch the manager refuses.
            mIsSwitchingCamera = true;
            // When the manager accepts, the id flips (front 1 becomes back 0 and the other way
            // round), and the renderer is told and reloads its items through the preview view's
            // queueEvent. A refused switch clears the flag at once.
            boolean b = mMediaStreamingManager.switchCamera();
            if (b) {
                CameraId = CameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                mCameraPreviewSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mFURenderer != null) {
                            mFURenderer.onCameraChange((CameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK), 0);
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

    /**
     * Goods count reported by the goods dialog; "0" hides the badge, and any other text shows it.
     */
    @Override
    public void onNumber(String number) {
        mLiveGoodsNumber.setVisibility("0".equals(number) ? View.INVISIBLE : View.VISIBLE);
        mLiveGoodsNumber.setText(number);
    }

    /**
     * Tells the room with code 6 that the goods id was removed.
     */
    @Override
    public void onDelete(String id) {
        sendText(6, new GoodMessageBean(6, id, "删除商品"));
    }

    /**
     * Code 7 tells the room the explanation has ended; it carries no goods id.
     */
    @Override
    public void onEnd() {
        AppLog.d("讲解结束>>>");
        sendText(7, new GoodMessageBean(7, "", "讲解结束"));
    }

    /**
     * Tells the room with code 4 which goods item is now being explained, and reports it to the
     * server; the two are independent of each other.
     */
    @Override
    public void onExplain(String id) {
        AppLog.d("开始讲解商品置顶>>>");
        sendText(4, new GoodMessageBean(4, id, "开始讲解商品置顶"));
        explainGoods(id);
    }

    /**
     * Posts goods_id and the live id; both callbacks are empty, so the result has no effect here.
     */
    private void explainGoods(String id) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("goods_id", id);
        parmas.put("id", liveId);
        HttpHelper.obtain().post("https://api.liveapp.example/lives/rooms/explainGoods", parmas, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList liveEntities) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Code 5 carries the edited item's id and its description.
     */
    @Override
    public void onEdit(GoodsListBean goodsListBean) {
        AppLog.d("通知聊天室正在编辑的商品置顶>>>");
        sendText(5, new GoodMessageBean(5, goodsListBean.getItemid(), goodsListBean.getDescribe()));
    }

    /**
     * Replaces the list reference instead of copying it, so the activity then shares that list
     * object with its caller.
     */
    @Override
    public void onUpdate(ArrayList<GoodsListBean> mGoodsListDatas) {
        mGoodsListBeans = mGoodsListDatas;
    }

    /**
     * 【通用】
     * 发送
     * 消息
     *
     * @param code
     * @param object
     */
    private void sendText(int code, Object object) {
        // Wraps the code and payload in a MessageBody with a fixed text and sends it to the chat
        // room; the result is only logged.
        MessageBody<Object> body = new MessageBody<Object>(code, "发送消息", object);
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(body), mRoomID);
        message.setChatType(EMMessage.ChatType.ChatRoom);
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
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Back never leaves the screen directly; it opens the end-live prompt.
     */
    @Override
    public void onBackPressed() {
        showPromptDialog();
    }

    /**
     * The confirm button keeps the live going and does nothing. The cancel button ends it: it
     * stops the timer, sets the stop flags, stops streaming and then tells the server, whose
     * success opens the summary dialog.
     */
    private void showPromptDialog() {
        if (isFinishing()) return;
        new NoticeBuilder().content("结束直播后必须重新创建新的直播，是否确定【结束直播】").determine("继续直播").cancel("结束直播").onCancel(new CancelCallback() {
            @Override
            public void onCancel() {
                stopTimer();
                stopStreaming();
                loadCloseLive(false);
            }
        }).onDetermine(new DetermineCallback() {
            @Override
            public void onDetermine() {

            }
        }).build().show(getSupportFragmentManager(), "PromptDialog");
    }

    //结束
    private void loadCloseLive(boolean type) {
        // The room first gets a code 9 envelope, even when the request fails. After that, type
        // true finishes the activity, while false opens the summary dialog with the last counts on
        // success and leaves the screen open on failure.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("id", liveId);
        HttpHelper.obtain().post("https://api.liveapp.example/lives/rooms/closeLive", parmas, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList liveEntities) {
                sendText(9, new GoodMessageBean(9, "", "结束直播"));
                if (type) {
                    finish();
                } else {
                    AnchorLiveEndDialog(OnlineCount, ThumbsCount);
                }
            }

            @Override
            public void onError(Throwable e) {
                sendText(9, new GoodMessageBean(9, "", "结束直播"));
                if (type) {
                    finish();
                }
            }
        });
    }

    /**
     * Refreshes the counts, then shows the end-live prompt. A failed request shows the prompt with
     * the older counts, and a null body shows nothing.
     */
    private void showCount() {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("id", liveId);
        HttpHelper.obtain().get("https://api.liveapp.example/lives/rooms/getNowLiveData", parmas, new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onSuccess(NowLiveDataBean liveEntities) {
                if (liveEntities != null) {
                    OnlineCount = liveEntities.getOnline_count();
                    ThumbsCount = liveEntities.getThumbs_count();
                    showPromptDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                showPromptDialog();
            }
        });
    }

    /**
     * Summary showing the viewer and like counts; its end callback dismisses it and finishes the
     * activity with RESULT_OK.
     */
    public void AnchorLiveEndDialog(String OnlineCount, String ThumbsCount) {
        final AnchorLiveEndDialog anchorLiveEndDialog = AnchorLiveEndDialog.newInstance(OnlineCount, ThumbsCount);
        anchorLiveEndDialog.setLiveEnd(new AnchorLiveEndDialog.LiveEnd() {
            @Override
            public void onLiveEnd() {
                anchorLiveEndDialog.dismiss();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        anchorLiveEndDialog.show(getSupportFragmentManager(), "anchorLiveEnd");
    }

    /**
     * Restarts streaming on a new thread and returns false to the manager.
     */
    @Override
    public boolean onRestartStreamingHandled(int code) {
        startStreaming();
        return false;
    }

    //当前直播状态
    volatile boolean isLiveStart;

    /**
     * Maps each streaming state to the status label and an action. Style 1 is used for PREPARING,
     * SHUTDOWN, IOERROR and a disconnect after a stop; the other labelled states use style 2.
     * READY starts streaming, STREAMING starts the live timer, and IOERROR and an unstopped
     * DISCONNECTED retry after 500 ms.
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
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
                // isLiveStart is reset right away, so each STREAMING state calls startTimer, which
                // creates the timer only once.
                if (isLiveStart) {
                    isLiveStart = false;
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
                isIoError = true;
                // The retry waits 500 ms on the main looper, and startStreaming then moves the
                // work onto a new thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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
                // Only stopStreaming sets isLiveStopStream. A drop during the live therefore
                // reconnects, while a disconnect after a deliberate stop opens the shutdown dialog
                // through code 1001.
                if (!isLiveStopStream) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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
                // Ends the switch started in Switcher. The NV21 and readback buffers are cleared
                // so the next frames reallocate them at the new camera's size.
                mIsSwitchingCamera = false;
                mCameraNV21 = null;
                mCameraNV21Local = null;
                mReadback = null;
                mReadbackLocal = null;
                break;
            default:
                break;
        }
    }

    /**
     * 直播中断弹窗
     */
    private void showShutDown() {
        // Built once and then reused. Both buttons stop streaming and the timer and close the live
        // with finish. Calling this again while the dialog is visible dismisses it instead of
        // showing it again.
        if (promptDialog == null) {
            promptDialog = new NoticeBuilder().content("网络不稳定,直播已中断").cancel("离开").determine("重新开播").onCancel(new CancelCallback() {
                @Override
                public void onCancel() {
                    if (mMediaStreamingManager != null) {
                        mMediaStreamingManager.stopStreaming();
                    }
                    stopTimer();
                    loadCloseLive(true);
                }
            }).onDetermine(new DetermineCallback() {
                @Override
                public void onDetermine() {
                    if (mMediaStreamingManager != null) {
                        mMediaStreamingManager.stopStreaming();
                    }
                    stopTimer();
                    loadCloseLive(true);
                }
            }).build();
        }
        if (promptDialog != null) {
            if (!promptDialog.isVisible()) {
                promptDialog.show(getSupportFragmentManager(), "showShutDown");
            } else {
                promptDialog.dismiss();
            }
        }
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
    public void onError(Throwable e) {

    }

    /**
     * Can be called from any thread, because the update runs through runOnUiThread. State 1 picks
     * selector_user_live1, and any other value picks selector_user_live2.
     */
    public void runOnUiThreadLiveState(final String msg, final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int colorId = R.drawable.selector_user_live2;
                switch (state) {
                    case 1:
                        colorId = R.drawable.selector_user_live1;
                        break;
                    default:
                        break;
                }
                mLiveStateView.setBackgroundResource(colorId);
                mLiveStateTip.setText(msg);
            }
        });
    }

    /**
     * Each call starts a new thread, so the manager's startStreaming never runs on the caller's
     * thread, which may be the main thread for READY, retries and restarts.
     */
    protected void startStreaming() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        });
        thread.start();
    }

    /**
     * Sets both flags before stopping, so the DISCONNECTED state that follows opens the shutdown
     * dialog instead of reconnecting.
     */
    protected void stopStreaming() {
        if (mMediaStreamingManager != null) {
            isLiveStopStream = true;
            isShutDown = true;
            mMediaStreamingManager.stopStreaming();
        }
    }

    public void showIoError() {
        ToastUtil.showToast("连接失败重新连接");
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive;
     * a message that arrives after the activity has been collected is dropped.
     */
    private static class HandlerMessage extends Handler {


        private WeakReference<LiveRoomActivity> mWeakReference;

        public HandlerMessage(LiveRoomActivity liveRoomActivity) {
            mWeakReference = new WeakReference<>(liveRoomActivity);
        }

        /**
         * Any exception, such as a payload of the wrong type, is caught and drops only that
         * message. Banner codes add to a queue and start its animation only when that chain is
         * idle.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveRoomActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            try {
                switch (msg.what) {
                    case 1:
                        //聊天消息
                        activity.goRefreshLast((String) msg.obj);
                        break;
                    case 2:
                        LoopMessageBean loopMessageBeanTwo = (LoopMessageBean) msg.obj;
                        activity.listLoopMessage.add(loopMessageBeanTwo);
                        if (activity.isLooper) {
                            activity.onLooperView();
                        }
                        break;
                    case 3:
                        MessageBean messageBean = (MessageBean) msg.obj;
                        activity.updateLikeView(messageBean.getMessage());
                        break;
                    case 8:
                        //实时直播信息
                        activity.nowLiveDataBeanView((NowLiveDataBean) msg.obj);
                        break;
                    case 99:
                        //用户进入直播间
                        LoopMessageBean loopMessageBeanGO = new LoopMessageBean(1, msg.obj + "进入了直播间");
                        activity.listLoopMessage.add(loopMessageBeanGO);
                        if (activity.isLooper) {
                            activity.onLooperView();
                        }
                        break;
                    case 11:
                        String text = (String) (msg.obj);
                        activity.listAdminLoopMessage.add(text);
                        if (activity.isAdminLooper) {
                            activity.onLooperAdminView();
                        }
                        break;
                    case 12:
                        LoopMessageBean loopMessageBean = (LoopMessageBean) msg.obj;
                        activity.listLoopMessage.add(loopMessageBean);
                        if (activity.isLooper) {
                            activity.onLooperView();
                        }
                        break;
                    case 13:
                        String adminLoop = (String) (msg.obj);
                        // Text from code 13 becomes a type 2 item in the user banner, not in the
                        // admin banner.
                        LoopMessageBean loopMessageBeanAdminLoop = new LoopMessageBean(2, adminLoop);
                        activity.listLoopMessage.add(loopMessageBeanAdminLoop);
                        if (activity.isLooper) {
                            activity.onLooperView();
                        }
                        break;
                    case 14:
                        activity.onBackToShutUp((MessageBean) msg.obj);
                        break;
                    case 1000:
                        activity.showIoError();
                        break;
                    case 1001:
                        activity.showShutDown();
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {

            }

        }
    }


    /**
     * True from onStop until onStart or onRestart; stopStreaming also sets it.
     */
    volatile boolean isShutDown;

    /**
     * Registers this activity as a chat message listener; among its listener methods only
     * onMessageReceived has a body.
     */
    @Override
    protected void registerSDK() {
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    /**
     * Stops listening, leaves the room, drops pending handler messages and stops streaming, so no
     * queued chat update reaches the activity afterwards.
     */
    @Override
    protected void unRegisterSDK() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().chatroomManager().leaveChatRoom(mRoomID);
        if (handlerMessage != null) {
            handlerMessage.removeCallbacksAndMessages(null);
        }
        stopStreaming();
    }

    /**
     * Resumes and pauses the camera and stream along with the activity; both are skipped when no
     * publish URL was given.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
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

    /**
     * Set only by stopStreaming; it decides whether a DISCONNECTED state reconnects or shows the
     * shutdown dialog.
     */
    volatile boolean isLiveStopStream;
    volatile boolean isIoError;

    /**
     * 音频数据回调
     *
     * @param audioData
     * @param size
     * @param ts
     * @param isVideoFrame
     */
    @Override
    public void onAudioSourceAvailable(ByteBuffer audioData, int size, long ts, boolean isVideoFrame) {

    }

    @Override
    public void onBeautifulData(BeautifulSetBean beautifulSetBean) {

    }

    @Override
    public void onBeautifulDismiss() {

    }

    @Override
    public void onSuperAdmin() {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onZoomValueChanged(float factor) {
        return false;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        return false;
    }

    /**
     * Uses reflection to reach DrawerLayout's private left ViewDragHelper and its mEdgeSize, and
     * raises the edge to at least the given share of the screen width. With 0.4 on a 1080 px
     * screen and a smaller default, it becomes 432 px. A missing field or an access failure is
     * logged and leaves the default, and an IllegalArgumentException is ignored.
     */
    private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            Field mDragger = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            mDragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(drawerLayout);

            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edge = mEdgeSize.getInt(draggerObj);

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            mEdgeSize.setInt(draggerObj, Math.max(edge, (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

    /**
     * Same as setDrawerLeftEdgeSize but for the right dragger.
     */
    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            Field mDragger = drawerLayout.getClass().getDeclaredField("mRightDragger");
            mDragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(drawerLayout);
            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edge = mEdgeSize.getInt(draggerObj);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            mEdgeSize.setInt(draggerObj, Math.max(edge, (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

    /**
     * Seconds the timer has counted; an hour of streaming reaches 3600.
     */
    protected long mSecond = 0;

    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            // Incremented on the timer's thread, then shown through runOnUiThread.
            mSecond += 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBroadcasterTimeUpdate(mSecond);
                }
            });
        }
    }

    /**
     * Updates stop as soon as stopTimer clears the flag, even for a tick that was already posted.
     */
    private void onBroadcasterTimeUpdate(long second) {
        if (ismBroadcastTimerTask) {
            mLiveTime.setText(DateUtils.formattedTime(second));
        }
    }

    /**
     * Created by the first startTimer; stopTimer cancels it but keeps the reference, so later
     * startTimer calls schedule nothing new.
     */
    private Timer mBroadcastTimer;
    private boolean ismBroadcastTimerTask;

    /**
     * Creates a daemon Timer whose first tick comes 1000 ms after the first STREAMING state and
     * then every 1000 ms. Later calls only set the display flag, so mSecond keeps counting without
     * resetting.
     */
    private void startTimer() {
        ismBroadcastTimerTask = true;
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    /**
     * Cancels the task and the timer and stops display updates. mBroadcastTimer itself stays set.
     */
    private void stopTimer() {
        ismBroadcastTimerTask = false;
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
        }
    }

    /**
     * Clears the display flag and cancels the timer before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

}
