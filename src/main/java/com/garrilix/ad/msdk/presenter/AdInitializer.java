package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import unnamed.RewardAdLoader;
import unnamed.RewardAdRequest;

/**
 * Entry of the ad module for the show flow: starts the SDK and hands out reward videos.
 */
public class AdInitializer {
    public static void init(Activity activity) {
        MsdkPresenter.initAd(activity);
    }

    public static RewardAdLoader getInstance(Activity activity) {
        return new RewardAdLoader();
    }

    public static RewardAdLoader getRewardAdLoader(Activity activity) {
        return new RewardAdLoader();
    }

    public static RewardAdRequest createRewardAd(Activity activity) {
        return new RewardAdRequest();
    }
}
