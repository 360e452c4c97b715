/*
 * A loading dialog that plays an animated image, with one shared instance driven by the static
 * show and dismiss methods. show skips a finishing activity and a dialog that is already visible;
 * otherwise it builds a new dialog. dismiss closes the shared instance and clears it. If the
 * caller's activity or the dialog's own activity is finishing, it clears the instance without
 * closing it.
 */
package com.talvonex.hry.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonex.hry.R;
import com.talvonex.hry.utils.SPUtils;

public class LoadDialog  extends Dialog {
    /**
     * The one dialog that the static methods share. show reads it so it never stacks a second
     * visible dialog, and dismiss resets it to null once the dialog is closed or abandoned.
     */
    private static LoadDialog loadDialog;
    private boolean canNotCancel;
    private ImageView mGifView;

    public LoadDialog(Context context, boolean canNotCancel) {
        super(context);
        this.canNotCancel = canNotCancel;
        getContext().setTheme(R.style.Dialog);
        setContentView(R.layout.layout_dialog_loading);
        mGifView = findViewById(R.id.gif_view);
        // When canNotCancel is true, cancel requests are ignored, and onKeyDown also catches the
        // back key to show a hint instead.
        setCancelable(!canNotCancel);
        Window window = getWindow();
        window.setAttributes(window.getAttributes()); //设置属性
        if (context != null) {
            // The image address comes from the saved preference "loading_gif", with a built-in
            // default. RESOURCE caching stores the decoded resource on disk.
            Glide.with(context).asGif()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(SPUtils.getPrefString(context,"loading_gif","http://img.cdn.example/Upload/slide/1568884361_1_0.gif"))
                    .into(mGifView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the dialog cannot be cancelled, the back key is consumed so the dialog stays up,
        // and a toast is shown. Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && canNotCancel) {
            Toast.makeText(getContext(), "数据加载中", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void show(Context context) {
        show(context, false);
    }

    public static void show(Context context, String message) {
        show(context, false);
    }

    public static void show(Context context, boolean canNotCancel) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog that is already showing is kept. A second show with a different canNotCancel
        // value has no effect until dismiss runs.
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadDialog(context, canNotCancel);
        loadDialog.show();
    }

    public static void dismiss(Context context) {
        try {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                loadDialog = null;
                return;
            }
            if (loadDialog != null && loadDialog.isShowing()) {

                // If the dialog's own activity is finishing, dismissing it is skipped and only the
                // reference is dropped.
                Context loadContext = loadDialog.getContext();
                if (loadContext != null && loadContext instanceof Activity) {
                    if (((Activity) loadContext).isFinishing()) {
                        loadDialog = null;
                        return;
                    }
                }

                loadDialog.dismiss();
                loadDialog = null;
            }
        } catch (Exception e) {
            // Any failure while dismissing still clears the shared reference, so the next show
            // builds a fresh dialog.
            e.printStackTrace();
            loadDialog = null;
        }
    }
}
