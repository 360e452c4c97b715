// Stand-in for the Umeng share SDK (service: hands the share to the chosen platform); only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public final Object source;
    public UMImage thumb;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
