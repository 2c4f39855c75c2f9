/*
 * Static shortcuts reading the channel and local-enabled flag from the AppSettings singleton for a
 * context.
 */
package unnamed;

import android.content.Context;

public class AppInfoUtils {
    public static String getChannel(Context context){
        return AppSettings.getInstance(context).getChannel();
    }

    public static boolean isLocalEnabled(Context context) {
        return AppSettings.getInstance(context).isLocalEnabled();
    }
}
