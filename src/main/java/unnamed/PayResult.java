package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's answer (resultStatus, result, memo). For a sign-in (isAuth) the result string carries
 * result_code, user_id, alipay_open_id and auth_code as key=value pairs joined by '&'.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private String resultCode = "";
    private String userId = "";
    private String aliPayOpenId = "";
    private String authCode = "";

    public PayResult(Map<String, String> rawResult, boolean isAuth) {
        resultStatus = rawResult == null ? "" : String.valueOf(rawResult.get("resultStatus"));
        result = rawResult == null || rawResult.get("result") == null ? "" : rawResult.get("result");
        if (isAuth && !TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                String value = pair.substring(eq + 1).replace("\"", "");
                switch (pair.substring(0, eq)) {
                    case "result_code": resultCode = value; break;
                    case "user_id": userId = value; break;
                    case "alipay_open_id": aliPayOpenId = value; break;
                    case "auth_code": authCode = value; break;
                }
            }
        }
    }

    public String getResultStatus() { return resultStatus; }

    public String getResultCode() { return resultCode; }

    public String getUserId() { return userId; }

    public String getAliPayOpenId() { return aliPayOpenId; }

    public String getAuthCode() { return authCode; }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }
}
