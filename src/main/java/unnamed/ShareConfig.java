/*
 * Holds one process-wide set of feed and UI settings: scalar fields, colour strings, word lists, a
 * channel list and a cache map. The private constructor fills built-in defaults, seeds a channel
 * list and reads the personalised-recommendation choice from SpUtils; getInstance creates the
 * object once. update(ConfigBundle) then passes each of six sections to its own apply method, and
 * each method skips a null section so the earlier values stay. Getters either return a field, map
 * an int flag to a boolean, scale a megabyte count with a fallback, or pass a colour string and
 * its default to DensityUtils.parseColor. setPersonalRecMode is the only setter that writes
 * through to storage and posts an event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.dp.proguard.events.PersonalRecEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.SpUtils;

import unnamed.UiConfig.Channel;

public class ShareConfig {
    /**
     * Marked volatile so that, under the Java memory model, a thread reading a non-null instance
     * in getInstance's unlocked first check also sees the fields the constructor set.
     */
    private static volatile ShareConfig instance;

    /**
     * Each group of three row fields below is filled from one small/medium/large triple in
     * applyFeedConfig, and only when that triple is present.
     */
    private int smallCardRows;
    private int mediumCardRows;
    private int largeCardRows;

    private int videoSmallRows;
    private int videoMediumRows;
    private int videoLargeRows;

    private int adSmallRows;
    private int adMediumRows;
    private int adLargeRows;

    private int bannerSmallRows;
    private int bannerMediumRows;
    private int bannerLargeRows;

    private int newsSmallRows;
    private int newsMediumRows;
    private int newsLargeRows;

    /**
     * Despite their names, these three take the small, medium and large values of the card-layout
     * triple, in that order.
     */
    private int layoutStyle;
    private int cardRowsA;
    private int cardRowsB;

    private int labelRowsA;
    private int labelRowsB;
    private int labelRowsC;

    /**
     * Megabyte counts read by the byte getters; a value of -1, which is the default for
     * cacheSizeMb only, makes the matching getter return 524288000 instead.
     */
    private int cacheSizeMb;
    private int imageCacheMb;
    private int videoCacheMb;
    private int diskCacheMb;
    private int cacheMbB;
    private int cacheMinutes;

    private int tabMode;
    private int tipDuration;
    private int refreshTime;

    /**
     * applyCacheConfig keeps this within (0, 1] and substitutes 0.4 for anything else.
     */
    private double scrollRatio;
    private long timeoutMillis;



    /**
     * Colour strings are kept as given; each colour getter passes one to DensityUtils.parseColor
     * together with a default equal to its constructor value here.
     */
    private String primaryColor;
    private String selectedColor;
    private String borderColor;
    private String backgroundColor;
    private String highlightColor;
    private String defaultTextColor;
    private String shadowTint;
    private String whiteColor;
    private String accentColor;
    private String titleColor;
    private String secondaryTextColor;
    private String hintColor;
    private String errorColor;
    private String shadowColor;

    private int textSizeFeed;
    private int darkMode;
    private int cardStyleFlag;

    private int minLoadCount;
    private int gridFlag;
    private int titleVisibleFlag;
    private int preloadCount;
    private int retryCount;
    private int defaultTabIndex;
    private int tabBarHeight;
    private int tabResetIndex;
    private int cacheTimeout;
    private int fullScreenFlag;
    private int maxFeedCount;
    private int displayMode;
    private int startIndex;
    private int refreshLimit;
    private int tipWidth;
    private int titleTextSize;
    private int cardTitleSize;
    private int labelSize;
    private int cardMaxLines;
    private int cardHeight;
    private int cardCornerRadius;
    private int cardSize;
    private int pageItemLimit;
    private int footerHeight;

    /**
     * Written only through putCustomParam and putExtraField; no apply method touches them, so
     * update leaves them as they are.
     */
    private Map<String, String> customParams;
    private Map<String, String> extraParams;
    /**
     * Loaded from storage in the constructor and written back by setPersonalRecMode, so the choice
     * outlasts the process.
     */
    private int personalRecMode;
    private int recommendFlag;
    private int subscribeCount;
    private int searchVisibleFlag;
    private int commentsFlag;
    private int swipeFlag;
    private int tabsVisibleFlag;
    private int videoMuteFlag;
    private int favoriteFlag;
    private int videoMutedFlag;
    private int shareFlag;
    private int doubleRowFlag;
    private int autoPlayFlag;
    private int autoRefreshFlag;
    private int videoAutoPlayFlag;
    private int personalRecFlag;
    private int enabledFlag;
    private int guestFlag;
    private int loopFlag;
    private int loadMoreFlag;

    private int maxTabs;
    private int bannerMaxCount;
    private int itemSpacing;

    private int networkTimeout;
    private int preloadHeight;
    private int prefetchCount;

    private int pageLimit;
    private int visibleAdFlag;
    private int adEnabledFlag;
    private int tipEnabledFlag;
    private int boldTitleFlag;
    private int defaultRows;
    private int cardRowCount;

    /**
     * tagWords and blockedWords start as immutable empty lists, and the four lists are replaced
     * whole by applyRecommendConfig rather than added to.
     */
    private List<String> tagWords;
    private List<String> blockedWords;
    /**
     * One list object for the life of the instance: applyTabConfig clears and refills it in place,
     * so a reference handed out by getChannelsForKey sees later replacements.
     */
    private List<Channel> channels;
    /**
     * Per-key data taken from the cache section; getChannelsForKey uses only entries whose value
     * is a JSONObject.
     */
    private Map<String, Object> cacheData;
    private List<String> categoryIds;
    private List<String> filterWords;

    private boolean sortByTimeFlag;
    private boolean cacheEnabledFlag;
    private boolean visibleFlag;
    private int syncFlag;
    private int highResFlag;

    /**
     * Only getInstance calls this. Several defaults equal fallbacks used later (tipDuration 25,
     * refreshTime 400, scrollRatio 0.4, cacheMinutes 1440, each colour), so a rejected or missing
     * value ends at the same number as a fresh start.
     */
    private ShareConfig() {
        smallCardRows = 4;
        mediumCardRows = 5;
        largeCardRows = 5;
        videoSmallRows = 4;
        videoMediumRows = 5;
        videoLargeRows = 5;
        adSmallRows = 4;
        adMediumRows = 5;
        adLargeRows = 5;
        bannerSmallRows = 3;
        bannerMediumRows = 3;
        bannerLargeRows = 3;
        newsSmallRows = 4;
        newsMediumRows = 5;
        newsLargeRows = 5;
        layoutStyle = 1;
        cardRowsA = 3;
        cardRowsB = 3;
        labelRowsA = 3;
        labelRowsB = 3;
        labelRowsC = 3;
        cacheSizeMb = -1;
        imageCacheMb = 800;
        videoCacheMb = 800;
        diskCacheMb = 800;
        cacheMbB = 800;
        cacheMinutes = 1440;
        tabMode = 1;
        tipDuration = 25;
        refreshTime = 400;
        scrollRatio = 0.4;
        timeoutMillis = 3000;

        primaryColor = "#f04142";
        selectedColor = "#f04142";
        borderColor = "#f04142";
        backgroundColor = "#fff2f2";
        highlightColor = "#f04142";
        defaultTextColor = "#222222";
        shadowTint = "#0a202225";
        whiteColor = "#ffffff";
        accentColor = "#ec494c";
        titleColor = "#222222";
        secondaryTextColor = "#999999";
        hintColor = "#999999";
        errorColor = "#FA3E40";
        shadowColor = "#000000";

        textSizeFeed = 24;
        darkMode = 0;
        cardStyleFlag = 0;
        minLoadCount = 60;
        gridFlag = 2;
        titleVisibleFlag = 1;
        preloadCount = 0;
        retryCount = 2;
        defaultTabIndex = -1;
        tabBarHeight = -1;
        tabResetIndex = -1;
        cacheTimeout = -1;
        fullScreenFlag = 1;
        maxFeedCount = 60;
        displayMode = 0;
        startIndex = -1;
        refreshLimit = 60;
        tipWidth = 30;
        titleTextSize = 17;
        cardTitleSize = 12;
        labelSize = 15;
        cardMaxLines = 15;
        cardHeight = 13;
        cardCornerRadius = 14;
        cardSize = 17;
        pageItemLimit = 12;
        footerHeight = 12;

        customParams = new HashMap<>();
        extraParams = new HashMap<>();
        // Falls back to 1 when nothing has been stored under "personalRec"; setPersonalRecMode
        // writes the same key.
        personalRecMode = SpUtils.getDefault().getInt("personalRec", 1);
        recommendFlag = 0;
        subscribeCount = 0;
        searchVisibleFlag = 1;
        commentsFlag = 1;
        swipeFlag = 1;
        tabsVisibleFlag = 1;
        videoMuteFlag = 1;
        favoriteFlag = 1;
        videoMutedFlag = 1;
        shareFlag = 0;
        doubleRowFlag = 1;
        autoPlayFlag = 0;
        autoRefreshFlag = 0;
        videoAutoPlayFlag = 0;
        personalRecFlag = 1;
        enabledFlag = 1;
        guestFlag = 1;
        loopFlag = 0;
        loadMoreFlag = 0;

        maxTabs = 4;
        bannerMaxCount = 4;
        itemSpacing = 8;

        networkTimeout = 70;
        preloadHeight = 70;
        prefetchCount = 50;

        pageLimit = 1;
        visibleAdFlag = 1;
        adEnabledFlag = 1;
        tipEnabledFlag = 1;
        boldTitleFlag = 1;
        defaultRows = 1;
        cardRowCount = 1;

        // Collections.emptyList is immutable, so code that adds to these before
        // applyRecommendConfig replaces them gets UnsupportedOperationException.
        tagWords = Collections.emptyList();
        blockedWords = Collections.emptyList();
        channels = new ArrayList<>();
        cacheData = new HashMap<>();
        categoryIds = new ArrayList<>();
        filterWords = new ArrayList<>();

        sortByTimeFlag = true;
        cacheEnabledFlag = true;
        visibleFlag = true;
        syncFlag = 0;
        highResFlag = 0;

        // Must stay after the assignment of channels above, since initTabChannels appends to that
        // list.
        initTabChannels();
    }

    /**
     * Appends thirty default channels, each a display name given as an escaped literal plus a
     * category key; list order follows the calls, beginning with "__all__" and then "video".
     * applyTabConfig discards them all when its section carries channels.
     */
    private void initTabChannels() {
        Channel channel = new Channel("\u63a8\u8350", "__all__");
        channels.add(channel);
        channel = new Channel("\u89c6\u9891", "video");
        channels.add(channel);
        channel = new Channel("\u70ed\u70b9", "news_hot");
        channels.add(channel);
        channel = new Channel("\u793e\u4f1a", "news_society");
        channels.add(channel);
        channel = new Channel("\u5a31\u4e50", "news_entertainment");
        channels.add(channel);
        channel = new Channel("\u79d1\u6280", "news_tech");
        channels.add(channel);
        channel = new Channel("\u61c2\u8f66\u5e1d", "news_car");
        channels.add(channel);
        channel = new Channel("\u8d22\u7ecf", "news_finance");
        channels.add(channel);
        channel = new Channel("\u519b\u4e8b", "news_military");
        channels.add(channel);
        channel = new Channel("\u4f53\u80b2", "news_sports");
        channels.add(channel);
        channel = new Channel("\u5ba0\u7269", "news_pet");
        channels.add(channel);
        channel = new Channel("\u4eba\u6587", "news_culture");
        channels.add(channel);
        channel = new Channel("\u56fd\u9645", "news_world");
        channels.add(channel);
        channel = new Channel("\u65f6\u5c1a", "news_fashion");
        channels.add(channel);
        channel = new Channel("\u6e38\u620f", "news_game");
        channels.add(channel);
        channel = new Channel("\u65c5\u6e38", "news_travel");
        channels.add(channel);
        channel = new Channel("\u5386\u53f2", "news_history");
        channels.add(channel);
        channel = new Channel("\u63a2\u7d22", "news_discovery");
        channels.add(channel);
        channel = new Channel("\u7f8e\u98df", "news_food");
        channels.add(channel);
        channel = new Channel("\u517b\u751f", "news_regimen");
        channels.add(channel);
        channel = new Channel("\u5065\u5eb7", "news_health");
        channels.add(channel);
        channel = new Channel("\u80b2\u513f", "news_baby");
        channels.add(channel);
        channel = new Channel("\u6545\u4e8b", "news_story");
        channels.add(channel);
        channel = new Channel("\u7f8e\u6587", "news_essay");
        channels.add(channel);
        channel = new Channel("\u6559\u80b2", "news_edu");
        channels.add(channel);
        channel = new Channel("\u623f\u4ea7", "news_house");
        channels.add(channel);
        channel = new Channel("\u804c\u573a", "news_career");
        channels.add(channel);
        channel = new Channel("\u6444\u5f71", "news_photography");
        channels.add(channel);
        channel = new Channel("\u52a8\u6f2b", "news_comic");
        channels.add(channel);
        channel = new Channel("\u661f\u5ea7", "news_astrology");
        channels.add(channel);
    }

    /**
     * A null section changes nothing. Row groups are set per triple, so a bundle carrying only
     * video rows leaves the other groups at their current values.
     */
    private void applyFeedConfig(FeedConfig feedConfig) {
        if (feedConfig == null) {
            return;
        }
        if (feedConfig.getRows() != null) {
            if (feedConfig.getRows().getCardRows() != null) {
                smallCardRows = feedConfig.getRows().getCardRows().getSmall();
                mediumCardRows = feedConfig.getRows().getCardRows().getMedium();
                largeCardRows = feedConfig.getRows().getCardRows().getLarge();
            }
            if (feedConfig.getRows().getVideoRows() != null) {
                videoSmallRows = feedConfig.getRows().getVideoRows().getSmall();
                videoMediumRows = feedConfig.getRows().getVideoRows().getMedium();
                videoLargeRows = feedConfig.getRows().getVideoRows().getLarge();
            }
            if (feedConfig.getRows().getAdRows() != null) {
                adSmallRows = feedConfig.getRows().getAdRows().getSmall();
                adMediumRows = feedConfig.getRows().getAdRows().getMedium();
                adLargeRows = feedConfig.getRows().getAdRows().getLarge();
            }
            if (feedConfig.getRows().getBannerRows() != null) {
                bannerSmallRows = feedConfig.getRows().getBannerRows().getSmall();
                bannerMediumRows = feedConfig.getRows().getBannerRows().getMedium();
                bannerLargeRows = feedConfig.getRows().getBannerRows().getLarge();
            }
            if (feedConfig.getRows().getNewsRows() != null) {
                newsSmallRows = feedConfig.getRows().getNewsRows().getSmall();
                newsMediumRows = feedConfig.getRows().getNewsRows().getMedium();
                newsLargeRows = feedConfig.getRows().getNewsRows().getLarge();
            }
            // The card-layout triple's small value lands in layoutStyle, so getLayoutStyle follows
            // this triple rather than a separate field.
            if (feedConfig.getRows().getCardLayoutRows() != null) {
                layoutStyle = feedConfig.getRows().getCardLayoutRows().getSmall();
                cardRowsA = feedConfig.getRows().getCardLayoutRows().getMedium();
                cardRowsB = feedConfig.getRows().getCardLayoutRows().getLarge();
            }
            if (feedConfig.getRows().getLabelRows() != null) {
                labelRowsA = feedConfig.getRows().getLabelRows().getSmall();
                labelRowsB = feedConfig.getRows().getLabelRows().getMedium();
                labelRowsC = feedConfig.getRows().getLabelRows().getLarge();
            }
        }
        // The scalars from here down are copied whenever the section exists, even if its rows are
        // null, so a zero in the section overwrites any default, for example maxFeedCount 60
        // becoming 0.
        minLoadCount = feedConfig.getMinLoadCount();
        darkMode = feedConfig.getDarkMode();
        cardStyleFlag = feedConfig.getCardStyleFlag();
        gridFlag = feedConfig.getGridFlag();
        tabMode = feedConfig.getTabMode();
        feedConfig.getCacheFlag();
        tabResetIndex = feedConfig.getTabResetIndex();
        cacheTimeout = feedConfig.getCacheTimeout();
        fullScreenFlag = feedConfig.getFullScreenFlag();
        maxFeedCount = feedConfig.getMaxFeedCount();
        defaultTabIndex = feedConfig.getDefaultTabIndex();
        tabBarHeight = feedConfig.getTabBarHeight();
        displayMode = feedConfig.getDisplayMode();
        startIndex = feedConfig.getStartIndex();
        refreshLimit = feedConfig.getRefreshLimit();
        tipWidth = feedConfig.getTipWidth();
        defaultRows = feedConfig.getDefaultRows();
        cardRowCount = feedConfig.getCardRowCount();
        titleVisibleFlag = feedConfig.getTitleVisibleFlag();
        preloadCount = feedConfig.getPreloadCount();
        retryCount = feedConfig.getRetryCount();
    }

    /**
     * Each sub-block is applied all or nothing: a present colour block sets all thirteen colour
     * fields at once.
     */
    private void applyTabConfig(UiConfig tabConfig) {
        if (tabConfig == null) {
            return;
        }
        if (tabConfig.getColors() != null) {
            primaryColor = tabConfig.getColors().getPrimaryColor();
            selectedColor = tabConfig.getColors().getSelectedColor();
            borderColor = tabConfig.getColors().getBorderColor();
            backgroundColor = tabConfig.getColors().getBackgroundColor();
            highlightColor = tabConfig.getColors().getHighlightColor();
            defaultTextColor = tabConfig.getColors().getDefaultTextColor();
            shadowTint = tabConfig.getColors().getShadowTint();
            whiteColor = tabConfig.getColors().getWhiteColor();
            accentColor = tabConfig.getColors().getAccentColor();
            titleColor = tabConfig.getColors().getTitleColor();
            secondaryTextColor = tabConfig.getColors().getSecondaryTextColor();
            hintColor = tabConfig.getColors().getHintColor();
            errorColor = tabConfig.getColors().getErrorColor();
        }
        if (tabConfig.getChannels() != null) {
            // Cleared and refilled rather than reassigned so the list identity described at the
            // field stays fixed.
            channels.clear();
            channels.addAll(tabConfig.getChannels());
        }
        if (tabConfig.getCardStyle() != null) {
            titleTextSize = tabConfig.getCardStyle().getTitleTextSize();
            cardTitleSize = tabConfig.getCardStyle().getCardTitleSize();
            labelSize = tabConfig.getCardStyle().getLabelSize();
            cardHeight = tabConfig.getCardStyle().getCardHeight();
            cardCornerRadius = tabConfig.getCardStyle().getCardCornerRadius();
            cardMaxLines = tabConfig.getCardStyle().getCardMaxLines();
            cardSize = tabConfig.getCardStyle().getCardSize();
            pageItemLimit = tabConfig.getCardStyle().getPageItemLimit();
            footerHeight = tabConfig.getCardStyle().getFooterHeight();
        }
        if (tabConfig.getTabSettings() != null) {
            maxTabs = tabConfig.getTabSettings().getMaxTabs();
            bannerMaxCount = tabConfig.getTabSettings().getBannerMaxCount();
            autoPlayFlag = tabConfig.getTabSettings().getAutoPlayFlag();
            // shadowColor comes from the tab-settings block, not from the colour block above, so a
            // colour block alone leaves it unchanged.
            shadowColor = tabConfig.getTabSettings().getShadowColor();
        }
        // Copied whenever the tab section exists, regardless of which sub-blocks it carries.
        recommendFlag = tabConfig.getRecommendFlag();
        subscribeCount = tabConfig.getSubscribeCount();
    }

    /**
     * Only the progress sub-object is read; when it is null, networkTimeout, preloadHeight and
     * prefetchCount keep their values (defaults 70, 70 and 50).
     */
    private void applyPreloadConfig(ProgressHolder progressHolder) {
        if (progressHolder == null) {
            return;
        }
        if (progressHolder.getProgress() != null) {
            networkTimeout = progressHolder.getProgress().getNetworkTimeout();
            preloadHeight = progressHolder.getProgress().getPreloadHeight();
            prefetchCount = progressHolder.getProgress().getPrefetchCount();
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the object exists, and the inner
     * check stops two threads that both saw null from each building an instance.
     */
    public static ShareConfig getInstance() {
        if (instance == null) {
            synchronized (ShareConfig.class) {
                if (instance == null) {
                    instance = new ShareConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Cache sizes and cacheMinutes are copied without checks, so -1 passes through and selects the
     * fallback in the byte getters and getMaxCacheMinutes.
     */
    private void applyCacheConfig(CacheConfig cacheConfig) {
        if (cacheConfig == null) {
            return;
        }
        cacheConfig.getWarmup();
        cacheConfig.getFlush();
        itemSpacing = cacheConfig.getItemSpacing();
        cacheConfig.getCleanup();
        cacheSizeMb = cacheConfig.getCacheSizeMb();
        imageCacheMb = cacheConfig.getImageCacheMb();
        videoCacheMb = cacheConfig.getVideoCacheMb();
        diskCacheMb = cacheConfig.getDiskCacheMb();
        cacheMbB = cacheConfig.getCacheMbB();
        cacheMinutes = cacheConfig.getCacheMinutes();
        loadMoreFlag = cacheConfig.getLoadMoreFlag();
        // Non-positive values fall back: tipDuration 0 becomes 25 and 30 stays 30; refreshTime -5
        // becomes 400.
        tipDuration = cacheConfig.getTipDuration() > 0 ? cacheConfig.getTipDuration() : 25;
        refreshTime = cacheConfig.getRefreshTime() > 0 ? cacheConfig.getRefreshTime() : 400;
        // Accepts only (0, 1]: 1.0 is kept, while 0.0 and 1.5 both become 0.4.
        scrollRatio = cacheConfig.getScrollRatio() > 0.0 && cacheConfig.getScrollRatio() <= 1.0 ? cacheConfig.getScrollRatio() : 0.4;
        // A section without cache data resets the map to empty, so getChannelsForKey then returns
        // the default channel list for every key.
        if (cacheConfig.getCacheData() != null) {
            cacheData = cacheConfig.getCacheData().getEntries();
        } else {
            cacheData = new HashMap<>();
        }
    }

    private void applyReportConfig(ReportConfig reportConfig) {
        if (reportConfig == null) {
            return;
        }
        reportConfig.getReportEnabled();
    }

    /**
     * Each field is taken from a getter whose name does not match it, and the pairs below set what
     * each public flag getter reports; for example isSearchVisible reads swipeFlag, which comes
     * from getPriority, so a change to one pair has to be traced through both ends.
     */
    private void applyRecommendConfig(PluginConfig pluginConfig) {
        if (pluginConfig == null) {
            return;
        }
        searchVisibleFlag = pluginConfig.getMaxRetry();
        commentsFlag = pluginConfig.getErrorCode();
        swipeFlag = pluginConfig.getPriority();
        tabsVisibleFlag = pluginConfig.getCacheSize();
        videoMuteFlag = pluginConfig.getMaxCount();
        videoMutedFlag = pluginConfig.getLastStatus2();
        favoriteFlag = pluginConfig.getLoadFlags2();
        shareFlag = pluginConfig.getSequence();
        doubleRowFlag = pluginConfig.getCacheTimeout();
        autoRefreshFlag = pluginConfig.getPageCount();
        videoAutoPlayFlag = pluginConfig.getLoadMode();
        personalRecFlag = pluginConfig.getSourceType();
        enabledFlag = pluginConfig.getLogLevel();
        guestFlag = pluginConfig.getGuestFlag();
        loopFlag = pluginConfig.getFlags();
        // These four assignments store the list references returned by pluginConfig in place of
        // the current lists.
        categoryIds = pluginConfig.getBlockList();
        filterWords = pluginConfig.getImageUrls();
        pageLimit = pluginConfig.getPageIndex();
        visibleAdFlag = pluginConfig.getBatchSize();
        // timeoutMillis is a long, so getTimestamp's value is stored at full width.
        timeoutMillis = pluginConfig.getTimestamp();
        textSizeFeed = pluginConfig.getLastStatus();
        tagWords = pluginConfig.getCachedKeys();
        blockedWords = pluginConfig.getAdBlockList();
        tipEnabledFlag = pluginConfig.getDefaultWeight();
        adEnabledFlag = pluginConfig.getMaxSize();
        boldTitleFlag = pluginConfig.getQuality();
        sortByTimeFlag = pluginConfig.isEnableCache();
        cacheEnabledFlag = pluginConfig.isEnableLog();
        syncFlag = pluginConfig.getLoadFlags();
        visibleFlag = pluginConfig.isEnableAds();
        highResFlag = pluginConfig.getOffset();
    }

    /**
     * configBundle itself must not be null, since getFeedConfig is called on it directly. In the
     * shown code no two apply methods write the same field, so their order does not change the
     * result.
     */
    public void update(ConfigBundle configBundle) {
        applyFeedConfig(configBundle.getFeedConfig());
        applyReportConfig(configBundle.getReportConfig());
        applyTabConfig(configBundle.getTabConfig());
        applyRecommendConfig(configBundle.getRecommendConfig());
        applyCacheConfig(configBundle.getCacheConfig());
        applyPreloadConfig(configBundle.getPreloadConfig());
    }

    /**
     * Multiplies diskCacheMb by 1024: the default 800 gives 819200, 0 gives 0, and -1 gives
     * 524288000. Values above 2097151 wrap around in int arithmetic.
     */
    public int getCacheSizeBytes() {
        int mb = diskCacheMb;
        return mb > -1 ? mb * 1024 : 524288000;
    }

    public int getMaxFeedCount() {
        return maxFeedCount;
    }

    /**
     * Tests for any nonzero value, unlike the == 1 checks elsewhere, so a flag of 2 also yields
     * true.
     */
    public boolean isPrefetchEnabled() {
        return adEnabledFlag != 0;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * Returns labelRowsC, the large value of the label-row triple (default 3).
     */
    public int getCardSpacing() {
        return labelRowsC;
    }

    public boolean isDoubleRowEnabled() {
        return doubleRowFlag == 1;
    }

    /**
     * Returns the result of DensityUtils.parseColor on the stored string, with the constructor
     * default as the second argument.
     */
    public String getAccentColor() {
        return DensityUtils.parseColor(accentColor, "#ec494c");
    }

    public int getRefreshLimit() {
        return refreshLimit;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getPersonalRecMode() {
        return personalRecMode;
    }

    public int getCardTitleSize() {
        return cardTitleSize;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public int getCardCornerRadius() {
        return cardCornerRadius;
    }

    public int getDefaultTabIndex() {
        return defaultTabIndex;
    }

    public boolean isVideoAutoPlay() {
        return videoAutoPlayFlag == 1;
    }

    /**
     * Scales cacheMbB: 800 gives 819200, and -1 gives 524288000.
     */
    public int getVideoCacheBytes() {
        int mb = cacheMbB;
        return mb > -1 ? mb * 1024 : 524288000;
    }

    /**
     * Reads swipeFlag, which applyRecommendConfig fills from getPriority.
     */
    public boolean isSearchVisible() {
        return swipeFlag == 1;
    }

    /**
     * Negative modes are ignored; otherwise applyDarkMode stores the value, so setDarkMode(1)
     * makes isDarkMode true and setDarkMode(-1) changes nothing.
     */
    public void setDarkMode(int mode) {
        if (mode > -1) {
            applyDarkMode(mode);
        }
    }

    /**
     * Scales videoCacheMb rather than an image field: 800 gives 819200, and -1 gives 524288000.
     */
    public int getImageCacheBytes() {
        int mb = videoCacheMb;
        return mb > -1 ? mb * 1024 : 524288000;
    }

    public boolean isTabsVisible() {
        return tabsVisibleFlag == 1;
    }

    public void setPageLimit(int limit) {
        pageLimit = limit;
    }

    /**
     * Scales cacheSizeMb, whose default is -1, so an untouched instance returns 524288000 here.
     */
    public int getTotalCacheBytes() {
        int mb = cacheSizeMb;
        return mb > -1 ? mb * 1024 : 524288000;
    }

    public int getHeaderHeight() {
        return tabBarHeight;
    }

    public boolean isLoopEnabled() {
        return loopFlag == 1;
    }

    public int getMinLoadCountB() {
        return minLoadCount;
    }

    public String getDefaultTextColor() {
        return DensityUtils.parseColor(defaultTextColor, "#222222");
    }

    public String getSecondaryTextColor() {
        return DensityUtils.parseColor(secondaryTextColor, "#999999");
    }

    /**
     * Returns videoLargeRows from the video row triple (default 5).
     */
    public int getBannerWidth() {
        return videoLargeRows;
    }

    /**
     * Returns labelRowsB, the medium label-row value, not retryCount.
     */
    public int getRetryCount() {
        return labelRowsB;
    }

    public boolean isRecommendVisible() {
        return searchVisibleFlag == 1;
    }

    public int getTabPosition() {
        return bannerSmallRows;
    }

    public int getPageItemLimit() {
        return pageItemLimit;
    }

    /**
     * True only when guestFlag is 0, the reverse of the other flag getters; the default 1 gives
     * false.
     */
    public boolean isGuestMode() {
        return guestFlag == 0;
    }

    public String getPrimaryColor() {
        return DensityUtils.parseColor(primaryColor, "#f04142");
    }

    public String getBackgroundColor() {
        return DensityUtils.parseColor(backgroundColor, "#fff2f2");
    }

    public boolean isRecommendEnabled() {
        return recommendFlag == 1;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreFlag == 1;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    /**
     * Reads videoMuteFlag, which applyRecommendConfig fills from getMaxCount.
     */
    public boolean isSwipeEnabled() {
        return videoMuteFlag == 1;
    }

    public int getPrefetchCount() {
        return prefetchCount;
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    public int getBannerLargeRows() {
        return bannerLargeRows;
    }

    public boolean isVideoMuted() {
        return videoMutedFlag == 1;
    }

    public String getShadowColor() {
        return DensityUtils.parseColor(shadowColor, "#000000");
    }

    /**
     * Returns tipWidth (default 30), taken from the feed section's getTipWidth.
     */
    public int getTabCount() {
        return tipWidth;
    }

    public String getTitleColor() {
        return DensityUtils.parseColor(titleColor, "#222222");
    }

    public boolean isTitleVisible() {
        return titleVisibleFlag == 1;
    }

    public boolean isAutoRefresh() {
        return autoRefreshFlag == 1;
    }

    public int getVideoRows() {
        return videoSmallRows;
    }

    public int getNewsRows() {
        return cardRowsA;
    }

    public boolean isDarkMode() {
        return darkMode == 1;
    }

    public int getDefaultRows() {
        return largeCardRows;
    }

    /**
     * Only a tabMode of exactly 2 counts; the default 1 gives false.
     */
    public boolean isTwoColumn() {
        return tabMode == 2;
    }

    public int getBannerCount() {
        return newsSmallRows;
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }

    /**
     * Returns defaultRows from the feed section (default 1).
     */
    public int getRetentionDays() {
        return defaultRows;
    }

    public void putExtraField(String key, String value) {
        extraParams.put(key, value);
    }

    public int getAdRows() {
        return bannerMediumRows;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    /**
     * True for a gridFlag of exactly 2, which is the default, so an untouched instance reports a
     * grid layout.
     */
    public boolean isGridLayout() {
        return gridFlag == 2;
    }

    public double getScrollRatio() {
        return scrollRatio;
    }

    public boolean isCacheEnabled() {
        return cacheEnabledFlag;
    }

    public int getVideoPageSize() {
        return newsMediumRows;
    }

    public String getHighlightColor() {
        return DensityUtils.parseColor(highlightColor, "#f04142");
    }

    public int getMediumRows() {
        return mediumCardRows;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public int getMaxTabs() {
        return maxTabs;
    }

    public boolean isPersonalRecEnabled() {
        return personalRecFlag == 1;
    }

    public int getVideoColumns() {
        return videoMediumRows;
    }

    /**
     * Returns visibleAdFlag (from getBatchSize), not startIndex; getStartPosition returns
     * startIndex.
     */
    public int getStartIndex() {
        return visibleAdFlag;
    }

    public int getTipDuration() {
        return tipDuration;
    }

    public int getAdColumns() {
        return adMediumRows;
    }

    /**
     * Returns preloadHeight from the preload section (default 70).
     */
    public int getMinimumCount() {
        return preloadHeight;
    }

    public boolean isSyncEnabled() {
        return syncFlag == 1;
    }

    public int getNewsColumns() {
        return labelRowsA;
    }

    public int getLabelSize() {
        return labelSize;
    }

    /**
     * Scales retryCount by 1000: the default 2 gives 2000, and a value above 2147483 wraps around
     * in int arithmetic.
     */
    public int getRefreshIntervalMillis() {
        return retryCount * 1000;
    }

    public boolean isCommentsEnabled() {
        return commentsFlag == 1;
    }

    public boolean isFullScreen() {
        return fullScreenFlag == 1;
    }

    public String getSelectedColor() {
        return DensityUtils.parseColor(selectedColor, "#f04142");
    }

    public boolean isSortByTime() {
        return sortByTimeFlag;
    }

    public int getCardMaxLines() {
        return cardMaxLines;
    }

    public String getHintColor() {
        return DensityUtils.parseColor(hintColor, "#999999");
    }

    /**
     * Rejects negatives before delegating; setCardStyle applies the same check again.
     */
    public void setCardStyleValue(int style) {
        if (style > -1) {
            setCardStyle(style);
        }
    }

    public List<String> getBlockedWords() {
        return blockedWords;
    }

    public int getTextSizeFeed() {
        return textSizeFeed;
    }

    public int getDefaultColumns() {
        return smallCardRows;
    }

    public int getNetworkTimeout() {
        return networkTimeout;
    }

    public List<String> getFilterWords() {
        return filterWords;
    }

    /**
     * Writes only a non-negative value that differs from the current one; isCardBorder then
     * reports true when the value is 1.
     */
    public void setCardStyle(int style) {
        if (style > -1 && cardStyleFlag != style) {
            cardStyleFlag = style;
        }
    }

    public int getBannerRows() {
        return adSmallRows;
    }

    public int getNewsRowsB() {
        return adLargeRows;
    }

    public String getWhiteColor() {
        return DensityUtils.parseColor(whiteColor, "#ffffff");
    }

    public boolean isEnabledAll() {
        return enabledFlag == 1;
    }

    /**
     * Returns null for a key that was never stored, following HashMap.get.
     */
    public String getCustomParam(String key) {
        return customParams.get(key);
    }

    public boolean isBoldTitle() {
        return boldTitleFlag == 1;
    }

    public int getBannerMaxCount() {
        return bannerMaxCount;
    }

    public boolean isHighRes() {
        return highResFlag == 1;
    }

    public boolean isVisibleAd() {
        return visibleFlag;
    }

    /**
     * Sets the field, writes the value under the key the constructor reads, then posts a
     * PersonalRecEvent on the default EventBus. Because the field is updated before the post, a
     * subscriber that calls getPersonalRecMode gets the new value; no range check is made.
     */
    public void setPersonalRecMode(int personalRec) {
        this.personalRecMode = personalRec;
        SpUtils.getDefault().put("personalRec", personalRec);
        EventBus.getDefault().post(new PersonalRecEvent(personalRec));
    }

    public String getBorderColor() {
        return DensityUtils.parseColor(borderColor, "#f04142");
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public boolean isSharingEnabled() {
        return shareFlag == 1;
    }

    public String getErrorColor() {
        return DensityUtils.parseColor(errorColor, "#FA3E40");
    }

    public boolean isShowTip() {
        return tipEnabledFlag == 1;
    }

    /**
     * Negative values fall back to 1440, so the default -1 path yields 1440, while 0 is returned
     * as 0.
     */
    public int getMaxCacheMinutes() {
        return cacheMinutes < 0 ? 1440 : cacheMinutes;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public boolean isAutoPlayFlag() {
        return autoPlayFlag == 1;
    }

    public int getCardSize() {
        return cardSize;
    }

    /**
     * Returns cardRowsB, the large value of the card-layout triple (default 3).
     */
    public int getLoadCount() {
        return cardRowsB;
    }

    public boolean isCardBorder() {
        return cardStyleFlag == 1;
    }

    public boolean isFavoriteEnabled() {
        return favoriteFlag == 1;
    }

    public int getLabelColumns() {
        return newsLargeRows;
    }

    public void putCustomParam(String key, String value) {
        customParams.put(key, value);
    }

    public String getShadowTint() {
        return DensityUtils.parseColor(shadowTint, "#0a202225");
    }

    public int getStartPosition() {
        return startIndex;
    }

    public int getCardRowCount() {
        return cardRowCount;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    /**
     * Public counterpart of setDarkMode with the same guard; any mode of 0 or above that differs
     * from the current one replaces it.
     */
    public void applyDarkMode(int mode) {
        if (mode > -1 && darkMode != mode) {
            darkMode = mode;
        }
    }

    // Falls back to the default channel list when no JSON entry exists for the key.
    public List<Channel> getChannelsForKey(String key) {
        JSONObject json;
        // A missing key, a null value or a value of any other type gives null here, and each of
        // these returns the default list.
        if (cacheData.get(key) instanceof JSONObject) {
            json = (JSONObject) cacheData.get(key);
        } else {
            json = null;
        }
        if (json == null) {
            // Returns the shared channel list itself, so a caller that changes it changes what
            // later callers receive, and applyTabConfig later refills this same list.
            return channels;
        }
        // Otherwise ChannelParser builds the result from the JSON object, without touching the
        // shared list.
        return ChannelParser.parseChannels(json);
    }

    /**
     * Scales imageCacheMb: 800 gives 819200, and -1 gives 524288000.
     */
    public int getMaxCacheBytes() {
        int mb = imageCacheMb;
        return mb > -1 ? mb * 1024 : 524288000;
    }

    public int getTabResetIndex() {
        return tabResetIndex;
    }
}
