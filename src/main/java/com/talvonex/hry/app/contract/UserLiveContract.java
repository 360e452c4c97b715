/*
 * Declares the roles for loading an anchor's home data: the presenter takes a cat_id string, the
 * model a HashMap with an ICallback, and the view an AnchorsIndexBean.
 */
package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.AnchorsIndexBean;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

/**用户的直播间*/
public interface UserLiveContract {

    interface Presenter {
        /**请求主播主页信息*/
        void loadAnchorsIndex(String cat_id);
    }

    interface View extends BaseView {
        /**设置主播主页信息*/
        void completeIndex(AnchorsIndexBean anchorsIndexBean);
    }

    interface Model {
        /**声明主播主页信息*/
        void daoAnchorsIndex(HashMap<String, Object> maps, ICallback callback);
    }
}
