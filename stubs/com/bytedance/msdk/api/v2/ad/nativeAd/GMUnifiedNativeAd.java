// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlot;

import java.util.ArrayList;
import java.util.List;

/** Loads feed (native) ads: the stand-in answers with slot.adCount express placeholders. */
public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlot slot, GMNativeAdLoadCallback callback) {
        StandInAd.answer(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdLoadedFail(new AdError(-1, "no ad unit"));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) ads.add(new GMNativeAd(context, adUnitId));
            callback.onAdLoaded(ads);
        });
    }

    public void destroy() {
    }
}
