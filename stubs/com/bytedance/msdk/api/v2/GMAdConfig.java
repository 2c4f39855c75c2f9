// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public String appId;
    public String appName;
    public boolean debug;

    public static class Builder {
        private final GMAdConfig c = new GMAdConfig();

        public Builder setAppId(String appId) { c.appId = appId; return this; }
        public Builder setAppName(String appName) { c.appName = appName; return this; }
        public Builder setDebug(boolean debug) { c.debug = debug; return this; }
        public Builder setPublisherDid(String did) { return this; }
        public Builder setOpenAdnTest(boolean test) { return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment info) { return this; }
        public Builder setPangleOption(GMPangleOption option) { return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig config) { return this; }
        public GMAdConfig build() { return c; }
    }
}
