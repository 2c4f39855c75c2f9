/*
 * A single-method callback that receives a value of type T through accept.
 */
package unnamed;

/**
 * 值变化监听器
 */

public interface ValueListener<T> {
    void accept(T value);
 }
