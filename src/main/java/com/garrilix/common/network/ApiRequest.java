package com.garrilix.common.network;

import android.text.TextUtils;

import com.garrilix.common.bean.AppConfigBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zzxy.httplibrary.QdResponse;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ApiService;
import unnamed.AppLogger;

/** Sends a request and turns the server's envelope into one callback, on the main thread. */
public class ApiRequest {
    private static final Gson GSON = new Gson();

    /**
     * isTokenValid is true when the server itself answered with a failure status (httpCode is
     * then that status); otherwise httpCode is the HTTP code, or -1 when the server was not reached.
     */
    public interface RequestCallback<T> {
        void onSuccess(T data, int code, String msg);

        void onFailure(boolean isTokenValid, int httpCode, String message);
    }

    public void requestAppConfig(RequestCallback<AppConfigBean> callback) {
        ApiService api = ApiClient.create(ApiService.class);
        enqueue(api.requestAppConfig(RequestParams.buildHeader(true, false), RequestParams.commonParams()),
                AppConfigBean.class, callback);
    }

    public static <T> void enqueue(Call<QdResponse> call, Type type, RequestCallback<T> callback) {
        call.enqueue(new Callback<QdResponse>() {
            @Override
            public void onResponse(Call<QdResponse> call, Response<QdResponse> response) {
                QdResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onFailure(false, response.code(), response.message());
                } else if (body.isSuccess()) {
                    JsonElement payload = body.getResult() == null ? body.getData() : body.getResult();
                    T data;
                    try {
                        data = payload == null || type == null ? null : GSON.fromJson(payload, type);
                    } catch (RuntimeException e) {
                        callback.onFailure(false, -2, "bad response: " + e.getMessage());
                        return;
                    }
                    callback.onSuccess(data, body.getStatus(), body.getMsg());
                } else {
                    String msg = body.getMsg();
                    callback.onFailure(true, body.getStatus(), TextUtils.isEmpty(msg) ? String.valueOf(body.getResult()) : msg);
                }
            }

            @Override
            public void onFailure(Call<QdResponse> call, Throwable t) {
                AppLogger.log("ApiRequest", "onFailure: " + t);
                callback.onFailure(false, -1, "网络连接失败，请检查网络");
            }
        });
    }
}
