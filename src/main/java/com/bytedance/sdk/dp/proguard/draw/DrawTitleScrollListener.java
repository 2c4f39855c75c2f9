/*
 * Drives the draw title bar and the refresh indicator during pull-to-refresh. bind must be called
 * first to store both views and set the title visible and the indicator hidden. Each onPull then
 * moves and cross-fades them. onRefresh only switches the title bar into its refreshing state.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.host.core.view.DPDrawTitleBar;
import com.bytedance.sdk.dp.host.core.view.DPDrawTitleRefresh;
import com.bytedance.sdk.dp.host.core.view.refresh.RefreshListener;

public class DrawTitleScrollListener implements RefreshListener {
    private DPDrawTitleBar titleBar;
    private DPDrawTitleRefresh refresh;

    @Override
    public void onRefresh() {
        titleBar.setRefreshing(true);
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshEnd() {
    }

    public void bind(DPDrawTitleBar titleBar, DPDrawTitleRefresh refresh) {
        this.titleBar = titleBar;
        this.refresh = refresh;
        titleBar.setAlpha(1f);
        refresh.setAlpha(0f);
    }

    @Override
    public void onPull(float value, float limit, float targetLimit) {
        // The pull is clamped to progress 0..1 and a distance no greater than limit. With limit
        // 200 and value 150: progress is 0.75, the title moves 75 and the indicator 150, rate is
        // 0.5, the title alpha is 0 and the indicator alpha is 0.5. With value 50: progress is
        // 0.25, rate is 0.5, the title alpha is 0.5 and the indicator alpha is 0.
        float progress = Math.min(Math.max(value / limit, 0f), 1f);
        float newValue = Math.min(value, limit);
        titleBar.setTranslationY(newValue / 2);
        refresh.setTranslationY(newValue);
        if (progress <= 0.5) {
            float rate = progress / 0.5f;
            titleBar.setAlpha(Math.max(1f - Math.min(rate, 1f), 0f));
            refresh.setAlpha(0f);
        } else {
            float rate = progress / 0.5f - 1f;
            titleBar.setAlpha(0f);
            refresh.setAlpha(Math.max(rate, 0f));
        }
        refresh.setProgress(progress);
    }
}
