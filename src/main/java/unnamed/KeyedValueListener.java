/*
 * Receives a callback when the KeyedValue under a property name changes or is removed.
 */
package unnamed;

public interface KeyedValueListener {

    void onEntryChanged(String property, KeyedValue value);

    void onEntryRemoved(String property, KeyedValue value);

}
