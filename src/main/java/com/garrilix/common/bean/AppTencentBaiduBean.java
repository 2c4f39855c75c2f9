package com.garrilix.common.bean;

/** One ad position: its Baidu and Tencent ids and settings. */
public class AppTencentBaiduBean {
    private String baidu_qweasdzxcrfv;
    private String tencent_poiulkjhmnb;
    private String tyuighjkbnm;
    private String poiuytrewqasdf;
    private String lkjhgfdsasdf;
    private String mnbvzxcasd;

    public String getBaidu_qweasdzxcrfv() { return baidu_qweasdzxcrfv; }
    public String getTencent_poiulkjhmnb() { return tencent_poiulkjhmnb; }
    public String getTyuighjkbnm() { return tyuighjkbnm; }
    public String getPoiuytrewqasdf() { return poiuytrewqasdf; }
    public String getLkjhgfdsasdf() { return lkjhgfdsasdf; }
    public String getMnbvzxcasd() { return mnbvzxcasd; }
}
