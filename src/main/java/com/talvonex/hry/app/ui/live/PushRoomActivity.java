/*
 * Runs the anchor's side of a live shopping broadcast: a camera preview pushed by
 * MediaStreamingManager with FURenderer beauty processing, a chat room joined through EMClient,
 * and room data loaded over HTTP. When a live_id arrives, initView loads the room detail, the
 * audience counts and the goods list, and the state button either plays a five-step countdown in
 * notice mode or starts and ends the live directly. onInitLive fetches the push URL and chat room
 * id, starts streaming, then fetches an IM account, logs in, joins the room and starts the
 * elapsed-time clock. Incoming chat texts carry a JSON code and are handed through HandlerMessage
 * to the main thread, where they extend the chat list, queue sliding banners or refresh counts,
 * while room events go out as JSON through sendText. Preview frames and GL draws share NV21 and
 * readback buffers so the beauty result is written back into the pushed frames, and
 * mIsSwitchingCamera pauses that exchange during a camera switch.
 */
package com.talvonex.hry.app.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.beautycontrolview.FURenderer;
import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.bean.BeautifulSetBean;
import com.talvonex.hry.app.bean.BeginLiveBean;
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
import com.talvonex.hry.app.ui.LiveBaseActivity;
import com.talvonex.hry.app.ui.live.anchor.AnchorLeftFragment;
import com.talvonex.hry.app.ui.live.anchor.AnchorRightFragment;
import com.talvonex.hry.app.ui.live.anchor.LiveChatAdapter;
import com.talvonex.hry.app.ui.live.anchor.dialog.AnchorLiveEndDialog;
import com.talvonex.hry.app.ui.live.config.CameraConfig;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.DateUtils;
import com.talvonex.hry.app.utils.EMClientUtils;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.utils.StateUtils;
import com.talvonex.hry.app.widget.ShareView;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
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
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own camera-preview, beauty-dialog, IM-message and goods-dialog listener, so the
 * preview view, BeautifulSetDialog, EMClient and AnchorLiveGoodsDialog all call back into this one
 * instance.
 */
