/*
 * Holds plugin settings as mutable fields with plain getters and setters, plus two methods that
 * write values under fixed keys through the object returned by u958.ᔿ() instead of into fields.
 * Setters store values as given with no range checks. The list setters keep the caller's list
 * reference, so later changes the caller makes to that list show through the getters. Several
 * fields start at 1 or true, so a config that has not been set is not all zeros.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.u958;

import java.util.Collections;
import java.util.List;

public class PluginConfig
{
    /**
     * Null until setBlockList is called, so getBlockList can return null; adBlockList and
     * imageUrls likewise stay null until their setters run.
     */
    private List<String> blockList;
    private List<String> adBlockList;
    private int threadCount = 1;
    private int flags = 0;
    private int pageIndex = 1;
    /**
     * Starts as the shared immutable empty list and has no setter, so getCachedKeys returns that
     * list and adding to it throws UnsupportedOperationException.
     */
    private List<String> cachedKeys = Collections.emptyList();
    private List<String> imageUrls;
    private int loadCount = 0;
    private int errorCode;
    private int retryCount;
    /**
     * The only long field; it is set and read as given, with no unit conversion in this class.
     */
    private long timestamp;
    private int lastStatus;
    private int batchSize = 1;
    private int maxRetry;
    private int loadFlags;
    private int dataCount;
    /**
     * Never reassigned in this class, so getDefaultWeight returns 1; maxSize likewise has no
     * setter and stays 1.
     */
    private int defaultWeight = 1;
    private int offset = 0;
    private int maxCount;
    private int priority;
    private int maxSize = 1;
    private int cacheSize;
    private int quality = 1;
    private int sourceType;
    private int sequence;
    private int cacheTimeout;
    /**
     * The three boolean fields start true, so isEnableCache, isEnableLog and isEnableAds report
     * true until a setter passes false.
     */
    private boolean enableCache = true;
    private boolean enableLog = true;
    private int pageCount;
    private boolean enableAds = true;
    private int logLevel;

    public int getPageIndex() {
        return this.pageIndex;
    }

    public void setEnableCache(boolean bl) {
        this.enableCache = bl;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setQuality(int n) {
        this.quality = n;
    }

    public int getThreadCount() {
        return this.threadCount;
    }

    public void setBlockList(List<String> list) {
        this.blockList = list;
    }

    public void setBatchSize(int n) {
        this.batchSize = n;
    }

    public void setCacheTimeout(int n) {
        this.cacheTimeout = n;
    }

    public int getDataCount() {
        return this.dataCount;
    }

    public void setPageIndex(int n) {
        this.pageIndex = n;
    }

    public void setFlags(int n) {
        this.flags = n;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setRetryCount(int n) {
        this.retryCount = n;
    }

    public boolean isEnableAds() {
        return this.enableAds;
    }

    /**
     * Writes n under the "plugin_mode" key in the store returned by u958.ᔿ() and sets no field, so
     * no getter in this class reads the value back.
     */
    public void savePluginMode(int n) {
        u958.ᔿ().put("plugin_mode", n);
    }

    /**
     * Stores the reference only and persists nothing, unlike saveAdBlocklist, which writes a
     * string to the store and leaves this field unchanged.
     */
    public void setAdBlockList(List<String> list) {
        this.adBlockList = list;
    }

    public void setLastStatus(int n) {
        this.lastStatus = n;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public void setErrorCode(int n) {
        this.errorCode = n;
    }

    public void setDataCount(int n) {
        this.dataCount = n;
    }

    public void setMaxRetry(int n) {
        this.maxRetry = n;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public void setEnableAds(boolean bl) {
        this.enableAds = bl;
    }

    public void setImageUrls(List<String> list) {
        this.imageUrls = list;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setPriority(int n) {
        this.priority = n;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    public void setSourceType(int n) {
        this.sourceType = n;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setLoadFlags(int n) {
        this.loadFlags = n;
    }

    public void setMaxCount(int n) {
        this.maxCount = n;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setLogLevel(int n) {
        this.logLevel = n;
    }

    public void setEnableLog(boolean bl) {
        this.enableLog = bl;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getMaxRetry() {
        return this.maxRetry;
    }

    public void setTimestamp(long l) {
        this.timestamp = l;
    }

    public List<String> getBlockList() {
        return this.blockList;
    }

    public void setOffset(int n) {
        this.offset = n;
    }

    public boolean isEnableLog() {
        return this.enableLog;
    }

    public int getLoadFlags() {
        return this.loadFlags;
    }

    public void setSequence(int n) {
        this.sequence = n;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public int getDefaultWeight() {
        return this.defaultWeight;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one deletes the key instead of
     * saving an empty value. Any other string, such as "x", is put under the key as is.
     */
    public void saveAdBlocklist(String string) {
        if (TextUtils.isEmpty(string)) {
            u958.ᔿ().remove("plugin_adsdk_blocklist");
        } else {
            u958.ᔿ().put("plugin_adsdk_blocklist", string);
        }
    }

    public void setPageCount(int n) {
        this.pageCount = n;
    }

    public void setCacheSize(int n) {
        this.cacheSize = n;
    }

    public List<String> getCachedKeys() {
        return this.cachedKeys;
    }

    public void setLoadCount(int n) {
        this.loadCount = n;
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    public List<String> getAdBlockList() {
        return this.adBlockList;
    }

    public void setThreadCount(int n) {
        this.threadCount = n;
    }

    public int getLastStatus() {
        return this.lastStatus;
    }

    public boolean isEnableCache() {
        return this.enableCache;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getCacheTimeout() {
        return this.cacheTimeout;
    }
}
