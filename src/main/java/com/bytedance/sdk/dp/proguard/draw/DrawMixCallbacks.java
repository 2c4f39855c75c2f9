/*
 * Supplies empty default hooks for a paged item holder (binding with an activity and render
 * listener, playback progress, activation, dismissal, visibility, and refresh and load start and
 * end), so a subclass overrides only the events it uses.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;

import com.bytedance.sdk.dp.host.core.view.PagerView;

import unnamed.AdContract;

abstract class DrawMixCallbacks<DT> extends PagerView.ItemHolder<DT> {
    public void onBind(Activity activity, AdContract.RenderListener renderListener) {

    }

    public void onPlayProgress(long playingPos, int playedPercent) {
    }

    public void onActive() {

    }

    public void onDismiss() {

    }

    public void onRefreshEnabledChanged(boolean refreshEnabled) {

    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onLoadStart() {

    }

    public void onLoadEnd() {

    }

    public void onRefreshStart() {

    }

    public void onRefreshEnd() {

    }
}
