// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlot;

/** A reward video: a full-screen placeholder; when it ends the reward is verified, then it closes. */
public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlot slot, GMRewardedAdLoadCallback callback) {
        StandInAd.answer(() -> {
            if (TextUtils.isEmpty(adUnitId)) callback.onRewardVideoLoadFail(new AdError(-1, "no ad unit"));
            else callback.onRewardVideoAdLoad();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(adUnitId, "0");
    }

    public void showRewardAd(Activity activity) {
        StandInAd.overlay(activity, "AD", Color.rgb(0xef, 0x6c, 0x00), () -> {
            if (listener != null) listener.onRewardedAdShow();
        }, () -> {
            if (listener == null) return;
            listener.onRewardVerify(new RewardItem() {
                @Override
                public boolean rewardVerify() {
                    return true;
                }

                @Override
                public float getAmount() {
                    return 1;
                }

                @Override
                public String getRewardName() {
                    return "reward";
                }
            });
            listener.onRewardedAdClosed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
