/*
 * Shows an anchor's home page: a header with avatar, name, follower count and follow state, and a
 * list of the anchor's live, waiting and replay entries. onCreate binds the views and builds the
 * list adapter with its delegates. It then reads the anchor id from the intent and starts two
 * independent requests, whose callbacks fill the header and the list. Taps from the header and
 * from list rows all reach onClick, which follows the anchor, shares, opens a live player or opens
 * a replay. arrayList is the one data source shared with the adapter and is refilled in place.
 */
package com.talvonex.hry.app.ui.liveIndex.anchor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.AnchorReplyPlayBean;
import com.talvonex.hry.app.bean.AnchorsIndexBean;
import com.talvonex.hry.app.bean.BaseNullBean;
import com.talvonex.hry.app.bean.HomePageBean;
import com.talvonex.hry.app.bean.LiveHistoryTagBean;
import com.talvonex.hry.app.bean.ShareMiniBean;
import com.talvonex.hry.app.bean.ShareTypeBean;
import com.talvonex.hry.app.bean.WatchLiveBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.player.TexturePlayerActivity;
import com.talvonex.hry.app.ui.user.addGoods.select.BaseNullAdapter;
import com.talvonex.hry.app.ui.watchReplay.WatchReplayActivity;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.LoadDialog;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.app.widget.ShareMiniView;
import com.talvonex.hry.app.widget.ShareView;
import com.talvonex.hry.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描    述： 主播主页
 */
public class AnchorPageActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, View.OnClickListener {
    /**
     * Intent extra key that carries the anchor id; onCreate stops before any loading when it is
     * missing or empty.
     */
    public static final String ANCHOR_ID = "anchor_Id";
    @BindView(R.id.anchor_recycler)
    RecyclerView mAnchorRecyclerView;
    @BindView(R.id.live_user_hear)
    RadiusImageView mLiveUserHear;
    @BindView(R.id.anchor_name_view)
    TextView mAnchorNameView;
    @BindView(R.id.anchor_fans_view)
    TextView mAnchorFansView;
    @BindView(R.id.anchor_action_view)
    TextView mAnchorActionView;
    @BindView(R.id.anchor_action_image)
    ImageView mAnchorActionImage;

    /**
     * Set only once the info request succeeds; until then, shares pass a null avatar.
     */
    String anchor_avatar;
    AnchorLiveStateAdapter anchorLiveStateAdapter;
    DelegateAdapter delegateAdapter;
    ArrayList<Object> arrayList;
    String anchorId;

    /**
     * The returned intent has no target class, so callers set it with setClass, as this activity
     * does with other screens' intents.
     */
    public static Intent toAnchorPage(String anchorId) {
        Intent intent = new Intent();
        intent.putExtra(ANCHOR_ID, anchorId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_page);
        // Binding must come before initView, which uses mAnchorRecyclerView.
        ButterKnife.bind(this);
        // initView runs before the requests so that arrayList and delegateAdapter exist when their
        // callbacks arrive.
        initView();
        anchorId = getIntent().getStringExtra(ANCHOR_ID);

        if (TextUtils.isEmpty(anchorId)) {
            return;
        }

        loadAnchorsInfo(anchorId);
        loadAnchorsList(anchorId);

    }

