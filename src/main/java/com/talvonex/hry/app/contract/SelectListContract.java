package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.ArrayList;
import java.util.HashMap;

public interface SelectListContract {

    interface Presenter {
        /**请求选取列表
         * @param page 页码
         * @param pageSize 页数
         * @param catRootId 分类ID
         * @param keyword 关键字
         * @param sortType 排序类型（price价格，销售量sales）
         * @param sortOrder desc降序，asc升序
         * @param isBree 0：全部(自选 平台) 1：自选 2平台
         * @param goodsIds 已选择的ID
         */
        void loadMallList(int page, int pageSize, String catRootId, String keyword, String sortType, String sortOrder, int isBree, String goodsIds);
    }

    interface View extends BaseView {
        /**完成选取接口*/
        void completeMallList(ArrayList<GoodsListBean> goodsListBeans);

    }

    interface Model {
        /**声明 选取*/
        void daoMallList(HashMap<String, Object> maps, ICallback callback);

    }
}
