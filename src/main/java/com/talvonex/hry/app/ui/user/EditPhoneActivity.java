/*
 * Lets the user change a phone number after SMS verification. The get-code button asks the
 * presenter to send a code for the typed number. When the presenter calls completeSendCode, a
 * 60-second timer disables that button, shows the remaining seconds, and then re-enables it. The
 * submit button sends the trimmed phone and code as a map, and completeAnchorEdit returns the new
 * number in a "Phone" extra with RESULT_OK. Two text watchers keep one flag per field, so the
 * submit button looks active only when both fields are non-empty.
 */
package com.talvonex.hry.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.contract.LiveAnchorEditContract;
import com.talvonex.hry.app.presenter.LiveAnchorEditPresenter;
import com.talvonex.hry.utils.ToastUtil;

import java.util.HashMap;

public class EditPhoneActivity extends BaseActivity<LiveAnchorEditPresenter, LiveAnchorEditContract.View> implements LiveAnchorEditContract.View {

    @BindView(R.id.phone_view)
    EditText mPhoneView;
    @BindView(R.id.phone_code)
    EditText mPhoneCode;
    @BindView(R.id.phone_dow)
    TextView mPhoneDow;
    String phone,mBackPhone;
    @BindView(R.id.phone_authority_bt)
    TextView mPhoneAuthorityBt;
    /**
     * Created once in initCountDown during onCreate, before any click can happen, so
     * completeSendCode restarts this same instance each time.
     */
    CountDownTimer timer;
    /**
     * Each flag is set only by its own field's watcher; both are read because either watcher
     * repaints the shared submit button.
     */
    boolean isPhoneView,ismPhoneCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("Phone");
        mPhoneView.setHint(phone);
        initView();
    }

    @OnClick({R.id.phone_authority_bt,R.id.phone_dow})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.phone_dow:
                String phone = mPhoneView.getText().toString().trim();
                // Only emptiness is checked here before the presenter is asked for a code.
                if (!TextUtils.isEmpty(phone)){
                    mPresenter.loadSMSCode(phone);
                }else{
                    ToastUtil.showToast("未填写手机号码");
                }
                break;
            case R.id.phone_authority_bt:
                mBackPhone = mPhoneView.getText().toString().trim();
                String code = mPhoneCode.getText().toString().trim();
                // The phone is checked before the code, so when both are empty only the
                // missing-phone toast appears.
                if (TextUtils.isEmpty(mBackPhone)){
                    ToastUtil.showToast("未填写手机号码");
                }else if (TextUtils.isEmpty(code)){
                    ToastUtil.showToast("未填写验证码");
                }else{
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("phone",mBackPhone);
                    map.put("code",code);
                    mPresenter.loadEditInfo(map);
                }

                break;
        }
    }

    @Override
    public void completeSendCode() {
        // The countdown begins only on this callback, so until the presenter confirms, the
        // get-code button stays enabled and can be pressed again.
        if (timer !=null){
            timer.start();
        }
    }

    @Override
    public void completeAnchorEdit(String phone) {
        ToastUtil.showToast("修改成功");
        Intent intent = new Intent();
        intent.putExtra("Phone",mBackPhone);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void initView(){
        initCountDown();
        mPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Untrimmed length, so whitespace alone counts as filled for the button's look;
                // onClick trims and still rejects it.
                isPhoneView = s.length() > 0;
                mPhoneAuthorityBt.setBackgroundResource(isPhoneView && ismPhoneCode ? R.drawable.red_radius_22 : R.drawable.red_radius_t_22);
            }
        });
        mPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ismPhoneCode = s.length() > 0;
                mPhoneAuthorityBt.setBackgroundResource(isPhoneView && ismPhoneCode ? R.drawable.red_radius_22 : R.drawable.red_radius_t_22);
            }
        });
    }

    private void initCountDown() {
        // 60000 ms in total with a tick every 1000 ms, so the label counts down in whole seconds
        // before onFinish restores it.
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                // Disabled on every tick so the button cannot request another code while the
                // countdown runs.
                mPhoneDow.setEnabled(false);
                // l is the remaining milliseconds, and integer division drops the fraction, so
                // 59980 ms shows as 59.
                String time = String.format("%sS 后获取",String.valueOf(l / 1000));
                mPhoneDow.setText(time);
            }

            @Override
            public void onFinish() {
                mPhoneDow.setEnabled(true);
                mPhoneDow.setText("重新获取验证码");
            }
        };
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {
        if (timer != null) {
            // cancel stops the ticks but does not invoke onFinish, so onFinish is called directly
            // to re-enable the button and reset its text.
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    protected LiveAnchorEditPresenter createPresenter() {
        return new LiveAnchorEditPresenter();
    }

    @Override
    public void showLoading() {
        onLoading();
    }

    @Override
    public void hideLoading() {
        onDismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }
}
