package com.garrilix.common.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String filePath) {
        if(TextUtils.isEmpty(filePath)){
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

}
