// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves: the members the app calls.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
