/*
 * Collects an anchor application (avatar, nickname, phone and sex) and posts it, ending with
 * RESULT_OK only when the server reports success. Tapping the avatar starts a chain:
 * PermissionVerify checks storage permission, onPermissionsGranted opens the picker through
 * SelectImagePresenter, onActivityResult sends the first picked path to compression, and
 * completeImage shows the file and uploads it. The upload callback stores the returned filename in
 * uploadImageUrl, and submit requires that value, so submitting before an upload succeeds only
 * shows a toast. Sex starts as the picker's title text, and that same text marks it as not yet
 * chosen.
 */
package com.talvonex.hry.app.ui.user.verification;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.ApplyBackBean;
import com.talvonex.hry.app.bean.UploadImageBean;
import com.talvonex.hry.app.contract.SelectImageContract;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.presenter.SelectImagePresenter;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.PermissionVerify;
import com.talvonex.hry.app.utils.SystemServiceUtils;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主播信息
 */
public class VerificationDataActivity extends BaseActivity<BasePresenter, BaseView>
        implements BaseView, SelectImageContract.View, PermissionVerify.PermissionCallbacks {

    @BindView(R.id.data_image)
    RadiusImageView mDataRadiusImageView;

    @BindView(R.id.data_name_view)
    EditText mDataNameView;

    @BindView(R.id.data_phone_view)
    EditText mDataPhoneView;

    @BindView(R.id.sex_select_view)
    TextView mSexSelectView;

    /**
     * Write permission is requested because compressed images are written under external storage,
     * at the path built by getPath.
     */
    String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    PermissionVerify permissionVerify;

    SelectImagePresenter selectImagePresenter;
    /**
     * Set_Request_Code is the request code onActivityResult matches on return from the settings
     * screen, and Permission_Request_Code goes with it to PermissionVerify for the runtime
     * request.
     */
    public static final int Set_Request_Code = 1003;
    public static final int Permission_Request_Code = 1001;

    /**
     * Until the picker sets it, sex holds the prompt text, and submit compares against that text
     * to detect that no choice was made.
     */
    String sex = "选择性别";
    String mDataName;
    String mDataPhone;
    /**
     * Filename returned by the image upload; it stays null until an upload succeeds, and each
     * later successful upload overwrites it.
     */
    String uploadImageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_data);
        ButterKnife.bind(this);
        // Both helpers are given this activity, which receives their callbacks through
        // PermissionCallbacks and SelectImageContract.View.
        permissionVerify = new PermissionVerify(this);
        selectImagePresenter = new SelectImagePresenter(this);
    }

    @OnClick({R.id.data_image,R.id.data_submit_view,R.id.sex_select_view})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.data_submit_view:
                /*数据提交*/
                mDataName = mDataNameView.getText().toString().trim();
                mDataPhone = mDataPhoneView.getText().toString().trim();

                // The checks run in order and stop at the first failure, so only one toast shows;
                // the avatar check depends on an asynchronous upload that may not have finished
                // yet.
                if (TextUtils.isEmpty(uploadImageUrl)) {
                    ToastUtil.showToast("主播头像未选择");
                } else if (TextUtils.isEmpty(mDataName)) {
                    ToastUtil.showToast("主播昵称不能为空");
                } else if (TextUtils.isEmpty(mDataPhone)) {
                    ToastUtil.showToast("主播手机号不能为空");
                } else if (sex.equals("选择性别")) {
                    ToastUtil.showToast("选择性别");
                } else {
                    anchorsApply();
                }
                break;
            case R.id.data_image:
                /*选择头像*/
                initPermissions();
                break;
            case R.id.sex_select_view:
                /*性别选择*/
                SystemServiceUtils.hideInput(this);
                showSexPickerView();
                break;
        }
    }

    private void initPermissions() {
        permissionVerify.checkPermission(perms, Permission_Request_Code, Set_Request_Code);
    }

    private void openImage() {
        selectImagePresenter.loadOpenImage(this, 1);
    }

    List<String> optionsItems;
    /**
     * The list is rebuilt each time the picker opens, and options1 indexes it: picking the second
     * row gives index 1, so sex becomes 女.
     */
    private void showSexPickerView() {
        optionsItems = new ArrayList<>();
        optionsItems.add("男");
        optionsItems.add("女");

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                sex = optionsItems.get(options1);
                mSexSelectView.setText(sex);
                mSexSelectView.setTextColor(Color.parseColor("#ff333333"));
            }
        })
                .setTitleText("选择性别")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        optionsPickerView.setPicker(optionsItems);
        optionsPickerView.show();
    }

    private void anchorsApply() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchor_name", mDataName);
        params.put("phone", mDataPhone);
        // The server receives 1 for 男 and 2 otherwise; validation has already ruled out the prompt
        // text, so 2 means 女.
        params.put("sex", "男".equals(sex)? 1:2);
        params.put("anchor_avatar", uploadImageUrl);
        HttpHelper.obtain().post("https://api.app.example/lives/anchors/apply", params, new DefaultCallback<ApplyBackBean>() {
            @Override
            public void onSuccess(ApplyBackBean applyBackBean) {
                hideLoading();
                // A null body or a success value other than "1" still finishes the activity, which
                // leaves the default cancelled result for the caller.
                if (applyBackBean != null) {
                    if ("1".equals(applyBackBean.getSuccess())) {
                        setResult(RESULT_OK);
                    }
                }
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                // Errors only show a toast and keep the screen open, so the user can submit again.
                VerificationDataActivity.this.onError(throwable);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("resultCode>>>>>>"+resultCode);
        AppLog.d("requestCode>>>>>>"+requestCode);
        // A cancelled picker is ignored. The settings screen always returns cancelled, so its
        // return rechecks the permission whatever the result.
        if (resultCode == RESULT_OK || requestCode == Set_Request_Code) {
            switch (requestCode) {
                case 1: // 图片选择
                    // Only the first path is used; an empty list leaves the avatar unchanged.
                    List<String> result = Matisse.obtainPathResult(data);
                    if (result.size() > 0) {
                        toLuban(result.get(0));
                    }
                    break;
                case Set_Request_Code: // 从设置页返回后重新检查权限
                    permissionVerify.checkPermission(perms, Permission_Request_Code, Set_Request_Code);
                    break;
                default:
                    // ignore
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionVerify, which issued the request under
        // Permission_Request_Code, process the system's answer.
        permissionVerify.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void toLuban(String originalPath) {
        // The compressed output is written to the directory from getPath().
        selectImagePresenter.loadCompress(this, originalPath, getPath(), 100);

    }

    private String getPath() {
        // The directory is created if needed, and the same path is returned either way, because
        // mkdirs returns false when the directory already exists.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);

        if (file.mkdirs()) {
            return path;
        }
        return path;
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
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void onPermissionsGranted() {
        openImage();
    }

    @Override
    public void onPermissionsDenied() {
        ToastUtil.showToast("未同意授权图片无法选择");
    }

    @Override
    public void completeImage(String path) {
        // The preview is decoded straight from the file and the upload starts right away, so the
        // image shows before the server has it.
        mDataRadiusImageView.setImageBitmap(BitmapFactory.decodeFile(path));
        uploadImage(new File(path));
    }

    private void uploadImage(File file) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as a multipart request with two form fields plus the file itself.
        params.put("watermark", "0");
        params.put("type", "live");
        params.put("file", file);
        HttpHelper.obtain().uploadMulti("https://api.app.example/oss/uploadImg", params, new DefaultCallback<ArrayList<UploadImageBean>>() {
            @Override
            public void onSuccess(ArrayList<UploadImageBean> uploadImageBeans) {
                if (uploadImageBeans != null && uploadImageBeans.size() > 0) {
                    UploadImageBean bean = uploadImageBeans.get(0);
                    // Only the first entry's filename is kept; a null or empty list leaves any
                    // earlier value in place.
                    uploadImageUrl = bean.getFilename();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure uploadImageUrl keeps its previous value, so submit still blocks if no
                // upload has ever succeeded.
                VerificationDataActivity.this.onError(throwable);
            }
        });
    }
}
