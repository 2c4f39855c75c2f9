/*
 * An OkHttp interceptor that rewrites JSON responses whose "result" field holds encrypted data. It
 * proceeds with the request and skips any response that HttpResponseUtils rejects. Otherwise it
 * reads the body, picks one of the given CipherKeys from a selector field, and replaces "result"
 * with the decrypted JSON object. It then rebuilds the body with the original content type. On any
 * failure it puts back the raw body text it read.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ResponseDecryptInterceptor implements Interceptor {
    /**
     * The selector values "1" to "3" index entries 0 to 2. A shorter array throws inside the try
     * block, and the raw body is returned.
     */
    private CipherKey[] keys;

    public ResponseDecryptInterceptor(CipherKey[] keys) {
        this.keys = keys;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!com.zzxy.httplibrary.HttpResponseUtils.isSupportedFormat(response)) {
            // 不支持的格式时不解析直接返回
            return response;
        }
        //内容响应
        if (response.body() != null) {
            String rawBody = null;
            try {
                String strBody;
                // An OkHttp body can be read only once, so every path after this point must attach
                // a new body to the response.
                rawBody = response.body().string();
                JSONObject rootJson = new JSONObject(rawBody);
                // 解密
                String result = rootJson.optString("result", "");
                if (!TextUtils.isEmpty(result)) {
                    JSONObject oriJson = new JSONObject(result);
                    String serverToken = oriJson.optString("server_token", "");
                    String data = oriJson.optString("data", "");
                    String aesKeyPosition = oriJson.optString("poiuhjkl", "");
                    CipherKey aesKeyObj = null;
                    // For example, a selector of "2" picks keys[1]. Any value other than "1", "2"
                    // or "3" leaves the key null, so no decryption happens and the body is rebuilt
                    // unchanged.
                    if ("1".equals(aesKeyPosition)) {
                        aesKeyObj = keys[0];
                    } else if ("2".equals(aesKeyPosition)) {
                        aesKeyObj = keys[1];
                    } else if ("3".equals(aesKeyPosition)) {
                        aesKeyObj = keys[2];
                    }
                    if (aesKeyObj != null && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(serverToken)) {
                        String dingXiang_phase = CipherHelper.decrypt(data, serverToken, aesKeyObj.getKey());
                        // An empty decrypted string keeps the original "result". A non-empty one
                        // must parse as a JSON object, or the catch block restores the raw body.
                        if (!TextUtils.isEmpty(dingXiang_phase)) {
                            rootJson.put("result", new JSONObject(dingXiang_phase));
                        }
                    }
                }
                strBody = rootJson.toString();
                //重新setBody
                ResponseBody responseBody = ResponseBody.create(response.body().contentType(), strBody);
                AppLogger.log("RetrofitApiManager", "QdApiServer strBody" + strBody);
                response = response.newBuilder().body(responseBody).build();
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.log("RetrofitApiManager", "phase raw data: failed =" + e.getMessage());
                // If reading the body itself failed, rawBody is still null and the response is
                // returned unchanged.
                if (rawBody != null) {
                    response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), rawBody)).build();
                }
            }
        }
        return response;
    }

}
