/*
 * Base for fluent request builders. Each setter stores the URL, headers or params and returns this
 * cast to the subclass type T, so calls chain. notifyError delivers a failure by posting onError
 * and then onFinish to HttpClient's handler.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequest<T extends HttpRequest> {
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected String url;
    protected Object tag;

    protected int timeout = 0;
    protected int retryCount = 0;


    public T addParam(String name, String value) {
        if (params == null) {
            // LinkedHashMap keeps parameters in the order they were added. The map is created
            // lazily, so params stays null until the first addParam or setParams.
            params = new LinkedHashMap<>();
        }
        params.put(name, value);
        return (T) this;
    }

    public T addHeader(String name, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(name, value);
        return (T) this;
    }

    public T setParams(Map<String, String> params) {
        // Replaces whatever was added before; a later addParam writes into the map given here.
        this.params = params;
        return (T) this;
    }

    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

    /**
     * 失败回调
     *
     * @param callback  回调接口
     * @param errorCode HTTP错误码
     * @param errorMsg  错误信息
     */
    protected void notifyError(final HttpCallback callback,
                               final int errorCode,
                               final String errorMsg,
                               final Throwable tr) {
        if (callback == null) {
            return;
        }
        // Posting moves the callbacks onto the handler's thread. onError always runs before
        // onFinish, and a null callback posts nothing.
        HttpClient.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                HttpCallback cb = callback;
                if (cb != null) {
                    callback.onError(HttpRequest.this, errorCode, errorMsg, tr);
                    callback.onFinish(HttpRequest.this);
                }
            }
        });
    }

    public T setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }
}
