/*
 * Second step of reporting a live room: the user picks up to six images, adds an optional
 * description and submits. Picked paths come back in onActivityResult, are compressed in
 * onCompress, and are merged into list, the RecyclerView data source, where a trailing
 * NextReportAddBean tile opens the picker while there is room. Pressing next uploads each image in
 * turn through uploadImage, joins the returned file names into credential and posts the report in
 * loadReportAdd. Success shows ReportSuccessDialog, whose ReportSuccess callback finishes the
 * activity.
 */
package com.talvonex.hry.app.ui.player.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.NextReportAddBean;
import com.talvonex.hry.app.bean.NextReportImageBean;
import com.talvonex.hry.app.bean.UploadImageBean;
import com.talvonex.hry.app.contract.SelectImageContract;
import com.talvonex.hry.app.model.SelectImageModel;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * * 举报第二步：选择图片并提交举报
 */
public class NextReportActivity extends BaseActivity<BasePresenter,BaseView> implements BaseView, View.OnClickListener, SelectImageContract.View, ReportSuccessDialog.ReportSuccessBack {

    @BindView(R.id.report_image_recycler)
    RecyclerView mReportImageRecycler;
    @BindView(R.id.desc_view)
    EditText mDescView;
    @BindView(R.id.text_number_view)
    TextView mTextNumberView;
    /**
     * Cap on image items in list; the add tile is not counted, so the grid holds at most six
     * images.
     */
    int maxImage = 6;
    public static final String Builder_ID = "builder_id";
    public static final String RoomId_ID = "roomId_ID";
    /**
     * Holds NextReportImageBean items followed by one NextReportAddBean while fewer than maxImage
     * images exist; the add tile is always the last item.
     */
    ArrayList<Object> list;
    DelegateAdapter adapter;

    ArrayList<String> arrayFileList;
    /**
     * Position in arrayFileList of the next file to upload; it advances on both success and
     * failure, so a failed file never stalls the chain.
     */
    int index;
    ArrayList<UploadImageBean> arrayList = new ArrayList<>();
    String credential;
    SelectImageModel selectImageModel;
    /**
     * Count of finished compressions, successful or not, for the current picker result; the merge
     * waits until it equals the number of picked paths.
     */
    int CompressIndex;
    ArrayList<NextReportImageBean> nextReportCompress = new ArrayList<>();
    String description;
    String type;
    String mRoomId;
    /**
     * True while an upload chain is running, so further taps on next are ignored until uploadImage
     * reaches its end.
     */
    boolean uploading;
    /**
     * Last upload failure of the current chain; it is only shown when no upload succeeded.
     */
    Throwable uploadError;

