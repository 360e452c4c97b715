/*
 * Mirrors the String endpoint set, but with the result type as the type parameter Data, so the
 * configured converter decides what each response becomes. It declares only the single-part
 * multipart upload and none of the part-map uploads.
 */
package com.talvonex.hry.app.network.client;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @Description: 网络请求接口
 */
public interface RetrofitService2<Data> {



    @GET
    Call<Data> get(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Call<Data> postRaw(@Url String url, @Body RequestBody raw);

    @FormUrlEncoded
    @POST
    Call<Data> post(@Url String url, @FieldMap Map<String, Object> params);

    @PUT
    Call<Data> putRaw(@Url String url, @Body RequestBody raw);

    @FormUrlEncoded
    @PUT
    Call<Data> put(@Url String url, @FieldMap Map<String, Object> params);

    @DELETE
    Call<Data> delete(@Url String url, @QueryMap Map<String, Object> params);

    @Multipart
    @POST
    Call<Data> upload(@Url String url,
                      @Part MultipartBody.Part file);

    @Streaming
    @GET
    Call<Data> download(@Url String url, @QueryMap Map<String, Object> params);
}
