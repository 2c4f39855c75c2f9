package unnamed;

import com.zzxy.httplibrary.ResponseUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean ifNemo = "NemoCacheResponse".equals(request.header("HEADER"));
        request = request.newBuilder().removeHeader("HEADER").build();
        Response originalResponse = chain.proceed(request);
        if (ResponseUtils.isSuccessful(originalResponse) && ifNemo) {
            // The attached request is switched to GET with no body, whatever method was actually
            // sent.
            Request nRequest = request.newBuilder().method("GET", null).build();
            return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + 2147483647).request(nRequest).build();
        } else {
            return originalResponse;
        }
    }
}
