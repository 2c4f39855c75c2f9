/*
 * Declares the calls the draw page's logic makes on its view: loading and refreshing ads around a
 * position, switching autoplay, mute, playability and ad visibility, and querying items,
 * positions, item count and duration.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.BaseView;

import java.util.List;

public interface DrawPageView extends BaseView {

    @Override
    Context getContext();

    void loadAds(int currentPosition, boolean prevOrNext, boolean immediately, List videoDataList);

    void refreshAds(int currentPosition, boolean prevOrNext, boolean immediately, List videoDataList);

    void setAutoPlay(boolean autoPlay);

    Object getItem(int position);

    int getPosition();

    int getCurrentIndex();

    int getItemCount();

    void setMuted(boolean mute);

    void setPlayable(boolean playable);

    void setAdVisible(boolean visible);

    long getDuration();
}
