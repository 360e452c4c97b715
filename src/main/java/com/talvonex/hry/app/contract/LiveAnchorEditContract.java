/*
 * Declares the roles for editing anchor data and sending SMS codes.
 */
package com.talvonex.hry.app.contract;

import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

/**
 * 直播中，对直播信息进行修改（数据）
 */
public interface LiveAnchorEditContract {

    /**
     * Both loadEditInfo overloads lead to a model that accepts only a HashMap, so the duty and
     * account pair must be put into a map first; loadSMSCode likewise wraps its account for
     * daoSMSCode.
     */
    interface Presenter {
        /**保存修改数据*/
        void loadEditInfo(String duty, String account);

        /**
         * 主播资料更改*/
        void loadEditInfo(HashMap<String, Object> maps);
        /**发送短信*/
        void loadSMSCode(String account);
    }

    interface View extends BaseView {
        /**主播编辑完成*/
        void completeAnchorEdit(String message);
        /**短信发送完成*/
        void completeSendCode();
    }

    interface Model {
        /**声明 (主播资料)保存数据*/
        void daoEditInfo(HashMap<String, Object> maps, ICallback callback);

        /**声明 短信*/
        void daoSMSCode(HashMap<String, Object> maps, ICallback callback);
    }
}
