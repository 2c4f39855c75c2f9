package com.garrilix.common.network;

import com.garrilix.common.bean.AppConfigBean;

/** The app-config request. */
public class ApiRequest {

    public interface RequestCallback<T> {
        void onSuccess(T data, int code, String message);

        void onFailure(boolean isTokenValid, int httpCode, String message);
    }

    public void requestAppConfig(RequestCallback<AppConfigBean> callback) {
        callback.onFailure(true, -1, "no server");
    }
}
