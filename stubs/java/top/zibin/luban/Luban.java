// Stand-in for the Luban image compressor; only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        public Builder load(String path) {
            sources.add(path);
            return this;
        }

        public Builder load(List<String> paths) {
            sources.addAll(paths);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreBy = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final Object source : sources) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStart();
                            }
                        });
                        try {
                            final File file = compress(source);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(file);
                                }
                            });
                        } catch (final Exception e) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                }
            }, "luban").start();
        }

        private void post(Runnable r) {
            if (listener != null) main.post(r);
        }

        private File compress(Object source) throws IOException {
            File src = null;
            if (source instanceof String) {
                src = new File((String) source);
            } else {
                Uri uri = (Uri) source;
                if ("file".equals(uri.getScheme())) src = new File(uri.getPath());
            }
            InputStream is = src != null ? new FileInputStream(src) : context.getContentResolver().openInputStream((Uri) source);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) bytes.write(buf, 0, n);
            } finally {
                is.close();
            }
            byte[] data = bytes.toByteArray();
            if (src != null && data.length <= ignoreBy << 10) return src;
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                if (data.length <= ignoreBy << 10) {
                    os.write(data);
                    return out;
                }
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, o);
                o.inJustDecodeBounds = false;
                // The sample size doubles until the longer side is at most 1280 pixels: for
                // 4000x3000 it goes 1, 2, 4, and 4000/4 = 1000 stops the loop. The library uses
                // its own size rule and also applies JPEG EXIF rotation, which this stub skips.
                o.inSampleSize = 1;
                while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length, o);
                if (bm == null) {
                    out.delete();
                    throw new IOException("Cannot decode " + source);
                }
                bm.compress(Bitmap.CompressFormat.JPEG, 60, os);
                bm.recycle();
            } finally {
                os.close();
            }
            return out;
        }
    }
}
