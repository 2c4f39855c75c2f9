/*
 * Builds a per-app key: appId "123" gives "adnet_tnc_config_123", and null gives the suffix
 * "null".
 */
package unnamed;

public class TncConfig {
    public static volatile boolean debugEnabled = false;

    public static String tncConfigKey(String appId) {
        String key = new StringBuilder()
                .append("adnet_tnc_config")
                .append("_")
                .append(appId)
                .toString();
        return key;
    }
}
