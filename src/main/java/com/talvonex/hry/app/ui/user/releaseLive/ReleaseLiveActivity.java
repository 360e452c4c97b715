/*
 * Runs a screen where an anchor fills in and submits a live-broadcast application: cover image,
 * start time, category, title, description, place, an optional admin invite code and chosen goods.
 * The cover image goes through SelectImagePresenter (storage permission, pick, crop, compress) and
 * is then uploaded through ReleaseLivePresenter, whose reply is kept until submission. The place
 * comes from a three-level picker built from an asset JSON on a worker thread, with a Handler
 * passing parse results back to the UI thread; categories are fetched from the server on each
 * open. Submission checks the fields in a fixed order and sends them through the presenter. On
 * success a dialog offers to start now, which asks for camera, microphone and storage permissions
 * before opening the anchor notice screen; one flag tells the shared permission callbacks which of
 * the two permission flows is running.
 */
package com.talvonex.hry.app.ui.user.releaseLive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.bean.ApplyLiveBean;
import com.talvonex.hry.app.bean.CategoryBean;
import com.talvonex.hry.app.bean.JsonBean;
import com.talvonex.hry.app.bean.UploadImageBean;
import com.talvonex.hry.app.contract.ReleaseLiveContract;
import com.talvonex.hry.app.contract.SelectImageContract;
import com.talvonex.hry.app.event.EventUserLiveIndex;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.presenter.ReleaseLivePresenter;
import com.talvonex.hry.app.presenter.SelectImagePresenter;
import com.talvonex.hry.app.ui.live.PushRoomActivity;
import com.talvonex.hry.app.ui.live.notice.AnchorLiveNoticeActivity;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;
import com.talvonex.hry.app.ui.user.liveList.LiveListActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.DateUtils;
import com.talvonex.hry.app.utils.GetJsonDataUtil;
import com.talvonex.hry.app.utils.PermissionVerify;
import com.talvonex.hry.app.utils.SystemServiceUtils;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.utils.ToastUtil;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Acts as the view for three contracts: mPresenter from BaseActivity handles the cover upload and
 * the application, SelectImagePresenter handles picking, cropping and compressing, and
 * PermissionVerify reports grants and denials back here.
 */
public class ReleaseLiveActivity extends BaseActivity<ReleaseLivePresenter, ReleaseLiveContract.View> implements ReleaseLiveContract.View, SelectImageContract.View, PermissionVerify.PermissionCallbacks {
    @BindView(R.id.desc_view)
    EditText mDescView;
    @BindView(R.id.open_image_view)
    RelativeLayout mOpenImageView;
    @BindView(R.id.live_time_tv)
    TextView mLiveTimeTv;
    @BindView(R.id.text_number_view)
    TextView mTextNumberView;
    @BindView(R.id.image_select)
    RadiusImageView ImageSelect;
    @BindView(R.id.show_image_view)
    FrameLayout mShowImageView;
    @BindView(R.id.admi_view)
    EditText mAdmiView;
    @BindView(R.id.live_address_tv)
    TextView mLiveAddressTv;
    @BindView(R.id.live_title_view)
    EditText mLiveTitleView;
    @BindView(R.id.goods_id_view)
    TextView mGoodsIdView;
    @BindView(R.id.live_category_tv)
    TextView mLiveCategoryTv;

    /**
     * Built once in initTimePicker and shown from open_time_view; its select callback is the only
     * place mLiveTime is set.
     */
    private TimePickerView pvTime;
    private TimePickerView pvCustomTime;
    private TimePickerView pvCustomLunar;
    private static boolean isLoaded = false;
    private boolean isParsing = false;
    /**
     * Filled by initJsonData as parallel lists: options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the area names of city c in that province,
     * so the picker's three wheel positions index all three lists directly.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    public static final int REQUEST_CODE_CHOOSE = 1;
    public static final int REQUEST_CODE_CROP = 2;

    /*权限主播权限*/
    public static final int Permission_Request_Code = 1001;
    public static final int Set_Request_Code = 1003;
    public static final int Permission_Video_Request_Code = 1004;/*视频权限*/
    public static final int Set_Video_Request_Code = 1005;/*视频权限*/
    public static final int AddGoodsCode = 1002;
    /**
     * Storage only, used to pick the cover image; permsVideo below is the set requested before
     * going live.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] permsVideo={Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /*权限主播权限*/


