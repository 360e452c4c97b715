/*
 * Shows the user's anchor home screen. It loads an anchor index through the presenter, fills the
 * header views from it, and sends taps to the release, list, blacklist, upgrade, market and
 * profile screens. initView is the one entry point for loading and reloading. When a certify_id is
 * stored in preferences, it first posts a verification check and then asks the presenter for the
 * index whether that check succeeds or fails. completeIndex caches the live-limit, upgrade and
 * market-URL state that onClick reads later. EventBus events and RESULT_OK replies from child
 * screens run initView again.
 */
package com.talvonex.hry.app.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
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
import com.talvonex.hry.app.bean.AnchorsIndexBean;
import com.talvonex.hry.app.bean.VerifyResultBean;
import com.talvonex.hry.app.contract.UserLiveContract;
import com.talvonex.hry.app.event.EventLiveUpgrade;
import com.talvonex.hry.app.event.EventUserLive;
import com.talvonex.hry.app.event.EventUserLiveIndex;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.presenter.UserLiveIndexPresenter;
import com.talvonex.hry.app.ui.player.PlayFloatService;
import com.talvonex.hry.app.ui.user.blacklist.UserBlackListActivity;
import com.talvonex.hry.app.ui.user.liveList.LiveListActivity;
import com.talvonex.hry.app.ui.user.releaseLive.ReleaseLiveActivity;
import com.talvonex.hry.app.ui.user.verification.AnchorVerificationActivity;
import com.talvonex.hry.app.ui.user.verification.PostLiveActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.utils.ActivityJump;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserLiveActivity extends BaseActivity<UserLiveIndexPresenter, UserLiveContract.View> implements UserLiveContract.View {

    /**
     * Intent extra key under which the cached anchor index bean is passed to UserInfoActivity.
     */
    public static final String Anchors = "Anchors";
    /**
     * Request code for the verification screen; a RESULT_OK reply opens PostLiveActivity and
     * reloads the index.
     */
    public static final int AnchorVerification_RequestCode = 100;
    /**
     * Request code for the profile screen; a RESULT_OK reply reloads the index.
     */
    public static final int REQUEST_CODE = 1001;

    @BindView(R.id.live_user_hear)
    RadiusImageView mLiveUserHear;

    @BindView(R.id.anchor_name)
    TextView mAnchorName;

    @BindView(R.id.focus_count)
    TextView mFocusCountView;

    @BindView(R.id.user_live_address)
    TextView mUserLiveAddress;

    @BindView(R.id.user_live_view)
    ImageView mUserLiveView;

    @BindView(R.id.user_exchange_code)
    RelativeLayout mUserExchangeCode;

    @BindView(R.id.more_upgrade_view)
    FrameLayout mMoreUpgradeView;

    /**
     * Last index that arrived with a non-zero is_certify; it stays null until then, so tapping the
     * avatar does nothing before the first certified load.
     */
    AnchorsIndexBean mAnchorsIndexBean;
    boolean isNext;
    /**
     * Kept so unRegisterSDK can stop the floating player service with the same intent; it stays
     * null if initView never ran.
     */
    Intent IntentPlayFloatService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_live);
        ButterKnife.bind(this);
        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first load starts only after ButterKnife.bind, because the load callbacks write to
        // the bound views.
        initView();

    }

    /**
     * These flags come from the latest index: only the string "1" in live_limit or can_upgrade
     * makes them true, and any other value, including null, leaves them false.
     */
    boolean isLiveLimit;
    boolean isCanUpgrade;
    /**
     * True when the market URL is empty or null, which hides the exchange-code row.
     */
    boolean isMarketUrl;
    String mMarketUrl;


    /**
     * Offers the upgrade dialog once the account has hit its live limit; nothing is shown after
     * the activity is destroyed, when its fragment manager can no longer show dialogs.
     */
    private void liveServiceUpgrade() {
        if (isDestroyed()) {
            return;
        }

        new NoticeBuilder()
                .content("您的账号已达到开播上限，如需继续，请升级服务")
                .cancel("取消")
                .determine("我要升级")
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        // Confirming opens LiveServiceUpgradeDialog with argument 1, the same
                        // dialog that the upgrade button opens directly.
                        LiveServiceUpgradeDialog.newInstance(1)
                                .show(getSupportFragmentManager(), "LiveServiceUpgradeDialog");
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "ServiceUpgrade");
    }

    private void initView() {
        // Rebuilt on every reload; it is used only to stop PlayFloatService later.
        IntentPlayFloatService = new Intent(this, PlayFloatService.class);
        // A non-empty stored certify_id means a verification outcome is still pending, so it is
        // checked before the index; without one, the index is loaded directly.
        String certifyId = (String) SharedPreferencesUtils.getParam(this, "certify_id", "");
        if (!TextUtils.isEmpty(certifyId)) {
            loadVerifyCertifyResult(certifyId);
        } else {
            mPresenter.loadAnchorsIndex("");
        }
    }

    /**
     * Generic refresh event; it is ignored while the activity is finishing, so no load starts for
     * a closing screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventUserLive messageEvent) {
        AppLog.d(">>>>onEventMessage");

        if (isFinishing()) {
            return;
        }

        initView();
    }

    /**
     * Refreshes the whole screen in the same way as EventUserLive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveUpgradeMessage(EventLiveUpgrade messageEvent) {
        AppLog.d(">>>>onEventLiveUpgradeMessage");

        if (isFinishing()) {
            return;
        }

        initView();
    }

    /**
     * Refreshes only the limit, upgrade and market state. It calls the index endpoint directly
     * rather than through the presenter, so completeIndex and the header views are left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorsIndexMessage(EventUserLiveIndex messageEvent) {
        AppLog.d(">>>>onEventMessage");

        if (isFinishing()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        HttpHelper.obtain().get("https://api.live.example/lives/anchors/index", params, new DefaultCallback<AnchorsIndexBean>() {

            @Override
            public void onSuccess(AnchorsIndexBean bean) {
                // An uncertified response (is_certify 0) is ignored here; only completeIndex
                // prompts for certification.
                if (bean.getIs_certify() != 0) {
                    isLiveLimit = "1".equals(bean.getLive_limit());
                    isCanUpgrade = "1".equals(bean.getCan_upgrade());
                    mMarketUrl = bean.getMarket_url();
                    // Example: a market_url of "" gives isMarketUrl true and hides the
                    // exchange-code row, while any non-empty URL shows it.
                    isMarketUrl = TextUtils.isEmpty(mMarketUrl);
                    mUserExchangeCode.setVisibility(isMarketUrl ? View.GONE : View.VISIBLE);
                    mMoreUpgradeView.setVisibility(isCanUpgrade ? View.VISIBLE : View.GONE);

                }
            }

            // Failures are dropped, so the previous flags and visibility stay in effect.
            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Posts the stored certify_id for a verification result and then goes on to the index load on
     * both success and failure.
     */
    private void loadVerifyCertifyResult(String certifyId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("certify_id", certifyId);
        HttpHelper.obtain().post("https://api.live.example/lives/anchors/verifyCertifyResult", params,
                new DefaultCallback<VerifyResultBean>() {
                    @Override
                    public void onSuccess(VerifyResultBean bean) {
                        boolean verifyResult = "1".equals(bean.getVerify_result());
                        // The id is cleared only on success, so the next initView does not check
                        // the same verification again.
                        SharedPreferencesUtils.clearAll(UserLiveActivity.this, "certify_id");
                        mPresenter.loadAnchorsIndex("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the id stays stored, so the next initView posts the check
                        // again.
                        mPresenter.loadAnchorsIndex("");
                    }
                });

    }


    @OnClick({R.id.user_live_back, R.id.user_live, R.id.live_user_hear,R.id.more_upgrade_view,R.id.user_exchange_code, R.id.user_live_list, R.id.user_live_blacklist})
    @SuppressLint("NewApi")
    public void onClick(View view) {
        // Each case matches a view id wired in the @OnClick list above.
        switch (view.getId()) {
            case R.id.user_live_back:
                finish();
                break;
            case R.id.user_live:
                // isLiveLimit comes from the latest index; before any index arrives it is false,
                // so the release screen opens.
                if (isLiveLimit) {
                    liveServiceUpgrade();
                } else {
                    startActivity(new Intent(this, ReleaseLiveActivity.class));
                }
                break;
            case R.id.user_live_list:
                startActivity(new Intent(this, LiveListActivity.class));
                break;
            case R.id.user_live_blacklist:
                startActivity(new Intent(this, UserBlackListActivity.class));
                break;
            //更多升级
            case R.id.more_upgrade_view:
                LiveServiceUpgradeDialog.newInstance(1)
                        .show(getSupportFragmentManager(), "LiveServiceUpgradeDialog");

                break;
            case R.id.user_exchange_code:
                // Does nothing until an index has supplied a non-empty market URL.
                if (!TextUtils.isEmpty(mMarketUrl))
                {
                    ActivityJump.toWebActivity(this, mMarketUrl);}
                break;

            case R.id.live_user_hear:
                // The avatar opens the profile only after a certified index has been cached; the
                // reply returns through onActivityResult with REQUEST_CODE.
                if (mAnchorsIndexBean != null) {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra(Anchors, mAnchorsIndexBean);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void unRegisterSDK() {
        EventBus.getDefault().unregister(this);
        if (IntentPlayFloatService != null) {
            stopService(IntentPlayFloatService);
        }
    }

    /**
     * Nothing to register here; the EventBus subscription is made in onCreate.
     */
    @Override
    protected void registerSDK() {

    }

    @Override
    protected void onDestroy() {
        // Leaves the fixed chat room "100222" before the base teardown runs.
        EMClient.getInstance().chatroomManager().leaveChatRoom("100222");
        super.onDestroy();
    }

    @Override
    protected UserLiveIndexPresenter createPresenter() {
        return new UserLiveIndexPresenter();
    }

    @Override
    public void showLoading() {
        // The presenter's loading callbacks map onto BaseActivity's loading indicator.
        onLoading();
    }

    @Override
    public void hideLoading() {
        onDismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Only an ApiException with code 1001 or 1002 leads to the entry prompt, which shows the
        // server message; all other errors are not shown.
        if (e instanceof ApiException) {
            int errorCode = ((ApiException) e).getErrorCode();
            if (errorCode == 1002 || errorCode == 1001) {
                showCertification(e.getMessage());
            }
        }
    }

    @Override
    public void completeIndex(AnchorsIndexBean anchorsIndexBean) {
        // An is_certify of 0 blocks the screen with a dialog that cannot be cancelled: backing out
        // finishes the activity and confirming opens verification. Any other value fills the
        // header and caches the flags.
        int isCertify = anchorsIndexBean.getIs_certify();
        if (isCertify == 0) {
            if (isDestroyed()) {
                return;
            }
            new NoticeBuilder()
                    .content("未实名认证需要去认证完成")
                    .cancel("算了")
                    .determine("去认证")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onCancel(new CancelCallback() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    })
                    .onDetermine(new DetermineCallback() {
                        @Override
                        public void onDetermine() {
                            goAnchorVerification();
                        }
                    })
                    .build()
                    .show(getSupportFragmentManager(), "showCertification");

        } else {
            isNext = true;
            isLiveLimit = "1".equals(anchorsIndexBean.getLive_limit());
            isCanUpgrade = "1".equals(anchorsIndexBean.getCan_upgrade());
            mMarketUrl = anchorsIndexBean.getMarket_url();
            isMarketUrl = TextUtils.isEmpty(mMarketUrl);
            mMoreUpgradeView.setVisibility(isCanUpgrade ? View.VISIBLE : View.GONE);
            mUserExchangeCode.setVisibility(isMarketUrl ? View.GONE : View.VISIBLE);

            mMarketUrl = anchorsIndexBean.getMarket_url();


            // Cached for the avatar tap, which passes it on to UserInfoActivity.
            mAnchorsIndexBean = anchorsIndexBean;
            // The region row is shown only when region_name is non-empty.
            mUserLiveAddress.setVisibility(!TextUtils.isEmpty(mAnchorsIndexBean.getRegion_name()) ? View.VISIBLE : View.GONE);
            mUserLiveAddress.setText(mAnchorsIndexBean.getRegion_name());
            mAnchorName.setText(anchorsIndexBean.getAnchor_name());
            // Example: a focus_count of 25 is shown as "25 粉丝".
            mFocusCountView.setText(String.format("%s 粉丝", anchorsIndexBean.getFocus_count()));
            // Loads the Android variant of the level image, then the avatar, into the header
            // views.
            GlideUtils.getInstance().load(this, anchorsIndexBean.getLevel_img().getAndroid(), mUserLiveView);
            GlideUtils.getInstance().load(this, anchorsIndexBean.getAnchor_avatar(), mLiveUserHear);
        }
    }

    /**
     * Uses the same blocking pattern as the uncertified dialog, but shows the server message, or a
     * fixed default when that message is empty or null.
     */
    private void showCertification(String message) {
        if (isDestroyed()) {
            return;
        }

        String totast;
        if (TextUtils.isEmpty(message)) {
            totast = "开通直播需要先进行主播入驻";
        } else {
            totast = message;
        }
        new NoticeBuilder()
                .content(totast)
                .cancel("算了")
                .determine("主播入驻")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                })
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        goAnchorVerification();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "showCertification");
    }

    private void goAnchorVerification() {
        // Started for a result so that onActivityResult can follow up on a successful
        // verification.
        startActivityForResult(new Intent(this, AnchorVerificationActivity.class), AnchorVerification_RequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a child screen keeps the current
        // data.
        if (resultCode == RESULT_OK) {
            if (requestCode == AnchorVerification_RequestCode) {
                // After verification succeeds, PostLiveActivity opens and the index reloads
                // underneath it.
                startActivity(new Intent(this, PostLiveActivity.class));
                initView();
            } else if (requestCode == REQUEST_CODE) {
                AppLog.d("回调回来了。。");
                initView();

            }
        }

    }
}
