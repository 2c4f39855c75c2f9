/*
 * Decompresses a gzip byte array into a string in the given charset. It returns null for null or
 * empty input and for any I/O failure.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Gzip 解压工具类
 */

public class GzipUtils {

    public static String gunzipToString(byte[] gzip, String charsetName) {
        if (gzip == null || gzip.length == 0) {
            return null;
        }
        GZIPInputStream gis = null;
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            in = new ByteArrayInputStream(gzip);
            gis = new GZIPInputStream(in);
            // Data is copied in 256-byte chunks until read returns -1 at the end of the stream.
            byte[] bytes = new byte[256];
            int len = -1;
            while ((len = gis.read(bytes)) >= 0) {
                out.write(bytes, 0, len);
            }
            gis.close();
            return out.toString(charsetName);
        } catch (IOException e) {
            // Reached for corrupt gzip data and also for an unknown charset name, because
            // UnsupportedEncodingException is an IOException. The streams are closed and null is
            // returned.
            closeQuietly(gis);
            closeQuietly(in);
            closeQuietly(out);
        }
        return null;
    }

    public static boolean closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
            // Returns false only if close throws; a null argument counts as success.
            return true;
        } catch (IOException e) {
        }
        return false;
    }
}
