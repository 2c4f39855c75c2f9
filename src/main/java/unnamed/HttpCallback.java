/*
 * Base request callback whose onFinish, onError and onSuccess hooks are empty for subclasses to
 * override; startTime records elapsed realtime at construction or on resetStartTime, and getType
 * defaults to String.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 请求回调
 */
public abstract class HttpCallback<T> {

    protected long startTime = SystemClock.elapsedRealtime();


    public Class<?> getType() {
        return String.class;
    }

    public void resetStartTime(HttpRequest request) {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 请求结束
     */
    public void onFinish(HttpRequest request) {

    }

    /**
     * 请求失败
     */
    public void onError(HttpRequest request, int code, String msg, Throwable throwable) {

    }

    /**
     * 成功
     */
    public void onSuccess(HttpRequest request, HttpResponse<T> response) {

    }

}
