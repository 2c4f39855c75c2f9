package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.garrilix.ad.msdk.AdSdkConfig;
import com.garrilix.ad.msdk.R;
import com.garrilix.common.app.App;

import unnamed.AdCodeIdUtils;

/**
 * Starts the mediation SDK once per process (again after AdReloader asked for it).
 */
public class MsdkPresenter {
    public static void initAd(Activity activity) {
        if (App.instance.isAdInited()) return;
        GMMediationAdSdk.init(activity.getApplicationContext(), new GMAdConfig.Builder()
                .setAppId(AdCodeIdUtils.getAppId())
                .setAppName(AdSdkConfig.getInstance().getString(R.string.app_name))
                .setDebug(AdSdkConfig.isDebug())
                .setPublisherDid(AdSdkConfig.getInstance().getOaid())
                .build());
        GMMediationAdSdk.startUp();
        App.instance.setAdInited(true);
    }
}
