package com.zzxy.httplibrary;

import java.util.HashMap;
import java.util.Map;

/** Ad positions by slot ("2", "3"), as the app config delivers them. */
public class AdPositionConfig {

    private static final AdPositionConfig INSTANCE = new AdPositionConfig();
    private final Map<String, String[]> slots = new HashMap<>();

    public static AdPositionConfig getInstance() {
        return INSTANCE;
    }

    public void updateConfig(String baiduId, String tencentId, String a, String b, String c, String d, String slot) {
        setConfig(new String[]{baiduId, tencentId, a, b, c, d}, slot);
    }

    public void setConfig(String[] config, String slot) {
        slots.put(slot, config);
    }

    public String[] getConfig(String slot) {
        return slots.get(slot);
    }
}
