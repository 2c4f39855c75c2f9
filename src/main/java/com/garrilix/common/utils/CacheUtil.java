/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory as well. getCacheSize adds up both trees with the recursive
 * getFolderSize and reduces the total to whole megabytes with bytesToMb. clearCache walks the same
 * two roots with the recursive deleteFile.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtil {

    public static int getCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize = cacheSize + getFolderSize(context.getExternalCacheDir());
        }
        // Integer division truncates: 1,572,864 bytes (1.5 MB) gives 1, and anything under
        // 1,048,576 bytes gives 0.
        return bytesToMb(cacheSize);
    }


    /**
     * Depth-first: children are deleted before their parent, and the walk stops at the first child
     * that fails.
     */
    private static boolean deleteFile(File direction) {
        if (direction != null && direction.isDirectory()) {
            for (String child : direction.list()) {
                boolean success = deleteFile(new File(direction, child));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory itself is deleted only after its children, because File.delete fails on a
        // non-empty directory. The cache root is removed too, not only its contents.
        return direction != null && direction.delete();
    }

    public static void clearCache(Context context) {
        File cacheFile = context.getCacheDir();
        deleteFile(cacheFile);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheFile = context.getExternalCacheDir();
            deleteFile(cacheFile);
        }
    }

    public static int bytesToMb(long bytes) {
        return (int) (bytes / 1024 / 1024);
    }

    /*
     *   递归计算文件夹大小
     * */
    public static long getFolderSize(File folder) throws Exception {
        long size = 0;
        try {
            File[] files = folder.listFiles();
            // A null folder or a null listing throws inside the try. The exception is caught and
            // the size summed so far is returned, which is 0 at the top level.
            for (File file : files) {
                size = size + (file.isDirectory() ? getFolderSize(file) : file.length());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
