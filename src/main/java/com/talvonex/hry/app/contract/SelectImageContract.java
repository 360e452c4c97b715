/*
 * Declares the roles for picking an image from the gallery, cropping it with UCrop and compressing
 * it to a given path. Only daoCompress takes an ICallback; the open and crop methods return
 * nothing through this contract.
 */
package com.talvonex.hry.app.contract;

import android.app.Activity;
import android.net.Uri;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.network.processor.ICallback;

public interface SelectImageContract {

    interface Presenter {
        /**打开系统图库*/
        void loadOpenImage(Activity activity, int requestCode);
        /**打开UCrop裁剪图片*/
        void loadOpenUCrop(Activity activity, Uri sourceUri, Uri destinationUri, float widthRatio, float heightRatio, int maxWidthSize, int maxHeightSize);
        /**压缩图片*/
        void loadCompress(Activity activity, Uri uri, final String compressPath, int size);
        /**
         * This String overload has no model counterpart, because daoCompress accepts only a Uri,
         * so the path must become a Uri before it reaches the model.
         */
        void loadCompress(Activity activity, String uri, final String compressPath, int size);
    }

    interface View extends BaseView {
        /**回调返回的图片压缩路径*/
        void completeImage(String uri);
    }

    interface Model {
        /**声明 打开系统图库*/
        void daoOpenImage(Activity activity, int requestCode);
        /**声明 打开UCrop裁剪图片*/
        void daoOpenUCrop(Activity activity, Uri sourceUri, Uri destinationUri, float widthRatio, float heightRatio, int maxWidthSize, int maxHeightSize);
        /**声明 压缩图片*/
        void daoCompress(Activity activity, Uri uri, final String compressPath, int size, ICallback callback);
    }

}
