package com.talvonex.hry.app.widget.like;

/** Rate limit: at most counts triggers in any window of seconds. */
public class TCFrequeControl {
    private long[] times = new long[0];
    private long windowMs;
    private int next;

    public void init(int counts, int seconds) {
        times = new long[counts];
        windowMs = seconds * 1000L;
        next = 0;
    }

    /** True, and counted, when allowed now. */
    public boolean canTrigger() {
        if (times.length == 0) return false;
        long now = System.currentTimeMillis();
        // times[next] is the oldest of the last counts triggers (0 while unused)
        if (times[next] != 0 && now - times[next] < windowMs) return false;
        times[next] = now;
        next = (next + 1) % times.length;
        return true;
    }
}
