/*
 * Shows a preview screen for a scheduled live room: it binds its views, starts camera preview
 * through MediaManager, and loads the room detail for the id passed in the intent to fill start
 * time, live id and goods count. Tapping the start control runs a five-step animated countdown,
 * then asks the server to begin the live and opens LiveRoomActivity with the returned push URL,
 * chat room id and any beauty settings, finishing itself. Goods are added from AddGoodsActivity's
 * result, after which the detail is fetched again. MediaManager follows the activity's resume,
 * pause and destroy callbacks.
 */
package com.talvonex.hry.app.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.talvonex.hry.app.bean.BeginLiveBean;
import com.talvonex.hry.app.bean.LiveRoomDetailBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.DateUtils;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class LivePreviewActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, BeautifulSetDialog.BeautifulBack {
    public static final String ID = "id";
    public static final String TAG = "live";
    public String id;
    @BindView(R.id.show_shop_view) FrameLayout mShowShopView;
    @BindView(R.id.log) TextView mLog;
    @BindView(R.id.live_view) RelativeLayout mAnchorLiveView;
    @BindView(R.id.cameraPreview_surfaceView) CameraPreviewFrameView mCameraPreviewFrameView;
    @BindView(R.id.down_live_view) TextView mDownLiveView;
    @BindView(R.id.live_share_view) ImageView mLiveShareView;
    @BindView(R.id.live_time) TextView mLiveTime;
    @BindView(R.id.live_id_view) TextView mLiveIdView;
    @BindView(R.id.shop_number_view) TextView mShopNumberView;
    @BindView(R.id.live_add_goods_view) ImageView mLiveAddGoodsView;
    @BindView(R.id.anchor_live_state) TextView mAnchorLiveState;
    MediaManager mMediaManager;
    private static final String GENERATE_STREAM_TEXT = "https://api-demo.qnsdk.com/v1/live/stream/";
    boolean isCameraPreviewMirror;
    Gson gson = new Gson();
    boolean PreviewShow;
    long mStartTime;
    /**
     * Countdown digits shown one per second; mDownLiveIndex walks this array and equals its length
     * once the countdown is done.
     */
    int[] downLiveText = new int[]{5, 4, 3, 2, 1};
    boolean live_state = true;
    int mDownLiveIndex = 0;
    /**
     * Set when the countdown starts and cleared only when the beginLive request fails, so taps on
     * the start control during the countdown or the request are ignored.
     */
    boolean mLiveStarting;
    String anchor_id;
    String cover_img;
    /**
     * Stays null until the beauty dialog reports settings through onBeautifulData, and is passed
     * as it is to LiveRoomActivity.
     */
    BeautifulSetBean mBeautifulSetBean;
    public static final int AddGoodsCode = 1003;
    String goods_id;
    public static final int Request_Code_Back = 1004;

    /**
     * Carries only the room id; the caller must set the target class before starting it.
     */
    public static Intent toAnchorLiveNotice(String id) {
        Intent intent = new Intent();
        intent.putExtra(ID, id);
        return intent;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_live_notice);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since the preview frame view handed to MediaManager is
        // null before binding.
        mMediaManager = new MediaManager(this,null,mCameraPreviewFrameView,this,null);
        mMediaManager.init();
        id = getIntent().getStringExtra(ID);
        getDetail();
    }

    private void getDetail() {
        // Without an id extra no request is made and the views keep their layout text.
        if (TextUtils.isEmpty(id)){
            return;
        }
        AppLog.d("id>>>>>>>>"+id);
        // showLoading, hideLoading and onError are empty in this class, so a failed fetch leaves
        // the screen unchanged and shows no message.
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/getDetail", params, new DefaultCallback<LiveRoomDetailBean>() {
            @Override public void onSuccess(LiveRoomDetailBean response) {
                hideLoading();
                if (response != null) {
                    initViewData(response);
                }
            }
            @Override public void onError(Throwable e) {
                hideLoading();
                LivePreviewActivity.this.onError(e);
            }
        });
    }

    private void initViewData(LiveRoomDetailBean liveRoomDetailBean) {
        anchor_id = String.valueOf(liveRoomDetailBean.getAnchor_id());
        cover_img = liveRoomDetailBean.getCover_img();

        // start_time is read as seconds and scaled to milliseconds; a null or non-numeric value
        // throws NumberFormatException from parseLong and the views are not filled.
        long time = Long.parseLong(liveRoomDetailBean.getStart_time()) * 1000;
        String start_time = DateUtils.timeStamp2Date(time,"yyyy年MM月dd HH:mm");
        // Cuts off everything up to and including the first 年, leaving month, day and time; with a
        // four-digit year i is 4 and the substring starts at 5, and if 年 is missing i is -1 and
        // the whole string is kept.
        int i = start_time.indexOf("年");
        int time_len = start_time.length();
        String s = start_time.substring(i+1, time_len);
        mLiveTime.setText(s);
        mLiveIdView.setText("ID:"+liveRoomDetailBean.getLive_id());
        mShopNumberView.setText(liveRoomDetailBean.getGoods_count());

    }

    @OnClick({R.id.live_share_view, R.id.live_add_goods_view,R.id.be_off_live,R.id.anchor_live_state,
            R.id.live_set_view,R.id.show_shop_view})
    public void onClick(View view){
        // This local id is the clicked view's id and shadows the room id field.
        int id = view.getId();
        if (id == R.id.live_share_view) {
            //分享
            if (!TextUtils.isEmpty(anchor_id)&&!TextUtils.isEmpty(cover_img)){

            }

        } else if (id == R.id.live_add_goods_view) {
            //添加商品
            Intent intent = new Intent(LivePreviewActivity.this, AddGoodsActivity.class);
            // The picked goods come back in onActivityResult under AddGoodsCode.
            startActivityForResult(intent,AddGoodsCode);

        } else if (id == R.id.be_off_live) {
            finish();

        } else if (id == R.id.anchor_live_state) {
            // A tap while a countdown or beginLive request is running returns here without effect.
            if (mLiveStarting) return;
            mLiveStarting = true;
            onDownLoopLive();

        } else if (id == R.id.live_set_view) {
            mMediaManager.showBeautifulDialog(getSupportFragmentManager());
        }
    }

    public void onBeautifulData(BeautifulSetBean beautifulSetBean){
        mBeautifulSetBean = beautifulSetBean;
        // Also stores the settings as JSON under the key beautiful in shared preferences, so they
        // outlast this screen.
        SharedPreferencesUtils.setParam(LivePreviewActivity.this,"beautiful",gson.toJson(beautifulSetBean));
    }

    public void onBeautifulDismiss (){
        PreviewShow = false;
    }
    public void onCameraPreviewShow (){
    }

    public void onChecked(boolean isMirror) {
        isCameraPreviewMirror = isMirror;
        mMediaManager.setPreviewMirror(isCameraPreviewMirror);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("onActivityResult>>AnchorLiveNoticeActivity>>>>"+requestCode);
        switch (requestCode){
            case AddGoodsCode:
                // Only a RESULT_OK return reads goods_id; a cancelled pick adds nothing.
                if (resultCode == Activity.RESULT_OK){
                    goods_id = data.getStringExtra("goods_id");
                    loadRoomsAddGoods();
                }
                break;
            case Request_Code_Back:
                //直播间返回
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }


    /**
     * Posts the room id with the chosen goods_id; success refetches the detail so the goods count
     * updates, while failure only shows a toast.
     */
    private void loadRoomsAddGoods() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("goods_id", goods_id);
        HttpHelper.obtain().post("https://api.shop.example/lives/rooms/addGoods", params, new DefaultCallback<ArrayList>() {
            @Override public void onSuccess(ArrayList response) {
                ToastUtil.showToast("添加成功");
                //刷新信息
                getDetail();

            }
            @Override public void onError(Throwable e) {
                ToastUtil.showToast("添加失败");
            }
        });
    }

    private void onDownLoopLive() {
        // Each pass shows the digit at mDownLiveIndex and animates it; with five digits at 1000 ms
        // each, the live begins about five seconds after the tap.
        if (downLiveText.length>mDownLiveIndex){
            mDownLiveView.setVisibility(View.VISIBLE);
            int downLiveValue = downLiveText[mDownLiveIndex];
            mDownLiveView.setText(String.valueOf(downLiveValue));

            // Scale grows from 0 to 2 and alpha from 0 to 1 over the same second, so each digit
            // fades in while enlarging.
            ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(mDownLiveView, "scaleX", 0.0F,0.2F,0.4F,0.6F,0.8F,1F,1.2F,1.4F,1.6F,1.8F,2F);
            scaleXAni.setDuration(1000);

            ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(mDownLiveView, "scaleY", 0.0F,0.2F,0.4F,0.6F,0.8F,1F,1.2F,1.4F,1.6F,1.8F,2F);
            scaleYAni.setDuration(1000);

            ObjectAnimator outAlphaAni = ObjectAnimator.ofFloat(mDownLiveView, "alpha", 0F,0.2F,0.4F,0.6F,0.8F,1F);
            outAlphaAni.setDuration(1000);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAni, scaleYAni, outAlphaAni);

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A screen that was left during the countdown starts no live.
                    if (isFinishing()) return;
                    // Advancing and recursing from onAnimationEnd chains the steps, so the next
                    // digit starts only after the previous animation has ended.
                    mDownLiveIndex++;
                    onDownLoopLive();
                }
            });
            animatorSet.start();

        } else {
            // mDownLiveIndex is not reset, so after a failed beginLive the next tap skips the
            // countdown and calls onInitLive at once.
            mDownLiveView.setVisibility(View.GONE);
            live_state = false;
            mStartTime = System.currentTimeMillis();
            onInitLive();
        }
    }

    private void onInitLive() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.obtain().get("https://api.shop.example/lives/rooms/beginLive", params, new DefaultCallback<BeginLiveBean>() {
            @Override public void onSuccess(BeginLiveBean response) {
                hideLoading();
                AppLog.d("预告>>>>>>>"+response.toString());
                // The push URL and chat room id from the server go to LiveRoomActivity through
                // toLiveRoom.
                toLiveRoomActivity(response.getPush_url(),response.getChatRoomId());

            }
            @Override public void onError(Throwable e) {
                hideLoading();
                // Clearing the flag is what lets a later tap on the start control retry.
                mLiveStarting = false;
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    public void toLiveRoomActivity(String url,String chatRoomId) {
        Intent intent=LiveRoomActivity.toLiveRoom(url,id,chatRoomId,mBeautifulSetBean);
        intent.setClass(this,LiveRoomActivity.class);
        startActivity(intent);
        // Finishing removes the preview from the back stack, so going back from the live room does
        // not return here.
        finish();
    }

    @Override protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override public void showLoading() {}
    @Override public void hideLoading() {}
    @Override public void onError(Throwable throwable) {}
    @Override protected void registerSDK() {}

    @Override protected void unRegisterSDK() {}

    @Override protected void onResume() {
        super.onResume();
        // Camera preview follows the activity lifecycle, with MediaManager resumed, paused and
        // destroyed alongside it.
        mMediaManager.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mMediaManager.onPause();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mMediaManager.onDestroy();
    }
}
