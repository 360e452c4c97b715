/*
 * Declares the roles for loading second-level goods categories.
 */
package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.MallChildrenBean;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选取商品，分类
 */
public interface SelectGoodsContract {

    /**
     * loadMallChildren takes no arguments while daoMallChildren needs a map, so the presenter must
     * build the request parameters itself.
     */
    interface Presenter {

        /**请求二级目录*/
        void loadMallChildren();
    }

    interface View extends BaseView {

        /**完成二级级别目录接口*/
        void completeMallChildren(ArrayList<MallChildrenBean> childrenBeans);
    }

    interface Model {

        /**声明 二级级别目录*/
        void daoMallChildren(HashMap<String, Object> maps, ICallback callback);
    }
}
