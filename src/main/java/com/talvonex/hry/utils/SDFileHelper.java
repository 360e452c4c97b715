/*
 * Each savePicture call starts a new thread. That thread streams the URL into a file under the
 * app-specific external pictures directory, optionally asks the media scanner to index it, and
 * then posts the path to the listener through the main looper. On failure the error is logged, the
 * partial file is deleted and the listener is never called.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.talvonex.hry.app.utils.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads a picture to the app's pictures folder on a worker thread, then reports its path on the main thread. */
public class SDFileHelper {
    private final Context context;
    /**
     * Read on the main thread at delivery time, so the listener set then is the one called.
     */
    private OnDownloadFinishListener listener;

    public SDFileHelper(Context context) {
        // The application context can outlive the worker thread without holding an activity.
        this.context = context.getApplicationContext();
    }

    public void setOnDownloadFinishListener(OnDownloadFinishListener listener) {
        this.listener = listener;
    }

    /** toGallery: also make the file known to the media store. */
    public void savePicture(final String fileName, final String url, final boolean toGallery) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An existing file of the same name is overwritten.
                final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (Exception e) {
                    AppLog.e("savePicture " + url, e);
                    file.delete();
                    return;
                }
                if (toGallery) MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
                // Posting to the main looper lets the listener touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onDownloadFinish(file.getPath());
                    }
                });
            }
        }).start();
    }

    public interface OnDownloadFinishListener {
        void onDownloadFinish(String path);
    }
}
