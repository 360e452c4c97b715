// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EMChatRoom {
    private final String id;
    final Set<EMClient> members = new CopyOnWriteArraySet<>();
    final Map<String, Long> mutes = Collections.synchronizedMap(new HashMap<>());

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getMemberCount() {
        return members.size();
    }

    /** Muted member -> end of the mute (ms since epoch). */
    public Map<String, Long> getMuteList() {
        synchronized (mutes) {
            return new HashMap<>(mutes);
        }
    }

    boolean isMuted(String user) {
        Long until = mutes.get(user);
        return until != null && until > System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "EMChatRoom{id=" + id + ", members=" + members.size() + "}";
    }
}
