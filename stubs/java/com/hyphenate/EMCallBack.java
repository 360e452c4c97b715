// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
