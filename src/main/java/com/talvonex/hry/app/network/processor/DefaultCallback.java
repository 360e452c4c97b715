/*
 * Turns a raw response string into a typed result for a subclass. successCallback finds the
 * subclass's generic argument by reflection and parses the body as a JSON object. When the
 * object's "error" field is numeric 0, it deserializes "data" into that type and calls onSuccess;
 * every other outcome reaches onError as an ApiException with a code. errorCallback passes request
 * failures straight to onError.
 */
package com.talvonex.hry.app.network.processor;

import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.utils.AppLog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class DefaultCallback<Result> implements ICallback {
    Result objResult;
    public abstract void onSuccess(Result result);
    public abstract void onError(Throwable e);
    ApiException apiException;
    /**
     * Target type for "data"; for an anonymous new DefaultCallback<User>(){...} it resolves to
     * User.
     */
    Type generic;
    @Override
    public void successCallback(String json) {
        //获取子类调用的上层Type，
        Type superclass = this.getClass().getGenericSuperclass();
        //判断 superType 是不是一个 泛型 类型。如果不是则返回它自身class
        if (superclass instanceof ParameterizedType) {
            //直接取【0】，即本次请求封装的泛型对象的类
            generic = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            // Reached when the runtime class extends a non-generic class, such as a subclass of a
            // subclass; that class itself becomes the target type.
            generic = superclass;
        }

        Gson gson = new Gson();
        AppLog.d("Result");
        AppLog.d("Result >>>>>>"+json);

        //为什么不直接获取【error】判断成功。因为有可能请求返回的不是Json数据！
        try {
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            if (jsonObject != null && jsonObject.isJsonObject()) {
                AppLog.d("Result 开始解析");
                JsonElement msg = jsonObject.get("msg");
                JsonElement error = jsonObject.get("error");
                JsonElement data = jsonObject.get("data");
                AppLog.d("Result 开始解析>>>数据>>>"+String.valueOf(data));
                // toString gives the JSON text, so numeric 0 matches, while the string "0" renders
                // with its quotes and goes to the error branch.
                if("0".equals(error.toString())){
                    try {
                        objResult = gson.fromJson(data, generic);
                        AppLog.d("Result 解析成功 onSuccess");
                    }catch (JsonSyntaxException e){
                        apiException = new ApiException(1003, "数据解析异常");
                        AppLog.d("Result 解析失败 ApiException"+e.getMessage());
                    }finally {
                        // onSuccess runs unless parsing set apiException; onError runs when it is set.
                        if(apiException==null){
                            onSuccess(objResult);
                        }

                        if(apiException!=null){
                            onError(apiException);
                        }
                    }
                }else{
                    AppLog.d("Result ApiException  未进入解析");
                    // For {"error":2,"msg":"x"} this yields code 2 with message "x"; a missing or
                    // JSON-null msg gives a null message.
                    onError(new ApiException(error.getAsInt(), msg == null || msg.isJsonNull() ? null : msg.getAsString()));
                }
            }else{
                AppLog.d("Result ApiException  isJsonObject and jsonObject  null");
                // Reached when Gson returns null, as it does for an empty body.
                onError(new ApiException(1004, "数据格式异常"));
            }
        }catch (JsonSyntaxException e) {
            AppLog.d("Result ApiException  JsonSyntaxException");
            // Body text that is not valid JSON lands here.
            onError(new ApiException(1005, "数据后台解析异常"));
        }
    }

    @Override
    public void errorCallback(ApiException e) {
        onError(e);
    }
}
