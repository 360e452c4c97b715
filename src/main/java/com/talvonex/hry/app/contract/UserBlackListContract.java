/*
 * Declares the roles for listing and removing blacklisted users, each passing a request map to the
 * model and answering through an ICallback.
 */
package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.UserBlackListBean;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.ArrayList;
import java.util.HashMap;

public interface UserBlackListContract {

    interface Presenter {
        /**获取黑名单列表*/
        void loadListBlack(int index);
        /**移除黑名单*/
        void loadBlackRemove(String toUserId);
    }

    /**
     * An empty result has its own method, completeListBlackNull, separate from completeListBlack,
     * so the view handles both paths.
     */
    interface View extends BaseView {

        /**完成用户黑名单列表*/
        void completeListBlack(ArrayList<UserBlackListBean> blackListBeans);
        /**黑名单列表为空时*/
        void completeListBlackNull();
        /**完成移除黑名单*/
        void completeRemove();
    }

    interface Model {
        /**声明 用户黑名单列表*/
        void daoLiveBlack(HashMap<String, Object> maps, ICallback callback);
        /**声明 移除黑名单*/
        void daoBlackRemove(HashMap<String, Object> maps, ICallback callback);
    }
}
