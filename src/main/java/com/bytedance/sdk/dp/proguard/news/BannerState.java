/*
 * Holds a banner list together with the current position and a map keyed by index that records
 * which banners have been shown.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.view.DPBanner;

import java.util.HashMap;
import java.util.List;

public class BannerState {
    public List<DPBanner.Item> banners;
    public int position = 0;
    public HashMap<Integer, Boolean> shownMap = new HashMap<>();

    public BannerState(List<DPBanner.Item> items) {
        banners = items;
    }
}
