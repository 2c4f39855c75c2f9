/*
 * A lazily created singleton over SPUtils that persists one-time flags for the guides and the
 * watched-video set. The drawn-video flag is loaded once, when the instance is built, and is then
 * served from memory. The guide flags are read from preferences on every call.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.SPUtils;

import java.util.Set;

public final class UserGuideStore {

    private boolean hasDrawnVideo = false;

    /**
     * The field is volatile so the double-checked lock in getInstance never hands out a partly
     * built instance.
     */
    private static volatile UserGuideStore instance;
    private SPUtils prefs;

    private UserGuideStore() {
        this.prefs = com.bytedance.sdk.dp.utils.u958.သ();
        hasDrawnVideo = prefs.getBoolean("has_draw_video", false);
    }
    public static UserGuideStore getInstance() {
        if (instance == null) {
            synchronized (UserGuideStore.class) {
                if (instance == null) {
                    instance = new UserGuideStore();
                }
            }
        }
        return instance;
    }


    /**
     * Returns null if no set has been saved yet.
     */
    public Set<String> getWatchedVideoSet() {
        return prefs.getStringSet("hadWatchedVideoSet", null);
    }
    public void setWatchedVideoSet(Set<String> hadWatchedVideoSet) {
        prefs.put("hadWatchedVideoSet", hadWatchedVideoSet);
    }
    public void setLikeGuideShown() {
        prefs.put("hadLikeGuideShown", true);
    }
    public boolean isLikeGuideShown() {
        return prefs.getBoolean("hadLikeGuideShown", false);
    }
    public boolean isFollowGuideShown() {
        return prefs.getBoolean("hadFollowGuideShown", false);
    }
    public void setFollowGuideShown() {
        prefs.put("hadFollowGuideShown", true);
    }
    /**
     * This returns the value from before the call. The first call on a fresh install returns false
     * and persists true; every later call, even after a restart, returns true.
     */
    public boolean markVideoDrawn() {
        boolean hadDrawn = this.hasDrawnVideo;
        if (!hadDrawn) {
            this.hasDrawnVideo = true;
            prefs.put("has_draw_video", true);
        }
        return hadDrawn;
    }

    /**
     * Returns true only for scene values 100, 2, 16, 15, 19 and 20.
     */
    public static boolean isSpecialScene(int scene) {
        return scene == 100 || scene == 2 ||
               scene == 16 || scene == 15 ||
               scene == 19 || scene == 20;
    }
}
