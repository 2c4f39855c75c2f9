/*
 * Maps a numeric status code to a fixed Chinese message, with negative codes for network and
 * parsing failures and 0 for success.
 */
package unnamed;

public final class ErrorMessages {
    
    public static String getErrorMessage(int i) {
        if (i == -4) {
            return "网络不可用";
        }
        if (i == -3) {
            return "数据返回为空";
        }
        if (i == -2) {
            return "数据解析异常";
        }
        if (i == -1) {
            return "网络异常";
        }
        if (i == 0) {
            return "成功";
        }
        if (i == 1) {
            return "access_token验证失败";
        }
        if (i == 22) {
            return "缺少必要参数";
        }
        if (i == 26) {
            return "请求频繁";
        }
        if (i == 999) {
            return "服务器错误";
        }
        // Unlisted codes get the unknown-error text, so only 8000 reaches the last return.
        if (i != 8000) {
            return "未知错误";
        }
        return "内容定制频道异常";
    }
}
