package com.garrilix.common.bean;

/** The ad unit ids the server hands out per ad slot. */
public class AdIdConfigBean {
    private AidList aid_list;

    public AidList getAid_list() {
        return aid_list;
    }

    public static class AidList {
        private String splash_id;
        private String splash_dd_id;
        private String cp_id;
        private String cqp_id;
        private String feed_id;
        private String reward_id;
        private String full_screen_id;

        public String getSplash_id() { return splash_id; }
        public String getSplash_dd_id() { return splash_dd_id; }
        public String getCp_id() { return cp_id; }
        public String getCqp_id() { return cqp_id; }
        public String getFeed_id() { return feed_id; }
        public String getReward_id() { return reward_id; }
        public String getFull_screen_id() { return full_screen_id; }
    }
}
