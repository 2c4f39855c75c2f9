/*
 * Cache-then-network policy: on the UI thread it reports start, prepares the raw call, delivers
 * any cached entry as a cache success, then starts the network request. Network results arrive
 * through onSuccess or onError, are posted back to the UI thread and are followed by onFinish.
 * requestAsync must run first, because it stores the callback those handlers use.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class CacheThenRequestPolicy<T> extends BaseRequestPolicy<T> {
    public CacheThenRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void requestAsync(final CacheEntity<T> cacheEntity, final RequestCallback<T> callback) {
        this.requestCallback = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestCallback.onStart(request);//开始回调
                try {
                    prepareRawCall();       //准备网络请求
                } catch (Throwable throwable) {
                    Response<T> error = Response.error(false, rawCall, null, throwable);
                    requestCallback.onError(error);
                    return;
                }

                if (cacheEntity != null) {
                    // The leading true marks this response as served from cache.
                    Response<T> success = Response.success(true, cacheEntity.getData(), rawCall, null);
                    requestCallback.onCacheSuccess(success);//缓存成功
                }
                requestNetworkAsync();    //发起网络请求
            }
        });
    }

    @Override
    public void onError(final Response<T> cache) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestCallback.onError(cache);
                requestCallback.onFinish();  //请求网络失败后回调
            }
        });
    }

    @Override
    public void onSuccess(final Response<T> success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestCallback.onSuccess(success);
                requestCallback.onFinish();  //请求网络成功后回调
            }
        });
    }
}
