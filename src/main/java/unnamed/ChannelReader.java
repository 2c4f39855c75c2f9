/*
 * Finds the app's distribution channel by reading the installed APK's channel block through the
 * Walle library. It falls back to fixed constants when no channel is found. getChannel goes
 * through the shared singleton, which works out the APK path from the application context and
 * passes the package file to the Walle reader. When no channel is found, debug builds choose
 * between PRIMARY and SECONDARY using BuildFlags.alternateChannel, and release builds always use
 * PRIMARY. The chosen channel is logged before it is returned.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.BuildFlags;
import com.garrilix.common.ChannelConstants;
import com.garrilix.common.app.App;

import java.io.File;

public class ChannelReader {
    private static final String TAG = "\u11f3";

    private static ChannelReader instance;

    private ChannelReader() {
    }

    /**
     * Prefers ApplicationInfo.sourceDir and uses the package resource path only when no
     * ApplicationInfo is available. Any thrown error yields null, which getWalleChannelInfo treats
     * as no channel.
     */
    private String getApkPath(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            Log.e(TAG, "context.getApplicationInfo() = " + applicationInfo);
            if (null == applicationInfo) {
                Log.e(TAG, "context.getPackageResourcePath() = " + context.getPackageResourcePath());
                return context.getPackageResourcePath();
            }
            return applicationInfo.sourceDir;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static ChannelReader getInstance() {
        synchronized (ChannelReader.class) {
            if (instance == null) {
                instance = new ChannelReader();
            }
            return instance;
        }
    }

    public com.meituan.android.walle.ChannelInfo getWalleChannelInfo(Context context) {
        final String apkPath = getApkPath(context);

        com.meituan.android.walle.ChannelInfo channelInfo = null;

        Log.e(TAG, "apkPath =" + apkPath);
        // A null or empty path ends the lookup with null before the Walle reader is called, and
        // getChannel then falls back to a constant.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        channelInfo = com.meituan.android.walle.ChannelReader.get(new File(context.getPackageResourcePath()));
        return channelInfo;
    }

    public String getChannel() {
        com.meituan.android.walle.ChannelInfo channelInfo = getInstance().getWalleChannelInfo(App.instance.getApplicationContext());
        String channel;

        // A channel counts only if Walle returned info with a non-empty channel. Otherwise debug
        // builds pick PRIMARY when alternateChannel is set and SECONDARY when it is not, and
        // release builds always take PRIMARY.
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel())) {
            channel = channelInfo.getChannel();
        } else {
            if (App.instance.isDebugMode()) {
                channel = BuildFlags.alternateChannel
                        ? ChannelConstants.PRIMARY
                        : ChannelConstants.SECONDARY;
            } else {
                channel = ChannelConstants.PRIMARY;
            }
        }

        // If the result is still empty, the same debug/release rule is applied again.
        if (TextUtils.isEmpty(channel)) {
            if (App.instance.isDebugMode()) {
                channel = BuildFlags.alternateChannel
                        ? ChannelConstants.PRIMARY
                        : ChannelConstants.SECONDARY;
            } else {
                channel = ChannelConstants.PRIMARY;
            }
        }
        AppLogger.log("JlAppApplication", "channel = " + channel);

        return channel;
    }

}
