// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves: the members the app calls.
package com.tencent.mm.opensdk.modelpay;

/** A WeChat Pay order as the server signed it. */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
