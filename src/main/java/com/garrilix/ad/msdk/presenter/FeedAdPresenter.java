package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlot;

import java.util.List;

import unnamed.AdCodeIdUtils;

/**
 * Loads a batch of feed ads for a video list; the list places them itself.
 */
public class FeedAdPresenter {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<GMNativeAd> ads);
    }

    private static final int AD_COUNT = 3;
    private final FeedAdListener listener;

    public FeedAdPresenter(Activity activity, FeedAdListener listener) {
        this.listener = listener;
    }

    /** [page] names the screen (for the reports). */
    public void loadAd(Activity activity, String page) {
        request(activity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                if (!activity.isFinishing()) listener.onFeedAdLoaded(ads);
            }

            @Override
            public void onAdLoadedFail(AdError error) {
            }
        });
    }

    /** The feed ad request of both video feeds: AD_COUNT ads as wide as the screen. */
    static void request(Activity activity, GMNativeAdLoadCallback callback) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        new GMUnifiedNativeAd(activity, AdCodeIdUtils.getFeedId()).loadAd(
                new GMAdSlot.Builder().setImageAdSize(width, 0).setAdCount(AD_COUNT).build(), callback);
    }
}
