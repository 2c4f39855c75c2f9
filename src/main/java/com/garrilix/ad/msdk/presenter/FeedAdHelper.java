package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed ads for the newer video list and keeps the last batch, so a list that is built
 * after the ads came can still take them (getAdList).
 */
public class FeedAdHelper {
    public interface AdListener {
        void onAdLoaded(List<GMNativeAd> ads);

        void onAdFailed();
    }

    private final AdListener listener;
    private final List<GMNativeAd> adList = new ArrayList<>();

    public FeedAdHelper(Activity activity, AdListener listener) {
        this.listener = listener;
    }

    public List<GMNativeAd> getAdList() {
        return adList;
    }

    public void loadAd(Activity activity, String page) {
        FeedAdPresenter.request(activity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                adList.clear();
                adList.addAll(ads);
                if (!activity.isFinishing()) listener.onAdLoaded(ads);
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                listener.onAdFailed();
            }
        });
    }
}
