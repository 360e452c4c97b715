/*
 * Declares the roles for editing anchor profile data and uploading an image, each through a
 * HashMap and an ICallback.
 */
package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.UploadImageBean;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

public interface UserInfoContract {
    interface Presenter {
        void loadEditInfo(HashMap<String, Object> maps);
        void loadUploadImg(HashMap<String, Object> maps);
    }

    /**
     * These two view methods match in name and argument type methods in LiveAnchorEditContract and
     * ReleaseLiveContract, so a single view could implement several of these contracts.
     */
    interface View extends BaseView{
        /**主播编辑完成*/
        void completeAnchorEdit(String message);
        /**上传图片完成*/
        void uploadImgComplete(UploadImageBean bean);
    }

    interface Model{
        /**声明 直播头像编辑*/
        void daoEditInfo(HashMap<String, Object> maps, ICallback callback);
        /**上传图片*/
        void daoUploadImg(HashMap<String, Object> maps, ICallback callback);
    }
}
