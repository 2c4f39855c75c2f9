/*
 * Mutable record pairing a key with a millisecond expiry timestamp, a retry count and a tag.
 */
package unnamed;

public class ExpiringItem {
    public String key;
    public long expireTime;// 过期时间（毫秒时间戳）
    public int retryCount;
    public String tag;

    public ExpiringItem(String key) {
        this.key = key;
    }

    public void clearExpireTime() {
        expireTime = 0;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * True only while the expiry is strictly in the future; after clearExpireTime sets 0 it
     * reports false.
     */
    public boolean isValid() {
        return (expireTime > System.currentTimeMillis());
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
