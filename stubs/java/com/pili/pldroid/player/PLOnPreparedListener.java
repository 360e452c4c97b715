// Stand-in for the PLDroid player SDK (renderer: plays a live stream); only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
