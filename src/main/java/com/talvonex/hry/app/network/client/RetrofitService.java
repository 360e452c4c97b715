/*
 * Declares Retrofit endpoints that return the response body as a String, each taking its request
 * URL through @Url. Parameter maps become query strings for get, delete and download, form fields
 * for post and put, and parts for the multipart uploads. The Raw variants and the second upload
 * send a prepared RequestBody as the entire body.
 */
package com.talvonex.hry.app.network.client;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @Description: 网络请求接口
 */
public interface RetrofitService {


    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Call<String> postRaw(@Url String url, @Body RequestBody raw);

    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, Object> params);

    @PUT
    Call<String> putRaw(@Url String url, @Body RequestBody raw);

    @FormUrlEncoded
    @PUT
    Call<String> put(@Url String url, @FieldMap Map<String, Object> params);

    @DELETE
    Call<String> delete(@Url String url, @QueryMap Map<String, Object> params);

    @Multipart
    @POST
    Call<String> uploadMulti(@Url String url,
                             @PartMap Map<String, RequestBody> bodyMap);

    /**
     * This overload shares its name with the one above, and Retrofit tells them apart by Java
     * signature; it sends the part map plus one extra file part.
     */
    @Multipart
    @POST
    Call<String> uploadMulti(@Url String url,
                             @PartMap Map<String, RequestBody> params,
                             @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<String> upload(@Url String url,
                        @Part MultipartBody.Part file);

    /**
     * Unlike the multipart upload above, this sends the RequestBody as the whole request body,
     * with no multipart wrapping.
     */
    @POST
    Call<String> upload(@Url String url,
                        @Body RequestBody file);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @QueryMap Map<String, Object> params);
}
