/*
 * Request operations, each reporting back through a callback: post and get with parameter maps,
 * upload of one File, uploadMulti with a map, and progressDownload.
 */
package com.talvonex.hry.app.network.processor;

import java.io.File;
import java.util.Map;

public interface IHttpProcessor {
    void post(String url, Map<String, Object> params, ICallback callBack);
    void get(String url, Map<String, Object> params, ICallback callBack);
    void upload(String url, File file, ICallback callBack);
    void progressDownload(String url,Map<String,Object> params, DownloadCallback callback);
    void uploadMulti(String url, Map<String,Object> params, ICallback callback);
}
