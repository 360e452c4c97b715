// Stand-in for the Qiniu streaming SDK (device: camera + RTMP push); only the members this app calls.
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer buffer, int size, long tsInNanoTime, boolean eof);
}
