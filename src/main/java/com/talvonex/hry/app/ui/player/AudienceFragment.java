/*
 * Runs the viewer-side overlay of a live room. It loads room details, goods and live statistics
 * over HTTP, logs into the Hyphenate chat client, joins the room's chat room and exchanges
 * JSON-encoded MessageBody texts there. Room events arrive either from sendMessage or from the
 * ChatMessageBack callback, and all of them go through onChatMessage, whose numeric type picks the
 * reaction: chat refresh, like animation, goods explanation card, banner queues, mute and
 * blacklist handling, or the end-of-live dialog. updateView must run with a non-empty live id
 * first, because it creates the conversation and the adapter and starts the chain loadImAccount,
 * login, joinChatRoom. Admin viewers also act through the goods dialog callbacks, which broadcast
 * goods changes to the room, and mute results reach the main thread through a weakly held Handler.
 */
package com.talvonex.hry.app.ui.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseFragment;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.base.FragmentListener;
import com.talvonex.hry.app.bean.AttentionStateBean;
import com.talvonex.hry.app.bean.GoodMessageBean;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.bean.ImAccountBean;
import com.talvonex.hry.app.bean.LiveGoodsWebBean;
import com.talvonex.hry.app.bean.LiveRoomDetailBean;
import com.talvonex.hry.app.bean.LoopMessageBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.bean.MessageBody;
import com.talvonex.hry.app.bean.NowLiveDataBean;
import com.talvonex.hry.app.bean.ShareMiniBean;
import com.talvonex.hry.app.bean.ShareTypeBean;
import com.talvonex.hry.app.bean.ThumbsCountBean;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.ui.live.AnchorLiveGoodsDialog;
import com.talvonex.hry.app.ui.live.anchor.ChatMessageAdapter;
import com.talvonex.hry.app.ui.live.dialog.BlackUserDialog;
import com.talvonex.hry.app.ui.live.dialog.ToShutUp;
import com.talvonex.hry.app.ui.live.dialog.ToShutUpDialog;
import com.talvonex.hry.app.ui.liveIndex.anchor.AnchorPageActivity;
import com.talvonex.hry.app.ui.player.dialog.PlayEndDialog;
import com.talvonex.hry.app.ui.player.dialog.PlayGoodsListDialog;
import com.talvonex.hry.app.ui.player.dialog.SendChatDialog;
import com.talvonex.hry.app.ui.player.report.PlayerReportActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.EMClientUtils;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.app.widget.ShareMiniView;
import com.talvonex.hry.app.widget.ShareView;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.app.widget.like.TCFrequeControl;
import com.talvonex.hry.app.widget.like.TCHeartLayout;
import com.talvonex.hry.app.config.ProjectInit;
import com.talvonex.hry.utils.ActivityJump;
import com.talvonex.hry.utils.SPUtils;
import com.talvonex.hry.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own listener for Hyphenate messages and connection state, for the goods,
 * chat, play-end and moderation dialogs, and for the chat adapter's callbacks. Each of these entry
 * points ends in the same shared fields and the same chat-room send helpers.
 */
