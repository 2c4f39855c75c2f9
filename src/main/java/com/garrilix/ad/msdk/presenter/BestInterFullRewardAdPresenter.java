package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import unnamed.RewardAdRequest;

/**
 * The reward video shown to unlock a setting; its outcome comes back through a RewardAdListener.
 */
public class BestInterFullRewardAdPresenter {
    public interface RewardAdListener {
        void skip(int code);

        void onAdFail(int code);

        void onAdReward(int code, String desc);
    }

    /** How a setting screen hears the end of its ad. */
    public interface ResultCallback {
        void skip(int state);

        void onClose(int code);

        void onError(int code, String message);
    }

    public static void show(Activity activity, int adType, String desc, RewardAdListener listener) {
        RewardAdRequest request = new RewardAdRequest();
        request.setParams(adType, desc, "");
        request.setListener(listener);
        request.load(adType, activity);
    }
}
