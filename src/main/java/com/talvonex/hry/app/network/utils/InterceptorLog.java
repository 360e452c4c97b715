/*
 * Gathers OkHttp logging-interceptor lines into a per-thread buffer and prints each exchange as
 * one log entry when the end-of-response line arrives. Lines that look like JSON are
 * unicode-decoded and pretty-printed before they are appended.
 */
package com.talvonex.hry.app.network.utils;

import com.talvonex.hry.app.utils.AppLog;

import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorLog implements HttpLoggingInterceptor.Logger {

    /**
     * One buffer per thread keeps requests running on different threads from mixing their lines.
     */
    private final ThreadLocal<StringBuilder> mThreadMessage = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    @Override
    public void log(String message) {
        StringBuilder mMessage = mThreadMessage.get();
        // POST 请求开始，清空之前缓存的日志
        if (message.startsWith("--> POST")) {
            // A POST start line clears the buffer; the end of every response clears it as well.
            mMessage.setLength(0);
        }

        // 以{}或者[]形式的说明是响应结果的json数据，需要进行格式化
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            // Only a line that is whole JSON by its first and last characters is formatted; a body
            // with surrounding whitespace is appended unchanged.
            message = JsonUtil.formatJson(JsonUtil.decodeUnicode(message));
        }

        mMessage.append(message.concat("\n"));
        // 响应结束，打印整条日志
        if (message.startsWith("<-- END HTTP")) {
            AppLog.d("http",mMessage.toString());
            // Cleared so the next exchange on this thread starts from an empty buffer.
            mMessage.setLength(0);
        }
    }
}
