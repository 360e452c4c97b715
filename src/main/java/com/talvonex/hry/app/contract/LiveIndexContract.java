/*
 * Declares the roles for loading home banners: the model's daoBanner takes only an ICallback, and
 * the view receives the finished list as an ArrayList of BannerBean.
 */
package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.BannerBean;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.ArrayList;

public interface LiveIndexContract {

    interface Presenter {
        /**请求banner*/
        void loadBanner();
    }

    /**
     * 首页，相关协议
     */
    interface View extends BaseView {
        /**完成banner接口*/
        void completeBanner(ArrayList<BannerBean> bannerBeans);
    }

    interface Model {
        /**声明 请求banner*/
        void daoBanner(ICallback callback);
    }

}
