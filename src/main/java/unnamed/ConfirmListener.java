/*
 * Callback interface with one no-argument method, onConfirm.
 */
package unnamed;

public interface ConfirmListener {
    void onConfirm();
}
