// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves: the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI();
    }
}
