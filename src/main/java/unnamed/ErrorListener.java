/*
 * Callback that reports a failure as a numeric code plus message.
 */
package unnamed;

public interface ErrorListener {
    void onError(int code, String errMsg);
}
