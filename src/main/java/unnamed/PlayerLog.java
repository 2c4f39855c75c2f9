/*
 * Writes info and debug logs under the tag "DKPlayer" only when the flag is true; the flag is read
 * once, at class load, from u13ba.ሙ().ᑍ.
 */
package unnamed;

import android.util.Log;

public final class PlayerLog {
    private static boolean debugEnabled = xyz.doikki.videoplayer.player.u13ba
            .ሙ().ᑍ;

    public static void logInfo(String msg) {
        if (debugEnabled) {
            Log.i("DKPlayer", msg);
        }
    }

    public static void logDebug(String msg) {
        if (debugEnabled) {
            Log.d("DKPlayer", msg);
        }
    }
}
