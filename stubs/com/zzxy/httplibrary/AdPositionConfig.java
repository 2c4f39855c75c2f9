// Stand-in for the maker's HTTP module com.zzxy.httplibrary, which no registry serves: the members the app calls.
package com.zzxy.httplibrary;

import java.util.HashMap;
import java.util.Map;

/** The ad platform ids that the config delivers encrypted, one set per slot ("2", "3"). */
public class AdPositionConfig {
    private static final AdPositionConfig INSTANCE = new AdPositionConfig();
    private final Map<String, String[]> slots = new HashMap<>();

    public static AdPositionConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void updateConfig(String baiduId, String tencentId, String appId, String splashId,
                                          String feedId, String rewardId, String slot) {
        setConfig(new String[]{baiduId, tencentId, appId, splashId, feedId, rewardId}, slot);
    }

    public synchronized void setConfig(String[] ids, String slot) {
        if (ids == null) slots.remove(slot); else slots.put(slot, ids);
    }

    /** The ids of a slot in updateConfig's order, or null when the config gave none. */
    public synchronized String[] getConfig(String slot) {
        return slots.get(slot);
    }
}
