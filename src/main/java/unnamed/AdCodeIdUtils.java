/*
 * Supplies ad unit IDs from one cached config object, falling back to a fixed default string for
 * each ad kind. The config is read from SpHelper storage once when the class loads. saveConfig
 * replaces it and writes it back under the same key. Every getter reads the shared static field,
 * so IDs change for all callers as soon as a new config is saved.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AdIdConfigBean;

public class AdCodeIdUtils {


    private static AdIdConfigBean config;

    static {
        try {
            // If reading or converting the stored value throws, config stays null and every getter
            // returns its default.
            config = SpHelper.INSTANCE.getObject("AD_CACHE_CONFIG", AdIdConfigBean.class, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static boolean isOldUser(){
        boolean isOldUser = SpHelper.INSTANCE.getBoolean("KEY_IS_OLD_USER", false);
        AppLogger.log("AdCodeIdUtils", "AdCodeUtils isOldUser = " + isOldUser);
        return isOldUser;
    }
    /**
     * The field is set before the write, so a failed write still leaves the new config in use
     * until the process ends.
     */
    public static void saveConfig(AdIdConfigBean config) {
        AdCodeIdUtils.config = config;
        try {
            SpHelper.INSTANCE.putObject("AD_CACHE_CONFIG", AdCodeIdUtils.config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An ID counts only when config, its aid list and the ID itself are all present and non-empty;
     * null and empty strings both fall back.
     */
    public static String getSplashId() {
        return config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getSplash_id()) ?
                config.getAid_list().getSplash_id() : "YOUR_SPLASH_AD_ID";
    }
    public static String getSplashDdId() {
        return config != null &&  config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getSplash_dd_id()) ?
                config.getAid_list().getSplash_dd_id() : "YOUR_SPLASH_DD_AD_ID";
    }

    public static String getCpId() {
        return config != null &&  config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getCp_id()) ?
                config.getAid_list().getCp_id() : "YOUR_INTERSTITIAL_AD_ID";
    }

    /**
     * Falls back to the same default string as getCpId.
     */
    public static String getCqpId() {
        return config != null &&  config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getCqp_id()) ?
                config.getAid_list().getCqp_id() : "YOUR_INTERSTITIAL_AD_ID";
    }



    public static String getDefaultFeedId() {
        return config != null &&  config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getFeed_id()) ?
                config.getAid_list().getFeed_id() : "YOUR_FEED_AD_ID";
    }

    /**
     * When the feed ID is missing, getDefaultFeedId repeats the same check and so returns its own
     * default string; getFeedIdWithFallback behaves the same way.
     */
    public static String getFeedId() {
        return config != null &&  config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getFeed_id()) ?
                config.getAid_list().getFeed_id() : getDefaultFeedId();
    }

    public static String getRewardId() {
        return config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getReward_id()) ?
                config.getAid_list().getReward_id() : "YOUR_REWARD_AD_ID";
    }
    public static String getFullScreenAdId() {
        return config != null &&  config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getFull_screen_id()) ?
                config.getAid_list().getFull_screen_id() : "YOUR_FULL_SCREEN_AD_ID";
    }


    public static String getAppId() {
        return "YOUR_APP_ID";
    }


    public static String getFeedIdWithFallback() {
        return config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getFeed_id()) ?
                config.getAid_list().getFeed_id() : getDefaultFeedId();
    }


}
