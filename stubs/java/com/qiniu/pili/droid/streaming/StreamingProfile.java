// Stand-in for the Qiniu streaming SDK (device: camera + RTMP push); only the members this app calls.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {
    public static final int VIDEO_QUALITY_HIGH3 = 22;

    public enum H264Profile { HIGH }

    public enum ENCODING_ORIENTATION { PORT }

    public enum EncoderRCModes { QUALITY_PRIORITY }

    public enum BitrateAdjustMode { Auto }

    public static class AudioProfile {
        final int sampleRate, bitrate;

        public AudioProfile(int sampleRate, int bitrate) {
            this.sampleRate = sampleRate;
            this.bitrate = bitrate;
        }
    }

    public static class VideoProfile {
        final int fps, bitrate;

        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval, H264Profile profile) {
            this.fps = fps;
            this.bitrate = bitrate;
        }
    }

    public static class AVProfile {
        final VideoProfile video;
        final AudioProfile audio;

        public AVProfile(VideoProfile video, AudioProfile audio) {
            this.video = video;
            this.audio = audio;
        }
    }

    public static class StreamStatus {
        public int totalAVBitrate, audioFps, videoFps;
    }

    String publishUrl;
    AVProfile avProfile;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        publishUrl = url == null ? null : new URI(url).toString();
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        avProfile = profile;
        return this;
    }

    public StreamingProfile setQuicEnable(boolean on) {
        return this;
    }

    public StreamingProfile setVideoQuality(int quality) {
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        return this;
    }

    public StreamingProfile setPreferredVideoEncodingSize(int width, int height) {
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) {
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        return this;
    }

    /**
     * Status is derived from the configured AVProfile rather than measured as in the SDK: 44100 Hz
     * audio gives audioFps 44100 / 1024 = 43, and without an AVProfile every field stays 0.
     */
    StreamStatus status() {
        StreamStatus s = new StreamStatus();
        if (avProfile != null) {
            s.totalAVBitrate = avProfile.video.bitrate + avProfile.audio.bitrate;
            s.videoFps = avProfile.video.fps;
            s.audioFps = avProfile.audio.sampleRate / 1024;
        }
        return s;
    }
}
