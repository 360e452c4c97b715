/*
 * Wraps the Hyphenate EMClient singleton for registration, login, logout, connection listening and
 * sending text messages. Login and logout report through the app's ICallback. Success passes a
 * fixed message string, and failure passes an ApiException with code 1007; the SDK's own code and
 * message are only logged. createAccount runs synchronously, while the other methods hand their
 * results to SDK callbacks.
 */
package com.talvonex.hry.app.utils;

import android.util.Log;

import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.ICallback;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

public class EMClientUtils {

    /**
     * 注册
     *
     * @param userName
     * @param password
     */
    public static void createAccount(String userName, String password) {
        // A HyphenateException is logged with its code; the caller gets no sign of a failed
        // registration.
        try {
            EMClient.getInstance().createAccount(userName, password);
        } catch (HyphenateException e) {
            AppLog.d("createAccount onError>>>>" + e.getErrorCode() + "<<message>>>" + e.getMessage());
        }
    }

    /**
     * 登录聊天服务器
     */
    public static void login(String userName, String password, final ICallback callback) {
        // callback must be non-null, because both onSuccess and onError call it; progress events
        // are ignored.
        EMClient.getInstance().login(userName, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                callback.successCallback("登录聊天服务器成功");
                Log.d("main", "登录聊天服务器成功！");
                AppLog.d("登录聊天服务器成功！>>>>");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
                AppLog.d("onError>>>>" + code + "<<message>>>" + message);
                // The SDK's code and message are not passed on, so callers see the same 1007 error
                // for every login failure.
                callback.errorCallback(new ApiException(1007, "登录聊天服务器失败！"));
            }
        });
    }

    /**
     * 退出登录
     */
    public static void logout(final ICallback callback) {
        // Every logout failure maps to the same 1007 code that login failures use.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                callback.successCallback("退出登录成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                callback.errorCallback(new ApiException(1007, "退出登录失败！"));
            }
        });
    }

    /***
     * 用户连接状态监听
     */
    public static void addConnectionListener() {
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
            }
        });
    }

    /***
     * 消息发送
     */

    public static void sendTxtMessage(String content, String toChatUsername) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);

        // Marks the message as a chat room message, so toChatUsername is taken as a chat room id
        // rather than a single user.
        message.setChatType(EMMessage.ChatType.ChatRoom);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

}