    String mImageFileString;
    /**
     * Set only by uploadImgComplete after the server accepts the cover, and cleared when the
     * preview is deleted; liveRelease refuses to submit while it is null.
     */
    UploadImageBean mUploadImageBean;
    /**
     * Null until the time picker confirms a selection.
     */
    Date mLiveTime;
    SelectImagePresenter selectImagePresenter;
    /**
     * goods_id comes back from AddGoodsActivity, id from the application reply, cid from the
     * category picker; each stays null until its step has run.
     */
    String goods_id,id,cid;

    PermissionVerify permissionVerify;
    /**
     * Read by onPermissionsGranted and onPermissionsDenied: false for the cover-image request,
     * true for the go-live request made after a successful application.
     */
    boolean isPermissionsType;//是否是视频权限

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Parsing the asset JSON runs off the UI thread; initJsonData fills the option
                    // lists and posts the result back to this handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    }).start();
                    break;

                case MSG_LOAD_SUCCESS:
                    // Clearing isParsing here lets a later tap start a new parse if the lists
                    // ended up empty.
                    isParsing = false;
                    showPickerView();
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // parseData sends this when the JSON cannot be read, but initJsonData still
                    // goes on and sends MSG_LOAD_SUCCESS afterwards, so the picker opens with
                    // whatever was parsed.
                    Toast.makeText(ReleaseLiveActivity.this, "地址加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_live);
        ButterKnife.bind(this);
        // Created before initView; initVideoPermission later replaces it with an instance that
        // carries a settings message, and that instance stays in use afterwards.
        permissionVerify = new PermissionVerify(this);
        setLightStatusBar(true);
        initView();
    }

    private void initView() {
        selectImagePresenter = new SelectImagePresenter(this);
        mShowImageView.setVisibility(View.GONE);
        mOpenImageView.setVisibility(View.VISIBLE);
        initTimePicker();
        // 150 is only the number shown in the counter; the watcher does not cut text at that
        // length.
        showCharNumber(150);
    }


    @OnClick(value = {R.id.delete_image_view,R.id.open_image_view,R.id.live_release,R.id.open_address,
            R.id.open_time_view,R.id.open_category_view,R.id.add_goods_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_image_view:/*删除选中的图片*/
                mShowImageView.setVisibility(View.GONE);
                mOpenImageView.setVisibility(View.VISIBLE);
                // Dropping the uploaded bean means a new cover must be chosen and uploaded before
                // liveRelease will submit.
                mUploadImageBean = null;
                break;

            case R.id.live_release:/*直播发布*/
                liveRelease();
                break;
            case R.id.open_address:/*开始选择*/
                SystemServiceUtils.hideInput(this);
                // All three lists are non-empty only after a parse has succeeded. Otherwise the
                // load is started, unless one is already running, and the picker opens from
                // MSG_LOAD_SUCCESS.
                if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                    showPickerView();
                } else if (!isParsing) {
                    isParsing = true;
                    // 解析数据
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;

            case R.id.open_image_view:
                initPermissions();

                break;
            case R.id.open_time_view:
                SystemServiceUtils.hideInput(this);
                pvTime.show(v);
                break;
            case R.id.open_category_view:/*点击创建直播类型*/
                SystemServiceUtils.hideInput(this);
                openCategory();
                break;

            case R.id.add_goods_view:
                // The current goods_id, null on first use, goes along so the goods screen can
                // start from the previous selection; the result comes back under AddGoodsCode.
                Intent mIntent= AddGoodsActivity.toAddGoods(goods_id);
                mIntent.setClass(this,AddGoodsActivity.class);
                startActivityForResult(mIntent,AddGoodsCode);
                break;

        }
    }

