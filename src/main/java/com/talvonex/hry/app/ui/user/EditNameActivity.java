/*
 * Lets the user change a display name. The current name arrives as the "Name" intent extra and is
 * shown only as the hint. The submit button's background switches between two drawables as the
 * field becomes non-empty or empty. A click sends the trimmed text through the presenter under the
 * "anchor_name" key. When the presenter calls completeAnchorEdit, the activity returns the new
 * name in a "Name" extra with RESULT_OK and finishes, while presenter errors appear as toasts
 * showing the exception message.
 */
package com.talvonex.hry.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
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

public class EditNameActivity extends BaseActivity<LiveAnchorEditPresenter, LiveAnchorEditContract.View> implements LiveAnchorEditContract.View {

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.authority_bt)
    TextView mAuthorityBt;
    String name,mBackName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        // The name is set as a hint, not as text, so the field starts empty and the button keeps
        // its inactive drawable until the user types.
        name = getIntent().getStringExtra("Name");
        mEditName.setHint(name);
        initView();
    }

    private void initView(){
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is checked without trimming, so spaces alone give the button its active
                // look; the click handler still rejects such input after trimming.
                boolean isEdit = s.length() > 0;
                mAuthorityBt.setBackgroundResource(isEdit ? R.drawable.red_radius_22 : R.drawable.red_radius_t_22);
            }
        });
    }

    @OnClick({R.id.authority_bt})
    public void OnClick(View v){
        if (v.getId() == R.id.authority_bt){
            // Kept in a field because completeAnchorEdit reads it later to hand the new name back
            // to the caller.
            mBackName = mEditName.getText().toString().trim();
            if (TextUtils.isEmpty(mBackName)){
                ToastUtil.showToast("昵称不能为空");
            }else{
                mPresenter.loadEditInfo("anchor_name",mBackName);
            }
        }
    }

    @Override
    public void completeSendCode() {

    }

    @Override
    public void completeAnchorEdit(String phone) {
        ToastUtil.showToast("修改成功");
        Intent intent = new Intent();
        intent.putExtra("Name",mBackName);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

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
