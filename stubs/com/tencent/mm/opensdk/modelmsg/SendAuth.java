// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves: the members the app calls.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** WeChat OAuth: the request for a sign-in code, and its answer. */
public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