public class PushRoomActivity extends LiveBaseActivity implements
        CameraPreviewFrameView.Listener,
        BeautifulSetDialog.BeautifulBack,
        EMMessageListener, AnchorLiveGoodsDialog.AnchorLiveBack {

    private static final String TAG = "AVStreamingActivity";

    @BindView(R.id.off_live)
    ImageView mOffLive;
    @BindView(R.id.live_state_image)
    ImageView mLiveStateImage;
    @BindView(R.id.live_state_tip)
    TextView mLiveStateTip;
    @BindView(R.id.drawerLayout_view)
    DrawerLayout mDrawerLayoutView;
    @BindView(R.id.user_view)
    TextView mUserView;
    @BindView(R.id.anchor_live_state)
    TextView mAnchorLiveState;
    @BindView(R.id.live_share_view)
    ImageView mLiveShareView;
    @BindView(R.id.live_view)
    RelativeLayout mAnchorLiveView;
    @BindView(R.id.live_chat_recycler_view)
    RecyclerView mLiveChatRecyclerView;
    @BindView(R.id.administrator_view)
    LinearLayout mAdministratorLinearLayout;
    @BindView(R.id.administrator_text_view)
    TextView mAdministratorTextView;
    @BindView(R.id.live_add_goods_view)
    ImageView mLiveAddGoodsView;
    @BindView(R.id.down_live_view)
    TextView mDownLiveView;
    @BindView(R.id.live_state_view)
    LinearLayout mLiveStateView;
    @BindView(R.id.live_id_view)
    TextView mLiveIdView;
    @BindView(R.id.online_count_view)
    TextView mOnlineCountView;
    @BindView(R.id.thumbs_count_view)
    TextView mThumbsCountView;
    @BindView(R.id.live_time)
    TextView mLiveTime;
    @BindView(R.id.live_goods_number)
    TextView mLiveGoodsNumber;
    @BindView(R.id.show_shop_view)
    FrameLayout mShowShopView;
    /**
     * Built in initStreamingManager; every use is guarded by a null check, so the preview and draw
     * callbacks do nothing with it until it exists.
     */
    private FURenderer mFURenderer;
    private MediaStreamingManager mMediaStreamingManager;
    private CameraStreamingSetting mCameraStreamingSetting;
    private CameraPreviewFrameView mCameraPreviewFrameView;
    /**
     * Read by the preview and draw callbacks and written from the switch runnable and
     * onStateChanged, so it is volatile to make each write visible to the other callbacks.
     */
    private volatile boolean mIsSwitchingCamera;
    private CameraConfig mCameraConfig;
    /**
     * Latest published copy of a preview frame, handed to the draw callback; set to null on pause,
     * on surface creation and after a switch, which makes draws skip the beauty pass until a new
     * frame arrives.
     */
    private byte[] mCameraNV21;
    /**
     * Staging buffer reused for every preview frame, allocated at the first frame's length and
     * reallocated only after being cleared.
     */
    private byte[] mCameraNV21Local;
    /**
     * Copy of the renderer's NV21 output that the preview callback writes over the outgoing frame;
     * while null, frames go out unprocessed.
     */
    private byte[] mReadback;
    /**
     * Output buffer passed to the renderer on each draw, allocated to the length of the NV21 frame
     * it pairs with.
     */
    private byte[] mReadbackLocal;

    /**
     * Slide-in and slide-out time for a banner in milliseconds; with the hold time below, each
     * banner takes about 1000 + 2000 + 1000 = 4000 ms.
     */
    int mUserDuration = 1000;
    /**
     * How long a banner stays in place between sliding in and sliding out, in milliseconds.
     */
    int mUserStopTime = 2000;

    /**
     * Taken from the launching intent; when it is empty, no room data is loaded at start-up.
     */
    String mLiveId;
    /**
     * Set from the AddGoodsActivity result and sent with the addGoods request.
     */
    String mGoodsId;
    BeautifulSetDialog beautifulSetDialog;
    /**
     * Filled by loadRoomsGetGoods and replaced by onUpdate; the shop button opens the goods dialog
     * only while this holds at least one item.
     */
    volatile ArrayList<GoodsListBean> mGoodsListBeans = new ArrayList<>();

    /**
     * Builds an Intent that carries only the live_id extra and names no target component, so the
     * caller must set the class before starting it.
     */
    public static Intent toLiveRoom(String live_id) {
        Intent intent = new Intent();
        intent.putExtra("live_id", live_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        // Built before the layout because initStreamingManager passes this setting to prepare.
        mCameraStreamingSetting = buildCameraStreamingSetting();

        // Keeps the display awake for the whole broadcast.
        getWindow().setFlags(WindowManager
                .LayoutParams
                .FLAG_KEEP_SCREEN_ON, WindowManager
                .LayoutParams
                .FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_push_room);
        setLightStatusBar(true);
        // Views must be bound before initNoticeView, which sets their visibility and text.
        ButterKnife.bind(this);
        initNoticeView();
        mLiveId = getIntent().getStringExtra("live_id");
        // All three requests key on the room id, so they run only when one was supplied.
        if (!TextUtils.isEmpty(mLiveId)) {
            loadDetail();
            loadNowLiveData();
            loadRoomsGetGoods();
        }
        // Both fragments come from the inflated layout; the right one is filled when its drawer
        // opens, and the left one gets the introduction from loadDetail.
        anchorRightFragment = (AnchorRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.anchor_right);
        anchorLeftFragment = (AnchorLeftFragment) getSupportFragmentManager()
                .findFragmentById(R.id.anchor_left_fragment);
        // Created before the IM listener is registered, because onMessageReceived posts to it;
        // being built on the main thread, it delivers messages there.
        handlerMessage = new HandlerMessage(this);
        // Widens each drawer's edge drag zone to 40% of the screen width; on a 1080 px wide screen
        // that is 432 px, unless the default zone is already wider.
        setDrawerLeftEdgeSize(this, mDrawerLayoutView, 0.4F);
        setDrawerRightEdgeSize(this, mDrawerLayoutView, 0.4F);
        // A transparent scrim keeps the camera preview fully visible behind an open drawer.
        mDrawerLayoutView.setScrimColor(Color.TRANSPARENT);
        mDrawerLayoutView.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Only the right drawer triggers a data load, and only when a room id is known.
                if (R.id.anchor_right == drawerView.getId()) {
                    if (!TextUtils.isEmpty(mLiveId)) {
                        anchorRightFragment.openLiveData(mLiveId);
                    }
                }
                AppLog.d(">>>>>>onDrawerOpened>>>>" + drawerView.getId());
            }
        });
        // Registered for the activity's lifetime and removed in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(this);

        int width = ScreenUtil.getScreenWidth(this);

        // The adapter shares the listMessage instance, so goRefreshLast only has to append and
        // notify.
        delegateAdapter = new DelegateAdapter();
        delegateAdapter.delegateManager.addDelegate(new LiveChatAdapter(null));
        mLiveChatRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        ViewGroup.LayoutParams layoutParams = mLiveChatRecyclerView.getLayoutParams();
        // The chat list takes 70% of the screen width, for example 756 px on a 1080 px screen.
        layoutParams.width = (int) (width * 0.70);
        mLiveChatRecyclerView.setLayoutParams(layoutParams);
        mLiveChatRecyclerView.setAdapter(delegateAdapter);
        delegateAdapter.setDataSource(listMessage);

        ViewGroup.LayoutParams params = mAdministratorLinearLayout.getLayoutParams();
        // The administrator bar is given the same width as the chat list, so the two line up.
        params.width = layoutParams.width;
        mAdministratorLinearLayout.setLayoutParams(params);
        // The clock label starts at zero and changes only once the broadcast timer ticks.
        mLiveTime.setText(String.format(Locale.US, "%s", "00:00:00"));
    }


    /**
     * Switches the controls between notice mode and live mode: with isNotice true, the close,
     * add-goods and share buttons show and the state button offers to start; with it false, they
     * hide and the button offers to end. It runs at start-up and again when the countdown
     * finishes, by which time isNotice is false.
     */
    private void initNoticeView() {
        mOffLive.setVisibility(isNotice ? View.VISIBLE : View.GONE);
        mLiveAddGoodsView.setVisibility(isNotice ? View.VISIBLE : View.GONE);
        mLiveShareView.setVisibility(isNotice ? View.VISIBLE : View.GONE);
        mAnchorLiveState.setBackgroundResource(isNotice ? R.drawable.red_radius_12 : R.drawable
                .white_radius_t_12);
        mAnchorLiveState.setText(isNotice ? "开始直播" : "结束直播");
        mLiveStateImage.setImageResource(isNotice ? R.drawable.ic_user_live_time : R.drawable
                .ic_user_liev_ing);
        mLiveStateView.setBackgroundResource(isNotice ? R.drawable.selector_user_live1 : R.drawable
                .selector_user_live2);
        mLiveStateTip.setText(isNotice ? "预告" : "直播中");
    }

    protected void setLightStatusBar(boolean is) {
        StateUtils.setLightStatusBar(this, is);
    }

    /**
     * One click handler dispatches on the view id across the listed buttons.
     */
    @OnClick({R.id.anchor_live_state, R.id.live_beauty_set_view, R.id.switch_camera, R.id
            .off_live, R.id.live_add_goods_view, R.id.show_shop_view, R.id.live_share_view})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.show_shop_view:
                // Opens the goods dialog only after the goods list has loaded at least one item.
                if (mGoodsListBeans != null && mGoodsListBeans.size() > 0) {
                    AnchorLiveGoodsDialog
                            .newInstance(mGoodsListBeans, mLiveId)
                            .setAnchorLiveBack(this)
                            .show
                                    (getSupportFragmentManager(), "AnchorLiveGoodsDialog");
                }
                break;
            case R.id.live_share_view:
                // Share needs the anchor id and cover image, which are only set after loadDetail
                // succeeds.
                if (!TextUtils.isEmpty(mAnchorId) && !TextUtils.isEmpty(mCoverImg)) {
                    new ShareView(this, mAnchorId, mCoverImg, mLiveId).showView();
                }
                break;
            case R.id.go_push_live:
                onStartPublishUrl();
                break;
            case R.id.anchor_live_state:
                //直播预告
                if (isNotice) {
                    isNotice = false;
                    mAnchorLiveState.setClickable(false);
                    onDownLoopLive();
                } else {
                    // isLive becomes true only once beginLive returns a push URL, so a press after
                    // that fetches fresh counts and asks to end, while a press before it starts
                    // the live again.
                    if (!isLive) {
                        //开始直播
                        onInitLive();
                    } else {
                        //结束直播
                        showCount();
                    }
                }
                break;
            case R.id.live_beauty_set_view:
                if (beautifulSetDialog != null) {
                    beautifulSetDialog.show(getSupportFragmentManager(), "live_beauty_set_view");
                }
                break;
            case R.id.switch_camera:
                // Presses during a switch are ignored; the flag is set inside Switcher and cleared
                // on CAMERA_SWITCHED or on a failed switch call.
                if (mIsSwitchingCamera) {
                    return;
                }
                // The switch runs 100 ms later on the main thread through the shared Switcher
                // instance.
                mDrawerLayoutView.postDelayed(switcher, 100);
                break;
            case R.id.off_live:
                finish();
                break;
            case R.id.live_add_goods_view:
                // Request 1003 returns a goods_id. It is added to the room, and the detail and
                // goods are reloaded to refresh the goods count and list.
                startActivityForResult(new Intent(this, AddGoodsActivity.class), 1003);
                break;
        }
    }

    /**
     * Order matters: the push URL goes into the profile and the profile into the manager before
     * streaming starts, and the IM login begins only after both start calls. A URISyntaxException
     * from setPublishUrl is only printed, which skips streaming and the chat login.
     */
    private void onStartPublishUrl() {
        try {
            mProfile.setPublishUrl(mPushUrl);
            mMediaStreamingManager.setStreamingProfile(mProfile);
            mMediaStreamingManager.startStreaming();
            startStreamingInternal();
            loadImAccount();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled or failed 1003 result returns early, so the goods_id is read only from a
     * successful result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                if (RESULT_OK != resultCode) {
                    return;
                }
                mGoodsId = data.getStringExtra("goods_id");
                loadRoomsAddGoods();
                break;
        }
    }

    /**
     * Cover image and anchor id come from loadDetail and are required before sharing.
     */
    String mCoverImg;
    String mAnchorId;
    /**
     * Kept as text for the end-of-live dialog, set by nowLiveDataBeanView and by showCount.
     */
    String ThumbsCount;
    String OnlineCount;

    /**
     * The countdown digits in display order; mDownLiveIndex picks the current one and advances
     * after each animation.
     */
    int[] downLiveText = {5, 4, 3, 2, 1};
    int mDownLiveIndex = 0;

    /**
     * Plays one countdown step and calls itself from the animation's end listener: each digit
     * scales from 0 to 2 and fades in over 1000 ms, so the five digits take about five seconds.
     * Once the index passes the last digit, it hides the countdown, re-enables the button,
     * refreshes the controls and starts the live.
     */
    private void onDownLoopLive() {
        if (downLiveText.length > mDownLiveIndex) {
            mDownLiveView.setVisibility(View.VISIBLE);
            int textNumber = downLiveText[mDownLiveIndex];
            mDownLiveView.setText(String.valueOf(textNumber));
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(mDownLiveView, "scaleX", 0.0f, 0.2f,
                    0.4f, 0.6f, 0.8f, 1.0f, 1.2f, 1.4f, 1.6f, 1.8f, 2.0f);
            animatorX.setDuration(1000);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mDownLiveView, "scaleY", 0.0f, 0.2f,
                    0.4f, 0.6f, 0.8f, 1.0f, 1.2f, 1.4f, 1.6f, 1.8f, 2.0f);
            animatorY.setDuration(1000);
            ObjectAnimator animatorZ = ObjectAnimator.ofFloat(mDownLiveView, "alpha", 0.0f, 0.2f,
                    0.4f, 0.6f, 0.8f, 1.0f);
            animatorZ.setDuration(1000);
            AnimatorSet animatorSetUp = new AnimatorSet();
            animatorSetUp.playTogether(animatorX, animatorY, animatorZ);
            animatorSetUp.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mDownLiveIndex++;
                    onDownLoopLive();
                }
            });
            animatorSetUp.start();
        } else {
            mDownLiveView.setVisibility(View.GONE);
            mAnchorLiveState.setClickable(true);
            initNoticeView();
            onInitLive();
        }
    }

    String mPushUrl;

    /**
     * Asks the server to begin the room's live, then stores the chat room id and push URL. Only a
     * non-empty push URL marks the room live and starts publishing; an empty one shows a toast,
     * and a null response changes nothing.
     */
    private void onInitLive() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mLiveId);
        HttpHelper.obtain().get("https://api.live-shop.example/lives/rooms/beginLive", map,
                new DefaultCallback<BeginLiveBean>() {
                    @Override
                    public void onSuccess(BeginLiveBean beginLiveBean) {
                        if (beginLiveBean != null) {
                            AppLog.d("预告>>>>>>>" + beginLiveBean.getPush_url());
                            mRoomID = beginLiveBean.getChatRoomId();
                            mPushUrl = beginLiveBean.getPush_url();
                            if (!TextUtils.isEmpty(mPushUrl)) {
                                isLive = true;
                                onStartPublishUrl();
                            } else {
                                ToastUtil.showToast("推流异常");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Posts the chosen goods_id for this room; the response body is not used, only success or
     * failure.
     */
    private void loadRoomsAddGoods() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mLiveId);
        map.put("goods_id", mGoodsId);
        HttpHelper.obtain().post("https://api.live-shop.example/lives/rooms/addGoods", map,
                new DefaultCallback<ArrayList>() {
                    @Override
                    public void onSuccess(ArrayList arrayList) {
                        ToastUtil.showToast("添加成功");
                        loadDetail();
                        loadRoomsGetGoods();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("添加失败");
                    }
                });
    }

    DelegateAdapter delegateAdapter;
    Switcher switcher = new Switcher();
    Gson gson = new Gson();
    /**
     * Backing list of the chat adapter; goRefreshLast appends to it.
     */
    ArrayList<Object> listMessage = new ArrayList<>();
    /**
     * Starts true, so the screen always opens in notice mode with the countdown ahead.
     */
    boolean isNotice = true;
    boolean isLive;
    /**
     * Kept so the login retry dialog can log in again without refetching the account.
     */
    ImAccountBean imAccount;

    /**
     * Handles only text messages whose body is a JSON object with an integer code. Code 1 forwards
     * the data object as a JSON string for the chat list, code 3 asks for a count refresh, code 10
     * turns the data's message into a banner, and other codes are ignored. Any runtime failure
     * from bad JSON, a missing field or a wrong type is logged and that message is skipped.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        AppLog.d("Message:1>>>>" + messages.size());
        for (int i = 0; i < messages.size(); i++) {
            EMMessage message = messages.get(i);
            EMMessage.Type type = message.getType();
            if (EMMessage.Type.TXT == type) {
                EMTextMessageBody messageBody = ((EMTextMessageBody) message.getBody());
                String MessageBody = messageBody.getMessage();
                AppLog.d("MessageBody>>>>" + MessageBody);
                String userName = message.getUserName();
                try {
                    JsonObject jsonObject = gson.fromJson(MessageBody, JsonObject.class);
                    int code = jsonObject.get("code").getAsInt();
                    AppLog.d("MessageBody>Code>>>" + code);
                    switch (code) {
                        case 1:
                            JsonElement jsonElement = jsonObject.getAsJsonObject("data");
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = jsonElement.toString();
                            handlerMessage.sendMessage(msg);
                            AppLog.d("MessageBody>Date>>>" + jsonElement.toString());
                            break;
                        case 3:
                            // For example, a body of {"code":3} posts MSG_3 with the text "3", and
                            // the handler then reloads the online and thumbs counts.
                            handlerSendMessage(3, String.valueOf(3));
                            break;
                        case 10:
                            JsonElement element = jsonObject.getAsJsonObject("data");
                            MessageBean messageBean = gson.fromJson(element.toString(),
                                    MessageBean.class);
                            sendMessage(11, messageBean.getMessage());
                            break;
                    }
                } catch (RuntimeException e) {
                    AppLog.d("JsonSyntaxException>>>>" + e.getMessage());
                }
                AppLog.d("Message>>>>" + MessageBody + "<<<userName>>>>" + userName);
            }
        }
    }

    /**
     * Wraps a what code and payload into a pooled Message for HandlerMessage, which runs it on the
     * main thread.
     */
    public void sendMessage(int what, Object string) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = string;
        handlerMessage.sendMessage(msg);
    }

    // 1：新消息推送 2：循环播放语句 3：刷新服务端数据 4：开始讲解喜欢商品置顶 5：通知聊天室正在编辑的商品置顶 6：删除商品 7：讲解结束
    public static final int MSG_1 = 1;
    /**
     * Posted with a LoopMessageBean payload to queue a banner.
     */
    public static final int MSG_2 = 2;
    public static final int MSG_3 = 3;
    /**
     * Posted for code 10 chat messages; its payload text is wrapped into a type 1 banner.
     */
    public static final int MSG_11 = 11;

    HandlerMessage handlerMessage;

    /**
     * Does the same as sendMessage: a pooled Message with the given what and payload goes to
     * HandlerMessage.
     */
    public void handlerSendMessage(int what, Object string) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = string;
        handlerMessage.sendMessage(msg);
    }

    /**
     * Static, holding the activity only through a WeakReference, so queued messages do not keep a
     * finished activity alive; once the activity is collected, messages are dropped.
     */
    private static class HandlerMessage extends Handler {
        private WeakReference<PushRoomActivity> mWeakReference;

        public HandlerMessage(PushRoomActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PushRoomActivity roomActivity = mWeakReference.get();
            if (roomActivity == null) return;
            switch (msg.what) {
                case MSG_1:
                    roomActivity.goRefreshLast((String) msg.obj);
                    break;
                case MSG_2:
                    // The payload must be a LoopMessageBean, or the cast throws.
                    LoopMessageBean baseMessageBean = (LoopMessageBean) msg.obj;
                    roomActivity.listLoopMessage.add(baseMessageBean);
                    // isLooper true means no banner is animating, so the queue is started;
                    // otherwise the new item waits until the current banner slides out.
                    if (roomActivity.isLooper) {
                        roomActivity.onLooperView();
                    }
                    break;
                case MSG_3:
                    roomActivity.loadNowLiveData();
                    break;
                case MSG_11:
                    LoopMessageBean loopMessageBean = new LoopMessageBean(1, "大家好我是" +
                            (String) msg.obj + "来了");
                    roomActivity.listLoopMessage.add(loopMessageBean);
                    if (roomActivity.isLooper) {
                        roomActivity.onLooperView();
                    }
                    break;
            }
        }
    }

    /**
     * Parses the forwarded JSON into a MessageBean, appends it, refreshes the whole list and
     * scrolls to the end; with five messages it scrolls to position 4.
     */
    public void goRefreshLast(String s) {
        MessageBean messageBean = gson.fromJson(s, MessageBean.class);
        listMessage.add(messageBean);
        AppLog.d(">>>>>>>" + listMessage.size());
        delegateAdapter.notifyDataSetChanged();
        mLiveChatRecyclerView.scrollToPosition(listMessage.size() - 1);
    }

    /**
     * Set from the beginLive response and used to join, message and leave the chat room.
     */
    String mRoomID;

    /**
     * Sends no parameters; on success it logs in with the returned account, and on failure it
     * offers a retry dialog.
     */
    private void loadImAccount() {
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.obtain().get("https://api.live-shop.example/lives/im/getImAccount", map,
                new DefaultCallback<ImAccountBean>() {
                    @Override
                    public void onSuccess(ImAccountBean imAccountBean) {
                        imAccount = imAccountBean;
                        AppLog.d("loadImonSuccess>>>>");
                        EMClientlogin(imAccount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.d("loadImAccount>>>>" + e.getMessage());
                        AppLog.d("loadImonSuccess>>>>");
                        onImNotice();
                    }
                });
    }

    /**
     * Confirming retries the account fetch; cancelling does nothing, so the stream keeps running
     * without chat.
     */
    public void onImNotice() {
        NoticeBuilder builder = new NoticeBuilder();
        builder.content("聊天信息获取失败，是否重新获取")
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
     * A successful login joins the room stored from beginLive; a failed one shows the login retry
     * dialog.
     */
    private void EMClientlogin(ImAccountBean imAccountBean) {
        EMClientUtils.login(imAccountBean.getUsername(), imAccountBean.getPassword(), new
                ICallback() {
                    @Override
                    public void successCallback(String userName) {
                        AppLog.d("EMClientUtils  IM>>>>>>>>>" + userName);
                        joinChatRoom(mRoomID);
                    }

                    @Override
                    public void errorCallback(ApiException e) {
                        AppLog.d("EMClientUtils  失败>>>>>>>>>" + e);
                        onIMLoginException();
                    }
                });
    }

    public void onIMLoginException() {
        NoticeBuilder builder = new NoticeBuilder();
        builder
                .content("聊天初始化失败")
                .determine("再来一次")
                .cancel("算了")
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        // Retries only when an account was fetched earlier.
                        if (imAccount != null) {
                            EMClientlogin(imAccount);
                        }
                    }
                })
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                })
                .build().show(getSupportFragmentManager(), "onIMLoginException");
    }

    /**
     * Joining succeeds before the clock starts; startTimer creates its timer only once, so a join
     * after onStreaming has started it adds no second timer.
     */
    private void joinChatRoom(String roomID) {
        AppLog.d("EMClientUtils>>>>>>joinChatRoom>>>" + roomID);
        EMClient.getInstance().chatroomManager().joinChatRoom(roomID, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                AppLog.d("EMClientUtils>>>>>>加入聊天室OK" + value);
                startTimer();
            }

            @Override
            public void onError(int error, String errorMsg) {
                AppLog.d(">>>>>>加入聊天室失败" + errorMsg);
                AppLog.d("EMClientUtils >>>>>>加入聊天室失败" + errorMsg);
                joinChatRoomError();
            }
        });
    }

    public void joinChatRoomError() {
        NoticeBuilder builder = new NoticeBuilder();
        builder.content("加入聊天失败")
                .determine("再来一次")
                .cancel("算了").onDetermine(new DetermineCallback() {
            @Override
            public void onDetermine() {
                // Retries the join only when beginLive has supplied a room id.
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
     * Fills the room detail views; a null response or an error leaves them unchanged.
     */
    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mLiveId);
        HttpHelper.obtain().get("https://api.live-shop.example/lives/rooms/getDetail", map,
                new DefaultCallback<LiveRoomDetailBean>() {
                    @Override
                    public void onSuccess(LiveRoomDetailBean liveBar) {
                        if (liveBar != null) {
                            initViewData(liveBar);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Replaces the goods list only when the response holds items, so an empty or null response
     * keeps the previous list.
     */
    private void loadRoomsGetGoods() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mLiveId);
        HttpHelper.obtain().get("https://api.live-shop.example/lives/rooms/getGoods", map,
                new DefaultCallback<ArrayList<GoodsListBean>>() {
                    @Override
                    public void onSuccess(ArrayList<GoodsListBean> goodsList) {
                        if (goodsList != null && goodsList.size() > 0) {
                            mGoodsListBeans.clear();
                            mGoodsListBeans.addAll(goodsList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Refreshes the online and thumbs counts and shares them with the chat room as a type 8 event;
     * errors leave the old counts showing.
     */
    private void loadNowLiveData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mLiveId);
        HttpHelper.obtain().get("https://api.live-shop.example/lives/rooms/getNowLiveData", map,
                new DefaultCallback<NowLiveDataBean>() {
                    @Override
                    public void onSuccess(NowLiveDataBean nowLiveData) {
                        if (nowLiveData != null) {
                            nowLiveDataBeanView(nowLiveData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Stores the counts as text for the end dialog, shows them, then broadcasts the whole bean to
     * the room.
     */
    private void nowLiveDataBeanView(NowLiveDataBean liveDataBean) {
        OnlineCount = String.valueOf(liveDataBean.getOnline_count());
        ThumbsCount = String.valueOf(liveDataBean.getThumbs_count());
        mOnlineCountView.setText(OnlineCount);
        mThumbsCountView.setText(ThumbsCount);
        sendText(8, liveDataBean);
    }

    /**
     * True while no banner is animating; onLooperView clears it while a banner runs and sets it
     * again when the queue empties.
     */
    volatile boolean isLooper = true;
    volatile ArrayList<LoopMessageBean> listLoopMessage = new ArrayList<>();

    /**
     * Shows the head of the banner queue without removing it, measures the text's natural width,
     * slides it in from fully off-screen to a 12 dp margin, holds it, then slides it out, removes
     * it and repeats until the queue is empty. For example, with a 300 px banner and 12 dp equal
     * to 36 px, translationX goes from -300 to 36 and back again. Types other than 1 and 2 keep
     * whatever background the view last had.
     */
    private void onLooperView() {
        if (listLoopMessage.size() > 0) {
            isLooper = false;
            mUserView.setVisibility(View.VISIBLE);
            LoopMessageBean baseMessageBean = listLoopMessage.get(0);
            switch (baseMessageBean.getType()) {
                case 1:
                    mUserView.setBackgroundResource(R.drawable.live_attention);
                    break;
                case 2:
                    mUserView.setBackgroundResource(R.drawable.live_gradient_2);
                    break;
            }
            mUserView.setText(baseMessageBean.getMsg());
            // UNSPECIFIED specs let the view report the width its text needs before any layout
            // pass.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mUserView.measure(w, h);
            int measuredWidth = mUserView.getMeasuredWidth();
            int marginStart = ScreenUtil.dip2px(this, 12.0F);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mUserView, "translationX", -measuredWidth,
                    marginStart);
            animator.setDuration(mUserDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mAnchorLiveView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator animatorEnd = ObjectAnimator.ofFloat(mUserView, "translationX",
                                    marginStart, -measuredWidth);
                            animatorEnd.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The size check guards the removal in case the queue changed
                                    // during the animation.
                                    if (listLoopMessage.size() > 0) {
                                        listLoopMessage.remove(0);
                                    }
                                    onLooperView();
                                }
                            });
                            animatorEnd.setDuration(mUserDuration);
                            animatorEnd.start();
                        }
                    }, mUserStopTime);
                }
            });
            animator.start();
        } else {
            isLooper = true;
        }
    }

    /**
     * The goods count arrives as text; "0" makes the badge INVISIBLE, so it still keeps its space
     * in the layout.
     */
    private void initViewData(LiveRoomDetailBean liveRoomDetailBean) {
        mAnchorId = String.valueOf(liveRoomDetailBean.getAnchor_id());
        mCoverImg = liveRoomDetailBean.getCover_img();
        mLiveIdView.setText("ID:" + liveRoomDetailBean.getLive_id());
        mLiveGoodsNumber.setText(liveRoomDetailBean.getGoods_count());
        anchorLeftFragment.setIntroduction(liveRoomDetailBean.getIntroduction());
        mLiveGoodsNumber.setVisibility("0".equals(liveRoomDetailBean.getGoods_count()) ? View
                .INVISIBLE : View.VISIBLE);
    }

    /**
     * Called by the goods dialog with the new count text; "0" hides the badge as in initViewData.
     */
    @Override
    public void onNumber(String string) {
        mLiveGoodsNumber.setVisibility("0".equals(string) ? View.INVISIBLE : View.VISIBLE);
        mLiveGoodsNumber.setText(string);
    }

    /**
     * Each goods dialog action becomes a typed GoodMessageBean event sent to the chat room, with
     * the item id or text as its payload.
     */
    @Override
    public void onDelete(String string) {
        sendText(6, new GoodMessageBean(6, string, "删除商品"));
    }


    @Override
    public void onEnd() {
        AppLog.d("讲解结束>>>");
        sendText(7, new GoodMessageBean(7, "", "讲解结束"));
    }

    @Override
    public void onExplain(String string) {
        AppLog.d("开始讲解商品置顶>>>");
        sendText(4, new GoodMessageBean(4, string, "开始讲解商品置顶"));
    }

    @Override
    public void onEdit(GoodsListBean goodsListBean) {
        AppLog.d("通知聊天室正在编辑的商品置顶>>>");
        sendText(5, new GoodMessageBean(5, goodsListBean.getItemid(), goodsListBean.getDescribe()));
    }

    /**
     * Takes over the dialog's list instance, so later loads clear and refill that same list.
     */
    @Override
    public void onUpdate(ArrayList<GoodsListBean> goodsListBeans) {
        mGoodsListBeans = goodsListBeans;
    }


    /**
     * Wraps the event type and body in a MessageBody, serialises it to JSON and sends it as a text
     * message to the chat room in mRoomID; the status callback takes no action.
     */
    private void sendText(int type, Object body) {
        MessageBody messageBody = new MessageBody<>(type, "发送消息", body);
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(messageBody),
                mRoomID);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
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
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the streaming manager together with the activity.
        mMediaStreamingManager.resume();
    }

    /**
     * After pausing the streaming manager, the published frame and readback are cleared, so draws
     * pass frames through and preview frames go out untouched until fresh buffers exist.
     */
    @Override
    protected void onPause() {
        super.onPause();
        normalPause();
        mCameraNV21 = null;
        mReadback = null;
    }

    private void normalPause() {
        mMediaStreamingManager.pause();
    }

    /**
     * Tears down in this order: streaming manager, IM listener, chat room, clock, then pending
     * handler messages, so that no queued UI work runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaStreamingManager.destroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().chatroomManager().leaveChatRoom(mRoomID);
        if (mBroadcastTimer != null) {
            mBroadcastTimer.cancel();
        }
        if (handlerMessage != null) {
            handlerMessage.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Creates the beauty renderer and hands it to the beauty dialog, then builds the streaming
     * manager on the preview view with software audio and video codecs and prepares it with the
     * camera setting and profile. The surface callback runs the renderer on the GL side, and the
     * preview callback feeds it NV21 frames and writes its output back.
     */
    @Override
    protected void initStreamingManager() {
        mFURenderer = new FURenderer
                .Builder(this)
                .inputTextureType(1)
                .build();
        if (beautifulSetDialog == null) {
            beautifulSetDialog = new BeautifulSetDialog();
        }
        beautifulSetDialog.setOnFaceUnityControlListener(mFURenderer);
        beautifulSetDialog.setBeautifulBack(this);

        mCameraPreviewFrameView = findViewById(R.id
                .cameraPreview_surfaceView);

        mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewFrameView,
                AVCodecType
                        .SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mMediaStreamingManager.prepare(mCameraStreamingSetting, null, null, mProfile);
        mMediaStreamingManager.setAutoRefreshOverlay(true);
        mCameraPreviewFrameView.setListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {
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
            public void onSurfaceChanged(int width, int height) {

            }

            @Override
            public void onSurfaceDestroyed() {
                // The renderer's items belong to this surface, so they are released along with it.
                if (mFURenderer != null) {
                    mFURenderer.destroyItems();
                }
            }

            @Override
            public int onDrawFrame(int texId, int texWidth, int texHeight, float[] transform) {
                // Read once into a local, because the preview callback may replace the field
                // during this draw.
                byte[] cameraNV21 = mCameraNV21;
                if (!mIsSwitchingCamera && cameraNV21 != null && mFURenderer != null) {
                    if (mReadbackLocal == null) {
                        mReadbackLocal = new byte[cameraNV21.length];
                    }
                    int tex = mFURenderer.onDrawFrameDoubleInput(cameraNV21, texId, texWidth,
                            texHeight, mReadbackLocal, texWidth, texHeight);
                    mReadback = Arrays.copyOf(mReadbackLocal, mReadbackLocal.length);
                    return tex;
                }
                return texId;
            }
        });
        mMediaStreamingManager.setStreamingPreviewCallback(new StreamingPreviewCallback() {
            @Override
            public boolean onPreviewFrame(byte[] bytes, int i, int i1, int i2, int i3, long l) {
                if (mIsSwitchingCamera) {
                    return true;
                }
                if (mCameraNV21Local == null) {
                    mCameraNV21Local = new byte[bytes.length];
                }
                // Copying through the reused staging buffer and then publishing a new array means
                // the draw callback never sees a frame half written.
                System.arraycopy(bytes, 0, mCameraNV21Local, 0, bytes.length);
                mCameraNV21 = Arrays.copyOf(mCameraNV21Local, mCameraNV21Local.length);
                if (mReadback != null) {
                    // The readback was allocated at the NV21 length of the frame it was drawn
                    // from, so its length matches the incoming bytes until the camera changes,
                    // when both buffers are cleared.
                    System.arraycopy(mReadback, 0, bytes, 0, mReadback.length);
                }
                if (mFURenderer != null) {
                    mFURenderer.setInputImageOrientation(i2);
                }
                return true;
            }
        });

    }

    @Override
    protected boolean startStreaming() {
        return mMediaStreamingManager.startStreaming();
    }

    @Override
    protected boolean stopStreaming() {
        return mMediaStreamingManager.stopStreaming();
    }

    /**
     * Starts the clock on the first streaming callback only; the flag stays false afterwards.
     */
    @Override
    protected void onStreaming() {
        if (isStartTimer) {
            startTimer();
            isStartTimer = false;
        }
    }

    boolean isStartTimer = true;

    /**
     * Back does not leave directly; it asks whether to end the live.
     */
    @Override
    public void onBackPressed() {
        showPromptDialog();
    }

    /**
     * Starts at 1, which the code maps to the front camera, matching the front-facing setting
     * built below.
     */
    int CameraId = 1;

    /**
     * Posted from the switch button. The flag set here blocks further clicks and freezes beauty
     * processing until CAMERA_SWITCHED arrives, or is cleared here at once if the switch call
     * fails. CameraId flips between 1 and 0 only when the SDK
     * reports success; 1 is mapped to the front camera below. The renderer is told about the
     * change on the GL thread through queueEvent, because its items live there.
     */
    private class Switcher implements Runnable {

        @Override
        public void run() {
            mIsSwitchingCamera = true;
            final boolean isSuccess = mMediaStreamingManager.switchCamera();
            if (isSuccess) {
                CameraId = CameraId == 1 ? 0 : 1;
                mCameraPreviewFrameView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mFURenderer != null) {
                            mFURenderer.onCameraChange(CameraId == 1 ? Camera.CameraInfo
                                    .CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, 0);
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
     * Builds the preview setting from a CameraConfig: camera facing, preview size level and 16:9
     * ratio, continuous focus, mirroring, touch focus reset after 3000 ms, and the video filter.
     * The built-in face beauty is on only when the config does not ask for custom beauty.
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
                false
        );


        AppLog.d("mCameraConfig>>>>>>" + mCameraConfig.toString());

        Log.i(TAG, "mIsCustomFaceBeauty:" + mCameraConfig.mIsCustomFaceBeauty + "--mIsFaceBeautyEnabled:" + mCameraConfig.mIsFaceBeautyEnabled);
        CameraStreamingSetting cameraSetting = new CameraStreamingSetting();
        cameraSetting.setCameraId(mCameraConfig.mFrontFacing ? Camera.CameraInfo
                .CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
                .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)
                .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)
                .setFocusMode(mCameraConfig.mFocusMode)
                .setContinuousFocusModeEnabled(mCameraConfig.mContinuousAutoFocus)
                .setFrontCameraPreviewMirror(mCameraConfig.mPreviewMirror)
                .setFrontCameraMirror(mCameraConfig.mEncodingMirror)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(!mCameraConfig.mIsCustomFaceBeauty)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));
        // The beauty filter is chosen from the config flag; otherwise no filter is applied.
        if (mCameraConfig.mIsFaceBeautyEnabled) {
            cameraSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        } else {
            cameraSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
        }
        return cameraSetting;
    }

    /**
     * Lets the base class handle the state first, then logs camera failures and torch support;
     * only CAMERA_SWITCHED changes any state here.
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        super.onStateChanged(streamingState, extra);
        switch (streamingState) {
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "Open Camera Fail. id:" + extra);
                break;
            // After a switch, the NV21 and readback buffers are cleared so the next frames
            // reallocate them at the new camera's size, and frames flow again because the
            // switching flag drops here. Apart from a failed switch call in Switcher, this is where
            // the flag is cleared.
            case CAMERA_SWITCHED:
                if (extra != null) {
                    Log.i(TAG, "current camera id:" + (Integer) extra);
                }
                mIsSwitchingCamera = false;
                mCameraNV21 = null;
                mCameraNV21Local = null;
                mReadback = null;
                mReadbackLocal = null;

                Log.i(TAG, "camera switched");
                if ((Integer) extra == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                }
                break;
            case TORCH_INFO:
                if (extra != null) {
                    final boolean isSupportedTorch = (Boolean) extra;
                    Log.i(TAG, "isSupportedTorch=" + isSupportedTorch);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returning false leaves taps and zoom gestures unhandled by this class.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onZoomValueChanged(float factor) {
        return false;
    }

    @Override
    public void onBeautifulData(BeautifulSetBean dataBean) {

    }

    @Override
    public void onBeautifulDismiss() {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onChecked(boolean is) {

    }

    /**
     * Fetches fresh counts before asking to end, so the end dialog shows current numbers; on error
     * the prompt still appears, with the last known counts.
     */
    private void showCount() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mLiveId);
        HttpHelper.obtain().get("https://api.live-shop.example/lives/rooms/getNowLiveData", map,
                new DefaultCallback<NowLiveDataBean>() {
                    @Override
                    public void onSuccess(NowLiveDataBean nowLiveData) {
                        if (nowLiveData != null) {
                            OnlineCount = nowLiveData.getOnline_count();
                            ThumbsCount = nowLiveData.getThumbs_count();
                            showPromptDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPromptDialog();
                    }
                });
    }

    AnchorLeftFragment anchorLeftFragment;
    AnchorRightFragment anchorRightFragment;

    /**
     * The positive choice keeps the broadcast running and does nothing. The cancel choice ends it
     * by stopping the clock first, so the time freezes, then stopping the stream, then closing the
     * room on the server.
     */
    private void showPromptDialog() {
        new NoticeBuilder()
                .content("结束直播后必须重新创建新的直播，是否确定【结束直播】")
                .determine("继续直播")
                .cancel("结束直播")
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {
                        stopTimer();
                        stopStreamingInternal();
                        loadCloseLive();
                    }
                })
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {

                    }
                }).build().show(getSupportFragmentManager(), "PromptDialog");
    }


    /**
     * Only after the server confirms the close does the room get a type 9 event and the end dialog
     * appear; on error no dialog appears and the activity stays open with streaming already
     * stopped.
     */
    private void loadCloseLive() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mLiveId);
        HttpHelper.obtain().post("https://api.live-shop.example/lives/rooms/closeLive", map,
                new DefaultCallback<ArrayList>() {
                    @Override
                    public void onSuccess(ArrayList arrayList) {
                        sendText(9, new GoodMessageBean(9, "", "结束直播"));
                        AnchorLiveEndDialog(OnlineCount, ThumbsCount);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The end dialog's action dismisses it, returns RESULT_OK to the caller and closes the
     * activity.
     */
    public void AnchorLiveEndDialog(String OnlineCount, String ThumbsCount) {
        AnchorLiveEndDialog anchorLiveEndDialog = AnchorLiveEndDialog.newInstance(OnlineCount, ThumbsCount);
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
     * Ignores ticks after stopTimer has cleared the flag, including any already posted to the UI
     * thread.
     */
    private void onBroadcasterTimeUpdate(long time) {
        if (ismBroadcastTimerTask) {
            mLiveTime.setText(DateUtils.formattedTime(time));
        }
    }

    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    /**
     * Seconds since the clock started; only the timer task increments it.
     */
    protected long mSecond = 0;
    private boolean ismBroadcastTimerTask;

    /**
     * Runs on the timer's own thread, once every 1000 ms; it increments the count there and posts
     * the display update to the UI thread. After an hour and one second, mSecond is 3661.
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            mSecond++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBroadcasterTimeUpdate(mSecond);
                }
            });
        }
    }

    /**
     * Creates at most one timer; it is a daemon timer, so it does not keep the process alive, and
     * its first tick comes after 1000 ms.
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
     * Cancels the task and clears the flag, so the label stops updating even for ticks already
     * queued.
     */
    private void stopTimer() {
        ismBroadcastTimerTask = false;
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
        }
    }

    /**
     * Reads the private mLeftDragger helper of DrawerLayout and raises its mEdgeSize to the given
     * fraction of the screen width, never lowering it because of the max. If a field is missing or
     * not accessible, the error is logged and the default zone stays.
     */
    private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float
            displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // widen the drawer's edge drag area via reflection
            Field mDragger = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            mDragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(drawerLayout);
            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edge = mEdgeSize.getInt(draggerObj);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            mEdgeSize.setInt(draggerObj, Math.max(edge, (int) (dm.widthPixels *
                    displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

    /**
     * Same as the left version but for mRightDragger, which widens the zone for opening the right
     * drawer.
     */
    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout, float
            displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // widen the drawer's edge drag area via reflection
            Field mDragger = drawerLayout.getClass().getDeclaredField("mRightDragger");
            mDragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(drawerLayout);
            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edge = mEdgeSize.getInt(draggerObj);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            mEdgeSize.setInt(draggerObj, Math.max(edge, (int) (dm.widthPixels *
                    displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }

}
