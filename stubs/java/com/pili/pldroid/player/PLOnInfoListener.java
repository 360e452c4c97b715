// Stand-in for the PLDroid player SDK (renderer: plays a live stream); only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
