/*
 * Contract for a service set up with a context and SDK config. It covers fetching a token and
 * reporting its result, preloading, the user's avatar and name, a personal recommendation switch,
 * extra values and a plugin version check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.Map;

public interface VodService {
    void init(Context context, DPSdkConfig config);

    String getToken();

    void setTokenResult(boolean success);

    void drawPreload();

    void drawPreload2();

    String getVodVersion();

    void setAvatarAndUserName(Bitmap bitmap, String userName);

    void clearAvatarAndUserName();

    void setPersonalRec(boolean isPersonalRec);

    boolean getPersonRec();

    boolean getLuckycatInfo();

    void setExtraFromLuckycat(Map<String, String> map);

    boolean checkPluginVersion();

}
