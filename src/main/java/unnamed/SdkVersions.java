/*
 * Static table of five SDK entries, each pairing a package name and a class name with a label such
 * as "player_v".
 */
package unnamed;

public class SdkVersions {
    public static SdkVersionInfo[] sdkVersions = {
            new SdkVersionInfo("com.ss.ttm", "player.TTVersion", "player_v"),
            new SdkVersionInfo("com.ss.ttvideoengine", "BuildConfig", "vod_v"),
            new SdkVersionInfo("com.ss.videoarch.liveplayer", "BuildConfig", "live_v"),
            new SdkVersionInfo("com.ss.ttvesdk", "BuildConfig", "ve_v"),
            new SdkVersionInfo("com.ss.ttuploader", "BuildConfig", "uploader_v"),
    };

    /**
     * Holder of three public strings, each set by the constructor.
     */
    public static class SdkVersionInfo {
        public String packageName;
        public String className;
        public String versionField;

        public SdkVersionInfo(String pkg, String clz, String version) {
            packageName = pkg;
            className = clz;
            versionField = version;
        }
    }
}
