// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One client per member. getInstance() is the app's own; a test makes other members with
 * new EMClient(): they share the accounts and chat rooms of this process.
 */
public class EMClient {
    static final Map<String, String> accounts = Collections.synchronizedMap(new HashMap<>());
    static final Map<String, EMChatRoom> rooms = Collections.synchronizedMap(new HashMap<>());
    private static EMClient instance;

    volatile String user;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private final Set<EMConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();

    public static synchronized EMClient getInstance() {
        if (instance == null) instance = new EMClient();
        return instance;
    }

    /** For tests: forget every account, room and the app's own client. */
    public static synchronized void reset() {
        accounts.clear();
        rooms.clear();
        instance = null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public void createAccount(String userName, String password) throws HyphenateException {
        synchronized (accounts) {
            if (accounts.containsKey(userName)) throw new HyphenateException(203, "User already exist");
            accounts.put(userName, password);
        }
    }

    /** An account not created before is registered by its first login. */
    public void login(String userName, String password, EMCallBack callback) {
        post(() -> {
            if (user != null) {
                callback.onError(200, "User is already login");
                return;
            }
            if (userName == null || userName.isEmpty()) {
                callback.onError(101, "Invalid user name");
                return;
            }
            String known = accounts.get(userName);
            if (known != null && !known.equals(password)) {
                callback.onError(202, "Invalid password");
                return;
            }
            accounts.put(userName, password);
            user = userName;
            callback.onSuccess();
            for (EMConnectionListener l : connectionListeners) l.onConnected();
        });
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        post(() -> {
            synchronized (rooms) {
                for (EMChatRoom room : rooms.values()) room.members.remove(this);
            }
            user = null;
            callback.onSuccess();
        });
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public String getCurrentUser() {
        return user;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
