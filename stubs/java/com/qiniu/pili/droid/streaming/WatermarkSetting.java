// Stand-in for the Qiniu streaming SDK (device: camera + RTMP push); only the members this app calls.
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
}
