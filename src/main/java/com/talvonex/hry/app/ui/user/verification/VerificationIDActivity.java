package com.talvonex.hry.app.ui.user.verification;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.CerifyUrlBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 实名认证
 */
public class VerificationIDActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

    /**
     * Extra keys for the result intent built in onNewIntent; CERTIFY_ID_SAVE, the
     * shared-preferences key, holds the same string as CERTIFY_ID.
     */
    public static final String NAME = "name";
    public static final String CODE = "code";
    public static final String CERTIFY_ID = "certify_id";
    public static final String CERTIFY_ID_SAVE = "certify_id";

    @BindView(R.id.verification_name_view)
    EditText mVerificationNameView;

    @BindView(R.id.number_view)
    EditText mVerificationNumberView;

    /**
     * Set from the form on each valid tap and from the server reply; onNewIntent returns whatever
     * they hold at that moment.
     */
    String name;
    String code;
    String certify_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_id);
        ButterKnife.bind(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying data ends the step; one without data leaves the screen as it is.
        Uri uri = intent.getData();
        if (null != uri) {
            Intent it = new Intent();
            it.putExtra(NAME, name);
            it.putExtra(CODE, code);
            it.putExtra(CERTIFY_ID, certify_id);
            // RESULT_OK here only means a return intent arrived; the extras carry what was
            // submitted together with the certify id.
            setResult(RESULT_OK, it);
            finish();
        }
    }

    @OnClick({R.id.verification_id_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification_id_view:
                /*下一步*/
                name = mVerificationNameView.getText().toString().trim();
                code = mVerificationNumberView.getText().toString().trim();
                // Name is checked before ID number, so an empty form reports only the missing
                // name.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("姓名不能为空");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("身份证号码不能为空");
                } else {
                    loadCertifyProfileID(name, code);
                }
                break;
            default:
        }
    }

    private void loadCertifyProfileID(String name, String code) {
        onLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("realname", name);
        params.put("id_number", code);
        // return_url is the custom-scheme link sent to the server for the return after
        // verification.
        params.put("return_url", "scheme://app.example/AnchorVerification");

        HttpHelper.obtain().post("https://api.app.example/lives/anchors/realNameCertify", params, new DefaultCallback<CerifyUrlBean>() {

            @Override
            public void onSuccess(CerifyUrlBean cerifyUrlBean) {
                onDismissLoading();
                // The certify id is saved only when non-empty, but the certify URL is opened in
                // either case.
                certify_id = cerifyUrlBean.getCertify_id();
                if (!TextUtils.isEmpty(certify_id)) {
                    SharedPreferencesUtils.setParam(VerificationIDActivity.this, CERTIFY_ID_SAVE, certify_id);
                }
                toActivityJump(cerifyUrlBean.getCertify_url());
            }

            @Override
            public void onError(Throwable e) {
                onDismissLoading();
                VerificationIDActivity.this.onError(e);
            }
        });
    }

    private void toActivityJump(String url) {
        doVerify(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scheme of any returned Uri is logged; the actual return is handled in
        // onNewIntent.
        if (data != null && data.getData() != null) {
            String getData = data.getData().getScheme();
            AppLog.d(">>>>界面回调>>" + getData);
        }
    }

    private void doVerify(String url) {
        // Without a handler the certify URL is not opened; the dialog only links to the download
        // page, so the user must tap the button again after installing, which reruns the request.
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("" + url));
            startActivity(intent);
        }else{
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("算了",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        }
    }

    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }


    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void onError(Throwable e) {
        // Shows the throwable's message as a toast and leaves the form as it is.
        ToastUtil.showToast(e.getMessage());
    }
}
