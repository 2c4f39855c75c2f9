/*
 * Requests short URLs for a set of targets. fetch posts the form built by buildParams to the
 * short-URL API, and parseResult turns the reply's JSON body into an ApiResponse whose code
 * decides which callback method runs.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFetcher {

    /**
     * targets is passed through as given; the other two fields are the same for every request.
     */
    private static Map<String, String> buildParams(String targets) {
        Map<String, String> params = new HashMap<>();
        params.put("targets", targets);
        params.put("persist", "0");
        params.put("belong", "open_news_sdk");
        return params;
    }

    /**
     * A null json yields an empty response object, not null. code defaults to -1 when absent, so a
     * reply without it counts as a failure.
     */
    private static ApiResponse parseResult(JSONObject json) {
        ApiResponse response = new ApiResponse();
        if (json != null) {
            response.setCode(JSON.getInt(json, "code", -1));
            response.setMessage(JSON.getString(json, "message"));
            response.setNow(JSON.getLong(json, "now"));
            JSONArray dataArray = JSON.getJsonArray(json, "data");
            // data stays unset when the array is missing or empty. Entries that are not objects
            // are skipped, so the list can be shorter than the array.
            if (dataArray != null) {
                int len = dataArray.length();
                if (len != 0) {
                    ArrayList<ApiResponse.ShortUrlItem> list = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        try {
                            JSONObject o = dataArray.getJSONObject(i);
                            if (o != null) {
                                ApiResponse.ShortUrlItem d = new ApiResponse.ShortUrlItem();
                                d.setShortUrl(JSON.getString(o, "short_url"));
                                d.setStatus(JSON.getString(o, "status"));
                                d.setTarget(JSON.getString(o, "target"));
                                list.add(d);
                            }
                        } catch (JSONException ignore) {
                        }
                    }
                    response.setData(list);
                }
            }
            response.setNow(JSON.getLong(json, "now"));
        }
        return response;
    }

    /**
     * callback may be null; every path checks it before use.
     */
    public static void fetch(String targets, final ResultCallback<ApiResponse> callback) {
        HttpRequest request = HttpClient.newRequest();
        request.url(ApiUrl.shortUrlApi());
        request.params(buildParams(targets));
        ((PostRequest) request).execute(new HttpCallback<String>() {
                    @Override
                    public void onFailure(HttpRequest request, int err, String message, Throwable e) {
                        if (callback != null) {
                            callback.onFailure(err, message, null);
                        }
                    }

                    @Override
                    public void onSuccess(HttpRequest request, HttpResponse<String> response) {
                        try {
                            JSONObject json = JSON.build(response.body);
                            ApiResponse res = parseResult(json);
                            // Only code 0 is success. Any other code goes to onFailure together
                            // with the parsed response, so the caller can still read its fields.
                            if (res.getCode() == 0) {
                                if (callback != null) {
                                    callback.onSuccess(res);
                                }
                            } else {
                                int errCode = res.getCode();
                                String errMsg = res.getMessage();
                                if (callback != null) {
                                    callback.onFailure(errCode, errMsg, res);
                                }
                            }
                        } catch (Throwable e) {
                            // Any exception in parsing, or thrown from callback.onSuccess inside
                            // the try, is reported as error -2 with no response object.
                            if (callback != null) {
                                int err = -2;
                                callback.onFailure(err, ErrorMessages.getMessage(err), null);
                            }
                        }
                    }
                });
    }
}
