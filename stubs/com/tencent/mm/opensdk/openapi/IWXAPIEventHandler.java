// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves: the members the app calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
