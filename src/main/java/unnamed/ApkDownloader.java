package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.garrilix.common.utils.ToastUtils;
import com.garrilix.show.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

/** Downloads the new APK into the app's download folder, checks its md5 and opens the installer. */
public class ApkDownloader {
    private final Context context;
    private String fileName;
    private String url;
    private String md5 = "";
    private int iconRes;
    private final Handler main = new Handler(Looper.getMainLooper());

    private ApkDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ApkDownloader create(Context context) {
        return new ApkDownloader(context);
    }

    public ApkDownloader setFileName(String fileName) { this.fileName = fileName; return this; }

    public ApkDownloader setUrl(String url) { this.url = url; return this; }

    public ApkDownloader setIconRes(int iconRes) { this.iconRes = iconRes; return this; }

    public ApkDownloader setMd5(String md5) { this.md5 = md5; return this; }

    public int getIconRes() { return iconRes; }

    public File getFile() {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    public void start() {
        if (TextUtils.isEmpty(url)) return;
        ToastUtils.showShort(context.getString(R.string.update_downloading));
        new Thread(() -> {
            File file = getFile();
            boolean ok = download(file) && md5Matches(file, md5);
            main.post(() -> {
                if (ok) install(file);
                else {
                    file.delete();
                    ToastUtils.showShort(context.getString(R.string.update_md5_failed));
                }
            });
        }, "apk-download").start();
    }

    boolean download(File file) {
        try {
            file.getParentFile().mkdirs();
            URLConnection conn = new URL(url).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } finally {
                if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
            }
            return true;
        } catch (Exception e) {
            AppLogger.log("ApkDownloader", "download failed: " + e);
            return false;
        }
    }

    /** An empty expected md5 is not checked. */
    public static boolean md5Matches(File file, String expected) {
        if (TextUtils.isEmpty(expected)) return file.exists();
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString().equalsIgnoreCase(expected);
        } catch (Exception e) {
            return false;
        }
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
