/*
 * Sends follow-related HTTP requests, fetching the followed list or following and unfollowing a
 * user, and turns the JSON replies into result objects for a ResultCallback. Each request sends
 * form-encoded parameters signed with a fresh nonce and a server-time timestamp, together with
 * partner and access token. A successful reply is parsed; a non-success status goes to onError
 * with the server message or a lookup by code, and any exception while handling becomes code -2.
 * Transport failures are forwarded unchanged with a null result, and card items in both replies
 * are parsed through FeedItemParser.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.MapUtils;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ServerTime;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowApi {

    //关注列表
    public static void getFollowList(ListRequestParams params, final ResultCallback<FollowListResult> callback) {
        // The request is enqueued asynchronously, so getFollowList returns before any callback
        // method runs.
        HttpClient.newRequest()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .setUrl(ApiUrl.followListUrl())
                .setParams(buildListParams(params))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(HttpRequest req, HttpResponse<String> resp) {
                        // With no callback the body is not parsed at all.
                        if (callback == null) return;
                        try {
                            // Parse time is measured with elapsedRealtime and recorded in
                            // milliseconds under "FollowListRsp".
                            long start = SystemClock.elapsedRealtime();
                            FollowListResult response = parseFollowList(JSON.build(resp.body));
                            PerfLogger.record("FollowListRsp", SystemClock.elapsedRealtime() - start);
                            if (response.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                int code = response.getStatusCode();
                                String msg = response.getMessage();
                                // An empty server message falls back to the stock message for that
                                // status code.
                                if (TextUtils.isEmpty(msg)) msg = ErrorMessages.getMessage(code);
                                callback.onError(code, msg, response);
                            }
                        } catch (Throwable e) {
                            // Throwables from parsing and from callback.onSuccess itself are both
                            // caught here, so an exception inside onSuccess leads to a follow-up
                            // onError with -2 and a null result.
                            callback.onError(-2, ErrorMessages.getMessage(-2), null);
                        }

                    }

                    @Override
                    public void onFailure(HttpRequest req, int errCode, String errMsg, Throwable e) {
                        if (callback != null) {
                            // Transport failures pass the client's code and message through with
                            // no parsed result.
                            callback.onError(errCode, errMsg, null);
                        }
                    }
                });
    }

    /**
     * A null array yields an empty list; entries that are not objects, or for which parseFeedItem
     * returns null, are skipped, so [obj, 5, obj] gives at most two items.
     */
    private static List<DrawItemData> parseCardList(JSONArray jsonArray) {
        List<DrawItemData> result = new ArrayList<>();
        if (jsonArray == null) return result;
        JSONObject jsonObjItem;
        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            jsonObjItem = jsonArray.optJSONObject(i);
            if (jsonObjItem != null) {
                DrawItemData itemData = parseFeedItem(jsonObjItem);
                if (itemData != null) {
                    result.add(itemData);
                }
            }
        }
        return result;
    }

    /**
     * Base status fields come from parseBase, and isSuccess, getStatusCode and getMessage in
     * getFollowList depend on them; the paging fields are read as int and boolean.
     */
    private static FollowListResult parseFollowList(JSONObject jsonObj) {
        FollowListResult result = new FollowListResult();
        result.parseBase(jsonObj);
        result.setTotal(JSON.getInt(jsonObj, "total"));
        result.setCursor(JSON.getInt(jsonObj, "cursor"));
        result.setHasMore(JSON.getBoolean(jsonObj, "has_more"));
        result.setList(parseCardList(JSON.getJsonArray(jsonObj, "data")));
        return result;
    }

    /**
     * 关注 / 取消关注
     *
     * @param isFollow true 表示关注，false 表示取消关注
     */
    public static void followUser(boolean isFollow, FollowParams data, final ResultCallback<FollowResponse> callback) {
        // isFollow picks between the follow and unfollow endpoints; both share the same parameter
        // set.
        HttpClient.newRequest()
                .setUrl(isFollow ? ApiUrl.followUrl() : ApiUrl.unfollowUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .setParams(buildFollowParams(isFollow, data))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(HttpRequest req, HttpResponse<String> resp) {
                        // Unlike getFollowList, the reply is parsed even without a callback, and
                        // every callback call is guarded separately.
                        try {
                            FollowResponse response = parseFollowResponse(JSON.build(resp.body));
                            if (response.isSuccess()) {
                                if (callback != null) callback.onSuccess(response);
                            } else {
                                String msg = response.getMessage();
                                // The fallback message is looked up by the "code" field read in
                                // parseFollowResponse, not by a status code.
                                if (TextUtils.isEmpty(msg)) msg = ErrorMessages.getMessage(response.getCode());
                                if (callback != null) {
                                    callback.onError(response.getCode(), msg, response);
                                }
                            }
                        } catch (Throwable e) {
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest req, int errCode, String errMsg, Throwable e) {
                        if (callback != null) {
                            callback.onError(errCode, errMsg, null);
                        }
                    }
                });
    }

    /**
     * A UserFollowInfo is always created and attached, even when the reply has no "data" object.
     */
    private static FollowResponse parseFollowResponse(JSONObject jsonObj) {
        FollowResponse response = new FollowResponse();
        response.parseBase(jsonObj);
        response.setCode(JSON.getInt(jsonObj, "code"));
        UserFollowInfo info = new UserFollowInfo();
        response.setData(info);
        JSONObject dataObj = JSON.getJsonObject(jsonObj, "data");
        // The top-level code is copied into the info so holders of only the data object still see
        // the result code.
        info.setCode(response.getCode());
        info.setUserId(JSON.getString(dataObj, "user_id"));
        info.setCreate(JSON.getBoolean(dataObj, "create"));
        info.setDescription(JSON.getString(dataObj, "description"));
        // user_info is parsed with the same feed-item parser used for list cards.
        info.setUserInfo(parseFeedItem(JSON.getJsonObject(dataObj, "user_info")));
        return response;
    }

    private static Map<String, String> buildFollowParams(boolean isFollow, FollowParams data) {
        Map<String, String> params = new HashMap<>();
        // The signature covers the nonce, the secure key and the timestamp in seconds; nonce and
        // timestamp are also sent so the signed values travel with the request.
        String nonce = SignUtils.createNonce();
        // Server time in milliseconds is divided down to whole seconds, e.g. 12345678 ms becomes
        // "12345".
        String timestamp = String.valueOf(ServerTime.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        String accessToken = AccountManager.getInstance().getAccessToken();
        params.put("partner", PartnerProvider.getPartner(null));
        params.put("access_token", accessToken);
        params.put("os_version", DeviceUtils.getOsVersion());
        params.put("sdk_version", "3.7.0.1");
        params.put("vod_version", ServiceManager.getInstance().getService(VodService.class).getVodVersion());
        params.put("type", DeviceUtils.getDeviceType(InnerManager.getContext()) + "");
        params.put("os", "Android");
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("dt", DeviceUtils.getDeviceName());
        params.put("os_api", Build.VERSION.SDK_INT+"");
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("category_name", data.categoryName);
        params.put("user_id", data.userId);
        // source is an int sent as its decimal string.
        params.put("source", String.valueOf(data.source));
        // from_gid is sent only for a positive gid; zero or negative omits the key.
        if (data.gid > 0) {
            params.put("from_gid", String.valueOf(data.gid));
        }
        return params;
    }

    private static DrawItemData parseFeedItem(JSONObject jsonObjItem) {
        return FeedItemParser.parse(jsonObjItem);
    }

    private static Map<String, String> buildListParams(ListRequestParams data) {
        Map<String, String> params = new HashMap<>();
        // count is clamped to at least 1, so 0 or -5 is sent as "1".
        params.put("count", String.valueOf(Math.max(1, data.getCount())));
        params.put("cursor", String.valueOf(data.getCursor()));
        // order_field and scene go in through MapUtils.putIfPresent rather than unconditionally
        // like the other keys.
        MapUtils.putIfPresent("order_field", data.getOrderField(), params);
        MapUtils.putIfPresent("scene", data.getScene(), params);
        // The signing steps mirror buildFollowParams, so a fresh nonce and timestamp are made for
        // every list request.
        String nonce = SignUtils.createNonce();
        String timestamp = String.valueOf(ServerTime.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerProvider.getPartner(null));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        params.put("sdk_version", "3.7.0.1");
        return params;
    }

}
