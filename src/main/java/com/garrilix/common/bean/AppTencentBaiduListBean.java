package com.garrilix.common.bean;

/** The decrypted ad-position pair: slot "2" and slot "3". */
public class AppTencentBaiduListBean {
    private AppTencentBaiduBean qwertypoiu;
    private AppTencentBaiduBean asdfglkjh;

    public AppTencentBaiduBean getQwertypoiu() { return qwertypoiu; }
    public AppTencentBaiduBean getAsdfglkjh() { return asdfglkjh; }
}
