/*
 * Adapts the IHttpProcessor calls to the RetrofitClient builder. get, post and uploadMulti first
 * pass their parameters through encryption, which adds the common fields and a signature.
 * constructionClient then wraps the ICallback in success, failure and error listeners and builds
 * the client, and the calling method picks which request the built client sends. upload skips
 * signing and sends only a "file" entry, while progressDownload builds its own client with start
 * and progress hooks feeding a DownloadCallback. Every failure and HTTP error reaches the caller
 * as an ApiException with code 1001, whatever the cause or status code.
 */
package com.talvonex.hry.app.network;

import android.os.Build;

import com.talvonex.hry.app.config.ProjectInit;
import com.talvonex.hry.app.network.callback.NetWorkCallback;
import com.talvonex.hry.app.network.client.RetrofitClient;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DownloadCallback;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.network.processor.IHttpProcessor;
import com.talvonex.hry.app.network.utils.ResolutionRatioUtil;
import com.talvonex.hry.app.network.utils.Sign;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.enty.DxConstant;
import com.talvonex.hry.utils.Token;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: Retrofit 的网络请求处理类
 */

public class RetrofitProcessor implements IHttpProcessor {


    /**
     * 重写IHttpProcessor中的get方法
     *
     * @param url
     * @param params
     * @param callback
     */

    @Override
    public void get(String url, Map<String, Object> params, final ICallback callback) {
        constructionClient(url, encryption(params), callback).get();
    }

    /**
     * 重写IHttpProcessor中的post方法
     *
     * @param url
     * @param params
     * @param callback
     */


    @Override
    public void post(String url, Map<String, Object> params, final ICallback callback) {
        constructionClient(url, encryption(params), callback).post();
    }

    /**
     * 重写IHttpProcessor中的upload方法
     *
     * @param url
     * @param file
     * @param callback
     */
    @Override
    public void upload(String url, File file, final ICallback callback) {
        // A concrete HashMap is required because constructionClient casts its params to HashMap;
        // no common fields or sign are added on this path.
        HashMap<String, Object> params = new HashMap();
        params.put("file", file);
        constructionClient(url, params, callback).upload();
    }

    /**
     * 重写IHttpProcessor中的uploadMulti方法
     *
     * @param url
     * @param params
     * @param callback
     */
    @Override
    public void uploadMulti(String url, Map<String, Object> params, final ICallback callback) {
        // encryption keeps File values out of the signed string but puts them back after the sign,
        // so the multipart body carries both the signed fields and the files.
        constructionClient(url, encryption(params), callback).uploadMulti();
    }

    /**
     * 重写文件下载的方法
     *
     * @param url
     * @param params
     * @param callback
     */

    @Override
    public void progressDownload(String url, Map<String, Object> params, final DownloadCallback callback) {

        // Copying turns a null params into an empty map and gives the builder the HashMap type it
        // takes; download parameters are not signed.
        HashMap<String, Object> params2 = new HashMap<>();
        if (params != null) {
            params2.putAll(params);
        }

        RetrofitClient.create().
                url(url).
                params(params2).
                request(new NetWorkCallback.IRequest() {
                    @Override
                    public void onRequestStart() {
                        callback.onStart();
                    }

                    // Left empty, so the DownloadCallback hears of completion only through
                    // onFinish or onFail.
                    @Override
                    public void onRequestEnd() {
                    }
                }).
                progress(new NetWorkCallback.IProgress() {
                    @Override
                    public void onProgress(int progress) {
                        callback.onProgress(progress);
                    }
                }).
                success(new NetWorkCallback.ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        callback.onFinish(response);
                    }
                }).failure(new NetWorkCallback.IFailure() {
            @Override
            public void onFailure(Throwable throwable) {
                // getMessage may be null here, and the fixed code 1001 is the same one used for
                // HTTP errors, so callers cannot tell the two apart by code.
                callback.onFail(new ApiException(1001, throwable.getMessage()));
            }
        }).
                error(new NetWorkCallback.IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // The HTTP status code is dropped; only the reason message reaches the
                        // DownloadCallback.
                        callback.onFail(new ApiException(1001, msg));
                    }
                }).
                build().downloadProgress();
    }


    /**
     * 封装RetrofitClient类
     *
     * @param url
     * @param params
     * @param callback
     * @return
     */

    public RetrofitClient constructionClient(String url, Map<String, Object> params, final ICallback callback) {
        // params is cast to HashMap, so callers must pass a HashMap or get a ClassCastException;
        // encryption and upload both supply one.
        return RetrofitClient.create().
                url(url).
                params((HashMap<String, Object>) params).
                success(new NetWorkCallback.ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        callback.successCallback(response);
                        AppLog.d(">>>>urlSuccess>>>>>", response);
                    }
                }).failure(new NetWorkCallback.IFailure() {
            @Override
            public void onFailure(Throwable throwable) {
                callback.errorCallback(new ApiException(1001, throwable.getMessage()));
                AppLog.d(">>>>urlOnFailure>>>>>", throwable.getMessage());
            }
        }).
                error(new NetWorkCallback.IError() {
                    @Override
                    public void onError(int code, String call) {
                        callback.errorCallback(new ApiException(1001, call));
                        AppLog.d(">>>>urlOnError>>>>>", call);
                    }
                }).build();
    }

    /**
     * 为网络请求的参数添加公共参数并签名，文件参数不参与签名
     *
     * @param params
     * @return
     */


    public HashMap<String, Object> encryption(Map<String, Object> params) {
        // Values are split by type: File values are kept out of the signature and re-added only
        // after the sign is computed.
        HashMap<String, Object> paramsNo = new HashMap();
        HashMap<String, Object> paramsFiles = new HashMap();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value instanceof File) {
                    paramsFiles.put(key, (File) value);
                } else {
                    paramsNo.put(key, value);
                }
            }
        }

        // The first 10 digits of the millisecond clock are the whole seconds, e.g. 1234567890123
        // becomes "1234567890". Because the common fields are put after the caller's entries, they
        // overwrite any caller value with the same key.
        paramsNo.put("time", Long.toString(System.currentTimeMillis()).substring(0, 10));
        paramsNo.put("token", Token.getToken(ProjectInit.getApplicationContext()));
        paramsNo.put("platform", "Android");
        paramsNo.put("systemVersion", "Android " + Build.VERSION.RELEASE);
        paramsNo.put("resolutionRatio", ResolutionRatioUtil.getResolutionRatio(ProjectInit.getApplicationContext()));
        paramsNo.put("version", "51");
        paramsNo.put("appVersion", ResolutionRatioUtil.getAppVersion(ProjectInit.getApplicationContext()));
        paramsNo.put("device_type", "UTDID");
        paramsNo.put("device_value",DxConstant.DEVICE_VALUE);
        String signStr = "";
        List<String> signList = new ArrayList<String>();
        // Each entry becomes key followed by value text, and the strings are sorted whole:
        // {"b":"1","a":"2"} gives "a2", "b1" and then "a2b1" as the string to sign.
        for (Map.Entry<String, Object> map : paramsNo.entrySet()) {
            signList.add(map.getKey() + map.getValue());
        }
        Collections.sort(signList);
        for (String string : signList) {
            signStr += string;
        }
        // The sign is put after the string is built so it never signs itself, and the files are
        // added after it so they stay unsigned.
        paramsNo.put("sign", Sign.getSigns(signStr));
        if (paramsFiles.size() > 0) {
            paramsNo.putAll(paramsFiles);
        }

        return paramsNo;
    }
}
