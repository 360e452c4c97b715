/*
 * Shows the page for one live room, driven by the room id in the launching intent. That id starts
 * a detail request whose reply fills the cover, title, introduction and a start countdown, then
 * starts two more requests: one for the anchor's follow state and one for the room's goods. The
 * goods go into one shared list, which the delegate adapter draws with NoticeAdapter for goods
 * rows and BaseNullAdapter for an empty-state row. One onClick switch handles the back, avatar,
 * share and follow views. Following re-fetches the anchor info to redraw the button, and
 * unRegisterSDK stops the countdown.
 */
package com.talvonex.hry.app.ui.liveIndex.notice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talvonex.hry.app.bean.AnchorsIndexBean;
import com.talvonex.hry.app.bean.BaseNullBean;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.bean.LiveRoomDetailBean;
import com.talvonex.hry.app.bean.ShareMiniBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.liveIndex.anchor.AnchorPageActivity;
import com.talvonex.hry.app.ui.user.addGoods.select.BaseNullAdapter;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.DateUtils;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.app.widget.ShareMiniView;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, View.OnClickListener {

    /**
     * Intent extra key used both by toNotice when packing the room id and by onCreate when reading
     * it back.
     */
    public static final String ROOM_ID = "room_Id";

    /**
     * The returned intent has no component set, so the caller still has to set the target class
     * before starting it.
     */
    public static Intent toNotice(String room_Id) {
        Intent intent = new Intent();
        intent.putExtra(ROOM_ID, room_Id);
        return intent;
    }

    @BindView(R.id.notice_recycler_view)
    RecyclerView mNoticeRecyclerView;

    @BindView(R.id.cover_img)
    ImageView mCoverImage;

    @BindView(R.id.notice_live_title_view)
    TextView mNoticeLiveTitleView;

    @BindView(R.id.anchor_avatar)
    RadiusImageView mAnchorAvatar;

    @BindView(R.id.anchor_name)
    TextView mAnchorNameView;

    @BindView(R.id.focus_count)
    TextView mFocusCount;

    @BindView(R.id.down_time_view)
    TextView mDowntimeview;

    @BindView(R.id.focus_image)
    ImageView mFocusImage;

    @BindView(R.id.is_focus_view)
    TextView mIsFocusView;

    @BindView(R.id.focus_layout)
    LinearLayout mFocusLayout;

    @BindView(R.id.introduction_view)
    TextView mIntroductionView;

    DelegateAdapter delegateAdapter = new DelegateAdapter();
    /**
     * Rows shown by delegateAdapter. completeRoomsGoods fills it in place and then notifies the
     * adapter.
     */
    ArrayList<Object> arrayList;

    /**
     * anchor_id stays null until completeLiveRoomDetail runs, so the avatar and follow clicks only
     * get a real id after the detail reply.
     */
    String room_Id, anchor_id;
    /**
     * Start time in seconds, as the code multiplies it by 1000 to compare with
     * System.currentTimeMillis().
     */
    Long mStartTime;
    CountDownTimer timer;
    int screenWidth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        // The width is passed to the cover load as both width and height, so the cover is
        // requested as a square the width of the screen.
        screenWidth = ScreenUtil.getScreenWidth(this);
        // The adapter and list are set up before any request goes out, so replies always find them
        // ready.
        initView();
        room_Id = getIntent().getStringExtra(ROOM_ID);
        // With a missing or empty room id no request is made, and the page keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(room_Id)) {
            loadLiveDetail();
        }
    }

    private void initView() {
        arrayList = new ArrayList<>();
        delegateAdapter.delegateManager.addDelegate(new NoticeAdapter());
        delegateAdapter.delegateManager.addDelegate(new BaseNullAdapter());
        mNoticeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mNoticeRecyclerView.setAdapter(delegateAdapter);
        mNoticeRecyclerView.setNestedScrollingEnabled(false);
        delegateAdapter.setDataSource(arrayList);
        mFocusLayout.setOnClickListener(this);
    }

    private void loadLiveDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", room_Id);
        HttpHelper.obtain().get("https://api.live-mall.example/lives/rooms/getDetail", params, new DefaultCallback<LiveRoomDetailBean>() {
            @Override
            public void onSuccess(LiveRoomDetailBean bean) {
                // The reply can arrive after the screen has started closing; the page is not
                // filled and no countdown starts in that case.
                if (!isFinishing()) {
                    completeLiveRoomDetail(bean);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * A null bean leaves the page as it is, and the anchor and goods requests are never started.
     */
    private void completeLiveRoomDetail(LiveRoomDetailBean bean) {
        if (bean == null) {
            return;
        }
        GlideUtils.getInstance().load(this, bean.getCover_img(), mCoverImage, screenWidth, screenWidth);
        mNoticeLiveTitleView.setText(bean.getTitle());
        // start_time must be a numeric string. A null or non-numeric value makes parseLong throw,
        // so nothing below runs.
        mStartTime = Long.parseLong(bean.getStart_time());
        // Example: a start_time 90 seconds after the current time gives millisDown of about 90000,
        // so the text is set once now and the timer then rewrites it about every second.
        long millisDown = mStartTime * 1000 - System.currentTimeMillis();
        if (millisDown > 0) {
            String millisToDay = DateUtils.getMillisToDay(System.currentTimeMillis(), (mStartTime * 1000));
            mDowntimeview.setText(millisToDay);
            initCountDown(millisDown);
        } else {
            // A start time now or in the past gets fixed zero text and no timer, so timer stays
            // null.
            mDowntimeview.setText("00天 00 时  00 分  00秒 ");
        }
        anchor_id = String.valueOf(bean.getAnchor_id());
        mIntroductionView.setText("内容简介：" + bean.getIntroduction());
        // These requests start only here because the anchor id comes from the detail reply. The
        // goods request reuses room_Id.
        loadAnchorsInfo(anchor_id);
        loadRoomsGetGoods();
    }

    private void loadRoomsGetGoods() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", room_Id);
        HttpHelper.obtain().get("https://api.live-mall.example/lives/rooms/getGoods", params, new DefaultCallback<ArrayList<GoodsListBean>>() {
            @Override
            public void onSuccess(ArrayList<GoodsListBean> list) {
                completeRoomsGoods(list);
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void completeRoomsGoods(ArrayList<GoodsListBean> list) {
        if (list == null) {
            return;
        }
        // Appended to whatever the list already holds. completeRoomsGoods runs once for each
        // detail reply.
        arrayList.addAll(list);
        // An empty reply shows a single placeholder row drawn by BaseNullAdapter, while a null
        // reply returns above without refreshing.
        if (arrayList.size() == 0) {
            arrayList.add(new BaseNullBean("暂无主播推荐商品"));
        }
        delegateAdapter.notifyDataSetChanged();
    }

    private void loadAnchorsInfo(String anchor_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchor_id", anchor_id);
        HttpHelper.obtain().get("https://api.live-mall.example/lives/anchors/getInfo", params, new DefaultCallback<AnchorsIndexBean>() {
            @Override
            public void onSuccess(AnchorsIndexBean bean) {
                completeAnchorsInfo(bean);
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void completeAnchorsInfo(AnchorsIndexBean bean) {
        if (bean == null) {
            return;
        }
        GlideUtils.getInstance().load(this, bean.getAnchor_avatar(), mAnchorAvatar);
        mAnchorNameView.setText(bean.getAnchor_name());
        mFocusCount.setText(String.format("%d 人已关注", bean.getFocus_count()));
        // Only is_focus == 1 counts as followed. Any other value gets the unfollowed icon, text,
        // red colour and background.
        mFocusImage.setImageResource(bean.getIs_focus() == 1 ? R.drawable.ic_foucs_yes : R.drawable.icon_no_fous);
        mIsFocusView.setText(bean.getIs_focus() == 1 ? "已关注" : "关注");
        mIsFocusView.setTextColor(Color.parseColor(bean.getIs_focus() == 1 ? "#999999" : "#FF204A"));
        mFocusLayout.setBackgroundResource(bean.getIs_focus() == 1 ? R.drawable.gray_white_radius_90 : R.drawable.red_white_radius_90);
    }

    /**
     * focus_layout is not listed here; its clicks reach this method through
     * setOnClickListener(this) in initView.
     */
    @OnClick({R.id.back_view, R.id.anchor_avatar, R.id.notice_share_view})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.anchor_avatar:
                // Uses the anchor id recorded by completeLiveRoomDetail.
                Intent intent = AnchorPageActivity.toAnchorPage(anchor_id);
                intent.setClass(this, AnchorPageActivity.class);
                startActivity(intent);
                break;
            case R.id.focus_layout:
                loadFocus();
                break;
            case R.id.notice_share_view:
                onRoomsShare(room_Id);
                break;
        }
    }

    private void onRoomsShare(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", roomId);
        HttpHelper.obtain().post("https://api.live-mall.example/lives/rooms/share", params, new DefaultCallback<ShareMiniBean>() {
            @Override
            public void onSuccess(ShareMiniBean data) {
                // The share dialog is shown only for a non-null reply while the activity is not
                // finishing, because showing a fragment on a closing activity can fail.
                if (data != null && !isFinishing()) {
                    ShareMiniView shareMiniView = ShareMiniView.newInstance(data);
                    shareMiniView.show(getSupportFragmentManager(), "ShareMiniView");
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Does nothing until anchor_id has been set from the detail reply.
     */
    private void loadFocus() {
        if (!TextUtils.isEmpty(anchor_id)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("anchor_id", anchor_id);
            HttpHelper.obtain().post("https://api.live-mall.example/lives/anchors/attention", params, new DefaultCallback<Object>() {
                @Override
                public void onSuccess(Object bean) {
                    // The follow state is not flipped locally. The anchor info is fetched again so
                    // the button matches what the server returns.
                    loadAnchorsInfo(anchor_id);
                }

                @Override
                public void onError(Throwable t) {

                }
            });
        }

    }

    private void initCountDown(Long millisDown) {
        // Ticks every 1000 ms, and each tick formats the remaining milliseconds into the countdown
        // text.
        timer = new CountDownTimer(millisDown, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String millisToDay = DateUtils.diffNowDay(millisUntilFinished);
                mDowntimeview.setText(millisToDay);
            }

            @Override
            public void onFinish() {
                AppLog.d("millisToDay>>>>>>onFinish");
            }
        }.start();
    }
    /**
     * onFinish only logs here. cancel stops further ticks, so no more writes reach mDowntimeview
     * after this point.
     */
    @Override
    protected void unRegisterSDK() {
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
        }
    }

    /**
     * A plain presenter; this page makes its requests through HttpHelper directly.
     */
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
    public void onError(Throwable t) {

    }

    @Override
    protected void registerSDK() {

    }
}
