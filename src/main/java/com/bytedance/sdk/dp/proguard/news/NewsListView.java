/*
 * View contract for a news list: receives each loaded page and whether more remain.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.BaseView;

import java.util.List;

public interface NewsListView extends BaseView {
    void onDataLoaded(boolean more, List data);

    @Override
    Context getContext();
}
