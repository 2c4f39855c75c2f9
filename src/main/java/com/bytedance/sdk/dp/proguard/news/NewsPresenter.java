/*
 * Presenter for a paged news list. It requests pages, inserts ad placeholders between items,
 * caches the raw page data, and reports timing and results to the host listeners. requestNews
 * allows one request at a time through the loading flag and picks the page action. On success, the
 * items are handed to the view at once. If the first ad still cannot be inserted, they are instead
 * parked in pendingAdResult until the matching AdLoadEvent or a timeout message reaches handleMsg
 * on the main thread. Ad insertion state lives in fields that carry across pages and is reset on
 * refresh. attachView registers the ad listener, and destroy unregisters it and drops queued
 * messages.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.IPresenter;
import com.bytedance.sdk.dp.proguard.event.AdLoadEvent;
import com.bytedance.sdk.dp.utils.CipherUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SPUtils;
import com.bytedance.sdk.dp.utils.UIUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AdLoadConfig;
import unnamed.AdPlayTracker;
import unnamed.AuthorRequestManager;
import unnamed.CardCallback2;
import unnamed.CardEventListener2;
import unnamed.DpCardManager;
import unnamed.ErrorMessages;
import unnamed.EventBus;
import unnamed.FeatureFlags;
import unnamed.RequestBuilder2;
import unnamed.ResultCallback;
import unnamed.ShareConfig;
import unnamed.VideoItem;
import unnamed.VideoListResult;
import unnamed.CardEvent;

class NewsPresenter extends BasePresenter<NewsListView>
        implements IPresenter, WeakHandler.IHandler {
    private static final int MSG_FOLLOW_AD = 1;

    /**
     * Ad request model whose ad id is copied into adId by setAdParams. The load listener uses that
     * id to match events.
     */
    private CardCallback2 adParams;
    private DPWidgetNewsParams newsParams;
    private Map<String, Object> extraParams;
    private int dataMode;
    private String category;
    private String adId;

    /**
     * Set when a request starts and cleared on error, on immediate delivery, or in handleMsg.
     * While it is true, refresh and loadMore calls are dropped.
     */
    private boolean loading = false;
    /**
     * True until the first ad slot of the current feed has been tried.
     */
    private boolean adInsertable = true;
    /**
     * True until the second ad slot, the follow slot, has been tried.
     */
    private boolean followAdPending = true;

    /**
     * Number of items since the last ad placeholder, or since the last refresh. addAdPlaceholder
     * sets it to zero.
     */
    private int itemCount = 0;
    /**
     * Running position across the combined item and ad list. It is never reset and is passed to
     * the fill-fail tracker.
     */
    private int itemIndex = -1;
    private int pageIndex = 1;
    private int loadMoreCount = 0;
    private boolean firstLoad = true;

    private boolean useCache = false;

    private PendingAdResult pendingAdResult;

    private WeakHandler uiHandler = new WeakHandler(Looper.getMainLooper(), this);
    private NewsLogger reporter;
    /**
     * One timer per request, keyed by the hash code of that request's callback object.
     */
    private Map<Integer, RequestTimer> requestTimers = new ConcurrentHashMap<>();

    /**
     * Returns the page's items with AdItem placeholders placed before chosen items, or null for a
     * null list. The first slot is tried once itemCount reaches tabPosition. The follow slot is
     * tried at followAdPosition - 1, and every later slot at adSeps - 1, counting items since the
     * last ad. Example with tabPosition 2, followAdPosition 4 and no pinned items: i1, AD, i2, i3,
     * i4, AD, i5.
     */
    private List<Object> insertAdsIntoList(List<VideoItem> newsList) {
        if (newsList == null) {
            return null;
        }

        // Excluded categories get a plain copy with no ads and no change to the insertion
        // counters.
        if (FeatureFlags.isCategoryExcluded(category)) {
            List<Object> itemList = new ArrayList<>();
            for (VideoItem i : newsList) {
                itemList.add(i);
            }
            return itemList;
        }

        int tabPosition = ShareConfig.getInstance().getTabPosition();
        int adSeps = ShareConfig.getInstance().getAdRows();
        int followAdPosition = ShareConfig.getInstance().getMaxDisplayCount();

        // Finds the first item that is neither pinned nor hidden. Raising tabPosition to its index
        // plus one makes the first ad come after all leading pinned or hidden items. Example: two
        // pinned items give position 2, so tabPosition is at least 3.
        if (adInsertable) {
            int position = newsList.size();
            for (int i = 0; i < newsList.size(); i++) {
                VideoItem item = newsList.get(i);
                if (!item.isStick() && !item.isHidden()) {
                    position = i;
                    break;
                }
            }
            tabPosition = Math.max(tabPosition, position + 1);
        }

        int adCount = 0;
        List<Object> itemList = new ArrayList<>();
        for (VideoItem i : newsList) {
            itemCount++;
            itemIndex++;
            // The flag flips even when canInsert refuses, so a failed first slot is not tried
            // again. The same holds for the follow slot below.
            if (adInsertable && itemCount >= tabPosition) {
                adInsertable = false;
                if (DpCardManager.getInstance().canInsert(adParams, adCount)) {
                    addAdPlaceholder(itemList);
                    adCount++;
                    itemIndex++;
                } else {
                    reportAdFillFail(tabPosition, adSeps, followAdPosition);
                }
            } else if (!adInsertable && followAdPending && itemCount >= (followAdPosition - 1)) {
                followAdPending = false;
                if (DpCardManager.getInstance().canInsert(adParams, adCount)) {
                    addAdPlaceholder(itemList);
                    adCount++;
                    itemIndex++;
                } else {
                    reportAdFillFail(tabPosition, adSeps, followAdPosition);
                }
            } else if (!adInsertable && !followAdPending && itemCount >= (adSeps - 1)) {
                if (DpCardManager.getInstance().canInsert(adParams, adCount)) {
                    addAdPlaceholder(itemList);
                    adCount++;
                    itemIndex++;
                } else {
                    reportAdFillFail(tabPosition, adSeps, followAdPosition);
                }
            }
            // The placeholder, if any, is added before the current item. The item was already
            // counted in the reset count, which is why the later thresholds subtract one.
            itemList.add(i);
        }

        return itemList;
    }

    /**
     * Drops any queued timeout message, so a parked page is never delivered after destroy.
     */
    @Override
    public void destroy() {
        super.destroy();
        EventBus.getInstance().unregister(adLoadListener);
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void attachView(NewsListView newsListView) {
        super.attachView(newsListView);
        EventBus.getInstance().register(adLoadListener);
    }

    public void bindParams(DPWidgetNewsParams params, String category, NewsLogger reporter,
                           boolean useCache, Map<String, Object> extraParams, int dataMode) {
        this.useCache = useCache;
        this.reporter = reporter;
        this.category = category;
        this.newsParams = params;
        this.extraParams = extraParams;
        this.dataMode = dataMode;
    }

    /**
     * Without a supplied model, builds one from the widget params, sized to the screen width minus
     * both paddings in dp. It then starts loading ads for it right away. With a supplied model, or
     * when no widget params are bound, the given model is kept as is.
     */
    public void setAdParams(CardCallback2 adModel) {
        if (adModel == null && newsParams != null) {
            adModel = CardCallback2.create(newsParams.mScene);
            adModel.setCodeId(newsParams.mNewsListAdCodeId);
            adModel.setExtras(extraParams);
            adModel.setRequestHash(newsParams.hashCode());
            adModel.setCategory(category);
            int width = UIUtils.getScreenWidth(InnerManager.getContext()) - newsParams.mPadding * 2;
            adModel.setWidth(UIUtils.px2dp(width));
            adModel.setType(0);
            adParams = adModel;
            DpCardManager.getInstance().loadAd(2, adParams, newsParams == null ? null : newsParams.mAdListener);
        } else {
            this.adParams = adModel;
        }
        if (adParams != null) {
            adId = adParams.getAdId();
        }
    }

    public void refresh(String category, int tabType) {
        requestNews(true, category, tabType);
    }

    public void loadMore(String category, int tabType) {
        requestNews(false, category, tabType);
    }

    /**
     * Example of the paging: on the first load it sends page 1 as "open". Each refresh adds one to
     * the page, and load more keeps the page and only counts up loadMoreCount. firstLoad clears
     * only on success, so a failed first load is retried as "open".
     */
    private void requestNews(final boolean refresh, final String category, final int tabType) {
        if (loading) {
            return;
        }
        loading = true;

        if (refresh) {
            LG.d("NewsPresenter", "onDPRefreshStart");
            if (newsParams != null && newsParams.mListener != null) {
                newsParams.mListener.onDPRefreshStart();
            }
        }

        if (newsParams != null && newsParams.mListener != null) {
            newsParams.mListener.onDPRequestStart(null);
            LG.d("NewsPresenter", "onDPRequestStart");
        }

        // 处理分页
        int reqType;
        String action;
        if (firstLoad) {
            pageIndex = 1;
            loadMoreCount = 0;
            action = "open";
            reqType = 0;
        } else if (refresh) {
            pageIndex += 1;
            loadMoreCount = 0;
            action = "refresh";
            reqType = 1;
        } else {
            loadMoreCount += 1;
            action = "loadmore";
            reqType = 2;
        }

        // A channel key is sent only in personal recommendation mode 1 and for the "__all__"
        // category.
        String channel = null;
        if (ShareConfig.getInstance().getPersonalRecMode() == 1
                && category != null && category.equals("__all__")) {
            channel = DpCardManager.getInstance().getChannelKey(adParams);
        }

        // 请求结果回调
        final ResultCallback<VideoListResult> callback = new ResultCallback<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult result) {
                // Inside this anonymous callback, hashCode() is the callback's own, the same key
                // used to store its timer below.
                firstLoad = false;
                LG.d("NewsPresenter", "news response: " + result.getItems().size());
                // A refresh starts the ad pattern over and discards any page still waiting for the
                // first ad.
                if (refresh) {
                    adInsertable = true;
                    followAdPending = true;
                    itemCount = 0;
                    pendingAdResult = null;
                }

                RequestTimer timer;
                if (reporter != null) {
                    timer = getRequestTimer(hashCode());
                    removeRequestTimer(hashCode());
                    reporter.logFeedLoadResult(timer.getElapsedMillis(), timer.type,
                            useCache ? 1 : 0, 0, newsParams.mScene);
                }

                // Data mode 0 caches the raw response. Any other mode instead drops blocked items
                // before display.
                if (dataMode == 0) {
                    cacheNewsData(result.getRawJson());
                } else {
                    removeAdItems(result);
                }
                if (!FeatureFlags.isCategoryExcluded(category)
                        && adInsertable && !DpCardManager.getInstance().canInsert(adParams, 0)) {
                    // 首个广告尚未就绪，等待广告返回或超时后再展示列表
                    pendingAdResult = new PendingAdResult(refresh, result);
                    // Waits the configured ad wait time plus 500 ms. loading stays true until
                    // handleMsg runs, so new requests are dropped meanwhile.
                    uiHandler.sendEmptyMessageDelayed(MSG_FOLLOW_AD, AdLoadConfig.getInstance().getWaitTime() + 500L);
                } else {
                    // Only attachView registers this listener. Once it is removed here, later
                    // deferred pages end only through the timeout message.
                    EventBus.getInstance().unregister(adLoadListener);
                    loading = false;
                    if (view != null) {
                        view.onDataLoaded(refresh, insertAdsIntoList(result.getItems()));
                    }
                }

                // Runs in both branches, so the host listener hears of success before a deferred
                // page reaches the view.
                dispatchNewsResult(result);
            }

            @Override
            public void onError(int code, String msg, @Nullable VideoListResult result) {
                LG.d("NewsPresenter", "news error: " + code + ", " + msg);
                loading = false;
                if (reporter != null) {
                    RequestTimer timer = getRequestTimer(hashCode());
                    removeRequestTimer(hashCode());
                    reporter.logFeedLoadResult(timer.getElapsedMillis(), timer.type,
                            useCache ? 1 : 0, code, newsParams.mScene);
                }
                if (view != null) {
                    // A null list tells the view the load failed. Error details go only to the
                    // host listener.
                    view.onDataLoaded(refresh, null);
                }

                notifyRequestFail(code, msg, result);
            }
        };

        // 请求
        RequestTimer timer = getRequestTimer(callback.hashCode());
        // The timer starts before the request is sent and is read and removed in the callback, but
        // only when a reporter is bound.
        timer.start().setType(reqType);
        RequestBuilder2 builder = RequestBuilder2.create();
        builder.setChannel(channel);
        builder.setCategory(category);
        builder.setAction(action);
        builder.setPageIndex(pageIndex);
        // Type 2 asks for the "single_feed" layout and type 1 sends no feed type. Both go through
        // the same fetchList call.
        if (tabType == 2) {
            AuthorRequestManager requestManager = AuthorRequestManager.getInstance();
            builder.setFeedType("single_feed");
            builder.setScene(newsParams.mScene);
            requestManager.fetchList(callback, builder, extraParams);
        } else if (tabType == 1) {
            AuthorRequestManager requestManager = AuthorRequestManager.getInstance();
            builder.setScene(newsParams.mScene);
            requestManager.fetchList(callback, builder, extraParams);
        }
    }

    /**
     * Keeps the page's "data" entries except those whose cell_type equals 1871. The result is
     * stored encrypted under the category key.
     */
    private void cacheNewsData(String rawJson) {
        JSONObject json = JSON.build(rawJson);
        JSONArray items = JSON.getJsonArray(json, "data");
        JSONArray result = JSON.buildArr();
        if (items != null) {
            int length = items.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = items.optJSONObject(i);
                if (JSON.getInt(item, "cell_type", -1) == 1871) {
                    continue;
                }
                result.put(item);
            }
        }
        // On the first page the cache is replaced, with the shared salt (created once), only when
        // something is left to store. An empty page keeps the old cache.
        if (loadMoreCount == 0) {
            // Example of the load-more path below: 18 cached entries and 5 new ones append only 2,
            // giving 20. A decrypt or parse that yields no array leaves the cache untouched.
            if (result.length() > 0) {
                String salt = SPUtils.getInstance().getString("key_salt");
                if (TextUtils.isEmpty(salt)) {
                    salt = CipherUtils.generateSalt();
                    SPUtils.getInstance().put("key_salt", salt);
                }
                SPUtils.getInstance().put(category, CipherUtils.encrypt(result.toString(), salt));
            }
        } else {
            String originStr = SPUtils.getInstance().getString(category);
            // This path reads the salt without creating it. A page is appended only if the first
            // page already stored something.
            String salt = SPUtils.getInstance().getString("key_salt");
            if (TextUtils.isEmpty(originStr)) {
                return;
            }
            JSONArray origin = JSON.buildArr(CipherUtils.decrypt(originStr, salt));
            if (origin != null) {
                try {
                    // 缓存最多保留 20 条
                    for (int i = 0; i < result.length()
                            && (origin.length() + i) < 20; i++) {
                        origin.put(result.get(i));
                    }
                    SPUtils.getInstance().put(category, CipherUtils.encrypt(origin.toString(), salt));
                } catch (JSONException ignore) {
                }
            }
        }
    }

    /**
     * Replaces the result's items with a copy that leaves out every item marked blocked.
     */
    private void removeAdItems(VideoListResult result) {
        List<VideoItem> newsList = new ArrayList<>();
        for (VideoItem i : result.getItems()) {
            if (i.isBlocked()) {
                continue;
            }
            newsList.add(i);
        }
        result.setItems(newsList);
    }

    /**
     * Resetting the count here means the follow and repeat distances are measured from the last ad
     * placed.
     */
    private void addAdPlaceholder(List<Object> itemList) {
        itemCount = 0;
        itemList.add(new AdItem());
    }

    private final CardEventListener2 adLoadListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent event) {
            if (event instanceof AdLoadEvent) {
                AdLoadEvent loadEvent = (AdLoadEvent) event;
                // Events for other ad ids are ignored.
                if (adId == null || !adId.equals(loadEvent.getAdId())) {
                    return;
                }

                // The timeout is cancelled and the message is sent at once, so the parked page is
                // shown as soon as the ad is ready. The listener removes itself, so it fires at
                // most once per registration.
                uiHandler.removeMessages(MSG_FOLLOW_AD);
                EventBus.getInstance().unregister(this);

                uiHandler.sendEmptyMessage(MSG_FOLLOW_AD);
            }
        }
    };

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_FOLLOW_AD) {
            uiHandler.removeMessages(MSG_FOLLOW_AD);
            // Clears loading even when nothing is parked, so a late message can never leave
            // requests blocked.
            loading = false;

            if (view != null && pendingAdResult != null) {
                LG.d("NewsPresenter", "news msg: first ad come");
                view.onDataLoaded(pendingAdResult.refresh,
                        insertAdsIntoList(pendingAdResult.result.getItems()));
                pendingAdResult = null;
            }
        }
    }

    private static class PendingAdResult {
        boolean refresh;
        VideoListResult result;

        PendingAdResult(boolean refresh, VideoListResult result) {
            this.refresh = refresh;
            this.result = result;
        }
    }

    /**
     * Turns each item into its own map for the host listener. A null or empty page is reported as
     * failure -3 instead.
     */
    private void dispatchNewsResult(VideoListResult result) {
        if (newsParams == null) {
            return;
        }
        if (newsParams.mListener == null) {
            return;
        }
        if (result == null) {
            newsParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            LG.d("NewsPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<VideoItem> newsList = result.getItems();
        if (newsList == null || newsList.isEmpty()) {
            newsParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            LG.d("NewsPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<Map<String, Object>> dpNews = new ArrayList<>();

        Map<String, Object> newsInfo = new HashMap<>();
        for (VideoItem i : newsList) {
            newsInfo.put("req_id", result.getRequestId());
            newsInfo.put("group_id", i.getGroupId());
            newsInfo.put("title", i.getTitle());
            newsInfo.put("video_duration", i.getVideoDuration());
            newsInfo.put("video_size", i.getVideoSize());
            newsInfo.put("category", i.getCategory());
            if (i.getAuthor() != null) {
                newsInfo.put("author_name", i.getAuthor().getName());
            }
            newsInfo.put("content_type", i.getContentType());
            newsInfo.put("is_stick", i.isStick());
            newsInfo.put("cover_list", i.getCoverList());

            dpNews.add(newsInfo);
            // A fresh map is created after each add, so the list never holds the same map twice.
            newsInfo = new HashMap<>();
        }

        newsParams.mListener.onDPRequestSuccess(dpNews);
        for (int i = 0; i < dpNews.size(); i++) {
            LG.d("NewsPresenter", "onDPRequestSuccess" + " i = " + i + ", map = " + dpNews.get(i).toString());
        }
    }

    /**
     * Every refused slot is always sent to the tracker with the current itemIndex. The host ad
     * listener hears of it only when the listener and the ad model both exist.
     */
    private void reportAdFillFail(int tabPosition, int adSeps, int followAdPosition) {
        AdPlayTracker.getInstance().trackFillFail(adParams, tabPosition, adSeps, followAdPosition, itemIndex);
        if (newsParams != null && newsParams.mAdListener != null && adParams != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adParams.getAdId());
            map.put("ad_first_pos", tabPosition);
            map.put("ad_follow_sep", adSeps);
            map.put("ad_follow_pos", followAdPosition);
            newsParams.mAdListener.onDPAdFillFail(map);
        }
    }

    @NonNull
    private RequestTimer getRequestTimer(int hashCode) {
        RequestTimer timer = requestTimers.get(hashCode);
        if (timer == null) {
            timer = new RequestTimer();
            requestTimers.put(hashCode, timer);
        }
        return timer;
    }

    private void notifyRequestFail(int code, String msg, VideoListResult result) {
        if (newsParams == null) {
            return;
        }
        if (newsParams.mListener == null) {
            return;
        }
        if (result == null) {
            newsParams.mListener.onDPRequestFail(code, msg, null);
            LG.d("NewsPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            return;
        }
        // When a response body exists, its request id is passed to the host along with the error.
        Map<String, Object> errInfo = new HashMap<>();
        errInfo.put("req_id", result.getRequestId());
        newsParams.mListener.onDPRequestFail(code, msg, errInfo);
        LG.d("NewsPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + errInfo.toString());
    }

    private void removeRequestTimer(int hashCode) {
        requestTimers.remove(hashCode);
    }

    /**
     * Measures with elapsedRealtime, which keeps counting while the device sleeps and is not
     * changed by wall-clock updates.
     */
    private static class RequestTimer {
        long startTime;
        int type;

        RequestTimer setType(int type) {
            this.type = type;
            return this;
        }

        RequestTimer start() {
            startTime = SystemClock.elapsedRealtime();
            return this;
        }

        long getElapsedMillis() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }
}
