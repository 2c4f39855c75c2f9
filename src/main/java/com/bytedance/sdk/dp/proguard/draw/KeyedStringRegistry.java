/*
 * Keeps one process-wide map from a string key to a list of strings, where updateList appends or
 * removes a value and getList hands out a copy. Each key's list is created on first update, and
 * empty keys or values are ignored.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cache list helper by key string.
 */
class KeyedStringRegistry {

    /**
     * A CopyOnWriteArrayList per key lets adds and removes run while other threads copy a list in
     * getList.
     */
    private final Map<String, List<String>> valueLists = new ConcurrentHashMap<>();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * every thread.
     */
    private static volatile KeyedStringRegistry sInstance;

    private KeyedStringRegistry() {
    }

    public static KeyedStringRegistry getInstance() {
        if (sInstance == null) {
            synchronized (KeyedStringRegistry.class) {
                if (sInstance == null) {
                    sInstance = new KeyedStringRegistry();
                }
            }
        }
        return sInstance;
    }

    private List<String> getOrCreateList(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (valueLists.get(key) == null) {
            valueLists.put(key, new CopyOnWriteArrayList<String>());
        }
        return valueLists.get(key);
    }

    /**
     * Returns a snapshot, so callers can change it without touching the registry. It returns null
     * for an empty key or a key that was never updated.
     */
    public List<String> getList(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        List<String> list = valueLists.get(key);
        if (list != null) {
            List<String> copyList = new ArrayList<>(list);
            return copyList;
        }

        return null;
    }

    /**
     * isLike true appends even when the value is already present; false removes only the first
     * match. Adding "a" twice then removing it once leaves one "a".
     */
    public void updateList(String key, String value, boolean isLike) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        List<String> list = getOrCreateList(key);
        if (list != null) {
            if (isLike) {
                list.add(value);
            } else {
                list.remove(value);
            }
        }
    }
}
