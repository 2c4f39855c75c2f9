// Stand-in for Walle (com.meituan.android.walle), which no registry serves: the members the app calls.
package com.meituan.android.walle;

/** The channel written into an APK's signing block. */
public class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
