/*
 * Rewrites the scheme-and-host prefix of a URL to a replacement host taken from the config's
 * hostReplaceMap. It stops doing so for a replacement that has failed three or more times.
 * onNetError counts failures per replacement host, onNetSuccess sets a known count back to zero,
 * and reset clears all counts. filterUrl consults these counts through isFailureLimitReached. The
 * counts live only in this object, so every caller of one instance shares them.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TncReplaceManager {

    // 每个replaceHost对应的失败次数
    private Map<String, Integer> hostErrorCounts = new HashMap<>();

    /**
     * 判断失败次数是否已经达到三次
     *
     * @param originHost 标准域名
     * @param config     TncConfig配置类
     * @return 是否已经达到三次
     */
    private boolean isFailureLimitReached(String originHost, TncConfig2 config) {
        // Counts are keyed by the replacement, not the origin: with a mapping from a.host to
        // b.host, three onNetError calls for b.host make this return true for a.host.
        String replacedHost = config.hostReplaceMap.get(originHost);
        if (hostErrorCounts.get(replacedHost) == null) {
            return false;
        }
        return hostErrorCounts.get(replacedHost) >= 3;
    }

    /**
     * 对Url进行替换
     *
     * @param url Url
     * @return 替换后的Url
     */
    public String filterUrl(String url, TncConfig2 config) {
        AdTncLog.logValue("TNCReplaceManager", "filterUrl", "TNC host: ", url);
        if (config == null || TextUtils.isEmpty(url) || url.contains("/get_domains/v4")) {
            AdTncLog.log("TNCReplaceManager", "filterUrl", "TNC host ignore");
            return url;
        }
        String protocol = null;
        String originHost = null;
        try {
            URL u = new URL(url);
            protocol = u.getProtocol();
            originHost = u.getHost();
        } catch (Throwable throwable) {
            // A malformed URL leaves protocol and host null, and the next check turns that into an
            // unchanged return.
            throwable.printStackTrace();
        }
        if (TextUtils.isEmpty(protocol)
                || !("http".equals(protocol) || "https".equals(protocol))
                || TextUtils.isEmpty(originHost)) {
            AdTncLog.log("TNCReplaceManager", "filterUrl", "TNC host is bad");
            return url;
        }
        Map<String, String> originReplaceMap = config.hostReplaceMap;
        if (originReplaceMap == null || !originReplaceMap.containsKey(originHost)) {
            AdTncLog.log("TNCReplaceManager", "filterUrl", "TNC host not match 1");
            return url;
        }
        String replaceHost = originReplaceMap.get(originHost);
        if (TextUtils.isEmpty(replaceHost)) {
            AdTncLog.log("TNCReplaceManager", "filterUrl", "TNC host not match 2");
            return url;
        }
        if (isFailureLimitReached(originHost, config)) {
            AdTncLog.log("TNCReplaceManager", "filterUrl", "TNC host number of failures over limit");
            return url;
        }
        AdTncLog.logValue("TNCReplaceManager", "filterUrl", "match, origin:", url);
        String originKey = protocol + "://" + originHost;
        String replaceKey = protocol + "://" + replaceHost;
        // A URL with user info before the host fails this prefix test and is returned unchanged.
        if (url.startsWith(originKey)) {
            url = url.replaceFirst(originKey, replaceKey);
        }
        AdTncLog.logValue("TNCReplaceManager", "filterUrl", "match, target:", url);
        return url;
    }

    /**
     * 重置失败次数缓存
     *
     * @return TncReplaceManager
     */
    public TncReplaceManager reset() {
        // Returns this so that a reset can be chained with the next call.
        hostErrorCounts.clear();
        return this;
    }

    /**
     * 某个replaceHost对应的请求失败的处理
     *
     * @param replaceHost 替换后的域名
     * @param config      TncConfig配置类
     */
    public void onNetError(String replaceHost, TncConfig2 config) {
        AdTncLog.logValue("TNCReplaceManager", "onNetError", "host:", replaceHost);
        if (config == null || TextUtils.isEmpty(replaceHost)) {
            return;
        }
        // 只有在 hostReplaceMap 中的才统计失败次数
        Map<String, String> originReplaceMap = config.hostReplaceMap;
        // Counting only values of the map keeps unrelated hosts out of the table, so onNetSuccess
        // later ignores them too.
        if (originReplaceMap == null || !originReplaceMap.containsValue(replaceHost)) {
            AdTncLog.log("TNCReplaceManager", "onNetError", "host not in hostReplaceMap");
            return;
        }
        Integer count = hostErrorCounts.get(replaceHost);
        // The first failure stores 1 and each later one adds one, so the third call reaches the
        // limit of three.
        if (count == null) {
            hostErrorCounts.put(replaceHost, 1);
        } else {
            hostErrorCounts.put(replaceHost, ++count);
        }
        AdTncLog.logValue("TNCReplaceManager", "onNetError", "host error count", hostErrorCounts.get(replaceHost));
    }

    /**
     * 某个replaceHost对应的请求成功的处理
     *
     * @param replaceHost 替换后的域名
     */
    public void onNetSuccess(String replaceHost) {
        AdTncLog.logValue("TNCReplaceManager", "onNetSuccess", "host:", replaceHost);
        if (TextUtils.isEmpty(replaceHost)) {
            return;
        }
        if (!hostErrorCounts.containsKey(replaceHost)) {
            AdTncLog.log("TNCReplaceManager", "onNetSuccess", "host not in hostReplaceMap");
            return;
        }
        // Set to zero rather than removed, so the entry stays and later successes keep passing the
        // containsKey check.
        hostErrorCounts.put(replaceHost, 0);
        AdTncLog.log("TNCReplaceManager", "onNetSuccess", "host error count reset");
    }
}