    /*** 加载主播直播列表*/
    private void loadAnchorsList(final String anchorId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("anchor_id", anchorId);
        // A null body is skipped and leaves the list as it was; an error shows its message as a
        // toast.
        HttpHelper.obtain().get("https://api.liveshop.example/lives/anchors/homePage", map, new DefaultCallback<HomePageBean>() {
            @Override
            public void onSuccess(HomePageBean homePageBean) {
                if (homePageBean != null) {
                    completeAnchorsList(homePageBean);
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }


    /**
     * Rebuilds the list in order: live rows, then waiting rows, then one history tag followed by
     * the replays. For example, 2 living, 0 waiting and 3 replays give 6 rows: 2, the tag, then 3.
     * When all three are empty, a single BaseNullBean placeholder row is shown.
     */
    private void completeAnchorsList(HomePageBean homePageBean) {
        // Clearing in place keeps the same list object the adapter was given in initView.
        arrayList.clear();

        if (homePageBean.getLiving().size() > 0) {
            arrayList.addAll(homePageBean.getLiving());
        }

        if (homePageBean.getWait().size() > 0) {
            arrayList.addAll(homePageBean.getWait());
        }

        if (homePageBean.getReply().size() > 0) {
            // The tag row is added only when there is at least one replay, so it never heads an
            // empty section.
            arrayList.add(new LiveHistoryTagBean());
            arrayList.addAll(homePageBean.getReply());
        }

        if(arrayList.size() == 0){
            arrayList.add(new BaseNullBean("主播没有直播内容"));
        }

        delegateAdapter.notifyDataSetChanged();
    }


    /*** 加载主播相关信息*/
    private void loadAnchorsInfo(String anchorId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("anchor_id", anchorId);
        // An error is ignored here and leaves the header as it was.
        HttpHelper.obtain().get("https://api.liveshop.example/lives/anchors/getInfo", map, new DefaultCallback<AnchorsIndexBean>() {
            @Override
            public void onSuccess(AnchorsIndexBean anchorsIndexBean) {
                completeAnchorsInfo(anchorsIndexBean);
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void completeAnchorsInfo(AnchorsIndexBean anchorsIndexBean) {
        // Kept for the share view, which needs the avatar.
        anchor_avatar = anchorsIndexBean.getAnchor_avatar();
        GlideUtils.getInstance().load(this, anchorsIndexBean.getAnchor_avatar(), mLiveUserHear);
        mAnchorNameView.setText(anchorsIndexBean.getAnchor_name());
        mAnchorFansView.setText(anchorsIndexBean.getFocus_count() + "粉丝");
        // An is_focus of 1 means followed; any other value shows the not-followed icon, text and
        // color.
        mAnchorActionImage.setImageResource(anchorsIndexBean.getIs_focus() == 1 ? R.drawable.ic_foucs_yes : R.drawable.icon_no_fous);
        mAnchorActionView.setText(anchorsIndexBean.getIs_focus() == 1 ? "已关注" : "关注");
        mAnchorActionView.setTextColor(Color.parseColor(anchorsIndexBean.getIs_focus() == 1 ? "#999999" : "#FF204A"));
    }


    /**
     * Builds the delegate adapter over arrayList. Each item is drawn by the delegate whose
     * isForViewType accepts it, and the living and history delegates get this activity as their
     * click listener.
     */
    private void initView() {
        arrayList = new ArrayList<>();
        delegateAdapter = new DelegateAdapter();
        // Kept in a field so unRegisterSDK can cancel its timers.
        anchorLiveStateAdapter = new AnchorLiveStateAdapter();
        delegateAdapter.delegateManager.addDelegate(new AnchorLivingAdapter(this));
        delegateAdapter.delegateManager.addDelegate(new AnchorHistoryAdapter(this));
        delegateAdapter.delegateManager.addDelegate(anchorLiveStateAdapter);
        delegateAdapter.delegateManager.addDelegate(new AnchorHistoryTagAdapter());
        delegateAdapter.delegateManager.addDelegate(new BaseNullAdapter());

        mAnchorRecyclerView.setAdapter(delegateAdapter);
        mAnchorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter holds this list, so later changes go through arrayList followed by
        // notifyDataSetChanged.
        delegateAdapter.setDataSource(arrayList);
    }

    @Override
    @OnClick({R.id.user_live_back, R.id.share_anchor_view, R.id.anchor_action_layout})
    public void onClick(View view) {
        // The first three ids come from the header bindings. anchor_live_ing_view and reply_layout
        // come from list rows whose delegates set this activity as the listener, with their data
        // in the view tag.
        switch (view.getId()) {
            case R.id.user_live_back:
                finish();
                break;

            case R.id.anchor_action_layout:
                //关注主播
                loadFocus();
                break;

            case R.id.share_anchor_view:
                //分享主播
                getShareType(anchorId);
                break;

            case R.id.anchor_live_ing_view:
                //观看直播
                loadRoomsWatchLive((String) view.getTag());
                break;

            case R.id.reply_layout:
                //观看回放
                AnchorReplyPlayBean replyPlayBean = (AnchorReplyPlayBean) view.getTag();
                Intent intent = WatchReplayActivity.toWatchReplay(replyPlayBean.getReplay_url(), replyPlayBean.getId());
                intent.setClass(this, WatchReplayActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the server which share style to use. Type "2" requests a mini share through
     * onRoomsShare; any other type opens ShareView with the id and the cached avatar. A null
     * response or an error shows nothing.
     */
    public void getShareType(String id) {
        HttpHelper.obtain().get("https://api.liveshop.example/lives/other/getShareSetting", null, new DefaultCallback<ShareTypeBean>() {
            @Override
            public void onSuccess(ShareTypeBean shareTypeBean) {
                if (shareTypeBean != null) {

                    if ("2".equals(shareTypeBean.getType())) {
                        onRoomsShare(id);
                    } else {
                        new ShareView(AnchorPageActivity.this, id, anchor_avatar, null).showView();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void onRoomsShare(String anchorId) {

        // Nothing is sent when the id is null or empty.
        if (TextUtils.isEmpty(anchorId)) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("anchor_id", anchorId);
        HttpHelper.obtain().post("https://api.liveshop.example/lives/rooms/share", map, new DefaultCallback<ShareMiniBean>() {
            @Override
            public void onSuccess(ShareMiniBean shareBean) {
                if (shareBean != null) {
                    // The response can arrive after the user has left, so a dialog fragment is not
                    // shown on a finishing activity.
                    if (isFinishing()) {
                        return;
                    }
                    ShareMiniView.newInstance(shareBean).show(getSupportFragmentManager(), "ShareMiniView");
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /***
     * 用户观看直播
     */
    private void loadRoomsWatchLive(final String liveId) {
        // The loading dialog is dismissed on both success and error.
        LoadDialog.show(this, true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("https://api.liveshop.example/lives/rooms/watchLive", map, new DefaultCallback<WatchLiveBean>() {
            @Override
            public void onSuccess(WatchLiveBean watchLiveBean) {
                LoadDialog.dismiss(AnchorPageActivity.this);
                // The live id passed in, plus the chat room id and play url from the response,
                // start the player.
                Intent intent = TexturePlayerActivity.toMediaPlayer(liveId, watchLiveBean.getChatRoomId(), watchLiveBean.getPlay_url(), null);
                intent.setClass(AnchorPageActivity.this, TexturePlayerActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable t) {
                LoadDialog.dismiss(AnchorPageActivity.this);
                ToastUtil.showToast(t.getMessage());
            }
        });
    }


    /**
     * Posts the follow action, then reloads the anchor info so the header's follow state and
     * follower count come from the server. Nothing is sent when anchorId is empty.
     */
    private void loadFocus() {
        if (!TextUtils.isEmpty(anchorId)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("anchor_id", anchorId);
            HttpHelper.obtain().post("https://api.liveshop.example/lives/anchors/attention", map, new DefaultCallback<Object>() {
                @Override
                public void onSuccess(Object dataBean) {
                    loadAnchorsInfo(anchorId);
                }

                @Override
                public void onError(Throwable t) {
                    ToastUtil.showToast(t.getMessage());
                }
            });
        }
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

        // Cancels any timers the live-state delegate has started.
        anchorLiveStateAdapter.cancelAllTimers();
        
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }
}
