// Stand-in for Walle (com.meituan.android.walle), which no registry serves: the members the app calls.
package com.meituan.android.walle;

import java.io.File;

/** Reads the channel of an APK; this build writes none, so every APK answers as one without a channel. */
public final class ChannelReader {
    private ChannelReader() {
    }

    public static ChannelInfo get(File apkFile) {
        return null;
    }
}
