/*
 * Builds a signed parameter map, sends it form-encoded to the base API URL and parses the JSON
 * reply into an ApiResult. buildParams gathers device, network, account and SDK fields. It adds a
 * nonce, a timestamp and a signature made from those two plus DevInfo.sSecureKey. request routes
 * every outcome to the callback: success, a server error with its message, a parse failure as code
 * -2, or a transport failure with the client's own code and message. parseResult keeps the raw
 * JSON and copies req_id, count and tip from the data object.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.u12fe;
import com.bytedance.sdk.dp.utils.u144d;
import com.bytedance.sdk.dp.utils.u851;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest {

    private static Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        String nonce = u851.ᔋ();
        // Integer division by 1000 drops the last three digits, e.g. 1234567 becomes "1234"; this
        // exact string is both signed and sent.
        String timestamp = String.valueOf(u12fe.ᙌ().ࡑ() / 1000);
        // The signature covers the same nonce and timestamp strings put into the map below, so
        // neither may be regenerated after this line.
        String signature = u851.ࡑ(nonce, DevInfo.sSecureKey, timestamp);
        String accessToken = AccountManager.getInstance().getAccessToken();
        params.put("partner", PartnerProvider.getPartner(null));
        params.put("access_token", accessToken);
        params.put("os_version", u144d.Ꮊ());
        params.put("sdk_version", "3.7.0.1");
        params.put("vod_version", ServiceManager.getInstance().getService(VodService.class).getVodVersion());
        params.put("type", u144d.ሙ(InnerManager.getContext()) + "");
        params.put("os", "Android");
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("dt", u144d.ᔋ());
        params.put("os_api", Build.VERSION.SDK_INT + "");
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        return params;
    }

    public static void request(final ResultCallback<ApiResult> callback) {
        HttpRequest request = HttpClient.newRequest()
                .url(ApiUrl.getBaseUrl()).addHeader("Content-Type", "application/x-www-form-urlencoded").addHeader("Salt", u851.ሙ())
                .params(buildParams());
        request.execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpRequest request, HttpResponse<String> response) {
                try {
                    // Any throw in this block, from parsing the body or from the callback's own
                    // onSuccess or onError, lands in the catch, so a callback that throws in
                    // onSuccess also receives onError with -2.
                    ApiResult bean = parseResult(JSON.build(response.body));
                    if (bean.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                        return;
                    }
                    int code = bean.getErrorCode();
                    String msg = bean.getErrorMessage();
                    // A server error without message text falls back to ErrorMessages' text for
                    // its code.
                    if (TextUtils.isEmpty(msg)) {
                        msg = ErrorMessages.getMessage(code);
                    }
                    if (callback != null) {
                        callback.onError(code, msg, bean);
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, int code, String msg, Throwable e) {
                // Transport failures pass the client's code and message through unchanged, with no
                // result bean.
                if (callback != null) {
                    callback.onError(code, msg, null);
                }
            }
        });
    }

    private static ApiResult parseResult(JSONObject json) {
        ApiResult result = new ApiResult();
        result.setJson(json);
        ApiInfo info = new ApiInfo();
        result.setInfo(info);
        // Without a data object, req_id stays unset and the ApiInfo keeps its defaults, but the
        // result is still returned.
        JSONObject dataJson = JSON.getJsonObject(json, "data");
        if (dataJson != null) {
            String reqId = JSON.getString(dataJson, "req_id");
            // An empty req_id is skipped, so the result keeps its default.
            if (!TextUtils.isEmpty(reqId)) {
                result.setReqId(reqId);
            }
            info.setCount(JSON.getInt(dataJson, "count"));
            info.setTip(JSON.getString(dataJson, "tip"));
        }
        return result;
    }
}
