/*
 * Reads the whole response body as a JSON object and accepts it only when its "success" field
 * equals 1, then has the Gson type adapter parse the "data" object into T. Any other value, and
 * any parse error, ends in a RuntimeException carrying just the message text. The body is closed
 * in every case through the finally block.
 */
package com.talvonex.hry.app.network.client;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

/** Json解析
 */

final class AppResponseBodyConverter<T> implements Converter<ResponseBody, T> {


    private final Gson gson;
    private final TypeAdapter<T> adapter;

    AppResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String response = value.string();
            JSONObject json = new JSONObject(response);
            // optInt yields 0 for a missing or non-numeric field, so a body without "success"
            // counts as failed.
            int success = json.optInt("success");
            JSONObject data = json.optJSONObject("data");
            Log.d("aaaaResponseBody",response);
            if(success==1){
                // If "data" is absent or not an object, data is null and toString throws, which
                // the catch rethrows as a RuntimeException with that exception's message.
                return adapter.fromJson(data.toString());
            }else{
                Log.d("aaaa","success 数据异常");
                throw new RuntimeException("success 数据异常");
            }
        }catch (Exception e){
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }

    }

}
