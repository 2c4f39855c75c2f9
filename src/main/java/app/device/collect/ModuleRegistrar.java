/*
 * Registers task handlers under numeric action codes and copies bundled asset trees to the file
 * system. registerHandlers picks one of two HTTP clients and one of two monitors according to
 * markers checked by ApkZip. It registers each chosen object under several codes, and it also
 * installs the monitor as the MonitorBase instance that EventTimer reports through.
 */
package app.device.collect;

import android.content.Context;

import com.bytedance.mobsec.matrix.net.CountdownTimer;
import com.bytedance.mobsec.matrix.net.FallbackHttpClient;
import com.bytedance.mobsec.matrix.net.TTNetHttpClient;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ModuleRegistrar {

    /**
     * Recursively copies an asset file or directory to targetPath, joining child names with a
     * separator from Bridge.call. It returns false when an exception is thrown at this level, and
     * true otherwise.
     */
    static boolean copyAssets(Context context, String assetPath, String targetPath) {
        boolean flag;
        try {
            flag = true;
            String as[] = context.getAssets().list(assetPath);
            if (as.length <= 0) {
                // an entry without children is a file: it is copied to the target path
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = context.getAssets().open(assetPath);
                    out = new FileOutputStream(targetPath);
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at end of stream; only the n
                    // bytes actually read are written, since the last chunk is usually shorter.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    return true;
                } finally {
                    // Closing runs in finally, even when open or write throws; the exception then
                    // reaches the outer catch, which returns false.
                    IoUtils.closeQuietly((Closeable) in);
                    IoUtils.closeQuietly((Closeable) out);
                }
            }
            (new File(targetPath)).mkdirs();
            for (String name : as) {
                StringBuilder stringbuilder1 = new StringBuilder(String.valueOf(assetPath));
                stringbuilder1.append((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
                stringbuilder1.append(name);
                StringBuilder stringbuilder2 = new StringBuilder(String.valueOf(targetPath));
                stringbuilder2.append((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
                stringbuilder2.append(name);
                copyAssets(context, stringbuilder1.toString(), stringbuilder2.toString());
            }
        } catch (Exception exception) {
            String s1 = (String) Bridge.call(16777217, 0, 0L, "", new byte[]{});
            flag = false;
        }
        return flag;
    }

    public static void registerHandlers() {
        TaskBase.register(65537, new ActionHandlerC());
        TaskBase.register(65538, new ActionHandlerD());
        TaskBase.register(65539, new ActionHandlerE());
        TaskBase.register(65540, new ActionHandlerF());
        TaskBase.register(65541, new AssetFileExtractor());
        TaskBase.register(65542, new ConfigJsonReader());
        TaskBase.register(65543, new ReflectiveProbe());
        CountdownTimer countdowntimer;
        MonitorBase monitorbase;
        // Whichever client is chosen here is registered under all three codes 196609 to 196611, so
        // those three actions reach the same object.
        if (ApkZip.hasAltMarkers()) {
            countdowntimer = new TTNetHttpClient();
        } else {
            countdowntimer = new FallbackHttpClient();
        }
        TaskBase.register(196609, countdowntimer);
        TaskBase.register(196610, countdowntimer);
        TaskBase.register(196611, countdowntimer);
        if (ApkZip.hasMarkers()) {
            monitorbase = new SdkMonitorAdapter();
        } else {
            monitorbase = new NoopMonitor();
        }
        // The same monitor object is stored as the shared instance for EventTimer and also handles
        // codes 131073 and 131074.
        MonitorBase.setInstance(monitorbase);
        TaskBase.register(131073, monitorbase);
        TaskBase.register(131074, monitorbase);
    }
}
