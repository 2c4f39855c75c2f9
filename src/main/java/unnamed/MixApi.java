/*
 * Fetches paged lists from one endpoint: a user's mixes through fetchAuthorWorks and the videos of
 * a mix through fetchMixWorks. Each call posts a form-encoded request carrying a salt header and
 * freshly signed params from buildSignedParams. On success it parses the JSON body into a page
 * object with parseAuthorPage or parseMixPage. A transport error passes the HTTP layer's code and
 * message. A response failing isSuccess passes its own code with a fallback message. Any Throwable
 * while parsing or inside onSuccess becomes code -2. Null callbacks are skipped.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.DeviceInfoUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerTime;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only static helpers with no shared state; each request is signed anew by buildSignedParams.
 */
public class MixApi {

    /**
     * 获取用户的合辑列表
     * <p>
     * cursor  偏移量
     * count   获取条数
     * user_id 获取对应ID下的合辑列表
     * partner 渠道标识
     */
    public static void fetchAuthorWorks(String authorId, int cursor, int limit, ResultCallback<PagedListData> callback) {
        // §1 获取请求URL
        String url = ApiUrl.getUrl();

        // §2 设置HttpRequest
        PostRequest request = HttpClient.newRequest()
                .setUrl(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .addParams(buildSignedParams())
                .addParam("platform_source", String.valueOf(1))
                .addParam("cursor", String.valueOf(cursor))
                .addParam("count", String.valueOf(limit))
                .addParam("user_id", authorId);
        // §3 请求
        request.enqueue(new HttpCallback<String>() {
            // A transport-level failure forwards the HTTP layer's code and message unchanged, with
            // no parsed response.
            @Override
            public void onError(HttpRequest request, int code, String msg, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure(code, msg, null);
                }
            }

            @Override
            public void onSuccess(HttpRequest request, HttpResponse<String> response) {
                try {
                    // Only the parse step is timed, on the monotonic elapsed-realtime clock, and
                    // it is logged under "AuthorMixRsp" before any callback runs.
                    long start = SystemClock.elapsedRealtime();
                    FollowListResponse<PagedListData> rsp = parseAuthorPage(JSON.build(response.body));
                    long consume = SystemClock.elapsedRealtime() - start;
                    PerfLogger.log("AuthorMixRsp", consume);
                    if (rsp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(rsp);
                        }
                    } else {
                        int code = rsp.getCode();
                        String msg = rsp.getMsg();
                        // An empty server message is replaced by the text ErrorMessages maps to
                        // the same code.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.getErrorMessage(code);
                        }

                        if (callback != null) {
                            callback.onFailure(code, msg, rsp);
                        }
                    }
                } catch (Throwable e) {
                    // This also catches a Throwable thrown from callback.onSuccess, so a failing
                    // success handler is followed by onFailure with code -2 and a null response.
                    if (callback != null) {
                        callback.onFailure(-2, ErrorMessages.getErrorMessage(-2), null);
                    }
                }
            }
        });
    }

    /**
     * Convert JSONArray to List<VideoItem>.<br>
     *
     * @param jsonArray JSONArray
     * @return List of VideoItem instance.
     */
    private static List<VideoItem> parseVideos(JSONArray jsonArray) {
        // Never returns null: a null array gives an empty list, and non-object entries are
        // skipped, so the result can be shorter than the array.
        List<VideoItem> result = new ArrayList<>();
        if (jsonArray == null) return result;

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                // Each object goes through FeedItemParser, and its result is added as returned.
                VideoItem item = FeedItemParser.parse(jsonObject);
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Convert JSONArray to List<MixItem>.
     *
     * @param jsonArray JSONArray
     * @return List of MixItem instance.
     */
    private static List<MixItem> parseMixes(JSONArray jsonArray) {
        List<MixItem> result = new ArrayList<>();
        if (jsonArray == null) return result;

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                MixItem mix = new MixItem();
                // A missing mix_id or total falls back to -1.
                mix.setMixId(JSON.getLong(jsonObject, "mix_id", -1L));
                mix.setMixName(JSON.getString(jsonObject, "mix_name"));
                mix.setTotal(JSON.getInt(jsonObject, "total", -1));
                result.add(mix);
            }
        }
        return result;
    }

    /**
     * Convert JSONObject to PagedListData instance.
     *
     * @param jsonObject JSONObject
     * @return PagedListData
     */
    private static PagedListData parseAuthorPage(JSONObject jsonObject) {
        // Here the response's total is stored as the page size and its cursor as the page index of
        // PagedListData.
        PagedListData mixPage = new PagedListData();
        mixPage.setRawJson(jsonObject);

        // 总数
        int total = JSON.getInt(jsonObject, "total");
        mixPage.setPageSize(total);

        // 偏移量
        int cursor = JSON.getInt(jsonObject, "cursor");
        mixPage.setPageIndex(cursor);

        // 是否有更多
        boolean hasMore = JSON.getBoolean(jsonObject, "has_more");
        mixPage.setHasMore(hasMore);

        // parseMixes returns an empty list if this array is null.
        JSONArray jsonArray = JSON.getJsonArray(jsonObject, "data");
        mixPage.setList(parseMixes(jsonArray));

        return mixPage;
    }

    /**
     * 获取对应ID下的作品列表<br>
     * <p>
     * cursor     偏移量<br>
     * count      获取条数<br>
     * mix_id     需要获取的合辑 ID（大于0时才传）<br>
     * user_id    合辑是谁的合辑（大于0时才传）<br>
     * partner    渠道标识<br>
     *
     * @param mixId    需要获取的合辑 ID
     * @param cursor   偏移量
     * @param limit    获取条数
     * @param authorId 合辑是谁的合辑
     */
    public static void fetchMixWorks(long mixId, int cursor, int limit, long authorId, ResultCallback<MixWorksPage> callback) {
        // Same URL and signed params as fetchAuthorWorks; it differs in platform_source 2 and in
        // the optional ids below.
        String url = ApiUrl.getUrl();

        PostRequest request = HttpClient.newRequest()
                .setUrl(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .addParams(buildSignedParams())
                .addParam("platform_source", String.valueOf(2))
                .addParam("cursor", String.valueOf(cursor))
                .addParam("count", String.valueOf(limit));
        // Ids of zero or less are left out entirely; for example, authorId 0 with mixId 42 sends
        // only mix_id=42.
        if (authorId > 0) {
            request.addParam("user_id", String.valueOf(authorId));
        }
        if (mixId > 0) {
            request.addParam("mix_id", String.valueOf(mixId));
        }
        request.enqueue(new HttpCallback<String>() {
            @Override
            public void onError(HttpRequest request, int code, String msg, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure(code, msg, null);
                }
            }

            @Override
            public void onSuccess(HttpRequest request, HttpResponse<String> response) {
                try {
                    // Unlike the author path, parsing here is not timed.
                    FollowListResponse<MixWorksPage> rsp = parseMixPage(JSON.build(response.body));
                    if (rsp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(rsp);
                        }
                    } else {
                        int code = rsp.getCode();
                        String msg = rsp.getMsg();
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.getErrorMessage(code);
                        }

                        if (callback != null) {
                            callback.onFailure(code, msg, rsp);
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onFailure(-2, ErrorMessages.getErrorMessage(-2), null);
                    }
                }
            }
        });
    }

    /**
     * Convert JSONObject into MixWorksPage.
     *
     * @param jsonObject JSONObject
     * @return MixWorksPage
     */
    private static MixWorksPage parseMixPage(JSONObject jsonObject) {
        // Unlike parseAuthorPage, total and cursor keep their own names on MixWorksPage.
        MixWorksPage workPage = new MixWorksPage();
        workPage.setRawJson(jsonObject);

        // 总数
        int total = JSON.getInt(jsonObject, "total");
        workPage.setTotal(total);

        // 偏移量
        int cursor = JSON.getInt(jsonObject, "cursor");
        workPage.setCursor(cursor);

        // 是否有更多
        boolean hasMore = JSON.getBoolean(jsonObject, "has_more");
        workPage.setHasMore(hasMore);

        JSONArray jsonArray = JSON.getJsonArray(jsonObject, "data");
        workPage.setVideos(parseVideos(jsonArray));

        return workPage;
    }

    /**
     * Builds the auth params sent with every request: SDK version, signature, timestamp, nonce,
     * partner and access token.
     */
    private static Map<String, String> buildSignedParams() {
        Map<String, String> params = new HashMap<>();
        DeviceInfoUtils.getDeviceId();
        String nonce = SignUtils.createNonce();
        // Server time is converted from milliseconds to whole seconds, e.g. 12345678 ms becomes
        // "12345".
        String timeStamp = String.valueOf(ServerTime.getInstance().currentTimeMillis() / 1000L);
        // The signature covers the same nonce and timestamp that are sent, so those three values
        // must stay paired.
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timeStamp);
        String accessToken = AccountManager.getInstance().getAccessToken();
        params.put("sdk_version", "3.7.0.1");
        params.put("signature", signature);
        params.put("timestamp", timeStamp);
        params.put("nonce", nonce);
        // The partner value comes from PartnerProvider with a null argument.
        params.put("partner", PartnerProvider.getPartner(null));
        params.put("access_token", accessToken);
        String.format(Locale.getDefault(), "%d*%d",
                DensityUtils.getScreenWidth(InnerManager.getContext()),
                DensityUtils.getScreenHeight(InnerManager.getContext()));
        return params;
    }
}
