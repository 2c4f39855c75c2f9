/*
 * Installs itself as the process-wide default handler for uncaught exceptions and keeps the
 * previous handler, so every crash is still passed on to it. A crash is recorded only when its
 * stack trace mentions the package of DPSdk. Such crashes are handed to u754.త and counted in
 * dp_crash.pro, a properties file in the directory returned by u10bd.Ꮊ. The count runs in a
 * five-minute window that starts at the first crash in it. A third crash in that window deletes
 * the file and calls u958.থ.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before this one. It is called after recording and skipped
     * when it is null or this same object.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Absolute path of the directory that holds dp_crash.pro. It stays null if there was no
     * context or the lookup threw, and recordCrash retries the lookup then.
     */
    private String crashDir;

    /**
     * The old handler must be read before the new one is set; reversed, this object would be
     * captured as its own predecessor.
     */
    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        initCrashDir();
    }

    /**
     * Every call creates and registers a new handler. A second call would chain the new handler to
     * the earlier one, so both would run.
     */
    public static CrashHandler install() {
        return new CrashHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean flag = false;
        String message = null;
        try {
            StringWriter stringWriter = new StringWriter();
            // Renders the whole trace, causes included, so the DPSdk package name is searched for
            // anywhere in it. Any failure here leaves flag false and the crash unrecorded.
            e.printStackTrace(new PrintWriter(stringWriter));
            message = stringWriter.toString();
            if (message == null) {
                flag = false;
            } else {
                flag = message.contains(DPSdk.class.getPackage().getName());
            }
        } catch (Throwable ignored) {
        }
        if (flag) {
            com.bytedance.sdk.dp.utils.u754.త(message, t);
            recordCrash(t, e);
        }

        // The crash is forwarded whether or not it was recorded. The self check stops endless
        // recursion if this instance is its own predecessor.
        Thread.UncaughtExceptionHandler eh = defaultHandler;
        if (eh == null || eh == this) {
            return;
        }
        eh.uncaughtException(t, e);
    }

    /**
     * Reads, updates and rewrites dp_crash.pro. Every exception is logged and swallowed so
     * recording never masks the original crash, and both streams are closed in finally.
     */
    private void recordCrash(Thread t, Throwable e) {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            if (TextUtils.isEmpty(crashDir)) {
                initCrashDir();
                if (TextUtils.isEmpty(crashDir)) {
                    return;
                }
            }
            Properties properties;
            File crashFile = new File(crashDir, "dp_crash.pro");
            // A missing or unreadable file starts a fresh record with count 1 and the current time
            // as the window start.
            if (!crashFile.exists() || !crashFile.isFile() || !crashFile.canRead()) {
                properties = new Properties();
                properties.setProperty("count", String.valueOf(1));
                properties.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                fos = new FileOutputStream(crashFile);
                properties.store(fos, "dp_crash_info");
                LG.e("DPCrash", "==first");
                return;
            }

            properties = new Properties();
            fis = new FileInputStream(crashFile);
            properties.load(fis);
            String count = properties.getProperty("count", "0");
            String lastTime = properties.getProperty("last_time", "0");
            // Malformed numbers throw NumberFormatException. The outer catch logs it, and the file
            // stays unchanged because no output stream is open yet.
            int c = Integer.valueOf(count);
            long lt = Long.valueOf(lastTime);
            // crashes are counted within a five-minute window; the third one clears the record
            boolean limit = false;
            boolean expired = false;
            // Example: the file holds count 1 at time T. A crash at T+2 min makes the count 2 and
            // keeps T, and one at T+4 min reaches 3 and hits the limit. A crash at T+6 min instead
            // resets the count to 1 and moves the window start to now.
            if (System.currentTimeMillis() - lt < 5 * 60 * 1000) {
                c++;
            } else {
                c = 1;
                expired = true;
            }
            if (c >= 3) {
                c = 0;
                limit = true;
            }
            LG.e("DPCrash", "==" + c + ", " + limit + ", " + expired);
            // At the limit the file is deleted rather than rewritten, so the next crash is treated
            // as the first again.
            if (limit) {
                try {
                    crashFile.delete();
                } catch (Throwable ignored) {
                }
            } else {
                properties.setProperty("count", String.valueOf(c));
                if (expired) {
                    properties.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                }
                fos = new FileOutputStream(crashFile);
                properties.store(fos, "dp_crash_info");
            }
            if (limit) {
                onCrashLimitReached();
            }
        } catch (Throwable ev) {
            LG.e("DPCrash", "crash count error", ev);
        } finally {
            IOUtil.closeIOQuietly(fis, fos);
        }
    }

    private void onCrashLimitReached() {
        com.bytedance.sdk.dp.utils.u958.থ();
    }

    private void initCrashDir() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return;
        }
        File f;
        try {
            f = com.bytedance.sdk.dp.utils.u10bd.Ꮊ(context);
            crashDir = f.getAbsolutePath();
        } catch (Throwable ignored) {
        }
    }

}
