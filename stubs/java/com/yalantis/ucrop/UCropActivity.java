// Stand-in for the uCrop image cropper (its crop screen: crops centred at once, no UI); only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        setTitle(in.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR));
        Uri src = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri dst = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(src, dst, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // The result carries only the output Uri; uCrop's result also holds the crop aspect
            // ratio, image size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, dst));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri src, Uri dst, float x, float y, int maxW, int maxH) throws IOException {
        if (src == null || dst == null) throw new IllegalArgumentException("Both input and output Uri must be specified");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream is = open(src)) {
            BitmapFactory.decodeStream(is, null, o);
        }
        int sample = 1;
        while (maxW > 0 && maxH > 0 && o.outWidth / (sample * 2) >= maxW && o.outHeight / (sample * 2) >= maxH) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bm;
        try (InputStream is = open(src)) {
            bm = BitmapFactory.decodeStream(is, null, o);
        }
        if (bm == null) throw new IOException("Cannot decode " + src);
        int w = bm.getWidth(), h = bm.getHeight();
        if (x > 0 && y > 0) {
            float r = x / y;
            if ((float) w / h > r) w = Math.max(1, Math.round(h * r));
            else h = Math.max(1, Math.round(w / r));
        }
        Matrix m = new Matrix();
        float scale = 1f;
        if (maxW > 0 && maxH > 0) scale = Math.min(1f, Math.min((float) maxW / w, (float) maxH / h));
        m.setScale(scale, scale);
        Bitmap out = Bitmap.createBitmap(bm, (bm.getWidth() - w) / 2, (bm.getHeight() - h) / 2, w, h, m, true);
        OutputStream os = isFile(dst) ? new FileOutputStream(dst.getPath()) : getContentResolver().openOutputStream(dst);
        try {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
        }
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        return isFile(uri) ? new FileInputStream(new File(uri.getPath())) : getContentResolver().openInputStream(uri);
    }

    private static boolean isFile(Uri uri) {
        return uri.getScheme() == null || "file".equals(uri.getScheme());
    }
}
