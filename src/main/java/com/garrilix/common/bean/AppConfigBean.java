package com.garrilix.common.bean;

/** The app config from the server. */
public class AppConfigBean {
    private int toolSwitch = -1;
    private int adSwitch = -1;
    private int adHeGui = -1;
    private boolean storeKpSwitch;
    private boolean xxlKpSwitch;
    private boolean bizhi_switch;
    private boolean nhtyujm;
    private String poiuythm;
    private String zxcvbgrew;
    private String mnbvhuiop;
    private String splashScreenPicUrl;
    private boolean newConfig;
    private UserDataBean userData;

    public int getToolSwitch() { return toolSwitch; }
    public int getAdSwitch() { return adSwitch; }
    public int getAdHeGui() { return adHeGui; }
    public boolean isStoreKpSwitch() { return storeKpSwitch; }
    public boolean isXxlKpSwitch() { return xxlKpSwitch; }
    public boolean isBizhi_switch() { return bizhi_switch; }
    public boolean isNhtyujm() { return nhtyujm; }
    public String getPoiuythm() { return poiuythm; }
    public String getZxcvbgrew() { return zxcvbgrew; }
    public String getMnbvhuiop() { return mnbvhuiop; }
    public String getSplashScreenPicUrl() { return splashScreenPicUrl; }
    public void setNewConfig(boolean newConfig) { this.newConfig = newConfig; }
    public UserDataBean getUserData() { return userData; }

    public static class UserDataBean {
        private String uid;
        private boolean old;
        private String gold;
        private boolean is_vip;
        private boolean vip_qp_switch;

        public String getUid() { return uid; }
        public boolean isOld() { return old; }
        public String getGold() { return gold; }
        public boolean isIs_vip() { return is_vip; }
        public boolean isVip_qp_switch() { return vip_qp_switch; }
    }
}
