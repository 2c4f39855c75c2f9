/*
 * Reports that the user dislikes a content item. sendDislike builds the form parameters with
 * buildDislikeParams, runs the request asynchronously and parses the reply body into a
 * FollowListResponse. A transport error, a non-success server code and a parse failure each end in
 * callback.onError, and parse failures use code -2. The callback may be null, so every use of it
 * is guarded.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.u12fe;
import com.bytedance.sdk.dp.utils.u851;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 不感兴趣
 */
public class DislikeRequester {

    public static void sendDislike(String category,
                                   String source,
                                   String itemId,
                                   KeyValueHolder filterWords,
                                   final ResultCallback<FollowListResponse<Object>> callback) {
        HttpClient.createRequest()
                .setUrl(ApiUrl.getDislikeUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", u851.ሙ())
                .setParams(buildDislikeParams(category, source, itemId, filterWords))
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(HttpRequest request, int errorCode, String errorMsg, Throwable throwable) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg, null);
                        }
                    }

                    @Override
                    public void onSuccess(HttpRequest request, HttpResponse<String> response) {
                        try {
                            // Any throwable while parsing, such as a malformed body, lands in the
                            // catch below and is reported as code -2 with no response object.
                            JSONObject jsonObject = JSON.build(response.body);
                            FollowListResponse<Object> followUserResponse = new FollowListResponse<>();
                            followUserResponse.parseJson(jsonObject);
                            if (followUserResponse.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(followUserResponse);
                                }
                            } else {
                                int code = followUserResponse.getCode();
                                String msg = followUserResponse.getMsg();
                                // When the server sends no message, text is looked up from the
                                // error code instead.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ErrorMessages.getErrorMessage(code);
                                }
                                if (callback != null) {
                                    // The parsed response goes along with the error so the caller
                                    // can read any further fields.
                                    callback.onError(code, msg, followUserResponse);
                                }
                            }
                        } catch (Throwable e) {
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                            }
                        }
                    }
                });
    }

    private static Map<String, String> buildDislikeParams(String category,
                                                          String source,
                                                          String itemId,
                                                          KeyValueHolder filterWords) {
        Map<String, String> params = new HashMap<>();

        params.put("action", "dislike");
        params.put("category", category);
        params.put("type", "1");
        // Seconds since the epoch, by integer division: 12345678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("item_id", itemId);
        // With a null holder the filter_words key is left out entirely rather than sent empty.
        if (filterWords != null) {
            params.put("filter_words", filterWords.getValue());
        }

        String nonce = u851.ᔋ();
        String timestamp = String.valueOf(u12fe.ᙌ().ࡑ() / 1000);
        // The signature covers the nonce, the secure key and this second timestamp, so all three
        // must be the values sent below.
        String signature = u851.ࡑ(nonce, DevInfo.sSecureKey, timestamp);

        params.put("sdk_version", "3.7.0.1");
        params.put("nonce", nonce);
        // HashMap keeps one value per key, so this put replaces the timestamp added above; the
        // value sent is the one the signature used.
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        params.put("partner", PartnerProvider.getPartner(""));
        // The token is read from the AccountManager singleton each time the parameters are built.
        params.put("access_token", AccountManager.getInstance().getToken());
        return params;
    }

}
