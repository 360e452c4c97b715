// Stand-in for the PLDroid player SDK (renderer: plays a live stream); only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;

    boolean onError(int errorCode);
}
