/*
 * A callback that delivers a single String result to its implementer.
 */
package unnamed;

/**
 * 统一callback
 *
 */

public interface StringCallback {
    void onResult(String result);
}
