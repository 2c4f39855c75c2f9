package unnamed;

import android.content.SharedPreferences;

public class PrefUtils {

    /**
     * 开始拼接字符串
     * @param str 初始字符串
     * @return 需要拼接的stringBuilder对象
     */
    public static StringBuilder startBuilder(String str){
        return new StringBuilder().append(str);
    }

    /**
     * 追加拼接
     * @param builder 需要拼接的字符串
     * @param append 需要拼接的字符
     * @return 拼接后的字符串
     */
    public static String concatStrings(StringBuilder builder, String append, String str2){
        // Appends onto the caller's builder, so the builder keeps growing across calls; the
        // returned string is a snapshot.
        builder.append(append);
        builder.append(str2);
        return builder.toString();
    }

    /**
     * 数据存入本地
     * @param sharedPreferences 本地存储对象
     * @param key 存储key
     * @param content 存储内容
     */
    public static void putPreference(SharedPreferences sharedPreferences, String key, String content){
        // apply writes asynchronously and reports no failure.
        sharedPreferences.edit().putString(key, content).apply();
    }
}
