/*
 * Two static helpers that each pass the "draw_video" key to a different method of the object
 * obtained from t for a context.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.bs.t;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * 视频缓存
 */

public final class DrawVideoCacheHelper {
    public static void removeDrawVideoCache(Context context) {
        // A null context falls back to the one InnerManager holds, so callers may pass null.
        if (context == null) {
            context = InnerManager.getContext();
        }
        t.ሙ(context).ዾ("draw_video");
    }

    public static void addDrawVideoCache(Context context) {
        if (context == null) {
            context = InnerManager.getContext();
        }
        t.ሙ(context).क़("draw_video");
    }
}
