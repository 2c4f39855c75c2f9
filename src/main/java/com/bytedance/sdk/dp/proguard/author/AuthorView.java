/*
 * Callbacks the author presenter uses to push totals, paging state and loaded pages. Code 0 means
 * success; any other code comes with a null list.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IView;

import java.util.List;

public interface AuthorView extends IView {
    @Override
    Context getContext();

    void setTotal(int total);

    void setHasMore(boolean hasMore);

    void onMixLoaded(int code, List list);

    void onVideosLoaded(int code, List<?> videos);
}
