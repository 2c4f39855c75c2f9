// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves: the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The WeChat API. A sign-in request and a pay order are answered as ones the user cancelled (unpaid); the answer goes to the
 * handler given to handleIntent (the part an entry activity plays with the real SDK).
 */
public class IWXAPI {
    private IWXAPIEventHandler handler;

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        this.handler = handler;
        return true;
    }

    public boolean sendReq(SendAuth.Req req) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "用户取消";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (handler != null) handler.onResp(resp);
        });
        return true;
    }

    public boolean sendReq(PayReq req) {
        BaseResp resp = new BaseResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "用户取消";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (handler != null) handler.onResp(resp);
        });
        return true;
    }
}
