/*
 * Counts network errors and non-success responses and, once the counts and the number of distinct
 * request keys and URLs reach the configured limits, sends a request through the base strategy.
 * Errors and failures are tallied separately, and either can trigger a send. After a send, all
 * tallies are cleared and focus becomes false until a 2xx or 3xx response restores it.
 */
package unnamed;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

import java.util.HashMap;

public class NetErrorStrategy extends BaseStrategy {
    /**
     * Passed to sendTncRequest; it is true only for the first trigger after construction or after
     * a success response.
     */
    private boolean focus = true;
    private int errorCount = 0;
    /**
     * Map values are unused; only the key count matters, giving the number of distinct requests.
     */
    private HashMap<String, Integer> errorReqMap = new HashMap<>();
    private HashMap<String, Integer> errorUrlMap = new HashMap<>();
    private int failCount = 0;
    private HashMap<String, Integer> failReqMap = new HashMap<>();
    private HashMap<String, Integer> failUrlMap = new HashMap<>();


    public NetErrorStrategy(ITNCDepend tncDepend) {
        super(tncDepend);
    }

    /**
     * 触发 tnc 请求
     */
    private void triggerTNC() {

        AdTncLog.logWithValue("NetErrorStrategy", "triggerTNC", "strategy trigger focus: ", focus);

        sendTncRequest(focus);

        resetState();
        focus = false;
    }

    /**
     * 重置数据
     */
    private void resetState() {
        AdTncLog.log("NetErrorStrategy", "resetTNCControlState", "reset data");
        // Clearing is skipped when nothing has been counted, since the maps can only hold entries
        // after a count has risen.
        if (errorCount > 0 || failCount > 0) {
            errorCount = 0;
            errorReqMap.clear();
            errorUrlMap.clear();

            failCount = 0;
            failReqMap.clear();
            failUrlMap.clear();
        }
    }


    /**
     * 执行错误策略
     */
    public void onError(String reqKey, String url, TncConfig2 tncConfig) {
        errorCount++;
        // 记录出错的请求，map 的大小即不同请求的个数
        errorReqMap.put(reqKey, 0);
        // 记录出错的url，map 的大小即不同url的个数
        errorUrlMap.put(url, 0);

        AdTncLog.logWithValue("NetErrorStrategy", "onError", "net error  mReqToCnt:", errorCount);

        // All three limits must hold at once; for example, with limits 3, 2 and 2, three errors on
        // a single URL do not trigger.
        if (errorCount >= tncConfig.errorCountLimit && errorReqMap.size() >= tncConfig.errorReqLimit && errorUrlMap.size() >= tncConfig.errorUrlLimit) {
            // 触发一轮tnc请求
            triggerTNC();
        }
    }

    public void onResponse(int code, String reqKey, String url, TncConfig2 tncConfig) {
        // Codes of zero or below leave the state unchanged.
        if (code > 0) {
            //返回成功的状态码则重置
            if (code >= 200 && code < 400) {
                AdTncLog.log("NetErrorStrategy", "onResponse", "success");
                resetState();
                focus = true;
            } else {
                failCount++;
                // 记录失败的请求，map 的大小即不同请求的个数
                failReqMap.put(reqKey, 0);
                // 记录失败的url，map 的大小即不同url的个数
                failUrlMap.put(url, 0);

                AdTncLog.logWithValue("NetErrorStrategy", "onResponse", "net error mReqToCnt:", errorCount);
                // The failure tallies are checked the same way, independently of the error
                // tallies.
                if (failCount >= tncConfig.failCountLimit && failReqMap.size() >= tncConfig.failReqLimit && failUrlMap.size() >= tncConfig.failUrlLimit) {
                    triggerTNC();
                }
            }
        }
    }
}
