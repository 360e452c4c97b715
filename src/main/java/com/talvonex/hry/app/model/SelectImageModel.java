/*
 * Wraps three image libraries: Matisse picks images, UCrop crops one, and Luban compresses a Uri,
 * a path or a list of paths. Picking and cropping only launch activities, so their results arrive
 * later in the host activity's onActivityResult. Compression instead reports through ICallback,
 * giving the absolute output path on success or an ApiException with code 1006 on failure.
 */
package com.talvonex.hry.app.model;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.talvonex.hry.R;
import com.talvonex.hry.app.contract.SelectImageContract;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.utils.GifSizeFilter;
import com.talvonex.hry.widget.Glide4Engine;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Model--选择图片编辑
 */
public class SelectImageModel implements SelectImageContract.Model {
    /**
     * 选择图片
     * 请求码
     */
    public static final int REQUEST_CODE_CHOOSE = 1;


    /**
     * Opens the Matisse picker for images only, where code is the most images the user may select;
     * passing 1 gives single selection. The choice returns to the activity's onActivityResult
     * under REQUEST_CODE_CHOOSE (1).
     */
    @Override
    public void daoOpenImage(Activity activity, int code) {
        // Camera capture is enabled through a FileProvider whose authority is the package name
        // plus .fileprovider.
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(code)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(
                        activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .captureStrategy(
                        new CaptureStrategy(true, activity.getPackageName() + ".fileprovider"))
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE);

    }

    /**
     * Here x and y set the crop aspect ratio (1 and 1 gives a square), and the output is scaled
     * down to at most maxWidth by maxHeight.
     */
    @Override
    public void daoOpenUCrop(Activity activity, Uri sourceUri, Uri destinationUri, float x, float y, int maxWidth, int maxHeight) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("裁剪图片");
        // The cropped image is written to destinationUri and reported to the activity's
        // onActivityResult, not to a callback.
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(x, y)
                .withMaxResultSize(maxWidth, maxHeight)
                .start(activity);

    }

    /**
     * Compresses one image given by Uri into dir. Luban leaves images at or below ignoreSize KB
     * uncompressed, so with 100 an 80 KB file is not compressed.
     */
    @Override
    public void daoCompress(Activity activity, Uri uri, String dir, final int ignoreSize, final ICallback iCallback) {
        Luban
                .with(activity)
                .load(uri)
                .ignoreBy(ignoreSize)   //忽略压缩
                .setTargetDir(dir)//目录
                .setCompressListener(new OnCompressListener() {
                    // Left empty, so nothing happens when compression starts.
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Both path forms are logged, but the callback always receives the
                        // absolute form.
                        AppLog.d(">>>压缩成功后调用>>" + file.getAbsolutePath());
                        AppLog.d(">>>压缩成功后调用>>" + file.getPath());
                        //结果
                        iCallback.successCallback(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every Luban failure maps to code 1006 with the throwable's message,
                        // which can be null.
                        iCallback.errorCallback(new ApiException(1006, e.getMessage()));
                    }
                }).launch();    //启动压缩
    }

    /**
     * Works like the Uri overload but loads from a path string. The listener logic is repeated in
     * all three overloads, so any change to result handling must be made in each of them.
     */
    public void daoCompress(Activity activity, String path, String dir, final int ignoreSize, final ICallback iCallback) {
        Luban
                .with(activity)
                .load(path)
                .ignoreBy(ignoreSize)   //忽略压缩
                .setTargetDir(dir)//目录
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        AppLog.d(">>>压缩成功后调用>>" + file.getAbsolutePath());
                        AppLog.d(">>>压缩成功后调用>>" + file.getPath());
                        //结果
                        iCallback.successCallback(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        iCallback.errorCallback(new ApiException(1006, e.getMessage()));
                    }
                }).launch();    //启动压缩
    }


    /**
     * Tries to create a Luban/image folder under external storage. Both branches return the same
     * path, so the result does not depend on whether mkdirs created the folder.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Compresses a batch of paths into the folder from getPath. Luban reports each image
     * separately, so successCallback fires once per output file rather than once with a list.
     */
    public void daoCompress(Activity activity, ArrayList<String> list, final int ignoreSize, final ICallback iCallback) {
        Luban
                .with(activity)
                .load(list)
                .ignoreBy(ignoreSize)   //忽略压缩
                .setTargetDir(getPath())//目录
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        AppLog.d(">>>压缩成功后调用>>" + file.getAbsolutePath());
                        AppLog.d(">>>压缩成功后调用>>" + file.getPath());
                        //结果
                        iCallback.successCallback(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        iCallback.errorCallback(new ApiException(1006, e.getMessage()));
                    }
                }).launch();    //启动压缩
    }


}
