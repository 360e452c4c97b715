/*
 * Shows an anchor's avatar, name and phone from the launching intent and lets the user change
 * them. Name and phone edits go to separate screens through startActivityForResult and come back
 * into the text views in onActivityResult. An avatar tap asks for camera and storage permissions
 * on API 23 and up, then opens the image picker. A picked image is compressed through
 * SelectImagePresenter, shown in completeImage, uploaded, and its returned filename is sent to
 * loadEditInfo. The change flags decide whether onBackPressed reports RESULT_OK.
 */
package com.talvonex.hry.app.ui.user;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.bean.AnchorsIndexBean;
import com.talvonex.hry.app.bean.UploadImageBean;
import com.talvonex.hry.app.contract.SelectImageContract;
import com.talvonex.hry.app.contract.UserInfoContract;
import com.talvonex.hry.app.presenter.SelectImagePresenter;
import com.talvonex.hry.app.presenter.UserInfoPresenter;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.permission.CheckPermission;
import com.talvonex.hry.utils.ToastUtil;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 直播 个人信息
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter, UserInfoContract.View> implements UserInfoContract.View , SelectImageContract.View {
    public static final String Name = "Name";
    public static final String Phone = "Phone";
    public static final int Request_Code_Name = 100;
    public static final int Request_Code_Phone = 200;

    @BindView(R.id.radius_image_view)
    RadiusImageView mRadiusImageView;
    @BindView(R.id.name_view)
    TextView mNameView;
    @BindView(R.id.phone_view)
    TextView mPhoneView;

    /**
     * Null when the intent has no "Anchors" extra; then the views stay empty and the edit screens
     * receive a null starting value.
     */
    AnchorsIndexBean mAnchorsIndexBean;
    /**
     * cahangName and CahangePhone are only read together in onBackPressed, so either one being
     * true marks the screen as changed.
     */
    boolean cahangName;
    boolean CahangePhone;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_user_info);
        // Read before binding, but only used in initView, which runs after ButterKnife.bind has
        // filled the view fields.
        mAnchorsIndexBean=(AnchorsIndexBean)getIntent().getSerializableExtra("Anchors");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Created before any click can reach OnClick, since the avatar case calls permission on
        // it; on success it opens the picker with 1, while a refusal does nothing.
        checkPermission=new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
               selectImagePresenter.loadOpenImage(UserInfoActivity.this,1);
            }

            @Override
            public void negativeButton() {

            }
        };
        if(mAnchorsIndexBean!=null){
            Glide.with(this).load(mAnchorsIndexBean.getAnchor_avatar()).into(mRadiusImageView);
            mNameView.setText(mAnchorsIndexBean.getAnchor_name());
            mPhoneView.setText(mAnchorsIndexBean.getPhone());
        }
        // permissionSuccess and the pre-M branch both use this field, so it must be set before the
        // avatar can be tapped; onCreate runs initView early enough for that.
        selectImagePresenter=new SelectImagePresenter(this);
    }

    @OnClick({R.id.go_phone, R.id.go_name, R.id.user_image})
    public void OnClick(View v){
        Intent intent;
        switch (v.getId()) {
            case R.id.go_phone:
                intent=new Intent(this,EditPhoneActivity.class);
                // Passes the value currently shown, which may already be an edit from an earlier
                // round, so the edit screen starts from it.
                intent.putExtra(Phone,mAnchorsIndexBean!=null?mPhoneView.getText().toString():null);
                startActivityForResult(intent,Request_Code_Phone);
                break;
            case R.id.go_name:
                intent=new Intent(this,EditNameActivity.class);
                intent.putExtra(Name,mAnchorsIndexBean!=null?mNameView.getText().toString():null);
                startActivityForResult(intent,Request_Code_Name);
                break;
            case R.id.user_image:
                // Below API 23 permissions are granted at install time, so the picker opens
                // directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    checkPermission.permission(
                            Permission.Group.CAMERA,
                            Permission.Group.STORAGE);
                }else {
                    selectImagePresenter.loadOpenImage(this,1);
                }
                break;
            default:
                break;
        }
    }
    private CheckPermission checkPermission;
    SelectImagePresenter selectImagePresenter;


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the views and flags unchanged.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case Request_Code_Name:
                    if(data!=null){
                        CahangePhone=true;
                        String name=data.getStringExtra(Name);
                        mNameView.setText(name);
                    }

                    break;
                case Request_Code_Phone:
                    if(data!=null){
                        cahangName=true;
                        String phone=data.getStringExtra(Phone);
                        mPhoneView.setText(phone);
                    }
                    break;
                // Request code 1 carries the Matisse picker result; only the first selected path
                // goes on to compression.
                case 1:
                    Matisse.obtainResult(data);
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    AppLog.d( ">>>>>" + mSelected.get(0));
                    toLuban(mSelected.get(0));
                    break;
            }
        }
    }

    private void toLuban(String address) {
        selectImagePresenter.loadCompress(this,address,getPath(),100);
    }
    /**
     * Builds "/Luban/image/" under external storage and creates the folders if needed; the same
     * path is returned whether mkdirs created them or they already existed.
     */
    private String getPath() {

        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK only after a name, phone or avatar change; otherwise the caller sees
        // the default result.
        if(CahangePhone||cahangName){
            setResult(RESULT_OK);
        }
        super.onBackPressed();

    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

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

    /**
     * Receives the compressed file path, shows the image at once from disk, marks the screen
     * changed, then starts the upload.
     */
    @Override
    public void completeImage(String address) {
        mRadiusImageView.setImageBitmap(BitmapFactory.decodeFile(address));
        CahangePhone=true;
        uploadImage(new File(address));
    }

    private void uploadImage(File file) {
        // The upload request carries watermark "0" and type "live" with the file itself;
        // loadUploadImg receives the whole map.
        HashMap<String,Object> map= new HashMap();
        map.put("watermark","0");
        map.put("type","live");
        map.put("file",file);
        mPresenter.loadUploadImg(map);
    }

    @Override
    public void uploadImgComplete(UploadImageBean uploadImageBean) {
        // Second step of the avatar change: only the uploaded file's name is sent, under
        // anchor_avatar, so the profile points at the new image.
        HashMap<String,Object> map=new HashMap<>();
        map.put("anchor_avatar",uploadImageBean.getFilename());
        mPresenter.loadEditInfo(map);
    }

    @Override
    public void completeAnchorEdit(String message) {
        ToastUtil.showToast("头像修改完成");
    }
}
