/*
 * Gates anchor submission on three conditions: a profile-data step, a real-person verification
 * step and an agreement checkbox. onCreate fetches the anchor index and sets the data flag from
 * it. Sub-screens launched for a result feed the flags through onActivityResult, and the identity
 * result triggers a POST whose reply sets the verification flag. The submit button returns
 * RESULT_OK only when all three flags hold. Both back paths post EventUserLive and finish without
 * setting a result.
 */
package com.talvonex.hry.app.ui.user.verification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.AnchorsIndexBean;
import com.talvonex.hry.app.bean.VerifyResultBean;
import com.talvonex.hry.app.event.EventUserLive;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.app.widget.AppToolBar;
import com.talvonex.hry.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名称：AnchorVerificationActivity
 * </p>
 * 说明：主播验证
 * </p>
 */
public class AnchorVerificationActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

    /**
     * The request codes let onActivityResult tell the identity screen (100) from the data screen
     * (200).
     */
    public static final int VerificationID_RequestCode = 100;
    public static final int VerificationData_RequestCode = 200;

    @BindView(R.id.go_verification_id)
    TextView mGoVerificationId;
    @BindView(R.id.certification_information_view)
    TextView mCertificationInformationView;
    @BindView(R.id.box_view)
    CheckBox mBoxView ;
    @BindView(R.id.id_verification_bar)
    AppToolBar mAppToolBar;

    /**
     * Mirrors the checkbox through its change listener, so submit can test it without reading the
     * view.
     */
    boolean mChecked;
    /**
     * Set true either when the server reports is_certify 0 or when VerificationDataActivity
     * returns RESULT_OK.
     */
    boolean isVerifyData ;
    /**
     * Set only by a successful verifyCertifyResult reply; it starts false on every launch.
     */
    boolean isVerify ;
    /**
     * Filled from the identity screen's extras; only name and certify_id go into the request.
     */
    String name,code,certify_id;

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_verification);
        ButterKnife.bind(this);
        // The field changes only on user toggles, so it starts false even if the layout checks the
        // box.
        mBoxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mChecked = isChecked;
            }
        });
        // GET with null params; the reply decides the initial state of the data button.
        HttpHelper.obtain().get("https://api.liveshop.example/lives/anchors/index",null,new DefaultCallback<AnchorsIndexBean>() {
            @Override
            public void onSuccess(AnchorsIndexBean anchorsIndexBean) {
                // is_certify 0 counts as done: 0 gives the grey "已认证" style, any other value gives
                // the red "去认证" style.
                isVerifyData = anchorsIndexBean.getIs_certify() == 0;
                mCertificationInformationView.setBackgroundResource(isVerifyData ? R.drawable.red_white_radius_gary_2 : R.drawable.red_white_radius_2);
                mCertificationInformationView.setTextColor(Color.parseColor(isVerifyData ? "#999999" : "#ffff204a"));
                mCertificationInformationView.setText(isVerifyData ? "已认证" : "去认证");
            }

            // Failures are silent, so isVerifyData stays false and the data button keeps its
            // layout default.
            @Override
            public void onError(Throwable t) {

            }
        });

        // Same as onBackPressed: it notifies listeners through EventBus, then finishes with no
        // result set, so the caller sees RESULT_CANCELED.
        mAppToolBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventUserLive());
                finish();
            }
        });
    }


    @OnClick({R.id.go_verification_id,R.id.live_submit_view,R.id.certification_information_view,R.id.protocol_view})
    public void OnClick(View view) {
        switch (view.getId()){
            // Identity verification opens only after the data step and only while unverified; once
            // verified, a tap does nothing.
            case R.id.go_verification_id://去实人认证
                if (isVerifyData){
                    if (!isVerify){
                        startActivityForResult(new Intent(this, VerificationIDActivity.class),VerificationID_RequestCode);
                    }
                }else {
                    ToastUtil.showToast("请先资料填写");
                }

                break;
            // Checks run in order data, identity, checkbox, and only the first failing one shows a
            // toast.
            case R.id.live_submit_view://提交
                if (!isVerifyData){
                    ToastUtil.showToast("未资料填写");
                }else if (!isVerify){
                    ToastUtil.showToast("未实人认证");
                }  else if (!mChecked){
                    ToastUtil.showToast("未勾选示例直播平台服务协议");
                } else {
                    // RESULT_OK is the caller's only signal that all three conditions passed.
                    setResult(Activity.RESULT_OK);
                    this.finish();
                }
                break;
            case R.id.certification_information_view://去认证
                // Once data is done, this button becomes inert.
                if (!isVerifyData){
                    startActivityForResult(new Intent(this, VerificationDataActivity.class),VerificationData_RequestCode);
                }

                break;
            case R.id.protocol_view://服务协议

                Intent intent = new Intent(this,UserProtocolActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventUserLive());
        AppLog.d("onBackPressed>>>>>>");
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either screen leave all flags unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case VerificationID_RequestCode:
                    // Null data skips the server check, so isVerify keeps its previous value.
                    if (data != null) {
                         name = data.getStringExtra("name");
                         code = data.getStringExtra("code");
                         certify_id = data.getStringExtra("certify_id");
                        loadVerifyCertifyResult(name,code,certify_id);
                    }
                    
                    break;
                case VerificationData_RequestCode:
                    // A RESULT_OK from the data screen is accepted as is, with no server recheck;
                    // the button then gets the same grey style as in onCreate.
                    isVerifyData = true;
                    mCertificationInformationView.setBackgroundResource(isVerifyData ? R.drawable.red_white_radius_gary_2 : R.drawable.red_white_radius_2);
                    mCertificationInformationView.setTextColor(Color.parseColor(isVerifyData ? "#999999" : "#ffff204a"));
                    mCertificationInformationView.setText(isVerifyData ? "已认证" : "去认证");
                    break;
            }
        }
    }

    /**
     * POSTs realname and certify_id and sets isVerify from the reply, then updates the identity
     * button and shows a toast.
     */
    private void loadVerifyCertifyResult(String realName,String code,String certify_id) {

        Map<String, Object> vaMap = new ArrayMap<>();
        vaMap.put("realname", realName);
        vaMap.put("certify_id", certify_id);

        HttpHelper.obtain().post("https://api.liveshop.example/lives/anchors/verifyCertifyResult",
                vaMap, new DefaultCallback<VerifyResultBean>() {
                    @Override
                    public void onSuccess(VerifyResultBean verifyResultBean) {
                        // Calls SharedPreferencesUtils.clearAll with "certify_id" before the
                        // result is evaluated, whether or not verification passed.
                        SharedPreferencesUtils.clearAll(AnchorVerificationActivity.this, "certify_id");

                        // Only the string "1" counts as verified; any other value, including null,
                        // leaves isVerify false.
                        isVerify = "1".equals(verifyResultBean.getVerify_result());
                        mGoVerificationId.setBackgroundResource(isVerify ? R.drawable.red_white_radius_gary_2 : R.drawable.red_white_radius_2);
                        mGoVerificationId.setTextColor(Color.parseColor(isVerify ? "#999999" : "#ffff204a"));
                        mGoVerificationId.setText(isVerify ? "已认证" : "去认证");
                        ToastUtil.showToast(isVerify ?  "认证成功" : "认证失败请重新认证" );
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Shows the error message; isVerify and the button are left as they were.
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * The BaseView callbacks are empty, because this screen handles its own request outcomes in
     * the callbacks above.
     */
    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
