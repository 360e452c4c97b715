/*
 * Static helpers: API-level checks for screen capture (21 and up) and hardware encoding (18 and
 * up), a toast shown on the UI thread, and a blocking HTTP GET that returns the response body as a
 * String. syncRequest does network I/O on the calling thread, so it must not run on the main
 * thread, where Android throws NetworkOnMainThreadException.
 */
package com.talvonex.hry.app.utils;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class Util {

    public static boolean isSupportScreenCapture() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSupportHWEncode()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static void showToast(Activity activity, final String msg)
    {
        final Activity fActivity = activity;
        // runOnUiThread runs the toast at once when already on the UI thread and otherwise posts
        // it, so worker threads can call this.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(fActivity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static String syncRequest(String urlString) {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
            urlConnection.setRequestMethod("GET");
            // Connecting gives up after 5 seconds and each read after 10 seconds; a timeout ends
            // in the catch block and returns null.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(10*1000);
            // Any status other than 200, including other success codes such as 204, returns null.
            if(urlConnection.getResponseCode() != 200) {
                return null;
            }

            // getContentLength returns -1 when the header is absent; a known length allocates
            // exactly that many bytes, so the loop stops once the buffer is full.
            int length = urlConnection.getContentLength();
            // An unknown length (-1) starts with a 16 KB buffer that doubles each time a longer
            // body fills it, so the whole body is read.
            boolean unknownLength = length <= 0;
            if(unknownLength) {
                length = 16 * 1024;
            }
            inputStream = urlConnection.getInputStream();
            byte[] datas = new byte[length];
            // read until the buffer is full or the stream ends
            int readLen = 0;
            int count;
            // Example with no length header and a 40 KB body: the buffer fills at 16 KB and
            // becomes 32 KB, fills again and becomes 64 KB, then 8 KB more arrive before read
            // returns -1, giving readLen 40960.
            while (readLen < datas.length
                    && (count = inputStream.read(datas, readLen, datas.length - readLen)) > 0) {
                readLen += count;
                if (unknownLength && readLen == datas.length) {
                    datas = Arrays.copyOf(datas, datas.length * 2);
                }
            }
            inputStream.close();
            if(readLen <= 0) {
                return null;
            } else {
                // Bytes are decoded with the platform default charset, not a charset named in the
                // response.
                return new String(datas, 0, readLen);
            }

        } catch (Exception e) {
            // Bad URLs, timeouts and I/O errors all return null, the same result as a non-200
            // status.
            e.printStackTrace();
            return null;
        } finally {
            // Closing again here covers exceptions thrown before the stream's first close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
