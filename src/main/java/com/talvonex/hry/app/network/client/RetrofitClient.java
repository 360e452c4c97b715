/*
 * Carries one HTTP request from a builder, through a shared Retrofit service built on first use,
 * back to the caller's callbacks on the main thread. The Builder collects the URL, the parameters
 * and five optional callbacks; build copies them and drops null-valued parameters. Then get, post,
 * upload, uploadMulti or downloadProgress sends the call, each first calling
 * request.onRequestStart. Text answers go to RequestCallbacks. Downloads are copied to the cache
 * folder on a worker thread, which posts progress and the result through MAIN. The service reads
 * the API host from ProjectInit once, so that host must be set before the first request.
 */
package com.talvonex.hry.app.network.client;

import android.os.Handler;
import android.os.Looper;

import com.talvonex.hry.app.config.ConfigKeys;
import com.talvonex.hry.app.config.ProjectInit;
import com.talvonex.hry.app.network.callback.NetWorkCallback;
import com.talvonex.hry.app.network.callback.RequestCallbacks;
import com.talvonex.hry.app.network.utils.InterceptorLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * @Description: 一次网络请求, built by {@link #create()}; answers come back on the main looper.
 */
public class RetrofitClient {

    /**
     * Setting: "scheme://host:port" that every request is sent to, keeping its path and query.
     * Unset, each request goes to the host its caller names.
     */
    public static final String API_URL_PROPERTY = "hry.api.url";

    /**
     * Posts each task to the main looper; it serves as Retrofit's callback executor and carries
     * results back from the download thread.
     */
    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
    /**
     * Shared by all instances; created on first use in service().
     */
    private static RetrofitService service;

    private final String url;
    private final HashMap<String, Object> params = new HashMap<>();
    private final NetWorkCallback.IRequest request;
    private final NetWorkCallback.IProgress progress;
    private final NetWorkCallback.ISuccess success;
    private final NetWorkCallback.IFailure failure;
    private final NetWorkCallback.IError error;

    private RetrofitClient(Builder b) {
        url = b.url;
        // Entries go into this instance's own map, so later changes to the caller's map don't
        // change the request.
        if (b.params != null) {
            // Retrofit refuses null values in a query or form map; a null value is left out.
            for (Map.Entry<String, Object> e : b.params.entrySet()) {
                if (e.getValue() != null) params.put(e.getKey(), e.getValue());
            }
        }
        request = b.request;
        progress = b.progress;
        success = b.success;
        failure = b.failure;
        error = b.error;
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * synchronized so two first calls on different threads can't build two services; the base URL
     * is read only here, so a later withApiHost has no effect.
     */
    private static synchronized RetrofitService service() {
        if (service == null) {
            // Interceptors run in the order added, so the logger sees the URL after any redirect;
            // BODY level logs headers and full bodies.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Runs for every request, and the setting is read each time, so changing
                        // it takes effect on the next request.
                        Request original = chain.request();
                        String target = System.getProperty(API_URL_PROPERTY);
                        if (target == null || target.isEmpty()) return chain.proceed(original);
                        // HttpUrl.get throws IllegalArgumentException on a malformed setting,
                        // which fails that request.
                        HttpUrl to = HttpUrl.get(target);
                        HttpUrl moved = original.url().newBuilder()
                                .scheme(to.scheme()).host(to.host()).port(to.port()).build();
                        return chain.proceed(original.newBuilder().url(moved).build());
                    })
                    .addInterceptor(new HttpLoggingInterceptor(new InterceptorLog())
                            .setLevel(HttpLoggingInterceptor.Level.BODY))
                    .build();
            // Answers come back as raw Strings through the scalars converter, and Retrofit's
            // callbacks run on the main thread through MAIN.
            service = new Retrofit.Builder()
                    .baseUrl(ProjectInit.<String>getConfiguration(ConfigKeys.API_HOST))
                    .client(client)
                    .callbackExecutor(MAIN)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(RetrofitService.class);
        }
        return service;
    }

    private void enqueue(Call<String> call) {
        // Runs on the calling thread, before the call is queued.
        if (request != null) request.onRequestStart();
        // RequestCallbacks gets every callback except progress, which only downloads use.
        call.enqueue(new RequestCallbacks(request, success, failure, error));
    }

    public void get() {
        enqueue(service().get(url, params));
    }

    public void post() {
        enqueue(service().post(url, params));
    }

    public void upload() {
        // Only the "file" entry is sent; other params are ignored by this method.
        enqueue(service().upload(url, filePart("file", (File) params.get("file"))));
    }

    public void uploadMulti() {
        HashMap<String, RequestBody> parts = new HashMap<>();
        MultipartBody.Part file = null;
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                file = filePart(e.getKey(), (File) e.getValue());
            } else {
                // Non-File values become text/plain parts through String.valueOf, so 5 is sent as
                // "5".
                parts.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(e.getValue())));
            }
        }
        // Without any File value, the overload with no file part is used.
        enqueue(file == null ? service().uploadMulti(url, parts) : service().uploadMulti(url, parts, file));
    }

    /**
     * Uses the file's own name as the filename and the octet-stream type; OkHttp reads the file
     * when the body is written, not here.
     */
    private static MultipartBody.Part filePart(String name, File file) {
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /** Saves the answer in the app's cache folder, reporting the percentage done, then the file's path. */
    public void downloadProgress() {
        // Start is reported as in enqueue, but the answer is taken as a raw ResponseBody instead
        // of going through RequestCallbacks.
        if (request != null) request.onRequestStart();
        service().download(url, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A non-2xx answer ends the request and goes to error with the HTTP code and
                // message, not to failure.
                if (!response.isSuccessful()) {
                    if (request != null) request.onRequestEnd();
                    if (error != null) error.onError(response.code(), response.message());
                    return;
                }
                // This callback runs on the main thread, so the copy to disk runs on a new thread.
                new Thread(() -> save(response.body())).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure ends the request and passes the Throwable to failure.
                if (request != null) request.onRequestEnd();
                if (failure != null) failure.onFailure(t);
            }
        });
    }

    private void save(ResponseBody body) {
        // url must be absolute here. The name is its last path segment: a path ending
        // "/files/a.apk" gives "a.apk", and a trailing slash gives an empty segment, hence
        // "download".
        List<String> segments = HttpUrl.get(url).pathSegments();
        String name = segments.get(segments.size() - 1);
        // A file with the same name in the cache folder is overwritten.
        final File file = new File(ProjectInit.getApplicationContext().getCacheDir(), name.isEmpty() ? "download" : name);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            // contentLength is -1 when the length is unknown, and then every progress value is 0.
            long total = body.contentLength(), done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                // Long arithmetic avoids int overflow in done*100; 5 MB read of a 10 MB body gives
                // 50.
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // One post for each chunk of up to 8192 bytes, so the same percent can be reported
                // several times.
                if (progress != null) MAIN.execute(() -> progress.onProgress(percent));
            }
            // The main looper runs posts in order, so success always arrives after the last
            // progress update.
            MAIN.execute(() -> {
                if (request != null) request.onRequestEnd();
                if (success != null) success.onSuccess(file.getAbsolutePath());
            });
        } catch (final Exception e) {
            MAIN.execute(() -> {
                if (request != null) request.onRequestEnd();
                if (failure != null) failure.onFailure(e);
            });
        }
    }

    /**
     * Every setter is optional; where this class calls a callback, it checks for null first.
     */
    public static class Builder {
        private String url;
        private Map<String, Object> params;
        private NetWorkCallback.IRequest request;
        private NetWorkCallback.IProgress progress;
        private NetWorkCallback.ISuccess success;
        private NetWorkCallback.IFailure failure;
        private NetWorkCallback.IError error;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            // Held by reference only until build, which copies the non-null entries.
            this.params = params;
            return this;
        }

        public Builder request(NetWorkCallback.IRequest request) {
            this.request = request;
            return this;
        }

        public Builder progress(NetWorkCallback.IProgress progress) {
            this.progress = progress;
            return this;
        }

        public Builder success(NetWorkCallback.ISuccess success) {
            this.success = success;
            return this;
        }

        public Builder failure(NetWorkCallback.IFailure failure) {
            this.failure = failure;
            return this;
        }

        public Builder error(NetWorkCallback.IError error) {
            this.error = error;
            return this;
        }

        /**
         * Each send method makes a new call, so one built client can be sent more than once.
         */
        public RetrofitClient build() {
            return new RetrofitClient(this);
        }
    }
}