    private void openCategory() {
        HashMap<String,Object> mMap=new HashMap<>();
        // Categories are not cached, so each tap sends a new request; the picker opens only when
        // the reply arrives.
        mMap.put("pid","0");
        HttpHelper.obtain().get("https://api.example/lives/index/getCategory", mMap, new DefaultCallback<ArrayList<CategoryBean>>() {
            @Override
            public void onSuccess(ArrayList<CategoryBean> mCategoryBeans) {
                // A null list shows a toast, while an empty list still opens a picker that has no
                // entries.
                if (mCategoryBeans!=null){
                    showSexPickerView(mCategoryBeans);
                }else {
                    ToastUtil.showToast("暂无类目数据");
                }

            }
            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
            }
        });
    }

    private void showSexPickerView(final ArrayList<CategoryBean> categoryBeans) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                CategoryBean categoryBean = categoryBeans.get(options1);
                mLiveCategoryTv.setText(categoryBean.getName());
                cid=categoryBean.getCid();
            }
        }).setTitleText("选择直播类目")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(categoryBeans);//一级选择器
        pvOptions.show();

    }

    private void initPermissions() {
        isPermissionsType=false;
        // PermissionVerify reports back through onPermissionsGranted or onPermissionsDenied;
        // Set_Request_Code is used when the user is sent to the settings screen.
        permissionVerify.checkPermission(perms,Permission_Request_Code,Set_Request_Code);
    }

    @Override
    public void onPermissionsGranted() {
        // The go-live branch depends on id, which applyComplete sets; with an empty id a grant
        // does nothing.
        if (isPermissionsType){
            if (!TextUtils.isEmpty(id)){
                Intent mIntent= AnchorLiveNoticeActivity.toAnchorLiveNotice(id);
                mIntent.setClass(this,AnchorLiveNoticeActivity.class);
                startActivity(mIntent);
                // Finishing here takes the release form off the back stack once the anchor moves
                // on to the notice screen.
                finish();
            }
        }else {
            chooseImage();
        }
    }
    @Override
    public void onPermissionsDenied() {
        if (isPermissionsType){
            ToastUtil.showToast("未同意授权无法直播");
            // Refusing the go-live permissions still leaves the form, because the application has
            // already been submitted; the user is sent to the live list.
            toActivity();
        }else {
            ToastUtil.showToast("未同意授权图片无法选择");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionVerify, which calls one of the two callbacks above.
        permissionVerify .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void liveRelease() {
        /*发布前做判断*/
       String mAddress= mLiveAddressTv.getText().toString();
       String mTitle=mLiveTitleView.getText().toString().trim();
       String mDesc=mDescView.getText().toString().trim();
       String mAdmi=mAdmiView.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure, so only one toast appears
        // per tap.
        if (mUploadImageBean==null){
            ToastUtil.showToast("未上传封面");
            return;
        }
        if (mLiveTime==null){
            ToastUtil.showToast("未选择开播时间");
            return;
        }
        if (TextUtils.isEmpty(cid)){
            ToastUtil.showToast("未选择开播类目");
            return;
        }
        // Whether the time is acceptable is decided wholly by DateUtils.getJustNowDate; a false
        // result blocks submission.
        if (!DateUtils.getJustNowDate(mLiveTime)){
            ToastUtil.showToast("不能小于当期时间");
            return;
        }
        if (TextUtils.isEmpty(mTitle)){
            ToastUtil.showToast("未填写直播标题");
            return;
        }
        if (TextUtils.isEmpty(mDesc)){
            ToastUtil.showToast("未填写内容简介");
            return;
        }
        // The label starts with placeholder text, so matching it catches a place that was never
        // picked.
        if (TextUtils.isEmpty(mAddress)||"请选择".equals(mAddress)){
            ToastUtil.showToast("未选择直播地点");
            return;
        }
        AppLog.d(">mDesc>>>>"+mDesc);
        HashMap<String,Object> mMap=new HashMap<>();
        mMap.put("title",mTitle);
        // Only the filename returned by the upload is sent, not the local file.
        mMap.put("cover_img",mUploadImageBean.getFilename());
        mMap.put("start_time",DateUtils.getTime(mLiveTime));
        mMap.put("live_place",mAddress);
        mMap.put("introduction",mDesc);
        mMap.put("live_cid",cid);
        // Optional fields are added only when non-empty, so the request never carries empty invite
        // code or goods keys.
        if (!TextUtils.isEmpty(mAdmi)){
            mMap.put("admin_invite_code",mAdmi);
        }
        AppLog.d("add_goods_id>>>>>>"+goods_id);
        if (!TextUtils.isEmpty(goods_id)){
            mMap.put("live_goods",goods_id);
        }
        // The presenter's reply arrives in applyComplete, or in onError if the request fails.
        mPresenter.loadRoomsApply(mMap);
    }

    @Override
    public void completeImage(String filePath) {
        mShowImageView.setVisibility(View.VISIBLE);
        mOpenImageView.setVisibility(View.GONE);
        // The preview is decoded from the compressed file and the upload starts at once; the form
        // is ready to submit only once uploadImgComplete has stored the reply.
        ImageSelect.setImageBitmap(BitmapFactory.decodeFile(filePath));
        uploadImage(new File(filePath));
    }

    private void chooseImage() {
        int mType=1;
        selectImagePresenter.loadOpenImage(this,mType);
    }

    /**
     * Apart from the settings screen, which returns RESULT_CANCELED, only RESULT_OK is handled. The
     * cover image flows through this chain: choose, then crop (UCrop.REQUEST_CROP), then compress,
     * then completeImage, then upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("resultCode>>>>>>"+resultCode);
        // Returning from the settings screen runs the check again, so a permission granted there
        // leads on to onPermissionsGranted.
        if (requestCode==Set_Request_Code){
            permissionVerify .checkPermission(perms,Permission_Request_Code,Set_Request_Code);
        }else if (requestCode==Set_Video_Request_Code){/*视频权限设置回调*/
            permissionVerify .checkPermission(permsVideo,Permission_Video_Request_Code,Set_Video_Request_Code);
        }
        // Cancelled or failed results from the picker, cropper or goods screen leave the form
        // unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_CHOOSE:
                    /*选择图片回来*/
                    List<String> mPath = Matisse.obtainPathResult(data);
                    List<Uri> mUris = Matisse.obtainResult(data);
                    // Only the first picked item is used; its Uri, taken from the parallel result
                    // list, is what gets cropped.
                    if (mPath.size() > 0) {
                        mImageFileString = mPath.get(0);
                        ImageSelect.setImageBitmap(BitmapFactory.decodeFile(mPath.get(0)));
                        toUCrop(mUris.get(0));
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    /*压缩图片*/
                    toLuban(UCrop.getOutput(data));
                    break;
                case AddGoodsCode:/*接收选择的宝贝id*/
                    // goods_id is replaced with whatever the goods screen returns, even when the
                    // count is zero.
                    String mGoodsId = data.getStringExtra("goods_id");
                    int goods_count = data.getIntExtra("Goods_Number", 0);
                    goods_id=mGoodsId;
                    // A count of 3 shows "3 个宝贝"; a missing or zero count shows the not-selected
                    // text.
                    mGoodsIdView.setText(goods_count==0?String.format("未选择宝贝"):String.format("%d 个宝贝",goods_count));
                    break;
            }

        }
    }

    private void toLuban(Uri mUri) {
        String mPath=getPath();
        // Compressed output goes into the directory from getPath, and the result returns through
        // completeImage.
        selectImagePresenter.loadCompress(this,mUri,mPath,100);

    }


    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        // mkdirs returns false both on failure and when the directory already exists, so the same
        // path is returned in every case.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
    private void uploadImage(File mFile) {
        HashMap<String,Object> mMap=new HashMap<>();
        mMap.put("watermark","0");
        mMap.put("type","live");
        mMap.put("file",mFile);
        mPresenter.loadUploadImg(mMap);
    }

    private void toUCrop(Uri mUri) {
        String sdCard = Environment.getExternalStorageDirectory() + "";
        String sep = File.separator;
        String sep2 = File.separator;
        // Names the crop output by time to the second; "hh" is a 12-hour field, so the hour digits
        // are the same in the morning and the afternoon.
        String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String calCulatePath = sdCard + sep + "crop_" + sep2 + fileName;
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "crop_");
        // When the crop_ directory is missing and cannot be created, no cropper is opened and the
        // pick ends silently.
        if (!file.exists()) {
            boolean mkdir = file.mkdir();
            if (mkdir) {
                float mAspectX=1;
                float mAspectY=1;
                int mWidth=600;
                int mHeight=600;
                Uri destinationUri = Uri.fromFile(new File(calCulatePath));
                // Crop is fixed at a 1:1 ratio with 600 by 600 passed as the size, so every cover
                // has the same square shape.
                selectImagePresenter.loadOpenUCrop(this,mUri,destinationUri,mAspectX,mAspectY,mWidth,mHeight);

            }
        } else {
            float mAspectX=1;
            float mAspectY=1;
            int mWidth=600;
            int mHeight=600;
            Uri destinationUri = Uri.fromFile(new File(calCulatePath));
            selectImagePresenter.loadOpenUCrop(this,mUri,destinationUri,mAspectX,mAspectY,mWidth,mHeight);
        }
    }

    private void initTimePicker() {
        // Only confirming a date stores it; scrolling just logs through the change listener.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mLiveTime=date;
                Log.i("pvTime", "onTimeSelect");
                mLiveTimeTv.setText(getTimeMonth(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{false, true, true, true, true, false})
                .isDialog(false)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // Only applies when the picker owns a dialog; it then fills the width, sits at the bottom
        // and slides in with a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.BOTTOM);

            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window mDialogWindow = mDialog.getWindow();
            if (mDialogWindow != null) {
                mDialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                mDialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                mDialogWindow.setDimAmount(0.3f);
            }
        }
    }
    /**
     * Needs the three option lists filled; it is called only after a parse succeeds or when all
     * three are already non-empty.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size()>0 ?
                        options1Items.get(options1).getPickerViewText() : "") +
                        " " +
                        (options2Items.size()>0 && options2Items.get(options1).size()>0 ?
                                options2Items.get(options1).get(option2) : "") +
                        " " +
                        (options2Items.size()>0
                                && options3Items.get(options1).size()>0
                                && options3Items.get(options1).get(option2).size()>0 ?
                                options3Items.get(options1).get(option2).get(options3) : "");
                mLiveAddressTv.setText(tx);
                // Changes the label from placeholder colour to normal text once a real place is
                // chosen.
                mLiveAddressTv.setTextColor(Color.parseColor("#ff333333"));
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread started by MSG_LOAD_DATA; it must post MSG_LOAD_SUCCESS at the
     * end, since that is what resets isParsing and shows the picker.
     */
    private void initJsonData() {//解析数据

        GetJsonDataUtil mGetJsonDataUtil = new GetJsonDataUtil();
        String JsonData = mGetJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据

        // On a parse error this is the list of entries read before the failure, possibly empty,
        // and building continues with it.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Each province adds exactly one entry to options2Items and one to options3Items, keeping
        // all three lists the same length and in the same order.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Area lists are copied into new lists, so the picker data does not share lists
                // with the parsed beans.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Sent even when parseData has already reported failure.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Reads a JSON array and converts each element to a JsonBean with Gson; any exception stops
     * the loop and sends MSG_LOAD_FAILED to the handler.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Control returns the partly filled list, so the caller cannot tell a failure from the
            // return value.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private String getTimeMonth(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Gives the label form, such as "03月07日 14时05分" for March 7 at 14:05; the server gets
        // DateUtils.getTime instead.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH时mm分");
        return format.format(date);
    }


    /**
     * The counter is refreshed after every edit; for example, 12 characters show "12/150".
     */
    private void showCharNumber(int maxNumber) {
        mDescView.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                mTextNumberView.setText(length + "/" + maxNumber);//显示最后的字数
            }
        });
    }


    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {
        // Removing every pending message stops handler callbacks from reaching a screen that is
        // being torn down.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (selectImagePresenter != null) {
            // Setting it to null after detaching prevents reuse of a presenter whose view is gone.
            selectImagePresenter.detachView();
            selectImagePresenter = null;
        }
    }

    @Override
    protected ReleaseLivePresenter createPresenter() {
        return new ReleaseLivePresenter();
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
    public void onError(Throwable throwable) {
        ToastUtil.showToast(throwable.getMessage());
    }

    @Override
    public void applyComplete(ApplyLiveBean mApplyLiveBean) {
        // Kept so the go-live permission callbacks can open the notice screen for this
        // application.
        id=mApplyLiveBean.getId();
        new NoticeBuilder()
                .content("恭喜您发布成功,是否马上开播")
                .cancel("一会开播")
                .determine("马上开播")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {
                        // Both choices post this event before leaving, so screens listening for it
                        // refresh their data whichever button is pressed.
                        EventBus.getDefault().post(new EventUserLiveIndex());/*修改主播中心数据*/
                        finish();
                    }
                })
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        EventBus.getDefault().post(new EventUserLiveIndex());/*修改主播中心数据*/
                        // Sets isPermissionsType to true before asking, so the grant leads to the
                        // notice screen and not the image picker.
                        initVideoPermission();/*权限设置*/
                    }
                })
                .build().show(getSupportFragmentManager(),"applyComplete");

    }

    private void initVideoPermission(){
        isPermissionsType=true;
        // A new verifier carries the settings message for the camera, microphone and storage
        // request.
        permissionVerify=new PermissionVerify(this).message("APP需要授予权限才能进行下一步，请到 “应用信息 -> 权限” 中开启[存储][相机][麦克风]权限授予！");
        permissionVerify .checkPermission(permsVideo,Permission_Video_Request_Code,Set_Video_Request_Code);
    }

    private void toPushRoom(ApplyLiveBean mApplyLiveBean) {/*跳转到推流*/
        // Builds the intent from the application id and closes the form once the push room opens.
        Intent mIntent=PushRoomActivity.toLiveRoom(mApplyLiveBean.getId());
        mIntent.setClass(this,PushRoomActivity.class);
        startActivity(mIntent);
        finish();
    }
    private void toActivity() {/*跳转到直播列表*/
        startActivity(new Intent(this,LiveListActivity.class));
        finish();
    }

    @Override
    public void uploadImgComplete(UploadImageBean mUploadImageBean) {
        // This is the only place the cover reference used by liveRelease is set.
        this.mUploadImageBean=mUploadImageBean;
    }
}
