// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
