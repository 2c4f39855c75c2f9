/*
 * Sends two signed comment requests: postComment takes an item id, and postGroupComment takes a
 * group id and text. Each builds a request through HttpClient, adds a Salt value, sets the URL
 * from ApiUrl and passes setHeaders a map built on buildCommonParams (signature, timestamp, nonce,
 * partner, access token, SDK version). The async response body is turned into JSON, parsed into a
 * result object and reported through the caller's ResultCallback, either as success or as an error
 * with a code and message. With a null callback the request is still sent, but its outcome is
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentApi {

    public static void postComment(String str, final ResultCallback<CommentResult> resultCallback) {
        HttpRequest newRequest = HttpClient.newRequest();
        newRequest.addParam("Content-Type", "application/x-www-form-urlencoded");
        // The cast assumes HttpClient.newRequest() returns a RequestImpl; any other type throws
        // ClassCastException here.
        RequestImpl requestImpl = (RequestImpl) newRequest;
        requestImpl.addParam("Salt", com.bytedance.sdk.dp.utils.u851.ሙ());
        requestImpl.setUrl(ApiUrl.getCommentUrl());
        requestImpl.setHeaders(buildIdParams(str));
        requestImpl.execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(HttpRequest httpRequest, HttpResponse<String> httpResponse) {
                // Reporting is skipped for a null callback, though the request itself has already
                // gone out.
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 != null) {
                    try {
                        // The success flag in the parsed body decides the path. A non-success body
                        // is forwarded with its own code and the parsed object.
                        CommentResult commentResult = parseCommentId(JSON.build(httpResponse.body));
                        if (commentResult.isSuccess()) {
                            resultCallback.onSuccess(commentResult);
                            return;
                        }
                        int code = commentResult.getCode();
                        String msg = commentResult.getMsg();
                        // An empty server message is replaced by the text ErrorMessages keeps for
                        // the same code.
                        resultCallback.onError(code, TextUtils.isEmpty(msg) ? ErrorMessages.getErrorMessage(code) : msg, commentResult);
                    } catch (Throwable unused) {
                        resultCallback.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                    }
                }
            }

            @Override
            public void onError(HttpRequest httpRequest, int i2, String str2, Throwable th) {
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 != null) {
                    // Transport failures pass the HTTP layer's code and message through unchanged,
                    // with null data.
                    resultCallback2.onError(i2, str2, null);
                }
            }
        });
    }

    private static Map<String, String> buildIdParams(String str) {
        Map<String, String> buildCommonParams = buildCommonParams();
        // The common map gets one extra "id" entry holding the item id string as given.
        buildCommonParams.put("id", str);
        return buildCommonParams;
    }

    public static void postGroupComment(Long l2, String str, final ResultCallback<GroupComment> resultCallback) {
        HttpRequest newRequest = HttpClient.newRequest();
        newRequest.addParam("Content-Type", "application/x-www-form-urlencoded");
        RequestImpl requestImpl = (RequestImpl) newRequest;
        requestImpl.addParam("Salt", com.bytedance.sdk.dp.utils.u851.ሙ());
        requestImpl.setUrl(ApiUrl.getGroupCommentUrl());
        requestImpl.setHeaders(buildGroupCommentParams(l2, str));
        requestImpl.execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(HttpRequest httpRequest, HttpResponse<String> httpResponse) {
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 != null) {
                    try {
                        GroupComment groupComment = parseCommentResult(JSON.build(httpResponse.body));
                        if (groupComment.isSuccess()) {
                            resultCallback.onSuccess(groupComment);
                            return;
                        }
                        int code = groupComment.getCode();
                        String msg = groupComment.getMsg();
                        resultCallback.onError(code, TextUtils.isEmpty(msg) ? ErrorMessages.getErrorMessage(code) : msg, groupComment);
                    } catch (Throwable unused) {
                        resultCallback.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                    }
                }
            }

            @Override
            public void onError(HttpRequest httpRequest, int i2, String str2, Throwable th) {
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 != null) {
                    resultCallback2.onError(i2, str2, null);
                }
            }
        });
    }

    private static Map<String, String> buildGroupCommentParams(Long l2, String str) {
        Map<String, String> buildCommonParams = buildCommonParams();
        // l2 must be non-null, since toString is called on it directly.
        buildCommonParams.put("group_id", l2.toString());
        buildCommonParams.put("text", str);
        return buildCommonParams;
    }

    /**
     * A new map is built on every call, so callers can add their own keys without affecting other
     * requests. The same timestamp string, produced by integer division by 1000 (1234567 becomes
     * "1234"), goes into both the signature and the "timestamp" entry.
     */
    private static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String createNonce = com.bytedance.sdk.dp.utils.u851.ᔋ();
        String valueOf = String.valueOf(com.bytedance.sdk.dp.utils.u12fe.ᙌ().ࡑ() / 1000);
        hashMap.put("signature", com.bytedance.sdk.dp.utils.u851.ࡑ(createNonce, DevInfo.sSecureKey, valueOf));
        hashMap.put("timestamp", valueOf);
        hashMap.put("nonce", createNonce);
        hashMap.put("partner", PartnerProvider.getPartner(null));
        hashMap.put("access_token", AccountManager.getInstance().getToken());
        hashMap.put("sdk_version", "3.7.0.1");
        return hashMap;
    }

    private static CommentResult parseCommentId(JSONObject jSONObject) {
        CommentResult commentResult = new CommentResult();
        if (jSONObject != null) {
            commentResult.parseJson(jSONObject);
            JSONObject jsonObject = JSON.getJsonObject(jSONObject, "data");
            if (jsonObject != null) {
                // optLong yields 0 when comment_id is missing, so the id becomes "0" rather than
                // null.
                commentResult.setCommentId(Long.toString(jsonObject.optLong("comment_id")));
            }
        }
        return commentResult;
    }

    private static GroupComment parseCommentResult(JSONObject jSONObject) {
        GroupComment groupComment = new GroupComment();
        if (jSONObject != null) {
            groupComment.parseJson(jSONObject);
            JSONObject jsonObject = JSON.getJsonObject(jSONObject, "data");
            if (jsonObject != null) {
                // Missing fields give "" for the id and text and 0 for the create time. If the
                // data object itself is missing, all three stay unset.
                groupComment.setCommentId(jsonObject.optString("comment_id_str"));
                groupComment.setCommentText(jsonObject.optString("comment_text"));
                groupComment.setCreateTime(jsonObject.optLong("create_time"));
            }
        }
        return groupComment;
    }
}
