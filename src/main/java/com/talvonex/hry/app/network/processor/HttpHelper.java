/*
 * Static entry point for network calls. init stores one IHttpProcessor, and each method of the
 * single shared instance forwards its arguments unchanged to it. Calling init with a different
 * processor changes the transport for all callers at once. init has to run before the first
 * request, because mProcessor starts as null.
 */
package com.talvonex.hry.app.network.processor;

import java.io.File;
import java.util.Map;

/**
 * 网络请求入口: hands every request on to the processor given at start.
 */
public class HttpHelper implements IHttpProcessor {

    private static IHttpProcessor mProcessor;
    /**
     * Created eagerly; obtain returns this same instance every time.
     */
    private static final HttpHelper INSTANCE = new HttpHelper();

    public static void init(IHttpProcessor processor) {
        mProcessor = processor;
    }

    public static HttpHelper obtain() {
        return INSTANCE;
    }

    @Override
    public void post(String url, Map<String, Object> params, ICallback callBack) {
        mProcessor.post(url, params, callBack);
    }

    @Override
    public void get(String url, Map<String, Object> params, ICallback callBack) {
        mProcessor.get(url, params, callBack);
    }

    @Override
    public void upload(String url, File file, ICallback callBack) {
        mProcessor.upload(url, file, callBack);
    }

    @Override
    public void progressDownload(String url, Map<String, Object> params, DownloadCallback callback) {
        mProcessor.progressDownload(url, params, callback);
    }

    @Override
    public void uploadMulti(String url, Map<String, Object> params, ICallback callback) {
        mProcessor.uploadMulti(url, params, callback);
    }
}
