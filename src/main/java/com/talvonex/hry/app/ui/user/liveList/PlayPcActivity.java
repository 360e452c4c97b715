/*
 * Shows one live broadcast's details and lets the user copy two values fetched from the server.
 * onCreate reads the UserLiveListBean that toPlayPcActivity stored under the same extra key, fills
 * in the title, start time, admin invite code and cover, then requests the begin-live data by the
 * bean's id and writes its service and secret strings into two text views. OnClick copies the
 * tapped one of those two views to the system clipboard. The presenter, loading and SDK hooks that
 * BaseActivity and BaseView require are left empty here.
 */
package com.talvonex.hry.app.ui.user.liveList;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.BeginLiveBean;
import com.talvonex.hry.app.bean.UserLiveListBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.utils.ToastUtil;

import java.util.HashMap;

public class PlayPcActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

    @BindView(R.id.cover_image)
    RadiusImageView mCoverImageView;
    @BindView(R.id.live_title)
    TextView mLiveTitle;
    @BindView(R.id.live_time_view)
    TextView mLiveTimeView;
    @BindView(R.id.live_administrator)
    TextView mLiveAdministrator;
    @BindView(R.id.service_view)
    TextView mServiceView;
    @BindView(R.id.secret_view)
    TextView mSecretView;

    /**
     * Set once in onCreate from the launching intent, and stays null when the intent has no such
     * extra.
     */
    UserLiveListBean liveListBean;

    /**
     * Stores the bean under the key "UserLiveListBean", the same key onCreate reads with
     * getSerializableExtra; changing one side without the other leaves liveListBean null.
     */
    public static Intent toPlayPcActivity(UserLiveListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("UserLiveListBean", bean);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_pc);
        // Binding must follow setContentView, because it looks up the annotated views in the
        // layout just set.
        ButterKnife.bind(this);
        liveListBean = (UserLiveListBean) getIntent().getSerializableExtra("UserLiveListBean");

        // Without a bean the screen keeps the layout's initial contents and no request is sent.
        if (liveListBean == null) {
            return;
        }
        mLiveTitle.setText(liveListBean.getTitle());
        mLiveTimeView.setText(String.format("直播时间：%s", liveListBean.getStart_time()));
        mLiveAdministrator.setText(String.format("管理员：%s", liveListBean.getAdmin_invite_code()));
        GlideUtils.getInstance().load(this, liveListBean.getCover_img(), mCoverImageView);

        // The request carries a single parameter, the bean's id, for example {id=42}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", liveListBean.getId());
        HttpHelper.obtain().get("https://api.live.example/lives/rooms/beginLive", params, new DefaultCallback<BeginLiveBean>() {
            @Override
            public void onSuccess(BeginLiveBean beginLiveBean) {
                // A null body is ignored, which leaves both fields as they were.
                if (beginLiveBean != null) {
                    mServiceView.setText(beginLiveBean.getService());
                    mSecretView.setText(beginLiveBean.getSecret());
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.showToast("获取直播信息失败");
            }
        });

    }


    /**
     * Copies whatever text the tapped field shows at that moment, so before the request succeeds
     * it copies the layout's initial text.
     */
    @OnClick({R.id.copy_service, R.id.copy_secret})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.copy_service:
                ClipboardManagerText(mServiceView.getText().toString());
                break;
            case R.id.copy_secret:
                ClipboardManagerText(mSecretView.getText().toString());
                break;
        }
    }


    /**
     * 复制到剪贴板
     */
    private void ClipboardManagerText(String string) {
        // Replaces the clipboard's primary clip with a plain-text clip, then confirms with a
        // toast.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", string);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showToast("复制成功");

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {

    }
}
