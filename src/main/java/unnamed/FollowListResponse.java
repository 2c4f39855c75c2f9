/*
 * Holds one parsed server reply: a status code, message, request id, typed payload and optional
 * extra settings, filled from a JSON object by parseJson. The code starts at -1, so isSuccess
 * stays false until a code of 0 is set. setCode passes each code through ResponseCodeChecker
 * unless the instance is a NoReportResponse. When a key is absent from the extra block, parseJson
 * uses -1 for both ad modes, 0 for the two int flags and null for abtest.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

public class FollowListResponse<T> {
    /**
     * -1 means no code has been parsed yet, which keeps it apart from the success value 0.
     */
    private int code = -1;
    private String msg;
    private String requestId;
    private ResponseExtra extra;
    private T data;

    public String getRequestId() {
        return requestId;
    }

    public static class ResponseExtra {

        private int enableSearchSuggest;
        private int contentUnionRequestType;

        private int adMode = -1;
        private int newsAdMode = -1;
        private String abtest;

        public void setEnableSearchSuggest(int enableSearchSuggest) {
            this.enableSearchSuggest = enableSearchSuggest;
        }

        public void setNewsAdMode(int newsAdMode) {
            this.newsAdMode = newsAdMode;
        }

        public int getEnableSearchSuggest() {
            return enableSearchSuggest;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }


        public void setOpenScene(String scene) {

        }

        public int getNewsAdMode() {
            return newsAdMode;
        }

        public void setPartnerType(String type) {

        }

        public int getContentUnionRequestType() {
            return contentUnionRequestType;
        }

        public String getAbtest() {
            return abtest;
        }

        public void setContentUnionRequestType(int type) {
            this.contentUnionRequestType = type;
        }

        public int getAdMode() {
            return adMode;
        }

        public void setAbtest(String abtest) {
            this.abtest = abtest;
        }
    }

    /**
     * If the check throws, the assignment after it does not run and the old code stays.
     */
    public void setCode(int code) {
        if (!(this instanceof NoReportResponse)) {
            ResponseCodeChecker.check(code);
        }
        this.code = code;

    }

    /**
     * Never returns null. When no extra was set, it returns a fresh default instance each time, so
     * adMode reads -1 and changes made to that instance are lost.
     */
    @NonNull
    public ResponseExtra getExtra() {
        if (extra == null) {
            return new ResponseExtra();
        }
        return extra;
    }


    public void setData(T data) {
        this.data = data;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExtra(ResponseExtra extra) {
        this.extra = extra;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }

    public int getCode() {
        return code;
    }


    /**
     * A null object leaves every field as it was. A reply with no extra block keeps any extra set
     * earlier. The payload is not read here and must be set with setData.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) return;
        setCode(JSON.getInt(jsonObject, "ret"));
        setMsg(JSON.getString(jsonObject, "msg"));
        setRequestId(JSON.getString(jsonObject, "req_id"));
        JSONObject extraJson = JSON.getJsonObject(jsonObject, "extra");
        if (extraJson != null) {
            ResponseExtra extra = new ResponseExtra();
            extra.setAdMode(JSON.getInt(extraJson, "ad_mode", -1));
            extra.setNewsAdMode(JSON.getInt(extraJson, "news_ad_mode", -1));
            extra.setAbtest(JSON.getString(extraJson, "abtest", null));
            extra.setPartnerType(JSON.getString(extraJson, "partner_type", null));
            extra.setOpenScene(JSON.getString(extraJson, "open_scene", null));
            extra.setEnableSearchSuggest(JSON.getInt(extraJson, "enable_search_suggest", 0));
            extra.setContentUnionRequestType(JSON.getInt(extraJson, "content_union_request_type", 0));
            setExtra(extra);
        }

    }
}
