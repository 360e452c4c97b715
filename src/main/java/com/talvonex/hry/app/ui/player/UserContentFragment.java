/*
 * Drives the viewer overlay of a live room. It fetches room details, goods and live statistics
 * over HTTP, logs into the chat SDK and joins the room's chat, then keeps the overlay in step with
 * JSON text messages exchanged in that room. Incoming SDK messages are parsed by their integer
 * code in onMessageReceived and reposted to a HandlerMessage, which applies them to views.
 * Outgoing actions (chat, likes, follows, mutes, blacklists, goods edits) are serialized with Gson
 * into MessageBody text and sent to the same room. updateView must come after initView, because
 * initView creates the handler, adapter and chat list that every later step uses.
 */
package com.talvonex.hry.app.ui.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import com.talvonex.hry.app.adapter.DelegateAdapter;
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
import com.talvonex.hry.app.ui.live.anchor.LiveChatAdapter;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the callbacks of the dialogs it opens (goods lists, send chat, play end, mute and the
 * anchor goods dialog), so their results flow back into this fragment. It also implements
 * EMMessageListener, so it receives room traffic between registerSDK and unRegisterSDK.
 */
public class UserContentFragment extends BaseFragment<BasePresenter, BaseView>
        implements BaseView, PlayGoodsListDialog.PlayGoodsItem, View.OnClickListener, EMMessageListener, SendChatDialog.SendBack, PlayEndDialog.PlayEnd, ToShutUp, AnchorLiveGoodsDialog.AnchorLiveBack {

    @BindView(R.id.live_play_content_view)
    RelativeLayout mLivePlayContentView;

    @BindView(R.id.loop_tip_view)
    TextView mLoopTipView;

    @BindView(R.id.admin_view)
    TextView mAdminView;

    @BindView(R.id.play_online_count)
    TextView mPlayOnlineCount;

    @BindView(R.id.play_online_adds)
    TextView mPlayOnlineAdds;

    @BindView(R.id.on_like_view)
    TextView mOnLikeView;

    @BindView(R.id.action_focus_view)
    TextView mActionFocusView;

    @BindView(R.id.play_anchor_avatar)
    RadiusImageView mPlayAnchorAvatar;

    @BindView(R.id.play_anchor_name)
    TextView play_anchor_name;

    @BindView(R.id.play_goods_number)
    TextView mPlayGoodsNumber;

    @BindView(R.id.user_play_end_view)
    ImageView mUserPlayEndView;

    @BindView(R.id.play_id_view)
    TextView mPlayIdView;

    @BindView(R.id.live_play_goods_view)
    LinearLayout mLivePlayGoodsView;

    @BindView(R.id.goods_image_view)
    RadiusImageView mGoodsImageImageView;

    @BindView(R.id.goods_title)
    TextView mGoodsTitleView;

    @BindView(R.id.goods_price)
    TextView mGoodsPrice;

    @BindView(R.id.good_explain_view)
    LinearLayout mGoodExplainView;

    @BindView(R.id.add_goods_image)
    RadiusImageView mAddGoodsImage;

    @BindView(R.id.price_view)
    TextView mPriceView;

    @BindView(R.id.input_send_chat)
    FrameLayout mInputSendChat;

    @BindView(R.id.player_report_view)
    FrameLayout mPlayerReportView;

    @BindView(R.id.live_chat_recycler_view)
    RecyclerView mLiveChatRecyclerView;

    @BindView(R.id.heart_layout)
    TCHeartLayout heartLayout;
    /**
     * Throttles like requests. On a like tap the heart animation always runs, but addThumbs is
     * called only when canTrigger allows it. The control is created in initView, and addFavor
     * creates it again if it is still null.
     */
    TCFrequeControl mLikeFrequeControl;

    /**
     * Time in milliseconds for each marquee slide, both in and out. With mUserStopTime, each
     * queued item stays on screen about 1000 + 2000 + 1000 = 4000 ms before the next one starts.
     */
    int mUserDuration = 1000;
    /**
     * Pause in milliseconds between the slide-in and the slide-out, scheduled with postDelayed on
     * mLivePlayContentView.
     */
    int mUserStopTime = 2000;
    /**
     * Chat text whose send failed, kept so it can be resent after the room is joined again. Only
     * the first failed text is kept until joinChatRoom sends it and clears this field.
     */
    String mImContent;


    /**
     * Moves work from SDK callbacks and the mute thread onto this handler's Looper, which belongs
     * to the thread that ran initView. The weak reference does not keep the fragment alive while
     * messages wait in the queue; if the reference has been cleared, the message is dropped.
     */
    private static class HandlerMessage extends Handler {

        private WeakReference<UserContentFragment> mWeakReference;

        public HandlerMessage(UserContentFragment fragment) {
            mWeakReference = new WeakReference<UserContentFragment>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            UserContentFragment fragment = mWeakReference.get();
            if (fragment == null) {
                return;
            }
            // Any exception from a wrong cast, a null field or a failed view update is logged with
            // its code and swallowed, so one bad message does not stop later ones.
            try {
                switch (msg.what) {
                    // Code 1 carries a MessageBean as JSON text and appends it as one chat row.
                    case 1:
                        String msgBean = (String) msg.obj;
                        fragment.goRefreshLast(msgBean);
                        break;
                    // Codes 2 and 12 both queue a LoopMessageBean. The marquee is started only
                    // when isLooper says no chain is running; otherwise the running chain picks
                    // the item up when it reaches it.
                    case 2:
                    case 12:
                        LoopMessageBean bean = (LoopMessageBean) msg.obj;
                        //设置跑马灯
                        fragment.listLoopMessage.add(bean);
                        if (fragment.isLooper == true) {
                            fragment.onLooperView();
                        }
                        break;
                    // Code 3 plays a heart and shows the like count carried as the message text.
                    case 3:
                        MessageBean messageDian = (MessageBean) msg.obj;
                        fragment.addFavor(messageDian);
                        break;
                    // Code 4 moves the named goods item into the explain panel, if it exists in
                    // mGoodsListBeans.
                    case 4:
                        GoodMessageBean goodMessageBean = (GoodMessageBean) msg.obj;
                        fragment.onGoodsTop(goodMessageBean.getGoodID());
                        break;
                    // Code 5 replaces the description of the named goods item.
                    case 5:
                        GoodMessageBean goodsTip = (GoodMessageBean) msg.obj;
                        fragment.EditGoodsList(goodsTip.getGoodID(), goodsTip.getDesc());
                        break;
                    // Code 6 removes the named goods item from the local list.
                    case 6:
                        GoodMessageBean deleteGoodsList = (GoodMessageBean) msg.obj;
                        fragment.DeleteGoodsList(deleteGoodsList.getGoodID());
                        break;
                    // Code 7 hides the explain panel; the data object is not read.
                    case 7:
                        fragment.goneExplainView();
                        break;
                    // Code 8 refreshes only the viewer and like counts.
                    case 8:
                        NowLiveDataBean liveDataBean = (NowLiveDataBean) msg.obj;
                        fragment.updatenowLive(liveDataBean);
                        break;
                    // Code 9 shows the end dialog, whose callback finishes the activity.
                    case 9:
                        fragment.showPlayEndDialog();
                        break;
                    // Code 10 is posted by joinChatRoom so the join broadcast goes out only after
                    // the room is joined.
                    case 10:
                        fragment.sendUserOn();
                        break;
                    // Code 11 queues an admin line. It follows the same idle-flag rule as the
                    // general marquee, using isAdminLooper.
                    case 11:
                        MessageBean messageBean = (MessageBean) msg.obj;
                        //管理员
                        fragment.listLoopAdminMessage.add(messageBean.getMessage());
                        if (fragment.isAdminLooper == true) {
                            fragment.onLoopAdminView();
                        }
                        break;
                    // Code 13 arrives as plain text, for example a follow notice, and is shown as
                    // a type-2 marquee item.
                    case 13:
                        String s = (String) msg.obj;
                        LoopMessageBean loopMessageBean = new LoopMessageBean(2, s);
                        fragment.listLoopMessage.add(loopMessageBean);
                        if (fragment.isLooper == true) {
                            fragment.onLooperView();
                        }
                        break;
                    // Code 14 is posted only by loadMuteChat with the result flag. Chat code 14 is
                    // remapped to 98 in onMessageReceived, so the two cannot collide.
                    case 14:
                        MessageBean backToShutUp = (MessageBean) msg.obj;
                        fragment.onBackToShutUp(backToShutUp);
                        break;
                    // Code 15 shows the blacklist dialog only if the named user is this client's
                    // account.
                    case 15:
                        MessageBean backUserfilter = (MessageBean) msg.obj;
                        fragment.onBackUserFilter(backUserfilter);
                        break;
                    // Chat code 14 is delivered here as 98 so it stays separate from the local
                    // mute result above.
                    case 98://检查自己是否被禁言
                        MessageBean onShutUpFilter = (MessageBean) msg.obj;
                        fragment.onShutUpFilter(onShutUpFilter);
                        break;
                    // Code 99 comes from chat code 10. The sender's name plus a fixed "entered the
                    // room" suffix becomes a type-2 marquee item.
                    case 99:
                        String playerJionName = (String) msg.obj;
                        LoopMessageBean loopMessageBeanJoin = new LoopMessageBean(2, playerJionName + "进入了直播间");
                        fragment.listLoopMessage.add(loopMessageBeanJoin);
                        if (fragment.isLooper == true) {
                            fragment.onLooperView();
                        }
                        break;
                }
            } catch (Exception e) {
                AppLog.d("handleMessage>>>>" + msg.what + ">>>>" + e);
            }
        }
    }

    /**
     * Created in initView. sendMessage dereferences it, so nothing may post messages before
     * initView has run.
     */
    HandlerMessage handlerMessage;

    /**
     * Set by loadImAccount and null until its first success. It is used to log in again and to
     * match this client's username in the mute and blacklist filters.
     */
    ImAccountBean imAccount;
    /**
     * mAvatar and mImUserName are this client's identity as put into outgoing messages. itemID
     * holds the goods item last chosen for purchase and is read by sendBuyMsg.
     */
    String mAvatar, mImUserName, itemID;
    String anchor_id;
    /**
     * liveId keys the HTTP requests and mRoomID names the chat room every message goes to;
     * updateView sets both. mAnchor_avatar comes from the live data and is passed to ShareView.
     */
    String liveId, mRoomID, mUrl, nickname, mAnchor_avatar;
    /**
     * isAdmin and isSuperAdmin come from the live data and choose the dialogs and message codes
     * used. isFocus is true while the viewer does not yet follow the anchor (is_focus == 0), and
     * loadFocus reads it.
     */
    boolean isAdmin, isFocus, isSuperAdmin;

    DelegateAdapter delegateAdapter;

    /**
     * Receives the purchase map built in sendBuyMsg, which is the only place this field is used.
     */
    FragmentListener<HashMap<String, Object>> fragmentListener;


    public UserContentFragment() {
        // Required empty public constructor
    }

    /**
     * Takes a raw FragmentListener and stores it in the HashMap-typed field without a check, so
     * the listener must accept a HashMap of String to Object.
     */
    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Broadcasts code 10 with this client's nickname. Other clients turn it into a join marquee
     * through handler code 99.
     */
    private void sendUserOn() {
        MessageBean msgBean = new MessageBean(10, mRoomID, nickname, nickname, mImUserName, "");
        MessageBody body = new MessageBody(10, "用户进入直播间", msgBean);
        sendTextMsg(body);
    }

    @Override
    protected int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_user_content;
    }

    @Override
    protected void initView() {

        // The screen width sizes the chat list below.
        int width = ScreenUtil.getScreenWidth(mContext);
        if (mLikeFrequeControl == null) {
            mLikeFrequeControl = new TCFrequeControl();
            mLikeFrequeControl.init(2, 1);
        }

        // The handler must exist before any SDK callback or network result calls sendMessage.
        handlerMessage = new HandlerMessage(this);

        delegateAdapter = new DelegateAdapter();

        // Starts with the stored nickname, or a fixed default when none is stored; loadImAccount
        // later overwrites it with the IM account's nickname.
        nickname = (String) SPUtils.getPrefString(ProjectInit.getApplicationContext(), "nickname", "神秘嘉宾");


        // The chat row delegate is built with this fragment. onClick handles the
        // item_live_chat_view id, whose tag must be a MessageBean.
        delegateAdapter.delegateManager.addDelegate(new LiveChatAdapter(this));

        mLiveChatRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ViewGroup.LayoutParams liveChatRecyclerViewParams = mLiveChatRecyclerView.getLayoutParams();
        // The chat list takes 70% of the screen width; on a 1080 px wide screen that is (int)
        // 756.0 = 756 px.
        liveChatRecyclerViewParams.width = (int) (width * 0.7);

        mLiveChatRecyclerView.setLayoutParams(liveChatRecyclerViewParams);
        mLiveChatRecyclerView.setAdapter(delegateAdapter);

        // listMessage is the data source; goRefreshLast appends to it and then notifies the
        // adapter.
        delegateAdapter.setDataSource(listMessage);


    }

    /**
     * Stores the three ids and then starts the loads. With an empty liveId, the ids are still
     * stored but nothing is loaded. The IM chain (account, login, join) runs alongside the three
     * HTTP loads, so their results can arrive in any order.
     */
    public void updateView(String liveId, String mRoomID, String mUrl) {
        this.liveId = liveId;
        this.mRoomID = mRoomID;
        this.mUrl = mUrl;

        if (TextUtils.isEmpty(this.liveId)) {
            return;
        }


        initImClient();
        //直播基本信息
        loadDetail();

        //获取商品列表
        loadRoomsGetGoods();

        ///获取正在直播里面的数据
        loadNowLiveData();
    }


    /**
     * Starts the IM chain: fetch the account, log in if needed, then join mRoomID.
     */
    public void initImClient() {
        loadImAccount();
    }

    /**
     * Callback from the mute dialog. It blacklists, in this room, the author of the chat row last
     * tapped in onClick. It does nothing without that row or a liveId.
     */
    @Override
    public void onBlackName() {
        if (liveChatBean == null || TextUtils.isEmpty(liveId)) {
            return;
        }
        loadBlackAdd(liveChatBean.getmImUserName(), liveId);
    }

    /**
     * Mutes the author of the last tapped chat row. It is skipped while the activity is gone or
     * finishing.
     */
    @Override
    public void onToShutUp() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (liveChatBean != null) {
            loadMuteChat(liveChatBean);
        }
    }

    /**
     * Sends only the IM username to the forbid request, with no room id, unlike loadBlackAdd.
     */
    @Override
    public void onSuperAdmin() {
        if (liveChatBean != null) {
            loadAdminForbid(liveChatBean.getmImUserName());
        }
    }

    /**
     * Any non-null list body counts as success. The client then broadcasts code 15 naming the
     * user, and that user's client shows BlackUserDialog through onBackUserFilter. A null body or
     * a network error shows a failure toast.
     */
    private void loadAdminForbid(String mImUserName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", mImUserName);
        HttpHelper.obtain().post("https://api.shop.example/lives/im/forbid", map, new DefaultCallback<ArrayList>() {

            @Override
            public void onSuccess(ArrayList body) {
                if (body != null) {
                    MessageBean msgBean = new MessageBean(15, mRoomID, "用户被主播/管理员拉黑", mImUserName, mImUserName, "");
                    MessageBody sendBody = new MessageBody(15, "用户被主播/管理员拉黑", msgBean);
                    sendTextMsg(sendBody);
                    ToastUtil.showToast("封禁成功");
                } else {
                    ToastUtil.showToast("封禁失败");
                }


            }

            @Override
            public void onError(Throwable e) {
                onErrorTip();
            }
        });
    }

    /**
     * Fetches this client's IM credentials and overwrites nickname, username and avatar with them.
     * If the SDK reports an earlier login, it joins the room at once; otherwise it logs in first.
     * joinChatRoom calls this again on error 201, which restarts the whole chain.
     */
    private void loadImAccount() {
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpHelper.obtain().get("https://api.shop.example/lives/im/getImAccount", hashMap, new DefaultCallback<ImAccountBean>() {

            @Override
            public void onSuccess(ImAccountBean body) {
                imAccount = body;
                nickname = imAccount.getNickname();
                mImUserName = imAccount.getUsername();
                mAvatar = imAccount.getAvatar();
                AppLog.d("loadImonSuccess>>>>");
                if (EMClient.getInstance().isLoggedInBefore()) {
                    joinChatRoom(mRoomID);
                } else {
                    EMClientlogin(imAccount);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLog.d("loadImAccount>>>>" + e.getMessage());
                AppLog.d("loadImonSuccess>>>>");
                // A failed account request offers a retry dialog instead of stopping.
                onImNotice();
            }
        });
    }

    /**
     * Retry dialog for the account request; confirming calls loadImAccount again and cancelling
     * does nothing.
     */
    public void onImNotice() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new NoticeBuilder().content("聊天信息获取失败，是否重新获取").determine("重新获取").cancel("取消").onDetermine(new DetermineCallback() {
            @Override
            public void onDetermine() {
                loadImAccount();

            }
        }).onCancel(new CancelCallback() {
            @Override
            public void onCancel() {

            }
        }).build().show(getFragmentManager(), "onImNotice");
    }

    /**
     * Logs in with the account's username and password through EMClientUtils. Success joins
     * mRoomID; failure offers another attempt.
     */
    private void EMClientlogin(ImAccountBean imAccount) {
        EMClientUtils.login(imAccount.getUsername(), imAccount.getPassword(), new ICallback() {
            @Override
            public void successCallback(String result) {
                AppLog.d("EMClientUtils  IM>>>>>>>>>" + result);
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
     * Unlike the other dialogs, which check the activity, this one checks isVisible, so no retry
     * dialog appears while the fragment is hidden.
     */
    public void onIMLoginException() {
        if (!isVisible()) {
            return;
        }
        new NoticeBuilder().content("聊天初始化失败").determine("再来一次").cancel("算了").onDetermine(new DetermineCallback() {
            @Override
            public void onDetermine() {
                // The retry needs the account from a previous successful fetch; without it the
                // confirm button does nothing.
                if (imAccount != null) {
                    EMClientlogin(imAccount);
                }
            }
        }).onCancel(new CancelCallback() {
            @Override
            public void onCancel() {


            }
        }).build().show(getFragmentManager(), "onIMLoginException");
    }

    /**
     * Retry dialog for joining the chat room, reusing the current mRoomID.
     */
    public void joinChatRoomError() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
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
        }).build().show(getFragmentManager(), "joinChatRoomError");
    }

    /**
     * Applies a full live data snapshot. is_focus 1 means already followed: the button reads as
     * followed and is hidden, and isFocus becomes false. 0 shows the follow button and sets
     * isFocus true.
     */
    private void nowLiveDataBeanView(NowLiveDataBean nowLiveDataBean) {
        isAdmin = nowLiveDataBean.isAdmin();
        isSuperAdmin = nowLiveDataBean.isSuperAdmin();
        isFocus = nowLiveDataBean.getIs_focus() == 0;
        mAnchor_avatar = nowLiveDataBean.getAnchor_avatar();

        boolean focus = nowLiveDataBean.getIs_focus() == 1;
        mActionFocusView.setText(nowLiveDataBean.getIs_focus() == 1 ? "已关注" : "关注");
        mActionFocusView.setVisibility(focus ? View.GONE : View.VISIBLE);

        GlideUtils.getInstance().load(mActivity, nowLiveDataBean.getAnchor_avatar(), mPlayAnchorAvatar);

        play_anchor_name.setText(nowLiveDataBean.getAnchor_name());
        mPlayOnlineCount.setText(nowLiveDataBean.getOnline_count() + " 观看");
        mPlayOnlineAdds.setText(nowLiveDataBean.getLive_place());
        // The like count is compared as text, so only the exact string "0" hides it; any other
        // value, for example "12", is shown.
        mOnLikeView.setVisibility("0".equals(nowLiveDataBean.getThumbs_count()) ? View.INVISIBLE : View.VISIBLE);
        mOnLikeView.setText(String.valueOf(nowLiveDataBean.getThumbs_count()));


    }


    /**
     * Lighter update for code 8 broadcasts: only the viewer count and like count change, and
     * anchor data and follow state are left as they are.
     */
    private void updatenowLive(NowLiveDataBean nowLiveDataBean) {
        if (nowLiveDataBean != null) {

            mPlayOnlineCount.setText(nowLiveDataBean.getOnline_count() + "观看");
            mOnLikeView.setVisibility("0".equals(nowLiveDataBean.getThumbs_count()) ? View.INVISIBLE : View.VISIBLE);
            mOnLikeView.setText(nowLiveDataBean.getThumbs_count());

        }
    }

    /**
     * Loads room details for the goods count and room id label, and stores the anchor id used by
     * the avatar, follow and share actions.
     */
    private void loadDetail() {
        AppLog.d("id>>>>>>>>" + liveId);
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);

        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getDetail", map, new DefaultCallback<LiveRoomDetailBean>() {
            @Override
            public void onSuccess(LiveRoomDetailBean body) {
                hideLoading();
                if (body != null) {
                    // Kept as a string, so the avatar click and the follow click can check it with
                    // TextUtils.isEmpty before use.
                    anchor_id = String.valueOf(body.getAnchor_id());//主播Id
                    initViewData(body);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                UserContentFragment.this.onError(e);
            }
        });
    }


    /**
     * Set true by onShutUpFilter when a mute broadcast names this client's user; the
     * input_send_chat click then shows a toast instead of the chat dialog. Nothing in this class
     * sets it back to false.
     */
    boolean isShutUp;

    /**
     * A null or empty result leaves the previous list as it is. Otherwise the list is refilled in
     * place and the first item flagged as explained is shown.
     */
    private void loadRoomsGetGoods() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getGoods", map, new DefaultCallback<ArrayList<GoodsListBean>>() {
            @Override
            public void onSuccess(ArrayList<GoodsListBean> body) {
                if (body == null || body.size() <= 0) return;
                mGoodsListBeans.clear();
                mGoodsListBeans.addAll(body);
                filterExplainBean(body);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Stops at the first item whose isExplain is true. If none is flagged, the explain panel keeps
     * its current state.
     */
    private void filterExplainBean(ArrayList<GoodsListBean> body) {

        for (int i = 0; i < body.size(); i++) {
            GoodsListBean goodsListBean = body.get(i);
            if (goodsListBean.isExplain()) {
                mGoodsListBeanExplain = goodsListBean;
                showExplainView();
                break;
            }
        }

    }

    /**
     * Shared goods list. loadRoomsGetGoods fills it, handler codes 4, 5 and 6 look up or change
     * items, onUpdate replaces the reference, and the goods dialogs are given it.
     */
    volatile ArrayList<GoodsListBean> mGoodsListBeans = new ArrayList<>();

    /**
     * Changes only the first item whose id matches; an unknown id leaves the list unchanged. A
     * null item id throws, and the handler's catch logs it.
     */
    public void EditGoodsList(String goodsID, String desc) {
        for (int i = 0; i < mGoodsListBeans.size(); i++) {
            GoodsListBean goodsListBean = mGoodsListBeans.get(i);
            if (goodsListBean.getItemid().equals(goodsID)) {
                goodsListBean.setDescribe(desc);
                break;
            }
        }

    }

    /**
     * The loop breaks right after remove(i), so the shifted indices are never walked and at most
     * one item is removed.
     */
    public void DeleteGoodsList(String goodsID) {
        for (int i = 0; i < mGoodsListBeans.size(); i++) {
            GoodsListBean goodsListBean = mGoodsListBeans.get(i);
            if (goodsListBean.getItemid().equals(goodsID)) {
                mGoodsListBeans.remove(i);
                break;
            }
        }

    }

    /**
     * The goods item currently in the explain panel. goneExplainView hides the panel but leaves
     * this set.
     */
    GoodsListBean mGoodsListBeanExplain;

    /**
     * Finds the first item with this id. When none matches, both the panel and the current explain
     * item stay as they were.
     */
    public void onGoodsTop(String goodsID) {
        GoodsListBean goodsListBean = null;
        for (int i = 0; i < mGoodsListBeans.size(); i++) {
            if (mGoodsListBeans.get(i).getItemid().equals(goodsID)) {
                goodsListBean = mGoodsListBeans.get(i);
                break;
            }
        }

        if (goodsListBean != null) {
            mGoodsListBeanExplain = goodsListBean;
            showExplainView();
        }


    }

    /**
     * Shows the explain item in both places: the image, title and price panel, and the smaller
     * image and price view.
     */
    private void showExplainView() {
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
        mLivePlayGoodsView.setVisibility(View.GONE);
        mGoodExplainView.setVisibility(View.GONE);
    }


    /**
     * The goods count is a string, so "0" hides the badge and any other text is shown.
     */
    private void initViewData(LiveRoomDetailBean liveRoomDetailBean) {
        mPlayGoodsNumber.setText(liveRoomDetailBean.getGoods_count());
        mPlayGoodsNumber.setVisibility("0".equals(liveRoomDetailBean.getGoods_count()) ? View.INVISIBLE : View.VISIBLE);
        mPlayIdView.setText("ID:" + liveRoomDetailBean.getLive_id());
    }


    /**
     * Joins the chat room named by roomId; both outcomes of the join are handled in the callback
     * below.
     */
    private void joinChatRoom(String roomId) {
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                AppLog.d(">>>>>>加入聊天室成功");
                // announcement makes this run once per fragment instance. In order, it queues the
                // welcome marquee, adds the notice as a chat row, then broadcasts this client's
                // entry through handler code 10.
                if (announcement) { //显示公告
                    MessageBean bean = new MessageBean(2, mRoomID, "公告:", "平台依法对直播内容进行24小时巡查，倡导绿色直播，维护网络文明健康。请确认购买商品与主播实际描述一致，请勿私下交易，避免上当受骗。小橙严禁未成年人进行直播，请大家共同遵守，监督。", " ", "");
                    LoopMessageBean welcomeMessageBean = new LoopMessageBean(1, "主播: 欢迎来到我的直播间，喜欢我可以点一下关注噢~");
                    sendMessage(2, welcomeMessageBean);
                    sendMessage(1, gson.toJson(bean));
                    sendMessage(10, "发送用户进入直播间");
                    announcement = false;
                }
                // Resends the text whose earlier send failed, then clears it so it is sent only
                // once.
                if (mImContent != null) {
                    sendIMText(mImContent);
                    mImContent = null;
                }

                // Refreshes live data after each successful join and broadcasts it to the room.
                loadNoticeLiveData();
            }

            @Override
            public void onError(int error, String errorMsg) {
                AppLog.d(">>>>>>加入聊天室失败" + errorMsg + ">>>>error>>>" + error);
                // Error 201 restarts from fetching the account, which logs in again before
                // rejoining; any other error shows the join retry dialog.
                if (error == 201) {
                    loadImAccount();
                } else {
                    joinChatRoomError();
                }

            }
        });
    }


    /**
     * Uses the same live data request as loadNowLiveData, but instead of updating this client's
     * views it broadcasts the result as code 8, so other clients refresh their counts.
     */
    private void loadNoticeLiveData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getNowLiveData", map, new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onSuccess(NowLiveDataBean body) {
                if (body != null) {
                    MessageBody messageBody = new MessageBody(8, "刷新观看人数", body);
                    sendTextMsg(messageBody);
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Queues work for the handler's thread. Both the SDK callbacks and the local flows use this,
     * and it requires initView to have created handlerMessage.
     */
    public void sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handlerMessage.sendMessage(message);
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
     * Each text message is JSON of the form {"code": int, "data": {...}}. The code chooses the
     * bean type and the handler code it is forwarded to. Non-text messages are ignored.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        AppLog.d("Message:1>>>>" + list.size());
        //收到消息

        for (int i = 0; i < list.size(); i++) {
            //循环取出列表内容
            EMMessage msg = list.get(i);
            EMMessage.Type type = msg.getType();
            if (EMMessage.Type.TXT == type) {
                // The type check above guarantees the body is a text body.
                String message = ((EMTextMessageBody) msg.getBody()).getMessage();

                AppLog.d("message>>>>" + message);
                String userName = msg.getUserName();
                try {
                    JsonObject calJsonMsg = gson.fromJson(message, JsonObject.class);
                    // A missing or non-numeric code throws here and the whole message is skipped
                    // by the catch below. Codes not listed in the switch are ignored.
                    int code = calJsonMsg.get("code").getAsInt();
                    switch (code) {
                        // Codes 7 and 9 carry no data; only the code is forwarded.
                        case 7:
                            sendMessage(7, "7");
                            break;
                        case 3://点赞
                            JsonElement likesTypeJsonElement = calJsonMsg.getAsJsonObject("data");
                            MessageBean likeBean = gson.fromJson(likesTypeJsonElement.toString(), MessageBean.class);
                            sendMessage(3, likeBean);
                            break;
                        case 9://结束直播
                            sendMessage(9, "9");
                            break;
                        // For example, a code 10 message with data {"message":"Lee"} is forwarded
                        // as handler code 99 with "Lee", which shows "Lee" plus the join suffix in
                        // the marquee.
                        case 10://进入直播间
                            JsonElement onLineJsonElement = calJsonMsg.getAsJsonObject("data");
                            MessageBean onLineBean = gson.fromJson(onLineJsonElement.toString(), MessageBean.class);
                            sendMessage(99, onLineBean.getMessage());
                            break;
                        case 13://关注
                            JsonElement foucTypeJsonElement = calJsonMsg.getAsJsonObject("data");
                            MessageBean foucBean = gson.fromJson(foucTypeJsonElement.toString(), MessageBean.class);
                            sendMessage(13, foucBean.getMessage());
                            break;
                        // Code 1 is forwarded as the raw data JSON, which goRefreshLast parses
                        // into a chat row.
                        case 1:
                            JsonElement jsonElement = calJsonMsg.getAsJsonObject("data");
                            sendMessage(1, jsonElement.toString());
                            break;
                        case 5:
                            JsonElement goodEditJsonElement = calJsonMsg.getAsJsonObject("data");
                            GoodMessageBean goodEditMessageBean = gson.fromJson(goodEditJsonElement.toString(), GoodMessageBean.class);
                            sendMessage(5, goodEditMessageBean);
                            break;
                        case 6:
                            JsonElement goodDeleteJsonElement = calJsonMsg.getAsJsonObject("data");
                            GoodMessageBean goodDeleteMessageBean = gson.fromJson(goodDeleteJsonElement.toString(), GoodMessageBean.class);
                            sendMessage(6, goodDeleteMessageBean);
                            break;
                        case 11:
                            JsonElement jsonAdminElement = calJsonMsg.getAsJsonObject("data");
                            MessageBean mardinBean = gson.fromJson(jsonAdminElement.toString(), MessageBean.class);
                            sendMessage(11, mardinBean);
                            break;
                        case 8:
                            JsonElement ontypeJsonElement = calJsonMsg.getAsJsonObject("data");
                            NowLiveDataBean liveDataBean = gson.fromJson(ontypeJsonElement.toString(), NowLiveDataBean.class);
                            sendMessage(8, liveDataBean);
                            break;
                        case 12:
                            JsonElement loopJsonElement = calJsonMsg.getAsJsonObject("data");
                            LoopMessageBean bean = gson.fromJson(loopJsonElement.toString(), LoopMessageBean.class);
                            sendMessage(12, bean);
                            break;
                        case 4:
                            JsonElement explainJsonElement = calJsonMsg.getAsJsonObject("data");
                            GoodMessageBean explainBean = gson.fromJson(explainJsonElement.toString(), GoodMessageBean.class);
                            sendMessage(4, explainBean);
                            break;
                        // Forwarded as 98 so the mute check in onShutUpFilter runs, separate from
                        // handler code 14.
                        case 14:
                            JsonElement toShutJsonElement = calJsonMsg.getAsJsonObject("data");
                            MessageBean toShutBean = gson.fromJson(toShutJsonElement.toString(), MessageBean.class);
                            sendMessage(98, toShutBean);
                            break;
                        case 15: //用户被拉黑通知
                            JsonElement inBlackElement = calJsonMsg.getAsJsonObject("data");
                            MessageBean inBlackBean = gson.fromJson(inBlackElement.toString(), MessageBean.class);
                            sendMessage(15, inBlackBean);
                            break;

                    }
                } catch (RuntimeException e) {

                }

                AppLog.d("Message>>>>" + message + "<<<userName>>>>" + userName);
            }
        }
    }

    /**
     * Queues for the two marquees. The head item is the one being shown, and it is removed only
     * after its slide-out ends.
     */
    volatile ArrayList<LoopMessageBean> listLoopMessage = new ArrayList<>();
    volatile ArrayList<String> listLoopAdminMessage = new ArrayList<>();
    /**
     * True means no marquee chain is running. Enqueuers start one only while it is true, and
     * onLooperView sets it back when its queue empties.
     */
    volatile boolean isLooper = true;
    volatile boolean isAdminLooper = true;

    /**
     * Parses one chat row, appends it and scrolls to the last index; with 5 rows, it scrolls to
     * position 4.
     */
    public void goRefreshLast(String s) {
        MessageBean chatBeanLast = gson.fromJson(s, MessageBean.class);
        listMessage.add(chatBeanLast);
        AppLog.d(">>>>>>>" + listMessage.size());
        delegateAdapter.notifyDataSetChanged();
        mLiveChatRecyclerView.scrollToPosition(listMessage.size() - 1);
    }

    /**
     * Plays one heart and shows the like count from the message text. It is used for likes from
     * other clients.
     */
    public void addFavor(MessageBean messageDian) {
        heartLayout.addFavor();
        if (mLikeFrequeControl == null) {
            mLikeFrequeControl = new TCFrequeControl();
            mLikeFrequeControl.init(2, 1);
        }
        if (messageDian != null) {
            mOnLikeView.setText(messageDian.getMessage());
        }

    }

    /**
     * Loads the full live data snapshot for this client's own views. The follow click calls it
     * again to refresh the follow state.
     */
    private void loadNowLiveData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getNowLiveData", map, new DefaultCallback<NowLiveDataBean>() {
            @Override
            public void onSuccess(NowLiveDataBean body) {
                if (body != null) {
                    nowLiveDataBeanView(body);
                }


            }

            @Override
            public void onError(Throwable e) {


            }
        });
    }

    //滚动消息
    private void onLooperView() {
        // Shows the queue head without removing it and marks the marquee busy. The text slides in
        // from just past the left edge, pauses, slides out, then the head is removed and this
        // method runs again. An empty queue ends the chain and marks it idle.
        if (listLoopMessage.size() > 0) {
            isLooper = false;
            mLoopTipView.setVisibility(View.VISIBLE);
            LoopMessageBean loopMessageBean = listLoopMessage.get(0);
            // Type 1 and type 2 set their own backgrounds. Any other type, such as the type 3
            // purchase notice, keeps whatever background the previous item left.
            switch (loopMessageBean.getType()) {
                case 1:
                    mLoopTipView.setBackgroundResource(R.drawable.live_attention);
                    break;
                case 2:
                    mLoopTipView.setBackgroundResource(R.drawable.live_gradient_2);
                    break;
            }
            mLoopTipView.setText(loopMessageBean.getMsg());
            /*
             * 1、执行从左到右的动画
             * 2、停留后执行从右到左的动画
             * */
            int widthPx = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightPx = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mLoopTipView.measure(widthPx, heightPx);
            int textWidth = mLoopTipView.getMeasuredWidth();
            final int margin = ScreenUtil.dip2px(getContext(), 1);

            //平移
            ObjectAnimator ob = ObjectAnimator.ofFloat(mLoopTipView, "translationX", -textWidth, margin);
            ob.setDuration(mUserDuration);
            ob.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLivePlayContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            //平移
                            ObjectAnimator ob = ObjectAnimator.ofFloat(mLoopTipView, "translationX", margin, -textWidth);
                            ob.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The size check guards against an empty list if the queue was
                                    // changed while the item was on screen.
                                    if (listLoopMessage.size() > 0) {
                                        listLoopMessage.remove(0);
                                    }
                                    // Recursing from the end of the slide-out is what chains the
                                    // items one after another.
                                    onLooperView();
                                }
                            });
                            ob.setDuration(mUserDuration);
                            ob.start();
                        }
                    }, mUserStopTime);
                }
            });

            ob.start();
        } else {
            // Nothing is queued, so the next enqueue starts a new chain.
            isLooper = true;
        }
    }

    //------------------------------------------------------------跑马灯------------------------------------------------------------
    private void onLoopAdminView() {
        // Same queue and animation chain as onLooperView, but for admin lines in mAdminView,
        // controlled by isAdminLooper.
        AppLog.d("isAdminLooper>>>>>>" + isAdminLooper);
        if (listLoopAdminMessage.size() > 0) {
            isAdminLooper = false;
            mAdminView.setVisibility(View.VISIBLE);
            String adminString = "管理员: " + listLoopAdminMessage.get(0);
            SpannableString spannableString = new SpannableString(adminString);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));

            // The span starts after the 5-character prefix ("管理员: " has 5 characters), so only the
            // message itself gets the white colour.
            spannableString.setSpan(colorSpan, 5, adminString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mAdminView.setText(spannableString);
            /*
             * 1、执行从左到右的动画
             * 2、停留后执行从右到左的动画
             * */
            int widthPx = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightPx = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mAdminView.measure(widthPx, heightPx);
            int textWidth = mAdminView.getMeasuredWidth();
            final int margin = ScreenUtil.dip2px(getContext(), 1);

            //平移
            ObjectAnimator ob = ObjectAnimator.ofFloat(mAdminView, "translationX", -textWidth, margin);
            ob.setDuration(mUserDuration);
            ob.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLivePlayContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            //平移
                            ObjectAnimator ob = ObjectAnimator.ofFloat(mAdminView, "translationX", margin, -textWidth);
                            ob.addListener(new AnimatorListenerAdapter() {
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
                            ob.setDuration(mUserDuration);
                            ob.start();
                        }
                    }, mUserStopTime);
                }
            });

            ob.start();
        } else {
            isAdminLooper = true;
            AppLog.d("onLooperView>>>listLoopAdminMessage>>>" + isAdminLooper);
        }
    }

    //------------------------------------------------------------跑马灯------------------------------------------------------------

    MessageBean liveChatBean;
    /**
     * Chat rows shown by the adapter. goRefreshLast adds rows to it.
     */
    ArrayList<Object> listMessage = new ArrayList<>();
    /**
     * A single Gson used for every outgoing message and every incoming parse.
     */
    Gson gson = new Gson();


    /**
     * Central click handler for the bound views, and for any view that uses this fragment as its
     * listener.
     */
    @Override
    @OnClick({R.id.btn_view, R.id.go_buy_shop, R.id.report_view, R.id.player_report_view,
            R.id.like_view, R.id.play_anchor_avatar, R.id.action_focus_view, R.id.user_play_end_view, R.id.show_shop_view,
            R.id.good_explain_view, R.id.input_send_chat, R.id.live_play_goods_view, R.id.user_play_like_view
    })
    public void onClick(View view) {
        int id = view.getId();
        // This id is not in the @OnClick list, so it arrives only through views that set this
        // fragment as their listener. The view's tag must be a MessageBean; it is remembered for
        // the mute and blacklist callbacks, and only admins get the dialog.
        if (id == R.id.item_live_chat_view) {
            liveChatBean = ((MessageBean) view.getTag());
            if (isAdmin || isSuperAdmin) {
                //屏蔽就是禁言用户
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToShutUpDialog.newInstance(liveId, isSuperAdmin, liveChatBean).show(getFragmentManager(), "ToShutUpDialog");
            }
        } else if (id == R.id.btn_view) {
            FragmentActivity activity = getActivity();
            // Passed on only when the host is a TexturePlayerActivity; in any other host the click
            // does nothing.
            if (activity instanceof TexturePlayerActivity) {
                ((TexturePlayerActivity) activity).onClickSwitch();
            }
        } else if (id == R.id.show_shop_view) {

            // Admins get the editing dialog, which reports back through the AnchorLiveBack
            // callbacks. Viewers get the buy list, which reports back through onItem. Neither
            // opens while the list is empty.
            if (isAdmin) { //主播
                if (mGoodsListBeans != null && mGoodsListBeans.size() > 0) {
                    AnchorLiveGoodsDialog.newInstance(mGoodsListBeans, liveId).setAnchorLiveBack(this).show(getFragmentManager(), "AnchorLiveGoodsDialog");
                }
            } else { // 用户
                if (mGoodsListBeans != null && mGoodsListBeans.size() > 0) {
                    PlayGoodsListDialog.newInstance(mGoodsListBeans, liveId, nickname, mRoomID).setPlayGoodsItem(this).show(getFragmentManager(), "PlayGoodsListDialog");
                }
            }

        } else if (id == R.id.action_focus_view) {
            if (!TextUtils.isEmpty(anchor_id)) {
                loadFocus(anchor_id);
            }

        } else if (id == R.id.user_play_end_view) {
            mActivity.finish();

        } else if (id == R.id.user_play_like_view) {
            getShareType(liveId);

        } else if (id == R.id.report_view) {
            // Toggles the report panel's visibility using isPlayerReportView.
            isPlayerReportView = !isPlayerReportView;
            mPlayerReportView.setVisibility(isPlayerReportView ? View.VISIBLE : View.GONE);
        } else if (id == R.id.play_anchor_avatar) {
            if (!TextUtils.isEmpty(anchor_id)) {
                Intent intent = AnchorPageActivity.toAnchorPage(String.valueOf(anchor_id));
                intent.setClass(mActivity, AnchorPageActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.like_view) {
            //打心事件
            heartLayout.addFavor();
            // The heart always animates; the like request goes out only when the throttle allows
            // it.
            if (mLikeFrequeControl.canTrigger()) {
                sendTextLike();
            }

        } else if (id == R.id.player_report_view) {
            // Hides or shows the report panel again and opens the report screen for liveId. It
            // requires a chat room id first.
            if (!TextUtils.isEmpty(mRoomID)) {
                //举报
                isPlayerReportView = !isPlayerReportView;
                mPlayerReportView.setVisibility(isPlayerReportView ? View.VISIBLE : View.GONE);
                Intent intent = PlayerReportActivity.toPlayerReportActivity(String.valueOf(liveId));
                intent.setClass(getActivity(), PlayerReportActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showToast("没有找到房间号");
            }

        } else if (id == R.id.input_send_chat) {

            // Once onShutUpFilter has marked this user as muted, the chat dialog is no longer
            // offered.
            if (isShutUp) {
                ToastUtil.showToast("你已被禁言了");
            } else {
                //发送聊天
                SendChatDialog.newInstance(mRoomID, nickname, mImUserName, mAvatar, isAdmin).setSendBack(this).show(getFragmentManager(), "sendChatDialog");
            }

        } else if (id == R.id.good_explain_view || id == R.id.live_play_goods_view || id == R.id.go_buy_shop) {
            // Broadcasts the purchase notice and then calls sendBuyMsg right away, without waiting
            // for the send result as sendMsg does.
            if (mGoodsListBeanExplain != null) {
                LoopMessageBean loopMessageBean = new LoopMessageBean(3, nickname + "正在去购买");
                MessageBody shopping = new MessageBody<>(12, "用户正在去购买", loopMessageBean);
                sendTextMsg(shopping);
                itemID = mGoodsListBeanExplain.getItemid();
                //传参
                sendBuyMsg();
            }

        }


    }


    /**
     * Callback from the viewer goods list. It records the chosen item, then sends the notice and
     * starts the purchase.
     */
    @Override
    public void onItem(GoodsListBean goodsListBean) {
        itemID = goodsListBean.getItemid();
        //环信发消息
        sendMsg();
    }

    /**
     * 喊留言，告诉主播正在去购买
     */
    private void sendMsg() {

        // Builds the same type 3 purchase notice as the explain panel click. sendBuyMsg runs from
        // both onSuccess and onError, so the purchase goes ahead whether or not the notice was
        // delivered.
        LoopMessageBean loopMessageBean = new LoopMessageBean(3, nickname + "正在去购买");
        MessageBody messageBody = new MessageBody<>(12, "用户正在去购买", loopMessageBean);
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(messageBody), mRoomID);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                AppLog.d("onSuccess>>>>正在去购买");
                //传参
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
     * Hands the chosen item id and a LiveGoodsWebBean built from "live" and liveId to the host
     * through fragmentListener. Without a listener nothing happens.
     */
    private void sendBuyMsg() {
        //传参
        if (fragmentListener != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Goods_item_ID", itemID);
            map.put("Live_GoodsWeb_Bean", new LiveGoodsWebBean("live", liveId));
            fragmentListener.listenerCallback(map);
        }
    }


    /**
     * Opens a goods web page through ActivityJump with the host activity, passing true as the last
     * argument.
     */
    private void liveGoodsToWeb(String url, LiveGoodsWebBean liveGoodsWebBean) {
        ActivityJump.liveGoodsToWeb(getActivity(), url, liveGoodsWebBean, true);
    }


    /**
     * Asks the server which share style to use. Type "2" fetches mini-program share data; any
     * other type opens ShareView at once. A null body or an error does nothing.
     */
    public void getShareType(String liveID) {
        HttpHelper.obtain().get("https://api.shop.example/lives/other/getShareSetting", null, new DefaultCallback<ShareTypeBean>() {
            @Override
            public void onSuccess(ShareTypeBean body) {
                if (body != null) {
                    if ("2".equals(body.getType())) {//小程序
                        onRoomsShare(liveID);
                    } else {
                        new ShareView(mActivity, anchor_id, mAnchor_avatar, liveId).showView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Does nothing for an empty id. The share view is shown only while the activity is still
     * alive.
     */
    private void onRoomsShare(String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().post("https://api.shop.example/lives/rooms/share", map, new DefaultCallback<ShareMiniBean>() {
            @Override
            public void onSuccess(ShareMiniBean body) {
                if (body != null) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    ShareMiniView.newInstance(body).show(getFragmentManager(), "ShareMiniView");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Runs the mute call on a new thread and returns at once. The outcome is reported as handler
     * code 14, with the bean's toShutUp flag set to true on success or false on a
     * HyphenateException.
     */
    private void loadMuteChat(MessageBean liveChatBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> muteList = new ArrayList<>();
                muteList.add(liveChatBean.getmImUserName());
                try {
                    // The mute lasts 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day.
                    EMClient.getInstance().chatroomManager().muteChatRoomMembers(mRoomID, muteList, 24 * 60 * 60 * 1000);//禁言本房间发送成功

                    Message message = Message.obtain();
                    message.what = 14;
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
     * Adds the user to this room's blacklist. Any non-null list body counts as success and
     * triggers the code 15 broadcast in onSuccessTip.
     */
    private void loadBlackAdd(final String username, String liveId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("room_id", liveId);
        HttpHelper.obtain().post("https://api.shop.example/lives/black/add", map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList body) {
                if (body != null) {
                    onSuccessTip(username);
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

    /**
     * Handles the result of loadMuteChat. On success it broadcasts code 14 naming the muted user,
     * whose client then sets isShutUp; on failure it only shows a toast.
     */
    private void onBackToShutUp(MessageBean backToShutUp) {
        if (backToShutUp.isToShutUp()) {
            MessageBean msgBean = new MessageBean(14, mRoomID, "用户被主播/管理员禁言", backToShutUp.getName(), backToShutUp.getmImUserName(), backToShutUp.getImImageUrl());
            MessageBody body = new MessageBody<>(14, "用户被主播/管理员禁言", msgBean);
            sendTextMsg(body);
            ToastUtil.showToast("禁言成功");
        } else {
            ToastUtil.showToast("禁言失败");
        }
    }

    /**
     * Acts only when the muted name matches this client's own IM username, and only after the
     * account has loaded.
     */
    private void onShutUpFilter(MessageBean shutUp) {
        if (imAccount != null && imAccount.getUsername().equals(shutUp.getmImUserName())) {
            isShutUp = true;
        }
    }

    /**
     * When this client's user is the one blacklisted, it shows BlackUserDialog, unless the
     * activity is gone or finishing.
     */
    private void onBackUserFilter(MessageBean backUserFilter) {
        if (imAccount != null && imAccount.getUsername().equals(backUserFilter.getmImUserName())) {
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
     * Confirms the blacklist with a toast, then broadcasts code 15 with the username in both name
     * fields.
     */
    private void onSuccessTip(String username) {
        ToastUtil.showToast("加入黑名单成功");
        MessageBean msgBean = new MessageBean(15, mRoomID, "用户被主播/管理员拉黑", username, username, "");
        MessageBody body = new MessageBody<>(15, "用户被主播/管理员拉黑", msgBean);
        sendTextMsg(body);
    }

    /**
     * Sends the follow request. On success it reloads live data and, if isFocus was true,
     * broadcasts the code 13 follow notice. The reload is asynchronous, so isFocus still holds its
     * value from before the request when it is read here.
     */
    private void loadFocus(String anchor_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("anchor_id", anchor_id);
        HttpHelper.obtain().post("https://api.shop.example/lives/anchors/attention", map, new DefaultCallback<AttentionStateBean>() {

            @Override
            public void onSuccess(AttentionStateBean body) {
                if (body != null) {
                    loadNowLiveData(); //刷新关注
                    if (isFocus) {
                        MessageBean msgBean = new MessageBean(13, mRoomID, nickname, nickname + "关注了主播", mImUserName, mAvatar);
                        MessageBody body1 = new MessageBody<>(13, "关注了主播", msgBean);
                        sendTextMsg(body1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Shows the end dialog, whose onPlayEnd callback finishes the activity. It is skipped while
     * the activity is gone or finishing.
     */
    public void showPlayEndDialog() {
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


    /**
     * Admins send code 11, which receivers show in the admin marquee; everyone else sends code 1,
     * which becomes a chat row. On success, this client shows its own message locally through the
     * same handler code.
     */
    private void sendIMText(String content) {


        MessageBean messageBean;
        MessageBody messageDetailsBody;
        if (isAdmin) { //主播或管理员
            messageBean = new MessageBean(11, mRoomID, nickname, content, mImUserName, mAvatar);
            messageDetailsBody = new MessageBody<>(11, "发送消息", messageBean);
        } else {
            messageBean = new MessageBean(1, mRoomID, nickname, content, mImUserName, mAvatar);
            messageDetailsBody = new MessageBody<>(1, "发送消息", messageBean);
        }

        // s is the full MessageBody sent to the room. js is only the bean, in the form handler
        // code 1 expects.
        String s = gson.toJson(messageDetailsBody);
        String js = gson.toJson(messageBean);

        EMMessage message = EMMessage.createTxtSendMessage(s, mRoomID);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (isAdmin) { //主播或管理员
                    sendMessage(11, messageBean);
                } else {
                    sendMessage(1, js);
                }
            }

            @Override
            public void onError(int i, String s) {

                AppLog.d("onSuccess IM 发送onError" + s + i);
                // Keeps the first unsent text; later failures do not replace it before it is
                // resent.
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
     * Recovers from a failed send: code 201 logs in again, and the login then rejoins the room.
     * Code 602 rejoins directly. Any other code is ignored, and the pending text waits for the
     * next successful join.
     */
    @Override
    public void onSendError(String s, int i) {
        if (i == 201) //没有登录
        {
            //登录后再次加入聊天室自动完成
            if (imAccount != null) {
                EMClientlogin(imAccount);
            }
        } else if (i == 602) { //未能进入聊天室
            joinChatRoom(mRoomID);
        }
    }


    /**
     * A like goes to the server first; the chat broadcast happens only after the server returns
     * the new count.
     */
    private void sendTextLike() {
        addThumbs();
    }

    /**
     * Broadcasts code 3 with the like count as the message text. Other clients show that text
     * through addFavor.
     */
    public void onMessageBean(String content) {
        MessageBean msgBean = new MessageBean(3, mRoomID, nickname, content, mImUserName, mAvatar);
        MessageBody body = new MessageBody<>(3, "发送点赞消息", msgBean);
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
     * Adds one like on the server, shows the returned total and broadcasts it. A null body or an
     * error leaves the view unchanged.
     */
    private void addThumbs() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().post("https://api.shop.example/lives/rooms/addThumbs", map, new DefaultCallback<ThumbsCountBean>() {
            @Override
            public void onSuccess(ThumbsCountBean body) {
                if (body != null) {
                    mOnLikeView.setVisibility(View.VISIBLE);
                    mOnLikeView.setText(body.getThumbs_count());
                    onMessageBean(body.getThumbs_count());
                }
            }

            @Override
            public void onError(Throwable e) {


            }
        });
    }

    /**
     * Generic broadcast used for notices. A failed send shows a toast and success is silent.
     */
    private void sendTextMsg(MessageBody body) {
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
     * Pair of registerSDK. It stops SDK callbacks, leaves the room and drops queued handler
     * messages, so no queued work reaches the views afterwards.
     */
    @Override
    protected void unRegisterSDK() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().chatroomManager().leaveChatRoom(mRoomID);
        if (handlerMessage != null) {
            handlerMessage.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Registers this fragment for room messages. It must be balanced by unRegisterSDK, which
     * removes the same listener.
     */
    @Override
    protected void registerSDK() {
        EMClient.getInstance().chatManager().addMessageListener(this);
    }


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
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
     * Current visibility of the report panel. Both report clicks flip it and apply it to
     * mPlayerReportView.
     */
    Boolean isPlayerReportView = false;


    /**
     * True until the first successful join has posted the notice and welcome items.
     */
    boolean announcement = true;

    /**
     * Callback from the anchor goods dialog. It updates the goods badge and hides it for the text
     * "0".
     */
    @Override
    public void onNumber(String number) {
        mPlayGoodsNumber.setVisibility("0".equals(number) ? View.INVISIBLE : View.VISIBLE);
        mPlayGoodsNumber.setText(number);
    }

    /**
     * Tells viewers to remove the item, through handler code 6 on their side.
     */
    @Override
    public void onDelete(String itemID) {
        GoodMessageBean goodMessageBean = new GoodMessageBean(6, itemID, "删除商品");
        sendText(6, goodMessageBean);

    }

    /**
     * Tells viewers to hide the explain panel through code 7; the item id is left empty.
     */
    @Override
    public void onEnd() {
        GoodMessageBean goodMessageBean = new GoodMessageBean(7, "", "讲解结束");
        sendText(7, goodMessageBean);
    }

    /**
     * Broadcasts code 4 to move the item into viewers' explain panels, then records the explained
     * item on the server.
     */
    @Override
    public void onExplain(String itemID) {
        GoodMessageBean goodMessageBean = new GoodMessageBean(4, itemID, "开始讲解商品置顶");
        sendText(4, goodMessageBean);
        explainGoods(itemID);
    }

    /**
     * Replaces the list reference, so the next dialog and incoming goods messages use the new
     * list.
     */
    @Override
    public void onUpdate(ArrayList<GoodsListBean> goodsListBeans) {
        this.mGoodsListBeans = goodsListBeans;
    }


    /**
     * Broadcasts the item id and its new description as code 5.
     */
    @Override
    public void onEdit(GoodsListBean goodsListBean) {
        GoodMessageBean goodMessageBean = new GoodMessageBean(5, goodsListBean.getItemid(), goodsListBean.getDescribe());
        sendText(5, goodMessageBean);

    }

    /**
     * Marks the item as explained on the server; the result is not used.
     */
    private void explainGoods(String itemID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", itemID);
        map.put("id", liveId);
        HttpHelper.obtain().post("https://api.shop.example/lives/rooms/explainGoods", map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList body) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Wraps any object in a MessageBody with the given code and sends it to the room. Failures are
     * only logged, unlike sendTextMsg, which shows a toast.
     */
    private void sendText(int type, Object object) {
        MessageBody messageBody = new MessageBody<>(type, "发送消息", object);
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
}
