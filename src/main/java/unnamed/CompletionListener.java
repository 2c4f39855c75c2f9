/*
 * Callback with a single no-argument notification, onComplete.
 */
package unnamed;

public interface CompletionListener {

    void onComplete();
}
