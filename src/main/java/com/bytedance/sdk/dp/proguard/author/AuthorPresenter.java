/*
 * The presenter contract for the author page: paged video loading, mix loading and stopping.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.host.core.base.IPresenter;

public interface AuthorPresenter extends IPresenter<AuthorView> {

    void refreshVideos();

    void stop();

    void loadMoreMix();
}