public class AudienceFragment extends BaseFragment<BasePresenter, BaseView> implements BaseView, PlayGoodsListDialog.PlayGoodsItem, View.OnClickListener,
        EMMessageListener, SendChatDialog.SendBack, PlayEndDialog.PlayEnd, ToShutUp, EMConnectionListener, AnchorLiveGoodsDialog.AnchorLiveBack, ChatMessageAdapter.ChatMessageBack {
    @BindView(R.id.input_send_chat)
    FrameLayout mInputSendChat;
    @BindView(R.id.goods_title)
    TextView mGoodsTitleView;
    @BindView(R.id.goods_image_view)
    RadiusImageView mGoodsImageImageView;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    //用户点赞
    @BindView(R.id.heart_layout)
    TCHeartLayout heartLayout;
    @BindView(R.id.on_like_view)
    TextView mOnLikeView;
    @BindView(R.id.price_view)
    TextView mPriceView;
    @BindView(R.id.add_goods_image)
    RadiusImageView mAddGoodsImage;
    @BindView(R.id.loop_tip_view)
    TextView mLoopTipView;
    @BindView(R.id.admin_view)
    TextView mAdminView;
    @BindView(R.id.live_play_content_view)
    RelativeLayout mLivePlayContentView;
    @BindView(R.id.live_play_goods_view)
    LinearLayout mLivePlayGoodsView;
    @BindView(R.id.good_explain_view)
    LinearLayout mGoodExplainView;
    @BindView(R.id.play_anchor_avatar)
    RadiusImageView mPlayAnchorAvatar;
    @BindView(R.id.play_anchor_name)
    TextView play_anchor_name;
    @BindView(R.id.action_focus_view)
    TextView mActionFocusView;
    @BindView(R.id.play_online_count)
    TextView mPlayOnlineCount;
    @BindView(R.id.play_online_adds)
    TextView mPlayOnlineAdds;
    @BindView(R.id.play_goods_number)
    TextView mPlayGoodsNumber;
    @BindView(R.id.play_id_view)
    TextView mPlayIdView;
    @BindView(R.id.player_report_view)
    FrameLayout mPlayerReportView;
    @BindView(R.id.live_chat_recycler_view)
    RecyclerView mLiveChatRecyclerView;
    @BindView(R.id.user_play_end_view)
    ImageView mUserPlayEndView;
    /**
     * Holds the text of one failed chat send. joinChatRoom resends it after the next successful
     * join and then clears it, so only one pending text is kept at a time.
     */
    String mImContent;
    /**
     * Slide-in and slide-out time in milliseconds for each banner item. With the 2000 ms hold
     * below, one item is on screen for about 1000 + 2000 + 1000 = 4000 ms, so three queued items
     * take about 12 seconds to drain.
     */
    int mUserDuration = 1000;
    int mUserStopTime = 2000;
    /**
     * Created in initView. The background mute thread posts its result here so that onBackToShutUp
     * runs on the main thread.
     */
    HandlerMessage handlerMessage;
    /**
     * Receives the purchase map built in sendBuyMsg. While it is null, a purchase tap only sends
     * the room message and nothing else happens.
     */
    FragmentListener<HashMap<String, Object>> fragmentListener;
    /**
     * The chat message most recently tapped by an admin. Mute, blacklist and forbid callbacks act
     * on it, and each of them does nothing while it is still null.
     */
    MessageBean liveChatBean;
    /**
     * Set to true only when a type 98 message names this viewer's IM username. Nothing in this
     * class sets it back to false, and while it is true the send-chat dialog is replaced by a
     * toast.
     */
    boolean isShutUp;
    //点赞频率控制
    TCFrequeControl mLikeFrequeControl;
    /**
     * Chat-room conversation for mRoomID. updateView creates it with the create flag set, so it
     * exists even before any message arrives.
     */
    EMConversation mConversation;
    String mAvatar;
    String mImUserName;
    String nickname;
    ChatMessageAdapter mChatMessageAdapter;
    //关注
    boolean isFocus;
    /**
     * Filled as a string by loadDetail. Until then it is null, and both the follow button and the
     * anchor-avatar jump do nothing.
     */
    String anchor_id;
    /**
     * Both admin flags come from live data. isAdmin changes the type used for chat sends and which
     * goods dialog opens; either flag allows moderation of tapped chat items.
     */
    boolean isAdmin;
    boolean isSuperAdmin;
    /**
     * Stays null until the account request succeeds. The mute and blacklist filters compare
     * incoming usernames against it, and the login retries reuse its credentials.
     */
    ImAccountBean imAccount;
    /**
     * mRoomID serves as the chat-room id, as the conversation id and as the recipient of every
     * outgoing message. liveId keys the HTTP requests.
     */
    String liveId, mRoomID, mUrl;
    String mAnchor_avatar;
    //队列
    volatile ArrayList<LoopMessageBean> listLoopMessage = new ArrayList<>();
    /**
     * Holds the raw admin texts. The "管理员: " prefix is only added when an item is displayed.
     */
    volatile ArrayList<String> listLoopAdminMessage = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Replaced as a whole by loadRoomsGetGoods, but only when the result is non-empty, and by
     * onUpdate. The edit, delete and top-up handlers search it by item id.
     */
    volatile ArrayList<GoodsListBean> mGoodsListBeans = new ArrayList<>();
    //购买对象
    String itemID;
    /**
     * True until the first successful join. Later rejoins therefore skip the welcome banner, the
     * announcement and the entry broadcast.
     */
    boolean announcement = true;
    /**
     * True means the drain is idle. onLooperView clears it while it animates and sets it again
     * once the queue is empty; the admin flag below works the same way for the admin queue.
     */
    volatile boolean isLooper = true;
    volatile boolean isAdminLooper = true;
    //商品讲解
    GoodsListBean mGoodsListBeanExplain;

    /**
     * Flipped by both the report button and the report-close button, and it drives the report
     * panel's visibility.
     */
    Boolean isPlayerReportView = false;

    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void onChatMessage(int type, Object msg) {
        switch (type) {
            // Reads no payload. It only moves the chat list to its latest entry.
            case 1://自己发的消息已在会话里
                mChatMessageAdapter.refreshSelectLast();
                break;
            case 2:
                // Adds the banner to the queue. The drain starts only when none is running,
                // because a running drain picks up the new item by itself when the current one
                // finishes.
                LoopMessageBean looperMessageBean = (LoopMessageBean) msg;
                listLoopMessage.add(looperMessageBean);
                if (isLooper) {
                    onLooperView();
                }
                break;
            case 3://发送点赞消息
                MessageBean messageBean = (MessageBean) msg;
                addFavor(messageBean);
                break;
            case 4:
                //看播直播商品
                GoodMessageBean goodMessageBean = (GoodMessageBean) msg;
                // Looks up the goods item announced by the anchor. onGoodsTop ignores ids that are
                // not in the current list.
                String goodID = goodMessageBean.getGoodID();
                onGoodsTop(goodID);
                break;
            case 5:
                //新增编辑
                GoodMessageBean goodMessageBean2 = (GoodMessageBean) msg;
                EditGoodsList(goodMessageBean2.getGoodID(), goodMessageBean2.getDesc());
                break;
            case 6:
                //删除编辑
                GoodMessageBean goodMessageBean3 = (GoodMessageBean) msg;
                DeleteGoodsList(goodMessageBean3.getGoodID());
                break;
            case 7:
                //隐藏讲解
                goneExplainView();
                break;
            case 8:
                NowLiveDataBean nowLiveDataBean = (NowLiveDataBean) msg;
                //实时刷新观看人
                updatenowLive(nowLiveDataBean);
                break;
            case 9:
                //结束直播
                showPlayEndDialog();
                break;
            case 10:
                // Announces this viewer's own entry to the room as a type 10 message. joinChatRoom
                // raises this case once, after the first join.
                sendUserOn();
                break;
            case 11:
                //管理员消息
                MessageBean messageBean2 = (MessageBean) msg;
                // Only the text is queued. The admin banner adds its own prefix when it shows the
                // item.
                listLoopAdminMessage.add(messageBean2.getMessage());
                if (isAdminLooper) {
                    onLoopAdminView();
                }
                break;
            case 12:
                // A "going to buy" notice uses the same banner queue as case 2.
                LoopMessageBean looperMessageBean3 = (LoopMessageBean) msg;
                listLoopMessage.add(looperMessageBean3);
                if (isLooper) {
                    onLooperView();
                }
                //用户正在去购买了
                break;
            case 13://关注主播消息
                String chatMsg = (String) msg;
                // Wraps the plain text in a type 2 banner, which shows on the gradient background.
                LoopMessageBean looperMessageBean2 = new LoopMessageBean(2, chatMsg);
                listLoopMessage.add(looperMessageBean2);
                if (isLooper) {
                    onLooperView();
                }
                break;
            case 14://禁言结果
                MessageBean msgBean = (MessageBean) msg;
                // The payload's isToShutUp flag tells success from failure, as set by
                // loadMuteChat.
                onBackToShutUp(msgBean);
                break;
            case 15://拉黑全部消息
                MessageBean blackBean = (MessageBean) msg;
                onBackUserFilter(blackBean);
                break;
            // onShutUpFilter acts only if the muted username is this viewer's own.
            case 98://禁言消息
                MessageBean blackUserBean = (MessageBean) msg;
                onShutUpFilter(blackUserBean);
                break;
            case 99:
                //加入消息
                String userName = (String) msg;
                // Builds a type 2 entry banner from the joining user's name.
                LoopMessageBean loopMessageBean = new LoopMessageBean(2, userName + "进入了直播间");
                listLoopMessage.add(loopMessageBean);
                if (isLooper) {
                    onLooperView();
                }
                break;

        }
    }

    private void sendUserOn() {
        // The MessageBean passes nickname as both its name and its text, and the outer body
        // carries type 10.
        MessageBean messageBean = new MessageBean(10, mRoomID, nickname, nickname, mImUserName, "");
        MessageBody messageBody = new MessageBody(10, "用户进入直播间", messageBean);
        sendTextMsg(messageBody);
    }

    @Override
    protected void initView() {
        // Runs before updateView and prepares the parts that do not depend on room ids.
        int mScreenWidth = ScreenUtil.getScreenWidth(mContext);
        //点赞频率控制
        if (mLikeFrequeControl == null) {
            mLikeFrequeControl = new TCFrequeControl();
            mLikeFrequeControl.init(2, 1);
        }
        // The handler is bound to the main looper, because initView runs on the UI thread.
        handlerMessage = new HandlerMessage(this);
        // A preference value, or the default, used as a nickname until loadImAccount overwrites it
        // with the account's nickname.
        nickname = SPUtils.getPrefString(ProjectInit.getApplicationContext(), "nickname", "神秘嘉宾");

        mLiveChatRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ViewGroup.LayoutParams para = mLiveChatRecyclerView.getLayoutParams();
        // The chat list is narrowed to 70% of screen width. For example, a 1080 px wide screen
        // gives (int)(1080 × 0.7) = 756 px.
        para.width = (int) (mScreenWidth * 0.7);
        mLiveChatRecyclerView.setLayoutParams(para);
    }


    public void updateView(String mLiveId, String mRoomID, String mUrl) {
        this.liveId = mLiveId;
        this.mRoomID = mRoomID;
        this.mUrl = mUrl;
        // The ids are stored first. An empty live id then stops everything, so no conversation,
        // adapter, IM login or HTTP load is started.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        mConversation = EMClient.getInstance().chatManager()
                .getConversation(this.mRoomID, EMConversation.EMConversationType.ChatRoom, true);
        // The adapter must exist before the IM chain starts, because incoming messages call
        // refreshSelectLast on it.
        mChatMessageAdapter = new ChatMessageAdapter(this, getActivity(), mConversation, mLiveChatRecyclerView, this);
        mLiveChatRecyclerView.setAdapter(mChatMessageAdapter);
        initImClient();
        //获取详情
        loadDetail();
        loadRoomsGetGoods();
        loadNowLiveData();
    }

    public void initImClient() {
        // Also the reconnect entry used by onDisconnected, which repeats the whole account, login
        // and join chain.
        loadImAccount();
    }

    @Override
    public void onBlackName() {
        // The blacklist needs both a tapped message and a live id, because the request keys on the
        // room.
        if (liveChatBean != null && !TextUtils.isEmpty(liveId)) {
            loadBlackAdd(liveChatBean.getmImUserName(), liveId);
        }
    }

    @Override
    public void onToShutUp() {
        //禁言
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (liveChatBean != null) {
            loadMuteChat(liveChatBean);
        }
    }

    @Override
    public void onSuperAdmin() {
        if (liveChatBean != null) {
            // The forbid request sends only the username; no room id is included.
            loadAdminForbid(liveChatBean.getmImUserName());
        }
    }

    /**
     * 添加拉黑
     */
    private void loadAdminForbid(String mName) {
        // Treats any non-null list as success. In that case it broadcasts a type 15 message and
        // shows a toast; a null list or a network error shows a failure toast.
        HashMap<String, Object> map = new HashMap<>();
        String url = "https://api.live.example/lives/im/forbid";
        map.put("username", mName);
        HttpHelper.obtain().post(url, map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList bean) {
                if (bean != null) {
                    MessageBean mMessageBean = new MessageBean(15, mRoomID, "用户被主播/管理员拉黑", mImUserName, mImUserName, "");
                    MessageBody messageBody = new MessageBody(15, "用户被主播/管理员拉黑", mMessageBean);
                    sendTextMsg(messageBody);
                    ToastUtil.showToast("封禁成功");
                } else {
                    ToastUtil.showToast("封禁失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                onErrorTip();
            }
        });
    }

    private void loadImAccount() {
        // On success it stores the account and replaces nickname, IM username and avatar before
        // joining. On failure it offers a retry dialog.
        String url = "https://api.live.example/lives/im/getImAccount";
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.obtain().get(url, map, new DefaultCallback<ImAccountBean>() {
            @Override
            public void onSuccess(ImAccountBean bean) {
                imAccount = bean;
                nickname = imAccount.getNickname();
                mImUserName = imAccount.getUsername();
                mAvatar = imAccount.getAvatar();
                AppLog.d("loadImonSuccess>>>>");
                //是否已经登录环信
                if (EMClient.getInstance().isLoggedInBefore()) {
                    joinChatRoom(mRoomID);
                } else {
                    EMClientlogin(imAccount);
                }
            }

            @Override
            public void onError(Throwable t) {
                AppLog.d("loadImAccount>>>>" + t.getMessage());
                AppLog.d("loadImonSuccess>>>>");
                onImNotice();
            }
        });
    }

    public void onImNotice() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Retry calls loadImAccount again and cancel does nothing. The guard above prevents
        // showing a dialog on a finishing activity.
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
                .build().show(getFragmentManager(), "onImNotice");
    }

    /**
     * 初始化IM设置
     */
    private void EMClientlogin(ImAccountBean content) {
        // On success the chain continues to joinChatRoom; on failure the user is offered a retry.
        EMClientUtils.login(content.getUsername(), content.getPassword(), new ICallback() {
            @Override
            public void successCallback(String data) {
                AppLog.d("EMClientUtils  IM>>>>>>>>>" + data);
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
        // Shown only while the fragment is visible. The retry reuses the stored account and does
        // nothing if it is missing.
        if (isVisible()) {
            new NoticeBuilder().content("聊天初始化失败")
                    .determine("再来一次")
                    .cancel("算了")
                    .onDetermine(new DetermineCallback() {
                        @Override
                        public void onDetermine() {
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
                    .build().show(getFragmentManager(), "onIMLoginException");
        }
    }

    public void joinChatRoomError() {
        // The retry rejoins the same room id, which must not be null.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new NoticeBuilder().content("加入聊天失败")
                .determine("再来一次")
                .cancel("算了")
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        if (mRoomID != null) {
                            joinChatRoom(mRoomID);
                        }
                    }
                })
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                })
                .build().show(getFragmentManager(), "joinChatRoomError");
    }


    /**
     * 实时数据绑定
     */
    private void nowLiveDataBeanView(NowLiveDataBean nowLiveDataBean) {
        // The field isFocus is true for is_focus 0, while the local isFocus below is true for
        // is_focus 1 and only drives the button. Example: is_focus 1 makes the field false, the
        // text "已关注" and the button GONE.
        isAdmin = nowLiveDataBean.isAdmin();
        isSuperAdmin = nowLiveDataBean.isSuperAdmin();
        isFocus = nowLiveDataBean.getIs_focus() == 0;
        mAnchor_avatar = nowLiveDataBean.getAnchor_avatar();
        boolean isFocus = nowLiveDataBean.getIs_focus() == 1;
        mActionFocusView.setText(nowLiveDataBean.getIs_focus() == 1 ? "已关注" : "关注");
        mActionFocusView.setVisibility(isFocus == true ? View.GONE : View.VISIBLE);
        GlideUtils.getInstance().load(mActivity, nowLiveDataBean.getAnchor_avatar(), mPlayAnchorAvatar);
        play_anchor_name.setText(nowLiveDataBean.getAnchor_name());
        mPlayOnlineCount.setText(nowLiveDataBean.getOnline_count() + " 观看");
        mPlayOnlineAdds.setText(nowLiveDataBean.getLive_place());
        // A thumbs count of exactly "0" hides the counter but keeps its space in the layout; any
        // other value shows it.
        mOnLikeView.setVisibility("0".equals(nowLiveDataBean.getThumbs_count()) ? View.INVISIBLE : View.VISIBLE);
        mOnLikeView.setText(nowLiveDataBean.getThumbs_count() + "");
    }

    /**
     * 实施更新观看人
     */
    private void updatenowLive(NowLiveDataBean nowLiveDataBean) {
        // Runs on type 8 broadcasts and updates only the viewer count and the likes, not the
        // anchor info.
        if (nowLiveDataBean != null) {
            mPlayOnlineCount.setText(nowLiveDataBean.getOnline_count() + "观看");
            mOnLikeView.setVisibility("0".equals(nowLiveDataBean.getThumbs_count()) ? View.INVISIBLE : View.VISIBLE);
            mOnLikeView.setText(nowLiveDataBean.getThumbs_count());
        }
    }

    /**
     * 获取直播详情
     */
    private void loadDetail() {
        AppLog.d("id>>>>>>>>" + liveId);
        // showLoading and hideLoading are empty in this class, so they change nothing on screen.
        showLoading();
        String url = "https://api.live.example/lives/rooms/getDetail";
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get(url, map, new DefaultCallback<LiveRoomDetailBean>() {
            @Override
            public void onSuccess(LiveRoomDetailBean liveRoomDetailBean) {
                hideLoading();
                if (liveRoomDetailBean != null) {
                    // The id is kept as a string for the follow request and the anchor-page jump.
                    anchor_id = String.valueOf(liveRoomDetailBean.getAnchor_id());
                    initViewData(liveRoomDetailBean);
                }
            }

            @Override
            public void onError(Throwable t) {
                hideLoading();
                AudienceFragment.this.onError(t);
            }
        });
    }

    private void loadRoomsGetGoods() {
        String url = "https://api.live.example/lives/rooms/getGoods";
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get(url, map, new DefaultCallback<ArrayList<GoodsListBean>>() {
            @Override
            public void onSuccess(ArrayList<GoodsListBean> goodsListBeans) {
                // A null or empty result leaves the previous list and explanation card untouched.
                if (goodsListBeans != null && goodsListBeans.size() > 0) {
                    mGoodsListBeans.clear();
                    mGoodsListBeans.addAll(goodsListBeans);
                    filterExplainBean(goodsListBeans);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void filterExplainBean(ArrayList<GoodsListBean> liveIndexPageInfoBeans) {
        // The first item marked as explained wins, and any later ones are not checked.
        for (int i = 0; i < liveIndexPageInfoBeans.size(); i++) {
            GoodsListBean goodsListBean = liveIndexPageInfoBeans.get(i);
            if (goodsListBean.isExplain()) {
                mGoodsListBeanExplain = goodsListBean;
                showExplainView();
                break;
            }
        }
    }

    public void EditGoodsList(String itemId, String desc) {
        // Only the describe field of the first item with that id changes; nothing on screen is
        // refreshed.
        for (int i = 0; i < mGoodsListBeans.size(); i++) {
            GoodsListBean goodsListBean = mGoodsListBeans.get(i);
            if (goodsListBean.getItemid().equals(itemId)) {
                goodsListBean.setDescribe(desc);
                break;
            }
        }
    }

    public void DeleteGoodsList(String itemId) {
        // Stops after the first removal, so a later shift of indices cannot skip or double-remove
        // an item.
        for (int i = 0; i < mGoodsListBeans.size(); i++) {
            GoodsListBean goodsListBean = mGoodsListBeans.get(i);
            if (goodsListBean.getItemid().equals(itemId)) {
                mGoodsListBeans.remove(i);
                break;
            }
        }
    }

    /**
     * Unknown ids leave the current explanation card as it is.
     */
    public void onGoodsTop(String itemId) {
        GoodsListBean goodsListBeanSelect = null;
        for (int i = 0; i < mGoodsListBeans.size(); i++) {
            GoodsListBean goodsListBean = mGoodsListBeans.get(i);
            if (goodsListBean.getItemid().equals(itemId)) {
                goodsListBeanSelect = goodsListBean;
                break;
            }
        }
        if (goodsListBeanSelect != null) {
            mGoodsListBeanExplain = goodsListBeanSelect;
            showExplainView();
        }
    }

    private void showExplainView() {
        // Does nothing until an explained item exists. Both image views get the same thumbnail,
        // and both price views get the same "¥ "-prefixed price, for example "99" becomes "¥ 99".
        if (mGoodsListBeanExplain == null) {
            return;
        }
        mLivePlayGoodsView.setVisibility(View.VISIBLE);
        mGoodExplainView.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().load(mActivity, mGoodsListBeanExplain.getThumb(), mGoodsImageImageView);
        GlideUtils.getInstance().load(mActivity, mGoodsListBeanExplain.getThumb(), mAddGoodsImage);
        mGoodsTitleView.setText(mGoodsListBeanExplain.getName());
        mGoodsPrice.setText("¥ " + mGoodsListBeanExplain.getPrice());
        mPriceView.setText("¥ " + mGoodsListBeanExplain.getPrice());
    }

    private void goneExplainView() {
        // Hides both goods views; the explained item itself is kept.
        mLivePlayGoodsView.setVisibility(View.GONE);
        mGoodExplainView.setVisibility(View.GONE);
    }

    private void initViewData(LiveRoomDetailBean liveRoomDetailBean) {
        //商品数量
        mPlayGoodsNumber.setText(liveRoomDetailBean.getGoods_count());
        mPlayGoodsNumber.setVisibility("0".equals(liveRoomDetailBean.getGoods_count()) ? View.INVISIBLE : View.VISIBLE);
        mPlayIdView.setText("ID:" + liveRoomDetailBean.getLive_id());
    }


    /**
     * 加入聊天管理器
     */
    private void joinChatRoom(String roomId) {
        // On success the UI work is posted to the main looper, because the SDK callback is not
        // assumed to run on the UI thread.
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                AppLog.d(">>>>>>加入聊天室成功");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once per fragment. It queues the welcome banner with the follow
                        // background, refreshes the chat list and broadcasts this viewer's entry
                        // through case 10.
                        if (announcement) {
                            MessageBean messageBean = new MessageBean(2, mRoomID, "公告:", "平台依法对直播内容进行24小时巡查，倡导绿色直播，维护网络文明健康。请确认购买商品与主播实际描述一致，请勿私下交易，避免上当受骗。星禾严禁未成年人进行直播，请大家共同遵守，监督。", " ", "");
                            LoopMessageBean message1 = new LoopMessageBean(1, "主播: 欢迎来到我的直播间，喜欢我可以点一下关注噢~");

                            sendMessage(2, message1);
                            sendMessage(1, gson.toJson(messageBean));
                            sendMessage(10, "发送用户进入直播间");
                            announcement = false;
                        }
                        // Resends a text that failed earlier, for example after onSendError
                        // triggered this rejoin.
                        if (mImContent != null) {
                            sendIMText(mImContent);
                            mImContent = null;
                        }
                        // Every successful join pushes fresh live data to the whole room.
                        loadNoticeLiveData();
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                AppLog.d(">>>>>>加入聊天室失败" + errorMsg + ">>>>error>>>" + error);
                // Error 201 restarts from the account request, which logs in again if needed. Any
                // other code offers the manual retry.
                if (error == 201) {
                    loadImAccount();
                } else {
                    joinChatRoomError();
                }
            }
        });
    }

    /**
     * 获取实时数据并发到聊天室
     */
    private void loadNoticeLiveData() {
        // Unlike loadNowLiveData, it does not bind the result here; it broadcasts it as type 8 so
        // that each viewer, this one included through its own handling, runs updatenowLive.
        String url = "https://api.live.example/lives/rooms/getNowLiveData";
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get(url, map, new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onSuccess(NowLiveDataBean nowLiveDataBean) {
                if (nowLiveDataBean != null) {
                    MessageBody messageBody = new MessageBody(8, "刷新观看人数", nowLiveDataBean);
                    sendTextMsg(messageBody);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Dispatches locally only and sends nothing over the network.
     */
    public void sendMessage(int type, Object msg) {
        onChatMessage(type, msg);
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // For group and chat-room messages the target is the conversation id, while direct
        // messages are matched by sender. Only messages for this room refresh the list.
        for (EMMessage message : list) {
            String username = null;
            //群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat
                    || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                //单聊消息
                username = message.getFrom();
            }
            //如果是当前会话的消息，刷新聊天页面
            if (username.equals(mRoomID)) {
                AppLog.d("onMessageReceived>>>>>>");
                if (mChatMessageAdapter != null) {
                    mChatMessageAdapter.refreshSelectLast();
                }
            }
        }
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
        if (mChatMessageAdapter != null) {
            mChatMessageAdapter.refreshSelectLast();
        }
    }

    /**
     * @param bean
     * @Effect 点赞
     */
    public void addFavor(MessageBean bean) {
        // The heart animation plays for every like message, and the counter shows the message
        // text, which onMessageBean fills with the total count.
        heartLayout.addFavor();

        if (mLikeFrequeControl == null) {
            mLikeFrequeControl = new TCFrequeControl();
            mLikeFrequeControl.init(2, 1);
        }
        if (bean != null) {
            mOnLikeView.setText(bean.getMessage());
        }
    }

    /**
     * 获取实时数据
     */
    private void loadNowLiveData() {
        // Used at startup and again after a follow, to refresh the button state and the counters.
        String url = "https://api.live.example/lives/rooms/getNowLiveData";
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get(url, map, new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onSuccess(NowLiveDataBean nowLiveDataBean) {
                if (nowLiveDataBean != null) {
                    nowLiveDataBeanView(nowLiveDataBean);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void onLooperView() {
        // Shows the head of the queue and leaves it queued until its slide-out ends. An empty
        // queue marks the drain idle again.
        if (listLoopMessage.size() > 0) {
            isLooper = false;
            mLoopTipView.setVisibility(View.VISIBLE);
            LoopMessageBean messageBean = listLoopMessage.get(0);
            switch (messageBean.getType()) {
                case 1:
                    mLoopTipView.setBackgroundResource(R.drawable.live_attention);
                    break;
                case 2:
                    mLoopTipView.setBackgroundResource(R.drawable.live_gradient_2);
                    break;
                default:
                    break;
            }
            mLoopTipView.setText(messageBean.getMsg());
            // Measuring with unspecified specs gives the text's natural width even before layout,
            // which is needed for the off-screen start position.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mLoopTipView.measure(w, h);
            int offset = ScreenUtil.dip2px(getContext(), 1);
            int width = mLoopTipView.getMeasuredWidth();
            // Slides in from a full width left of its position to 1 dp right of it. For example, a
            // 300 px wide view at density 3 travels from −300 px to 3 px, 303 px in all.
            ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(mLoopTipView, "translationX", -width, offset);
            firstAnimator.setDuration(mUserDuration);
            firstAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The hold uses the content view's message queue, and the slide-out then runs
                    // in the opposite direction.
                    mLivePlayContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mLoopTipView, "translationX", offset, -width);
                            mAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Removes the item just shown, then recurses, which either
                                    // shows the next item or sets the idle flag.
                                    if (listLoopMessage.size() > 0) {
                                        listLoopMessage.remove(0);
                                    }
                                    onLooperView();
                                }
                            });
                            mAnimator.setDuration(mUserDuration);
                            mAnimator.start();
                        }
                    }, mUserStopTime);
                }
            });
            firstAnimator.start();
        } else {
            isLooper = true;
        }
    }

    /**
     * 管理员消息显示
     */
    private void onLoopAdminView() {
        // Follows the same in, hold, out, remove cycle as the ordinary banner, but it runs on its
        // own view and queue, so both can animate at once.
        AppLog.d("isAdminLooper>>>>>>" + isAdminLooper);
        if (listLoopAdminMessage.size() > 0) {
            isAdminLooper = false;
            mAdminView.setVisibility(View.VISIBLE);
            // The prefix "管理员: " is 5 characters, so the white span from index 5 to the end covers
            // exactly the admin's text.
            String message = "管理员: " + listLoopAdminMessage.get(0);
            SpannableString sp = new SpannableString(message);
            ForegroundColorSpan foucsColor = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            sp.setSpan(foucsColor, 5, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAdminView.setText(sp);
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mAdminView.measure(w, h);
            int offset = ScreenUtil.dip2px(getContext(), 1);
            int width = mAdminView.getMeasuredWidth();
            ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(mAdminView, "translationX", -width, offset);
            firstAnimator.setDuration(mUserDuration);
            firstAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLivePlayContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mAdminView, "translationX", offset, -width);
                            mAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (listLoopAdminMessage.size() > 0) {
                                        listLoopAdminMessage.remove(0);
                                    }
                                    onLoopAdminView();
                                    AppLog.d("onLooperView>>>>>>" + isAdminLooper);
                                }
                            });
                            mAnimator.setDuration(mUserDuration);
                            mAnimator.start();
                        }
                    }, mUserStopTime);
                }
            });
            firstAnimator.start();
        } else {
            isAdminLooper = true;
            AppLog.d("onLooperView>>>listLoopAdminMessage>>>" + isAdminLooper);
        }
    }


    /**
     * Butter Knife binds these ids to this handler. Any other id reaches it only when another
     * listener passes the click on.
     */
    @OnClick({R.id.like_view, R.id.btn_view, R.id.user_play_like_view, R.id.input_send_chat,
            R.id.good_explain_view, R.id.show_shop_view, R.id.action_focus_view, R.id.go_buy_shop,
            R.id.live_play_goods_view, R.id.report_view, R.id.player_report_view,
            R.id.play_anchor_avatar,
            R.id.user_play_end_view})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.like_view://点赞
                heartLayout.addFavor();
                // The heart always animates, but the like is counted and broadcast only when the
                // rate control allows it.
                if (mLikeFrequeControl.canTrigger()) {
                    sendTextLike();
                }
                break;
            case R.id.user_play_end_view://退出直播间
                mActivity.finish();
                break;
            case R.id.btn_view://切换镜头
                FragmentActivity mContext = getActivity();
                // The camera switch is delegated only when the host activity is a
                // TexturePlayerActivity; in any other host the tap does nothing.
                if (mContext instanceof TexturePlayerActivity) {
                    ((TexturePlayerActivity) mContext).onClickSwitch();
                }
                break;
            case R.id.user_play_like_view://分享
                getShareType(liveId);
                break;
            case R.id.action_focus_view:
                //关注
                if (!TextUtils.isEmpty(anchor_id)) {
                    loadFocus(anchor_id);
                }
                break;
            case R.id.good_explain_view:
            case R.id.go_buy_shop://去购买
            case R.id.live_play_goods_view:
                //商品讲解的商品去购买
                if (mGoodsListBeanExplain != null) {
                    LoopMessageBean loopMessageBean = new LoopMessageBean(3, nickname + "正在去购买");
                    MessageBody messageBody = new MessageBody(12, "用户正在去购买", loopMessageBean);
                    sendTextMsg(messageBody);
                    itemID = mGoodsListBeanExplain.getItemid();
                    sendBuyMsg();
                }
                break;
            case R.id.show_shop_view://商店
                // Admins get the editable goods dialog with this fragment as its callback, other
                // viewers the purchase list. An empty list opens neither.
                if (isAdmin) {
                    if (mGoodsListBeans != null && mGoodsListBeans.size() > 0) {
                        AnchorLiveGoodsDialog.newInstance(mGoodsListBeans, liveId).setAnchorLiveBack(this).show(getFragmentManager(), "AnchorLiveGoodsDialog");
                    }
                } else {
                    if (mGoodsListBeans != null && mGoodsListBeans.size() > 0) {
                        //直播关联的商品
                        PlayGoodsListDialog.newInstance(mGoodsListBeans, liveId, nickname, mRoomID).setPlayGoodsItem(this).show(getFragmentManager(), "PlayGoodsListDialog");
                    }
                }
                break;
            case R.id.input_send_chat:
                //发送消息
                if (!isShutUp) {
                    SendChatDialog.newInstance(mRoomID, nickname, mImUserName, mAvatar, isAdmin).setSendBack(this).show(getFragmentManager(), "sendChatDialog");
                } else {
                    ToastUtil.showToast("你已被禁言了");
                }
                break;
            case R.id.player_report_view://举报
                // Flips the report panel and opens the report screen for the live id. Without a
                // room id only a toast appears.
                if (!TextUtils.isEmpty(mRoomID)) {
                    isPlayerReportView = !isPlayerReportView;
                    mPlayerReportView.setVisibility(isPlayerReportView == true ? View.VISIBLE : View.GONE);
                    intent = PlayerReportActivity.toPlayerReportActivity(String.valueOf(liveId));
                    intent.setClass(getActivity(), PlayerReportActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("没有找到房间号");
                }
                break;
            case R.id.report_view://举报关闭
                isPlayerReportView = !isPlayerReportView;
                mPlayerReportView.setVisibility(isPlayerReportView == true ? View.VISIBLE : View.GONE);
                break;
            // The tapped view's tag must hold its MessageBean. It is stored even for non-admins,
            // but only admins get the moderation dialog.
            case R.id.item_live_chat_view:
                liveChatBean = (MessageBean) view.getTag();
                if (isAdmin || isSuperAdmin) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    ToShutUpDialog.newInstance(liveId, isSuperAdmin, liveChatBean).show(getFragmentManager(), "ToShutUpDialog");
                }
                break;
            case R.id.play_anchor_avatar://主播id跳转
                // Opens the anchor page only after loadDetail has supplied the anchor id.
                if (!TextUtils.isEmpty(anchor_id)) {
                    intent = AnchorPageActivity.toAnchorPage(String.valueOf(anchor_id));
                    intent.setClass(mActivity, AnchorPageActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onItem(GoodsListBean bean) {
        // Purchase picked from the goods list dialog. sendMsg goes on to sendBuyMsg using this
        // itemID.
        itemID = bean.getItemid();
        sendMsg();
    }

    /**
     * 1.发送购买信息给对方
     */
    private void sendMsg() {
        // Unlike the explanation-card tap, the purchase callback waits for the send to finish.
        // Both success and failure call sendBuyMsg, so the purchase goes on either way.
        LoopMessageBean loopMessageBean = new LoopMessageBean(3, nickname + "正在去购买");
        MessageBody messageBody = new MessageBody(12, "用户正在去购买", loopMessageBean);
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(messageBody), mRoomID);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                AppLog.d("onSuccess>>>>正在去购买");
                sendBuyMsg();
            }

            @Override
            public void onError(int i, String s) {
                AppLog.d("onError>>>>正在去购买");
                sendBuyMsg();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 2.去购买咯
     */
    private void sendBuyMsg() {
        // The receiver gets the item id under "Goods_item_ID" and a LiveGoodsWebBean under
        // "Live_GoodsWeb_Bean".
        if (fragmentListener != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Goods_item_ID", itemID);
            LiveGoodsWebBean liveGoodsWebBean = new LiveGoodsWebBean("live", liveId);
            map.put("Live_GoodsWeb_Bean", liveGoodsWebBean);
            //类型+商品ID
            fragmentListener.listenerCallback(map);
        }
    }

    /**
     * 跳转去购买
     *
     * @param goodsId
     * @param liveGoodsWebBean
     */
    private void liveGoodsToWeb(String goodsId, LiveGoodsWebBean liveGoodsWebBean) {
        //跳转去web
        ActivityJump.liveGoodsToWeb(getActivity(), goodsId, liveGoodsWebBean, true);
    }

    public void getShareType(String id) {
        // No parameters are sent. Share type "2" takes the mini-share path, and every other type
        // opens ShareView with the anchor and live ids.
        String url = "https://api.live.example/lives/other/getShareSetting";
        HttpHelper.obtain().get(url, null, new DefaultCallback<ShareTypeBean>() {
            @Override
            public void onSuccess(ShareTypeBean bean) {
                if (bean != null) {
                    if ("2".equals(bean.getType())) {
                        onRoomsShare(id);
                    } else {
                        new ShareView(mActivity, anchor_id, mAnchor_avatar, liveId).showView();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void onRoomsShare(String id) {
        // An empty id stops before the request. The dialog is shown only while the host activity
        // is alive.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String url = "https://api.live.example/lives/rooms/share";
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpHelper.obtain().post(url, map, new DefaultCallback<ShareMiniBean>() {
            @Override
            public void onSuccess(ShareMiniBean bean) {
                if (bean != null) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    ShareMiniView.newInstance(bean).show(getFragmentManager(), "ShareMiniView");
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * 禁言
     *
     * @param liveChatBean
     */
    private void loadMuteChat(MessageBean liveChatBean) {
        // The mute call is made directly inside the thread and throws HyphenateException, so it
        // runs off the UI thread, and its outcome is posted back through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> flag = new ArrayList<>();
                flag.add(liveChatBean.getmImUserName());
                try {
                    // The duration is 24 × 60 × 60 × 1000 = 86,400,000 ms, one day. The L suffix
                    // makes it a long product.
                    EMClient.getInstance().chatroomManager().muteChatRoomMembers(mRoomID, flag, 24 * 60 * 60 * 1000L);
                    Message message = Message.obtain();
                    message.what = 14;
                    // The outcome is written onto the shared bean itself, and both branches post
                    // what 14 so onBackToShutUp can tell success from failure.
                    liveChatBean.setToShutUp(true);
                    message.obj = liveChatBean;
                    handlerMessage.sendMessage(message);
                } catch (HyphenateException e) {
                    Message message = Message.obtain();
                    message.what = 14;
                    liveChatBean.setToShutUp(false);
                    message.obj = liveChatBean;
                    handlerMessage.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 拉黑名单
     *
     * @param room_id 直播间ID
     */
    private void loadBlackAdd(String mName, String room_id) {
        // A non-null list means success, which also broadcasts the blacklist. A null list and a
        // network error both show the failure toast.
        HashMap<String, Object> map = new HashMap<>();
        String url = "https://api.live.example/lives/black/add";
        map.put("username", mName);
        map.put("room_id", room_id);
        HttpHelper.obtain().post(url, map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList bean) {
                if (bean != null) {
                    onSuccessTip(mName);
                } else {
                    onErrorTip();
                }
            }

            @Override
            public void onError(Throwable t) {
                onErrorTip();
            }
        });
    }

    private void onBackToShutUp(MessageBean msgBean) {
        // Only a successful mute is broadcast. The type 14 message copies the target's name, IM
        // username and avatar URL from the tapped message.
        if (msgBean.isToShutUp()) {
            MessageBean mMessageBooleanBean = new MessageBean(14, mRoomID, "用户被主播/管理员禁言", msgBean.getName(), msgBean.getmImUserName(), msgBean.getImImageUrl());
            MessageBody messageBody = new MessageBody(14, "用户被主播/管理员禁言", mMessageBooleanBean);
            sendTextMsg(messageBody);
        } else {
            ToastUtil.showToast("禁言失败");
        }
    }

    private void onShutUpFilter(MessageBean bean) {
        // Compares against this viewer's IM username, so mute broadcasts about other users change
        // nothing here.
        if (imAccount != null && imAccount.getUsername().equals(bean.getmImUserName())) {
            isShutUp = true;
        }
    }

    private void onBackUserFilter(MessageBean bean) {
        // Only the blacklisted viewer sees the dialog, and only while the host activity is alive.
        if (imAccount != null && imAccount.getUsername().equals(bean.getmImUserName())) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            BlackUserDialog.newInstance().show(getFragmentManager(), "BlackUserDialog");
        }
    }

    private void onErrorTip() {
        ToastUtil.showToast("加入黑名单失败");
    }

    /**
     * Broadcasts type 15 with the target's name in both name fields, so the target's client can
     * match itself in onBackUserFilter.
     */
    private void onSuccessTip(String mName) {
        ToastUtil.showToast("加入黑名单成功");
        MessageBean mMessageBean = new MessageBean(15, mRoomID, "用户被主播/管理员拉黑", mName, mName, "");
        MessageBody messageBody = new MessageBody(15, "用户被主播/管理员拉黑", mMessageBean);
        sendTextMsg(messageBody);
    }

    /**
     * 关注
     */
    private void loadFocus(String anchor_id) {
        // On success it reloads live data, but that reload is asynchronous, so the isFocus check
        // below still sees the value from before this follow.
        HashMap<String, Object> map = new HashMap<>();
        String url = "https://api.live.example/lives/anchors/attention";
        map.put("anchor_id", anchor_id);
        HttpHelper.obtain().post(url, map, new DefaultCallback<AttentionStateBean>() {
            @Override
            public void onSuccess(AttentionStateBean attentionStateBean) {
                if (attentionStateBean != null) {
                    loadNowLiveData();
                    if (isFocus) {
                        MessageBean inMessageBean = new MessageBean(13, mRoomID, nickname, nickname + "关注了主播", mImUserName, mAvatar);
                        MessageBody messageBody = new MessageBody(13, "关注了主播", inMessageBean);
                        sendTextMsg(messageBody);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    public void showPlayEndDialog() {
        // Triggered by a type 9 message. The dialog's callback onPlayEnd closes the host activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        PlayEndDialog playEndDialog = new PlayEndDialog();
        playEndDialog.setPlayEnd(this);
        playEndDialog.show(getFragmentManager(), "playEndDialog");
    }

    @Override
    public void onPlayEnd() {
        mActivity.finish();
    }

    @Override
    public void onSendBack(String content) {
        sendIMText(content);
    }

    private void sendIMText(String content) {
        MessageBean messageBean;
        // Admins send type 11 with the bean as payload, others type 1. The same choice decides
        // which local case runs after a successful send.
        if (isAdmin) {
            messageBean = new MessageBean(11, mRoomID, nickname, content, mImUserName, mAvatar);
        } else {
            messageBean = new MessageBean(1, mRoomID, nickname, content, mImUserName, mAvatar);
        }
        MessageBody messageBody = new MessageBody(isAdmin == false ? 1 : 11, "发送消息", messageBean);
        String contentIm = gson.toJson(messageBody);
        // This is the bean alone, without its body wrapper, and it is what the non-admin local
        // dispatch receives.
        String contentJson = gson.toJson(messageBean);
        EMMessage message = EMMessage.createTxtSendMessage(contentIm, mRoomID);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The local echo is posted to the main thread, because it touches views or the
                // adapter.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdmin) {
                            sendMessage(11, messageBean);
                        } else {
                            sendMessage(1, contentJson);
                        }
                    }
                });

            }

            @Override
            public void onError(int i, String s) {
                AppLog.d("onSuccess IM 发送onError" + s + i);
                // Only the first failed text is kept, and onSendError may then log in or rejoin,
                // after which joinChatRoom resends it.
                if (mImContent == null) {
                    mImContent = content;
                }
                onSendError(s, i);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送异常
     *
     * @param errorMag
     * @param code
     */
    @Override
    public void onSendError(String errorMag, int code) {
        // Code 201 logs in again with the stored account, and 602 rejoins the room. Every other
        // code is ignored here.
        if (code == 201) {
            if (imAccount != null) {
                EMClientlogin(imAccount);
            }
        } else if (code == 602) {
            joinChatRoom(mRoomID);
        }
    }

    private void sendTextLike() {
        // Like taps go through the server counter first; the broadcast happens only after
        // addThumbs succeeds.
        addThumbs();
    }

    /**
     * @param thumbs_count
     * @Effect 发送点赞消息
     */
    public void onMessageBean(String thumbs_count) {

        // The message field carries the new total count, which receivers display through addFavor.
        MessageBean messageBean = new MessageBean(3, mRoomID, nickname, thumbs_count, mImUserName, mAvatar);
        MessageBody messageBody = new MessageBody(3, "发送点赞消息", messageBean);
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(messageBody), mRoomID);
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
     * @Effect 点赞
     */

    private void addThumbs() {
        // On success the counter shows the server total and the same total is broadcast as a type
        // 3 like.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        String url = "https://api.live.example/lives/rooms/addThumbs";
        HttpHelper.obtain().post(url, map, new DefaultCallback<ThumbsCountBean>() {
            @Override
            public void onSuccess(ThumbsCountBean thumbsCountBean) {
                if (thumbsCountBean != null) {
                    mOnLikeView.setVisibility(View.VISIBLE);
                    mOnLikeView.setText(thumbsCountBean.getThumbs_count());
                    //发送点赞消息
                    onMessageBean(thumbsCountBean.getThumbs_count());
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void sendTextMsg(MessageBody msg) {
        // Serializes the body to JSON and sends it to the room as a text message. Only a failure
        // gives feedback, as a toast.
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(msg), mRoomID);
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


    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter, because this fragment makes its own network calls.
        return new BasePresenter();
    }

    @Override
    protected int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout holding every view bound above.
        return R.layout.fragment_user_content;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {
        // Undoes the listener added in onResume, leaves the room and drops any pending mute
        // results.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().chatroomManager().leaveChatRoom(mRoomID);
        if (handlerMessage != null) {
            handlerMessage.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds the listener on every resume; unRegisterSDK is where it is removed.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onNumber(String number) {
        // A count of exactly "0" hides the badge.
        mPlayGoodsNumber.setVisibility("0".equals(number) ? View.INVISIBLE : View.VISIBLE);
        mPlayGoodsNumber.setText(number);
    }

    /**
     * The admin goods dialog's delete is broadcast as type 6, which runs DeleteGoodsList on each
     * receiving viewer.
     */
    @Override
    public void onDelete(String itemId) {
        //删除商品
        sendText(6, new GoodMessageBean(6, itemId, "删除商品"));
    }

    @Override
    public void onEnd() {
        //讲解结束
        sendText(7, new GoodMessageBean(7, "", "讲解结束"));
    }

    @Override
    public void onExplain(String itemId) {
        //开始讲解商品置顶
        sendText(4, new GoodMessageBean(4, itemId, "开始讲解商品置顶"));
        // The room is told first, then the server records which item is being explained.
        explainGoods(itemId);
    }

    @Override
    public void onUpdate(ArrayList<GoodsListBean> list) {
        // Takes the dialog's list as the new goods list instead of copying its items.
        mGoodsListBeans = list;
    }

    @Override
    public void onEdit(GoodsListBean goodsListBean) {
        // Broadcasts type 5 with the item id and its new description for EditGoodsList on each
        // receiver.
        sendText(5, new GoodMessageBean(5, goodsListBean.getItemid(), goodsListBean.getDescribe()));
    }

    private void explainGoods(String goods_id) {
        // Both success and failure are ignored. The room broadcast has already been sent by
        // onExplain.
        String url = "https://api.live.example/lives/rooms/explainGoods";
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("id", liveId);
        HttpHelper.obtain().post(url, map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList articleDetailBean) {
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void sendText(int what, Object msg) {
        // Like sendTextMsg, but the body is built here from the code and payload, and failures are
        // only logged.
        MessageBody messageBody = new MessageBody(what, "发送消息", msg);
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(messageBody), mRoomID);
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

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int i) {
        // These three disconnect codes repeat the full account, login and join chain; other codes
        // are ignored.
        if (i == 206) {
            //重新登录
            initImClient();
        } else if (i == 216) {
            initImClient();
        } else if (i == 217) {
            initImClient();
        }
    }

    /**
     * Static and holding the fragment only weakly, so a queued mute result does not keep a
     * destroyed fragment reachable.
     */
    private static class HandlerMessage extends Handler {
        private WeakReference<AudienceFragment> mWeakReference;

        public HandlerMessage(AudienceFragment activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment has been collected, the message is dropped.
            AudienceFragment mAudienceFragment = mWeakReference.get();
            if (mAudienceFragment == null) {
                return;
            }
            try {
                // Only what 14, the mute outcome, is handled. Any exception thrown while handling
                // it is caught and ignored.
                if (msg.what == 14) {
                    mAudienceFragment.onBackToShutUp((MessageBean) msg.obj);
                }
            } catch (Exception e) {

            }
        }
    }
}