    /**
     * The builder id is read back as the report type, and roomID as the id of the reported room.
     */
    public static Intent toNextReport(String builderId,String roomID){
        Intent intent = new Intent();
        intent.putExtra(Builder_ID,builderId);
        intent.putExtra(RoomId_ID,roomID);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_report);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra(Builder_ID);
        mRoomId = getIntent().getStringExtra(RoomId_ID);
        initView();
        // The counter shows "length/150"; the field itself stops at 150.
        showCharNumber(150);
    }


    private void initView(){
        list = new ArrayList<>();
        selectImageModel = new SelectImageModel();
        list.add(new NextReportAddBean());
        adapter = new DelegateAdapter();
        // Both delegates receive this activity as their click listener, which is why onClick
        // handles the add and delete ids as well as next.
        adapter.delegateManager.addDelegate(new NextReportAdapter(this));
        adapter.delegateManager.addDelegate(new NextReportAddAdapter(this));
        mReportImageRecycler.setAdapter(adapter);
        mReportImageRecycler.setLayoutManager(new GridLayoutManager(this,3));
        adapter.setDataSource(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick(R.id.next_report)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.report_add_view:
                //添加图片
                int max_size = this.maxImage - (list.size() - 1);
                selectImageModel.daoOpenImage(this,max_size);
                break;
            case R.id.report_delete_view:
                //删除图片
                int tag = (int) v.getTag();
                if (list.size() > tag){
                    list.remove(tag);
                    //最后一个不是添加
                    if (!(list.get(list.size() - 1) instanceof NextReportAddBean)){
                        list.add(new NextReportAddBean());
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.next_report:
                //下一步
                if (uploading) {
                    break;
                }
                uploading = true;
                // The path list, index, error and collected results are reset before each chain,
                // so a retry starts again from the first image.
                arrayFileList = filterImageUrl();
                index = 0;
                uploadError = null;
                arrayList.clear();
                uploadImage();
                break;
        }
    }

    /**
     * Collects the local paths of image items in grid order, skipping the add tile.
     */
    private ArrayList<String> filterImageUrl(){
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0;i < list.size();i++){
            Object o = list.get(i);
            if (o instanceof NextReportImageBean){
                arrayList.add(((NextReportImageBean) o).getImageUrl());
            }
        }
        return arrayList;
    }

    /**
     * Uploads arrayFileList one file at a time: each callback advances index and calls uploadImage
     * again, so the next request starts only after the previous one returns. Only the first bean
     * of each successful response is kept, and failed files are skipped.
     */
    private void uploadImage() {
        if (arrayFileList.size() > index) {
            File file = new File(arrayFileList.get(index));
            Map<String, Object> params = new HashMap<>();
            params.put("watermark", "0");
            params.put("type", "live");
            params.put("file", file);
            HttpHelper.obtain().uploadMulti("https://api.example/oss/uploadImg", params, new DefaultCallback<ArrayList<UploadImageBean>>() {
                @Override
                public void onSuccess(ArrayList<UploadImageBean> result) {
                    index++;
                    if (result != null && result.size() > 0) {
                        arrayList.add(result.get(0));
                    }
                    uploadImage();
                }

                @Override
                public void onError(Throwable error) {
                    uploadError = error;
                    index++;
                    uploadImage();
                }
            });
        } else {
            // If none was chosen, credential is empty and loadReportAdd stops with a toast; if
            // every upload failed, the upload error is shown instead.
            uploading = false;
            credential = UploadImageTOString(arrayList);
            AppLog.d(">>>>>>>", credential);
            if (arrayList.isEmpty() && uploadError != null) {
                ToastUtil.showToast(uploadError.getMessage());
            } else {
                loadReportAdd();
            }
        }
    }

    /**
     * Joins file names with commas and cuts the trailing comma: names a.jpg and b.jpg give
     * "a.jpg,b.jpg," and then "a.jpg,b.jpg"; an empty list gives an empty string. Any throwable
     * yields null, which loadReportAdd treats like an empty value.
     */
    private String UploadImageTOString(ArrayList<UploadImageBean> arrayList) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < arrayList.size(); i++) {
                UploadImageBean bean = arrayList.get(i);
                stringBuilder.append(bean.getFilename()).append(",");
            }
            String url = stringBuilder.toString();
            if (!TextUtils.isEmpty(url)) {
                url = url.substring(0, url.lastIndexOf(","));
            }
            return url;
        } catch (Throwable throwable) {
            return null;
        }

    }

    /**
     * id and type are always sent and the description only when it is not blank; without a
     * credential, nothing is posted.
     */
    private void loadReportAdd() {
        Map<String, Object> requestParams = new HashMap<>();
        description = mDescView.getText().toString().trim();
        requestParams.put("id", mRoomId);
        requestParams.put("type", type);
        if (!TextUtils.isEmpty(description)) {
            requestParams.put("description", description);
        }
        if (TextUtils.isEmpty(credential)) {
            ToastUtil.showToast("未选择举报图片");
        } else {
            requestParams.put("credential", credential);
            // On success the dialog is shown, and the activity stays open until the dialog calls
            // ReportSuccess.
            HttpHelper.obtain().post("https://api.example/lives/report/add", requestParams, new DefaultCallback<ArrayList>() {
                @Override
                public void onSuccess(ArrayList result) {
                    showReportSuccessDialog();
                }

                @Override
                public void onError(Throwable error) {
                    ToastUtil.showToast(error.getMessage());
                }
            });

        }
    }
    
    public void showReportSuccessDialog(){
        ReportSuccessDialog    reportSuccessDialog = ReportSuccessDialog.newInstance().setReportSuccessBack(this);
        reportSuccessDialog.show(getSupportFragmentManager(),"ReportSuccess");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("requestCode>>>>>>"+requestCode);
        // Only request code 1 with RESULT_OK is handled; a cancelled picker changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> resultList = Matisse.obtainPathResult(data);
            //压缩图片
            if (resultList.size() > 0){
                onCompress(resultList);
            }
        }
    }

    /**
     * Completions are counted, errors included, rather than matched by position; an error adds no
     * image, so that file is left out of the grid. nextReportCompress is cleared first so images
     * from an earlier pick are not added again.
     */
    private void onCompress(List<String> resultList){
        nextReportCompress.clear();
        CompressIndex = 0;
        selectImageModel.daoCompress(this, (ArrayList<String>) resultList, 100, new ICallback() {
            @Override
            public void successCallback(String result) {
                CompressIndex++;
                nextReportCompress.add(new NextReportImageBean(result));
                if (CompressIndex == resultList.size()){
                    onNotifyDataSetChanged();
                }
            }

            @Override
            public void errorCallback(ApiException exception) {
                CompressIndex++;
                if (CompressIndex == resultList.size()){
                    onNotifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Removes the trailing add tile (the picker is only opened from it), appends the new images
     * and re-adds the tile while under the cap. With 3 images and 2 picked, there are 5 images and
     * 5 < 6, so the tile returns; with 4 images and 2 picked, the list reaches 6 and no tile is
     * added.
     */
    private void onNotifyDataSetChanged(){
        list.remove(list.size() - 1);
        list.addAll(nextReportCompress);
        if (list.size() < maxImage){
            list.add(new NextReportAddBean());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the counter after every edit, deletions included, showing the current length
     * against maxNumber.
     */
    private void showCharNumber(final int maxNumber){
        mDescView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                mTextNumberView.setText(length + "/" + maxNumber);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A plain BasePresenter satisfies the base class; the network calls on this screen go through
     * HttpHelper directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void completeImage(String result) {

    }

    /**
     * Called back by ReportSuccessDialog, which is registered in showReportSuccessDialog;
     * finishing ends this report screen.
     */
    @Override
    public void ReportSuccess() {
        finish();
    }
}
