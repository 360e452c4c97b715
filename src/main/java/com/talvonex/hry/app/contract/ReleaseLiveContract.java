/*
 * Declares the roles for applying for a live room and uploading an image, each as a request map
 * passed from presenter to model.
 */
package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.ApplyLiveBean;
import com.talvonex.hry.app.bean.UploadImageBean;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

public interface ReleaseLiveContract {

    interface Presenter {
        void loadRoomsApply(HashMap<String, Object> maps);

        void loadUploadImg(HashMap<String, Object> maps);
    }

    interface View extends BaseView {

        void applyComplete(ApplyLiveBean bean);

        void uploadImgComplete(UploadImageBean uploadImageBean);
    }

    /**
     * Both model methods answer only through their ICallback; the view side receives an
     * ApplyLiveBean or an UploadImageBean.
     */
    interface Model {
        /**声明 申请*/
        void daoRoomsApply(HashMap<String, Object> maps, ICallback callback);

        /**上传图片*/
        void daoUploadImg(HashMap<String, Object> maps, ICallback callback);
    }
}
