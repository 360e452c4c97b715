/*
 * Splits fetching a push address into roles: the model answers only through the ICallback given to
 * daoPushUrl, and the view gets a String.
 */
package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.network.processor.ICallback;

/**
 * 直播模块，相关协议
 */
public interface ConfigLiveContract {

    interface Presenter {
        /**请求推流地址*/
        void loadPushUrl();
        /**是否有使用相机权限*/
        boolean permission();
    }

    interface View extends BaseView{
        /**返回推流地址*/
        void showPushUrl(String url);
    }

    interface Model{
        /**申明 请求推流地址*/
        void daoPushUrl(ICallback callback);
    }

}
