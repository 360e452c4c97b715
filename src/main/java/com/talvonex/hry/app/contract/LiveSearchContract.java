/*
 * Declares the roles for search, search history and following an anchor. Search requests go to the
 * model as an ArrayMap, unlike the HashMap parameters used by other contracts in this package.
 */
package com.talvonex.hry.app.contract;

import android.support.v4.util.ArrayMap;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.SearchHistoryListBean;
import com.talvonex.hry.app.bean.SearchListBean;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.ArrayList;

public interface LiveSearchContract {

    interface Presenter {
        /**获取搜索数据*/
        void loadSearch(String type);
        /**保存数据*/
        void loadSaveSearch(ArrayList<SearchHistoryListBean> viewBeans);
        /**获取历史搜索数据*/
        void loadHistorySearch();
        /**删除历史搜索数据*/
        void loadDeleteSearch();
        /**关注主播*/
        void loadAnchorsAttention(String roomId);
    }

    interface View extends BaseView {
        /**设置搜索结果*/
        void showSearch(ArrayList<SearchListBean> searchLists);
        /**设置历史搜索数据*/
        void showHistorySearch(String json);
        /**删除历史纪录*/
        void deleteHistory();
        /**设置关注状态*/
        void showAttentionState(boolean attention);
        /**清空搜索数据时设置*/
        void showNullView();
    }

    /**
     * daoSaveSearch takes no callback, so a save reports nothing back. History goes in as a list
     * of SearchHistoryListBean but reaches the view as a JSON string through showHistorySearch.
     */
    interface Model {
        /**声明 获取搜索数据*/
        void daoSearch(ArrayMap<String, Object> maps, ICallback callback);
        /**声明 存储搜索数据*/
        void daoSaveSearch(ArrayList<SearchHistoryListBean> viewBeans);
        /**声明 历史搜索*/
        void daoHistorySearch(ICallback callback);
        /**声明 删除历史搜索*/
        void daoDeleteSearch(ICallback callback);
        /**声明 关注主播*/
        void daoAnchorsAttention(String roomId, ICallback callback);
    }

}
