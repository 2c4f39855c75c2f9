/*
 * Builds an HTTP/1.1 request line from a u16e5 request: the method from ᙌ(), a space, the target,
 * then the version.
 */
package unnamed;

import com.bytedance.sdk.dp.proguard.bu.t;
import com.bytedance.sdk.dp.proguard.bu.u16e5;

import java.net.Proxy;

public final class HttpRequestLines {

    public static String buildRequestLine(u16e5 req, Proxy.Type proxyType) {
        StringBuilder sb = new StringBuilder();
        sb.append(req.ᙌ());
        sb.append(' ');

        // The full URL from ሙ() is written only when ᔋ() is false and the proxy type is HTTP.
        // Otherwise only the path and query are written, giving for example "GET /a?b=1 HTTP/1.1".
        if (useAbsoluteUri(req, proxyType)) {
            sb.append(req.ሙ());
        } else {
            sb.append(requestPath(req.ሙ()));
        }

        sb.append(" HTTP/1.1");
        return sb.toString();
    }

    /**
     * A null query yields the path alone. A non-null query, even an empty one, is appended after
     * '?'.
     */
    public static String requestPath(t url) {
        String path = url.យ();
        String query = url.ਸ਼();
        if (query != null) {
            return path + '?' + query;
        } else {
            return path;
        }
    }

    private static boolean useAbsoluteUri(u16e5 req, Proxy.Type proxyType) {
        return !req.ᔋ() && proxyType == Proxy.Type.HTTP;
    }
}
