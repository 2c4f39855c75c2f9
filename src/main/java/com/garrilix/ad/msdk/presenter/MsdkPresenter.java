package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import com.garrilix.common.app.App;

public class MsdkPresenter {
    public static void initAd(Activity activity) {
        App.instance.setAdInited(true);
    }
}
