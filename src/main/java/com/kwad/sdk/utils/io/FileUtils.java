/*
 * Static helpers for files and bytes. readAllBytes checks a file's size and fills a buffer through
 * readFully. writeAtomically uses ensureFile to create a sibling temp file, fills it, then renames
 * it over the target, closing handles with closeQuietly. deleteQuietly wraps a depth-first
 * recursive delete and swallows its errors. The hex generator uses the SecureRandom and digit
 * table held in HexSource, while the page-size probe and the paired-entry binary search stand
 * alone.
 */
package com.kwad.sdk.utils.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

final class FileUtils {
    /**
     * Each of the 16 random bytes becomes two lowercase hex chars, high nibble first, so byte 0xA3
     * gives "a3". The & 0x0F after the shift drops the sign bits that a negative byte carries.
     */
    static String randomHexString() {
        byte[] bytes = new byte[16];
        HexSource.random.nextBytes(bytes);
        char[] chars = new char[32];
        for (int i = 0; i < 16; ++i) {
            byte b = bytes[i];
            chars[(i << 1)] = HexSource.hexDigits[(b >> 4) & 0x0F];
            chars[1 + (i << 1)] = HexSource.hexDigits[b & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Calls pageSize reflectively on the Unsafe singleton. Any Throwable, such as a missing class
     * or a refused access, yields the 4096 default instead.
     */
    static int pageSize() {
        try {
            Class<?> c = Class.forName("sun.misc.Unsafe");
            Field field = c.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Method pageSizeMethod = c.getDeclaredMethod("pageSize");
            pageSizeMethod.setAccessible(true);
            return (Integer) pageSizeMethod.invoke(field.get(null));
        } catch (Throwable e) {
            return 4 * 1024; // default page size
        }
    }

    /**
     * Fills buffer from the start of the file until len bytes are read or end of file comes first.
     * An early end returns quietly and leaves the rest of buffer untouched, and buffer must hold
     * at least len bytes.
     */
    static void readFully(File file, byte[] buffer, int len) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            int off = 0;
            int toRead = len;

            while (off < len) {
                int read = raf.read(buffer, off, toRead);
                if (read < 0) {
                    return;
                }
                off += read;
                toRead -= read;
            }

        } finally {
            closeQuietly(raf);
        }
    }

    /**
     * An existing regular file returns true. Otherwise the missing parent directories are created,
     * then the file. False comes back for a path with no parent, for parents that cannot be made,
     * or when createNewFile reports the name already exists, for example as a directory.
     */
    static boolean ensureFile(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }

        File folder = file.getParentFile();
        if (folder == null) {
            return false;
        }
        if (folder.isDirectory() || folder.mkdirs()) {
            return file.createNewFile();
        }
        return false;
    }

    /**
     * Returns null when the path is not a regular file, and throws for lengths that need more than
     * 32 bits. An empty file gives a zero-length array because readFully's loop never runs.
     */
    static byte[] readAllBytes(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }

        long length = file.length();
        if ((length >> 32) != 0) {
            throw new IllegalArgumentException("file too large, path:" + file.getPath());
        }

        int len = (int) length;
        byte[] buffer = new byte[len];
        FileUtils.readFully(file, buffer, len);
        return buffer;
    }

    /**
     * Children are removed before their directory, since a non-empty directory cannot be deleted.
     * Each delete's result is ignored.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Only even slots are keys, so keys must sort ascending at indices 0, 2, 4 and so on. A match
     * returns the pair index k, not the array index 2k, and no match returns the last pair whose
     * key is below value, or -1. Example: {10,a,20,b,30,c} with 25 starts low=0, high=2; mid=1
     * (20<25) gives low=2; mid=2 (30>25) gives high=1; the loop exits and returns 1.
     */
    static int binarySearch(int[] arrays, int value) {
        int low = 0;
        int high = (arrays.length >> 1) - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low+high overflows int.
            int mid = (low + high) >>> 1;
            int midVal = arrays[mid << 1];

            if (midVal < value) {
                low = mid + 1;
            } else if (midVal > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }

        return high;
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignore) {
        }
    }

    static void deleteQuietly(File file) {
        try {
            if (file.exists()) {
                FileUtils.deleteRecursively(file);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true only when the final rename succeeds. Any exception, or a failed create, delete
     * or rename, returns false, and the .tmp file may then remain.
     */
    static boolean writeAtomically(File file, byte[] content) {
        try {
            File tmp = new File(file.getParent(), file.getName() + ".tmp");
            if (!FileUtils.ensureFile(tmp)) {
                return false;
            }

            RandomAccessFile raf = new RandomAccessFile(tmp, "rw");
            try {
                // Setting the length first trims a longer leftover temp file, so no stale bytes
                // follow content.
                raf.setLength(content.length);
                raf.write(content);
            } finally {
                FileUtils.closeQuietly(raf);
            }

            // renameTo's behaviour with an existing target varies by platform, so the target is
            // removed first.
            if (file.exists()) {
                if (!file.delete()) {
                    return false;
                }
            }
            return tmp.renameTo(file);
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Holder for the shared random source and hex digit table. Class-loading rules create them on
     * first use.
     */
    static final class HexSource {
        static final SecureRandom random = new SecureRandom();
        static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};
    }
}
