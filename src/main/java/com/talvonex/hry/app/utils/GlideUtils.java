/*
 * A lazily created singleton that routes image loading into Glide through overloads taking a
 * Context, Activity or Fragment. Each overload first checks that it runs on the main thread and
 * that its inputs are usable. If a check fails, it only logs and leaves the ImageView untouched.
 */
package com.talvonex.hry.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {
    private String TAG = "ImageLoader";

    /**
     * Uses the holder idiom: the JVM's class initialization creates INSTANCE once, on first call,
     * without explicit locking.
     */
    public static GlideUtils getInstance() {
        return GlideUtils.GlideLoadUtilsHolder.INSTANCE;
    }

    public void load(Context context, String url, ImageView target) {
        // Every failed check, including an off-main-thread call or an empty URL, logs the same
        // message.
        if (!isOnMainThread() || context == null || TextUtils.isEmpty(url) || target == null)
            AppLog.d(TAG, "Picture loading failed,context is null");
        else {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .into(target);
        }
    }

    /**
     * id serves as both the image shown while loading and the image shown on error.
     */
    public void load(Context context, String url, ImageView target,int id) {
        if (!isOnMainThread() || context == null || TextUtils.isEmpty(url) || target == null)
            AppLog.d(TAG, "Picture loading failed,context is null");
        else {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .error(id)
                    .placeholder(id)
                    .into(target);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void load(Activity activity, String url, ImageView target) {
        // isDestroyed() needs API 17, as the TargetApi annotation declares. Glide refuses a
        // destroyed Activity, so that case is filtered out here first.
        if (!isOnMainThread() || activity == null || activity.isDestroyed() || TextUtils.isEmpty(url) || target == null)
            AppLog.d(TAG, "Picture loading failed,activity is Destroyed");
        else {
            Glide.with(activity)
                    .load(url)
                    .into(target);
        }
    }


    public void load(Fragment fragment, String url, ImageView target) {
        // Only the fragment and its Activity are checked; url and target are passed to Glide as
        // given.
        if (!isOnMainThread() || fragment == null || fragment.getActivity() == null)
            AppLog.d(TAG, "Picture loading failed,fragment is null");
        else {
            Glide.with(fragment)
                    .load(url)
                    .into(target);
        }
    }

    public void load(Context context, String url, ImageView target, Transformation blurTransformation) {
        // Only the thread and the context are checked, so url and target reach Glide unchecked.
        if (!isOnMainThread() || context == null)
            AppLog.d(TAG, "Picture loading failed,fragment is null");
        else {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .dontAnimate()
                    .transform(new BlurTransformation()) //自定义高斯模糊变化
                    .into(target);
        }
    }

    public void load(Context context, String url, ImageView target, int w, int h) {
        // A zero width or height is rejected, since override(w, h) fixes the requested size to
        // those pixels before centerCrop is applied.
        if (!isOnMainThread() || context == null || TextUtils.isEmpty(url) || target == null || w == 0 || h == 0)
            AppLog.d(TAG, "Picture loading failed,context is null");
        else {
            Glide.with(context)
                    .load(url)
                    .override(w, h)
                    .centerCrop()
                    .into(target);
        }
    }

    /**
     * Compares the current thread with the main Looper's thread; Glide's into() must be called on
     * the main thread.
     */
    public boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    private static class GlideLoadUtilsHolder {
        private static final GlideUtils INSTANCE = new GlideUtils();
    }

}
