/*
 * Static helpers for files addressed by folder and name, plus an MD5 of a file's contents.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class FileUtils {
    // delete
    public static boolean delete(String folder, String fileName) {
        File file = new File(folder, fileName);
        return file.delete();
    }

    // newFile
    public static File newFile(String folder, String fileName) {
        // Only builds the path object; nothing is created on disk.
        return new File(folder, fileName);
    }

    // makeDirs
    public static void makeDirs(String foldPath) {
        File file = new File(foldPath);
        // mkdirs also creates missing parents; its result is ignored.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Reads in 1 KB chunks and returns uppercase hex. BigInteger drops leading zeros, so a digest
     * whose first byte is 0x0A prints as 31 characters. Any error returns an empty string.
     */
    public static String md5(File file) {
        try {
            byte[] b = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("MD5");
            FileInputStream stream = new FileInputStream(file);
            int readTemp;
            while (((readTemp = stream.read(b)) != -1)) {
                md.update(b, 0, readTemp);
            }
            stream.close();
            return new BigInteger(1, md.digest()).toString(16).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean fileExists(String folder, String fileName) {
        File file = new File(folder, fileName);
        return file.exists();
    }
}
