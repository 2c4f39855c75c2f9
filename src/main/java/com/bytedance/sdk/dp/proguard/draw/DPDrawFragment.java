/*
 * Hosts the full-screen vertical video feed: a VerticalViewPager pages through a DrawAdapter, and
 * a DrawPresenter loads data and calls back into onDataLoaded or onDataLoadedResult. Two values
 * steer almost every branch: mode, copied from DrawParamsBuilder.sceneType (setAwakeShareData and
 * setPushData overwrite it with 17 and 18), and drawParams.mRole; the USER role never loads data
 * itself and only receives lists through setSyncData. updateAdParams builds the ad request
 * descriptors once in onCreateData, and updateChannelName later re-points them, the presenter and
 * the adapter at the current channel. A WeakHandler on the main looper runs the delayed work:
 * message 100 swaps in cached videos, 101 shows the network toast, and 102 to 104 drive the like
 * and follow guides. setDrawParams must be called before the fragment is created, because
 * onCreateData, updateAdParams and initViews read drawParams without a null check.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostSettings;
import com.bytedance.sdk.dp.host.act.DPHomePageActivity;
import com.bytedance.sdk.dp.host.act.DPReportActivity;
import com.bytedance.sdk.dp.host.act.NetworkListener;
import com.bytedance.sdk.dp.host.act.NetworkManager;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.HostFragment;
import com.bytedance.sdk.dp.host.core.guide.DPFollowGuideView;
import com.bytedance.sdk.dp.host.core.guide.DPLikeGuideView;
import com.bytedance.sdk.dp.host.core.guide.GuideHelper;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPDrawGuideView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPEmptyRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout2;
import com.bytedance.sdk.dp.host.vod.VideoPreloader;
import com.bytedance.sdk.dp.proguard.event.FollowJumpEvent;
import com.bytedance.sdk.dp.proguard.event.ForceRefreshEvent;
import com.bytedance.sdk.dp.proguard.event.ItemShowEvent;
import com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent;
import com.bytedance.sdk.dp.proguard.event.LikeChangeEvent;
import com.bytedance.sdk.dp.proguard.event.PageLoadedEvent;
import com.bytedance.sdk.dp.proguard.event.PreloadEvent;
import com.bytedance.sdk.dp.proguard.event.RefreshCompleteEvent;
import com.bytedance.sdk.dp.proguard.event.SceneChangeEvent;
import com.bytedance.sdk.dp.proguard.event.SourceCountEvent;
import com.bytedance.sdk.dp.proguard.event.VideoChangeEvent;
import com.bytedance.sdk.dp.proguard.event.VideoPlayEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.share.BaseShareDialog;
import com.bytedance.sdk.dp.utils.CipherUtils;
import com.bytedance.sdk.dp.utils.ClipboardUtils;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdCodeConfig;
import unnamed.AdPlugin;
import unnamed.AdUpdateInfo;
import unnamed.AdView;
import unnamed.ApiResponse;
import unnamed.AwakeDataParser;
import unnamed.CardCallback2;
import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.ChannelUtils;
import unnamed.CrossCardAdManager;
import unnamed.DataFetcher;
import unnamed.DebugViewFactory;
import unnamed.DislikeLogger;
import unnamed.DislikeRequester;
import unnamed.DislikeResponse;
import unnamed.DrawUpdateManager;
import unnamed.EventBus;
import unnamed.FeatureFlags;
import unnamed.FeedItemParser;
import unnamed.ImmersionTracker;
import unnamed.NativeAdData;
import unnamed.ReportConfig;
import unnamed.ReportFragmentProxy;
import unnamed.ResultCallback;
import unnamed.ScrollHelper;
import unnamed.ShareConfig;
import unnamed.StatusBarUtils;
import unnamed.ToastHelper;
import unnamed.VideoItem;
import unnamed.WatchedVideoStore;

/**
 * 短视频信息流页面，核心模块
 */
public class DPDrawFragment extends BaseFragment implements DrawFragmentApi, WeakHandler.Callback {

    /**
     * Ad request descriptors. updateAdParams assigns luckRequest, feedAdRequest, commentAdRequest
     * and drawAdRequest, and those four are passed together to DrawAdapter and DrawPresenter.
     * updateChannelName and refreshLuckViews update each one in place rather than replacing it, so
     * every holder keeps seeing the current channel and luck flags.
     */
    private CardCallback2 luckRequest;
    private CardCallback2 drawAdRequest;
    private CardCallback2 commentAdRequest;
    private CardCallback2 feedAdRequest;
    private CardCallback2 sideAdRequest;
    /**
     * Scene code that drives branching across the class. 15 shows the follow no-data view and
     * falls back to the follow channel name. 19 and 20 page through batches with loadNextBatch and
     * loadPrevBatch and load through loadLive. 2 and 16 restore a stored position. 100 switches to
     * AdCodeConfig ad codes and content type 2.
     */
    private int mode = 0;
    private boolean reportOpen = false;
    /**
     * True until the first page has been handled after a resume. onItemShown ignores position 0
     * while this is set and the fragment is not resumed. onResumeData clears it and shows page 0
     * itself, and a refresh in onDataLoaded sets it again.
     */
    private boolean firstLoad = true;
    /**
     * Set while the adapter shows cachedVideos, either from a weak-network load or from the
     * slow-render fallback in message 100. Cleared once any non-empty list arrives in
     * onDataLoaded.
     */
    private boolean usingCache = false;
    /**
     * Set by the first non-empty onDataLoaded after cached content was shown, so the cache-show
     * event is reported only once.
     */
    private boolean cacheRendered = false;
    /**
     * Set when cached videos are shown because the network is weak. While it stays true and
     * cacheRendered is false, every page selection after the first retries loadMore, and the
     * network listener retries when the network type changes.
     */
    private boolean disconnected = false;
    /**
     * Set to true the first time the adapter reports a rendered item. Message 100 falls back to
     * cached videos only while this is still false, so the cache never replaces content the user
     * has already seen.
     */
    private boolean pageDestroyed = false;
    /**
     * Blocks onAutoSlide. The adapter listener toggles it, and startPageTransition holds it while
     * an ad is shown.
     */
    private boolean slidingLock = false;
    private boolean firstFollowLoad = true;
    /**
     * True only when the mix-mode ad plugin supplied a view; dismissing the first-run draw guide
     * then shows the red-packet tip toast.
     */
    private boolean hasLuckView = false;
    private DPWidgetDrawParams drawParams;
    private ReportFragmentProxy reportFragment;
    private DrawCommentFragment2 commentFragment;
    private BaseShareDialog shareDialog;
    private DislikeDialog dislikeDialog;

    private DrawAdapter drawAdapter;
    /**
     * Lazily aliased to dataParams.items in markPreloadRemoved. It is the same list object, so
     * videos appended there also appear in dataParams.items.
     */
    private List<VideoItem> preloadVideos;
    /**
     * Videos parsed from awake data. getVideoSourceType and the slow-render reason use it to label
     * items as coming from outside.
     */
    private List<VideoItem> awakeVideos;
    /**
     * Video polled from VideoCache in onRefreshStart and placed first. getVideoSourceType reports
     * it as "preload_video".
     */
    private VideoItem preloadedVideo;
    /**
     * First real video at position 0, recorded when message 100 is scheduled, so the fallback can
     * tell whether the slow item was preloaded, outside or online.
     */
    private VideoItem firstVideo;
    /**
     * Index of the page last passed to onItemShown. Holder lookups, reporting and the edge toasts
     * all read it.
     */
    private int currentIndex;
    /**
     * Group id of the first incoming video (outside list, awake data or push). The presenter
     * receives it through setGroupId.
     */
    private long groupId;
    /**
     * Privacy state captured at construction and again before opening privacy settings.
     * onResumeData refreshes the feed when the live value differs.
     */
    private int lastPrivacyState = ShareConfig.getInstance().getPrivacyState();
    /**
     * Set by the report activity listener; onResume consumes the pair to show the result toast
     * and, on success, to drop the reported video.
     */
    private boolean reportPending = false;
    private boolean reportSuccess = false;
    /**
     * Videos read from CacheRepository in onCreateData. They are used offline and as the
     * slow-render fallback. The list stays empty unless the privacy state is 1.
     */
    private final List<VideoItem> cachedVideos = new ArrayList<>();

    /**
     * Main-looper handler. All delayed messages (100 to 104) arrive in handleMessage, and onDetach
     * clears them.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private boolean resumed;
    private ImmersionTracker immersionHelper;
    private boolean refreshPending = false;
    /**
     * Static and shared by every instance. initScreenSize overwrites both values each time a view
     * is created, and they stay -1 until then.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    /**
     * Cleared to -1 after onPauseData reports a duration, so each resume reports its stay only
     * once.
     */
    private long startTime = -1;
    /**
     * Despite the Time suffix, these hold the group id passed to setAwakeShareData or setPushData
     * when the fragment was not ready yet. onRefreshStart replays each one only when it is greater
     * than 0.
     */
    private long shareTime = -1;
    private long pushTime = -1;
    /**
     * Awake payload deferred by setAwakeData until the fragment is ready; onRefreshStart replays
     * it and onDetach drops it.
     */
    private String awakeData;
    private int fromType;
    /**
     * Count taken from SourceCountEvent, in mode 15 only, and exposed to the adapter and to
     * callers.
     */
    private int sourceCount;
    private final DetailEventReporter eventReporter = new DetailEventReporter();
    private DrawTabFragment.Callback tabFragment;
    /**
     * Optional outside data: a preset item list, scene type, channel, positions and extras. Every
     * read is null-guarded.
     */
    @Nullable
    private DrawParamsBuilder dataParams;

    private DPRefreshLayout2 refreshLayout;
    private DPErrorView errorView;
    private ViewStub noDataStub;

    /**
     * Built in initViews around the optional ad plugin view; it is told about each page change and
     * handed to holders through the adapter listener.
     */
    private DrawVideoStateReporter guideHelper;

    private DPDmtLoadingLayout loadingLayout;
    private VerticalViewPager viewPager;
    /**
     * First incoming item when it is a follow-type video in scene 19. applyDataParams copies its
     * luck fields into the fields below.
     */
    @Nullable
    private VideoItem pendingVideo;

    private TextView debugText;
    private String scene;
    private String channelName;
    /**
     * Sync payload stashed by setSyncData while the fragment is not ready. onRefreshStart replays
     * it for the USER role only.
     */
    private String pendingSyncData = null;
    private int pendingSyncType = 1;
    private IDPWidgetFactory.IEnterListener pendingListener = null;

    private final WatchedVideoStore watchStore = WatchedVideoStore.getInstance();
    private final ShareConfig settings = ShareConfig.getInstance();
    /**
     * Ids of videos watched while a guide is still pending. Three unlock the like guide and seven
     * the follow guide, and the set is persisted through watchStore.
     */
    private HashSet<String> watchedIds = new HashSet<>();
    private boolean likeGuideShown = false;
    private boolean likeGuideScheduled = false;
    private DPLikeGuideView likeGuideView;
    private boolean followGuideShown = false;
    private boolean followGuideScheduled = false;
    private DPFollowGuideView followGuideView;
    private DPDrawGuideView drawGuideView;
    /**
     * Screen rectangles for the follow guide steps, keyed "step1" to "step3" and filled by
     * captureGuideViews before the guide view is built.
     */
    private HashMap<String, GuideHelper.GuideTarget> guideTargets = new HashMap<>();
    /**
     * Time the comment panel opened, used to report how long it stayed open when it closes.
     */
    private long reportStartTime = 0;
    /**
     * Set on every resume so onPauseData can report how long the category was visible.
     */
    private long resumeTime;
    /**
     * Raised by follow updates in mode 15; the next onResumeData refreshes the follow feed and
     * clears it.
     */
    private boolean needRefreshFollow = false;
    /**
     * Ad plugin view created only in mix mode. It may stay null, and DrawVideoStateReporter
     * receives it either way.
     */
    private AdView luckService;

    /**
     * Event-bus listener registered in onCreateData and removed in onDetach. Each event type
     * updates fragment state or the adapter's items.
     */
    private final CardEventListener2 pushListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent uf) {
            if (uf instanceof VideoPlayEvent) {
                // Play events go to the presenter except in modes 19 and 20 and for the USER role.
                if (presenter != null && mode != 19 && mode != 20) {
                    if (drawParams.mRole != DPRole.USER) {
                        ((DrawPresenter) presenter).onPlayEvent();
                    }
                }
            } else if (uf instanceof PageLoadedEvent) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                }
            } else if (uf instanceof ItemUpdateEvent) {
                ItemUpdateEvent u = (ItemUpdateEvent) uf;
                // An empty id could not match any author, so the event is dropped.
                if (TextUtils.isEmpty(u.getGroupId())) {
                    return;
                }
                // Every loaded video by the author whose id matches the event's group id is
                // updated, so all of that author's cards show the new follow state.
                List<Object> list = drawAdapter.getItems();
                if (list != null) {
                    for (Object o : list) {
                        if (o instanceof VideoItem) {
                            VideoItem item = (VideoItem) o;
                            if (item.getAuthor() != null && u.getGroupId().equals(item.getAuthor().getId())) {
                                FeatureFlags.updateItemFollow(item, u);
                            }
                        }
                    }
                }
                // The follow feed itself cannot be patched in place, so mode 15 refetches it on
                // the next resume.
                if (mode == 15) {
                    needRefreshFollow = true;
                }
            } else if (uf instanceof SourceCountEvent) {
                if (mode == 15) {
                    SourceCountEvent event = (SourceCountEvent) uf;
                    sourceCount = event.getCount();
                }
            } else if (uf instanceof ForceRefreshEvent) {
                ForceRefreshEvent event = (ForceRefreshEvent) uf;
                // Only a true flag arms the refresh. onResumeData then consumes pendingRefresh by
                // removing the current item with refreshCurrentItem.
                if (event.refresh) {
                    pendingRefresh = true;
                    if (drawAdapter != null) {
                        drawAdapter.setRefreshPosition(event.position);
                    }
                }
            } else if (uf instanceof LikeChangeEvent) {
                updateLikeState(((LikeChangeEvent) uf).groupId, ((LikeChangeEvent) uf).likeState);
            }
        }
    };
    /**
     * Reason reported with the first cache video shown: "disconnected" for a weak-network load, or
     * one of the "render_slow_" values set by message 100.
     */
    private String loadReason = "null";
    /**
     * Makes onVideoShown report first-screen latency at most once per fragment.
     */
    private boolean viewRecorded = false;
    private long pageEnterTime = -1;
    /**
     * Ensures message 100 is scheduled at most once, on the first real showing of position 0.
     */
    private boolean guideRequested = false;
    /**
     * Luck fields come from the pending video in mode 19 or from dataParams in mode 20. The
     * presenter and the dislike dialog receive them.
     */
    private long luckTime = -1;
    /**
     * Luck type to look for. A refresh result in onDataLoadedResult jumps to the first follow-type
     * item whose luck type equals it.
     */
    private int followType = 1;
    private String luckMeta = "";
    private long luckGroupId = -1L;
    private int luckIndex = -1;
    /**
     * Copied from dataParams.cursor; passed to the adapter and to the watch-together and page-show
     * reports.
     */
    private int hostType = 0;
    /**
     * Armed by ForceRefreshEvent and consumed once in onResumeData.
     */
    private boolean pendingRefresh = false;
    /**
     * Shows the loading layout while the adapter is empty and hides it once items exist, skipping
     * the update when the host activity is gone or finishing.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (drawAdapter != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                if (drawAdapter.getCount() > 0) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Registered in onResumeData and removed in onPauseData and onDetach. onRefreshStart also
     * calls it directly, passing the same value for last and current, so the branches that need a
     * change of network type are skipped there.
     */
    private final NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkState(int last, int current) {
            if (!NetworkUtils.isActive(getContext())) {
                // With a previous non-zero state the error view is cleared so the loaded list
                // stays visible. Only an empty list that was already offline shows the error.
                if (last != 0) {
                    errorView.setLoadError(false);
                } else {
                    if (drawAdapter != null && drawAdapter.getCount() <= 0) {
                        errorView.setLoadError(true);
                    }
                }
                // The network-error toast waits two seconds. A reconnect within that time removes
                // message 101 below, so a short drop shows no toast.
                handler.sendEmptyMessageDelayed(101, 2000);
                return;
            }
            handler.removeMessages(101);
            // Leaving a weak-network cache state: disconnected stays true until the new network is
            // strong, and more data is requested only when the network type actually changed and
            // cached content has not yet been replaced.
            if (disconnected) {
                disconnected = !NetworkUtils.isStrongNetwork(current);
                if (drawParams.mRole != DPRole.USER && !cacheRendered
                        && mode != 2 && last != current && mode != 19 && mode != 20) {
                    ((DrawPresenter) presenter).loadMore(true);
                }
            }
            errorView.setLoadError(false);
            // Any network type other than 1 shows the ttdp_str_no_wifi_tip toast. This includes
            // the direct call from onRefreshStart.
            if (current != 1) {
                showToast(getResources().getString(R.string.ttdp_str_no_wifi_tip));
            }
            // A network-type change with an empty list triggers a fresh load, outside modes 2, 19
            // and 20 and the USER role.
            if (last != current && drawAdapter != null && drawAdapter.getCount() <= 0) {
                if (NetworkUtils.isActive(getContext()) && mode != 2
                        && mode != 19 && mode != 20
                        && drawParams.mRole != DPRole.USER) {
                    ((DrawPresenter) presenter).refreshData(false);
                }
            }
        }
    };
    /**
     * Registered in onRefreshStart; a SceneChangeEvent recomputes the channel name and updates
     * every consumer of it.
     */
    private final CardEventListener2 awakeListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent uf) {
            if (uf instanceof SceneChangeEvent) {
                updateChannelName();
            }
        }
    };

    /**
     * Mode 0 keeps the caller's limit. Any other mode uses the configured page size, or 20 when
     * that is 0 or negative, plus 16 on a large screen that is not low-end. For example, page size
     * 0 on a large high-end device gives 20 + 16 = 36.
     */
    public static int computeRefreshLimit(int mode, int limit) {
        if (mode != 0) {
            int baseSize = ShareConfig.getInstance().getPageSize() <= 0 ? 20 : ShareConfig.getInstance().getPageSize();
            if (DeviceUtils.isLargeScreen() && !DeviceUtils.isLowEndDevice()) {
                baseSize += 16;
            }
            return baseSize;
        } else {
            return limit;
        }
    }

    /**
     * Warms the image cache with the cover of every VideoItem that has one. Other item types and a
     * null list are skipped.
     */
    private void preloadImages(List<Object> items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof VideoItem) {
                VideoItem video = (VideoItem) item;
                if (!TextUtils.isEmpty(video.getCoverUrl())) {
                    ImageLoader.with(InnerManager.getContext()).load(video.getCoverUrl()).preload();
                }
            }
        }
    }

    /**
     * Builds the four ad request descriptors and starts loading them. Code ids come from
     * drawParams, or from dataParams when drawParams is null, and mode 100 or content type 2
     * switch to AdCodeConfig. drawParams must already be set, because its role is read without a
     * null check further down.
     */
    private void updateAdParams() {
        String adCodeId = drawParams == null ? (dataParams == null ? "" : dataParams.pageToken) : drawParams.mAdCodeId;
        String nativeAdCodeId = drawParams == null ? (dataParams == null ? "" : dataParams.sourceKey) : drawParams.mNativeAdCodeId;
        if (mode == 100 && drawParams != null) {
            adCodeId = AdCodeConfig.getInstance().getAdCodeId();
            nativeAdCodeId = AdCodeConfig.getInstance().getNativeAdCodeId();
        }
        if (drawParams != null) {
            if (drawParams.mDrawContentType == 2) {
                adCodeId = AdCodeConfig.getInstance().getAdCodeId();
                nativeAdCodeId = AdCodeConfig.getInstance().getNativeAdCodeId();
            }
        }
        // When FeatureFlags.isSameAdCode accepts the pair, ad type 4 is used with the native code
        // id. Otherwise the native id is overwritten with the draw id and type 1 is used, so both
        // loads below use one code.
        boolean sameAd = FeatureFlags.isSameAdCode(adCodeId, nativeAdCodeId);
        int adType;
        if (sameAd) {
            adType = 4;
        } else {
            nativeAdCodeId = adCodeId;
            adType = 1;
        }
        int adOffset = 0;
        int hashCode = 0;
        if (drawParams != null) {
            adOffset = drawParams.mAdOffset;
            hashCode = drawParams.hashCode();
        }
        // Main feed request. It is both loaded and preloaded with the chosen type, and becomes
        // luckRequest.
        CardCallback2 drawAdQuery = CardCallback2.create(scene);
        drawAdQuery.setCodeId(nativeAdCodeId);
        drawAdQuery.setHashCode(hashCode);
        drawAdQuery.setChannel(channelName);
        drawAdQuery.setScreenWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext())));
        drawAdQuery.setAdListener(dataParams == null ? null : dataParams.extras);
        drawAdQuery.setAdType(FeedItemParser.buildExtras(drawParams.mRole == DPRole.NONE, channelName, drawContentType()));
        drawAdQuery.setPosition(NumberUtils.toPosition(adOffset));
        luckRequest = drawAdQuery;
        CrossCardAdManager.getInstance().loadAd(adType, luckRequest, drawParams == null ? null : drawParams.mAdListener);
        CrossCardAdManager.getInstance().preloadAd(adType, luckRequest, drawParams == null ? null : drawParams.mAdListener);
        AdCodeConfig adCodeConfig = AdCodeConfig.getInstance();
        // Second descriptor, built from the config's adCodeId, preloaded as type 7 and stored as
        // feedAdRequest.
        CardCallback2 sideAdQuery = CardCallback2.create(scene);
        sideAdQuery.setCodeId(AdCodeConfig.getInstance().getConfig().adCodeId);
        sideAdQuery.setAdListener(dataParams == null ? null : dataParams.extras);
        sideAdQuery.setHashCode(hashCode);
        sideAdQuery.setScreenWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth(getContext())));
        sideAdQuery.setAdType(FeedItemParser.buildExtras(drawParams.mRole == DPRole.NONE, channelName, drawContentType()));
        sideAdQuery.setChannel(channelName);
        feedAdRequest = sideAdQuery;
        CrossCardAdManager.getInstance().preloadAd(7, feedAdRequest, drawParams == null ? null : drawParams.mAdListener);
        // Third descriptor, built from the config's nativeCodeId, also preloaded as type 7 and
        // stored as commentAdRequest.
        CardCallback2 danmuAdQuery = CardCallback2.create(scene);
        danmuAdQuery.setCodeId(AdCodeConfig.getInstance().getConfig().nativeCodeId);
        danmuAdQuery.setAdListener(dataParams == null ? null : dataParams.extras);
        danmuAdQuery.setHashCode(hashCode);
        danmuAdQuery.setScreenWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth(getContext())));
        danmuAdQuery.setAdType(FeedItemParser.buildExtras(drawParams.mRole == DPRole.NONE, channelName, drawContentType()));
        danmuAdQuery.setChannel(channelName);
        commentAdRequest = danmuAdQuery;
        CrossCardAdManager.getInstance().preloadAd(7, commentAdRequest, drawParams == null ? null : drawParams.mAdListener);
        CardCallback2 bannerAdQuery = CardCallback2.create(scene);
        bannerAdQuery.setCodeId(adCodeConfig.getBannerCodeId());
        bannerAdQuery.setAdListener(dataParams == null ? null : dataParams.extras);
        bannerAdQuery.setHashCode(hashCode);
        // The banner is sized to two thirds of the screen width in dp, using integer math. For
        // example, a 360 dp screen gives 360 * 2 / 3 = 240.
        bannerAdQuery.setScreenWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth(getContext())) * 2 / 3);
        bannerAdQuery.setAdType(FeedItemParser.buildExtras(drawParams.mRole == DPRole.NONE, channelName, drawContentType()));
        bannerAdQuery.setChannel(channelName);
        drawAdRequest = bannerAdQuery;
        CrossCardAdManager.getInstance().preloadAd(2, drawAdRequest, drawParams == null ? null : drawParams.mAdListener);
        // Applies the current luck flags to the requests just built. Before this point the fields
        // were null, and refreshLuckViews skips null fields.
        refreshLuckViews();
        // The main card is shown at position 0 right away, except in follow mode for non-USER
        // roles.
        if (!FeatureFlags.isFollowMode(mode) || drawParams.mRole == DPRole.USER) {
            CrossCardAdManager.getInstance().showCard(luckRequest, 0);
        }
    }

    /**
     * Keeps one video for the next session's preload, in mode 0 with no role only. The last item
     * is saved when it is a video, otherwise the one before it. For example, in ten items ending
     * with an ad card, index 8 is saved, and if index 8 is not a video either, nothing is.
     */
    private void saveAsPreload(List items, boolean isRefresh) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (mode != 0 || drawParams.mRole != DPRole.NONE) {
            LG.i("DPDrawFragment", "PreLoad: return, mFrom = " + mode
                    + ", mRole = " + drawParams.mRole);
            return;
        }
        LG.i("DPDrawFragment", "PreLoad: saveAsPreload, size = " + items.size()
                + ", isRefreh = " + isRefresh);
        int preIndex = -1;
        final int size = items.size();
        int index = size - 1;
        Object last = items.get(index);
        if (last instanceof VideoItem && ((VideoItem) last).isVideo()) {
            VideoCache.getInstance().save((VideoItem) last);
            preIndex = index;
        } else {
            int index2 = size - 2;
            if (index2 >= 0) {
                Object lastSecond = items.get(index2);
                if (lastSecond instanceof VideoItem && ((VideoItem) lastSecond).isVideo()) {
                    VideoCache.getInstance().save((VideoItem) lastSecond);
                    preIndex = index2;
                }
            }
        }
        LG.i("DPDrawFragment", "PreLoad: after saveAsPreload, size = " + items.size()
                + ", isRefreh = " + isRefresh + ", index = " + preIndex);
    }

    /**
     * On resume, if the follow guide is still showing, playback is paused again so video does not
     * run under the overlay.
     */
    private void pauseForGuide() {
        if (followGuideView != null && followGuideView.getVisibility() == View.VISIBLE) {
            if (drawAdapter != null) {
                drawAdapter.pauseAll();
                LG.i("DPDrawFragment", "DPDrawFragment onUserInvisible when pauseForGuide called");
            }
        }
    }

    /**
     * Removes the current item after moving off it. From the last page the pager steps back,
     * otherwise it steps forward. For example, with 5 items on page 4 it moves to 3 and then
     * removes 4. markPreloadRemoved runs first because it reads the item before removal.
     */
    private void slideNext() {
        int currentItem = viewPager.getCurrentItem();
        markPreloadRemoved(currentItem);
        // With a single item there is nowhere to move, so the item is removed in place.
        if (drawAdapter.getCount() == 1) {
            drawAdapter.removeCurrent(currentItem);
            return;
        } else if (currentItem == drawAdapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem - 1);
        } else {
            viewPager.setCurrentItem(currentItem + 1);
        }
        drawAdapter.removeCurrent(currentItem);
    }

    /**
     * Recomputes both guide flags from the store and the settings: a guide counts as shown when
     * done before or disabled. Persisted watched ids are merged in only when the mode persists
     * them and at least one guide is still pending.
     */
    private void saveWatchedVideos() {
        likeGuideShown = watchStore.isLikeGuideDone() || !settings.isLikeGuideEnabled();
        followGuideShown = watchStore.isFollowGuideDone() || !settings.isFollowGuideEnabled();
        if (WatchedVideoStore.isNoPersist(mode)) {
            return;
        }
        if (likeGuideShown && followGuideShown) {
            return;
        }
        Set<String> list = watchStore.getWatchedIds();
        if (list != null) {
            watchedIds.addAll(list);
        }
        Log.i("DPDrawFragment", "current watched count ：" + (list != null ? list.size() : 0));
    }

    /**
     * Fills the adapter from local sources. The preloaded video goes first when requested, and the
     * disk cache is added only on a weak network. It returns true only when the cache was used.
     * With a preloaded video on a strong network, only that video is shown and false is returned,
     * so the caller still fetches online data.
     */
    private boolean loadCachedVideos(boolean withPreload) {
        if (drawParams.mRole != DPRole.NONE) {
            return false;
        }
        if (mode == 15) {
            return false;
        }
        boolean loaded = false;
        List<Object> items = new ArrayList<>();
        if (withPreload && preloadedVideo != null) {
            items.add(0, preloadedVideo);
        }
        if (!NetworkUtils.isStrongNetwork(getContext()) && !cachedVideos.isEmpty()) {
            items.addAll(cachedVideos);
            // While cached content is shown, the outside list is dropped, so items from it are no
            // longer treated as outside videos.
            if (dataParams != null && dataParams.items != null) {
                dataParams.items = null;
            }
            usingCache = true;
            disconnected = true;
            loadReason = "disconnected";
            loaded = true;
        }
        // The adapter is replaced only when there is something to show; an empty result leaves its
        // current items untouched.
        if (!items.isEmpty() && drawAdapter != null) {
            drawAdapter.clear();
            drawAdapter.addItems(items);
        }
        return loaded;
    }

    @Override
    protected void onCreateData(@Nullable Bundle savedInstanceState) {
        if (TextUtils.isEmpty(scene)) {
            scene = drawParams == null ? "" : drawParams.mScene;
        }
        EventBus.getInstance().register(pushListener);
        updateChannelName();
        updateAdParams();
        if (immersionHelper == null) {
            immersionHelper = new ImmersionTracker(rootView, channelName, "immersion", dataParams == null ? null : dataParams.extras);
        }
        // The disk cache is read only with privacy state 1, outside modes 2, 100, 15 and 16, and
        // not for content type 2.
        boolean shuzi = drawParams != null && drawParams.mDrawContentType == 2;
        if (ShareConfig.getInstance().getPrivacyState() == 1) {
            if (mode != 2 && mode != 100
                    && mode != 15 && mode != 16 && !shuzi) {
                List<VideoItem> items = CacheRepository.getInstance().getCachedItems();
                if (items != null) {
                    cachedVideos.addAll(items);
                }
            }
        }
        // Watch-together entry is reported by role. Only HOST sends its host group id; USER sends
        // 0.
        if (drawParams.mRole == DPRole.HOST) {
            DislikeLogger.reportEvent(channelName, scene, hostType, fromType, drawParams.mHostGroupId,
                    "click_watch_together", dataParams == null ? null : dataParams.extras);
        } else if (drawParams.mRole == DPRole.USER) {
            DislikeLogger.reportEvent(channelName, scene, hostType, fromType, 0,
                    "click_join_watch_together", dataParams == null ? null : dataParams.extras);
        }
    }

    @Override
    protected void onRefreshStart() {
        super.onRefreshStart();
        EventBus.getInstance().register(awakeListener);
        if (drawParams.mRole == DPRole.USER) {
            if (!TextUtils.isEmpty(pendingSyncData)) {
                setSyncData(pendingSyncData, pendingSyncType, pendingListener);
            }
            return;
        }
        int network = NetworkUtils.getNetworkType(getContext());
        if (drawParams.mRole == DPRole.HOST) {
            if (drawParams.mHostGroupId > 0) {
                refreshForHostGroup(drawParams.mHostGroupId);
            } else {
                ((DrawPresenter) presenter).refreshData(false);
            }
        } else if (mode != 15) {
            if (mode != 19 && mode != 20) {
                // Pending awake, share or push input takes priority over outside items. The two
                // ids are replayed only when greater than 0, and awakeData is cleared after use,
                // though setAwakeData stores it again if the fragment is still not ready.
                if (awakeData != null || shareTime != -1 || pushTime != -1) {
                    if (shareTime > 0) {
                        setAwakeShareData(shareTime);
                    }
                    if (awakeData != null) {
                        setAwakeData(awakeData);
                        awakeData = null;
                    }
                    if (pushTime > 0) {
                        setPushData(pushTime);
                    }
                } else if (dataParams != null && dataParams.hasItems()) {
                    // The weak-network cache is tried before the outside items are applied. Modes
                    // 3, 21, 12 and 13 hand the raw list to the presenter.
                    loadCachedVideos(false);
                    if (mode == 3 || mode == 21
                            || mode == 12 || mode == 13) {
                        ((DrawPresenter) presenter).loadList(dataParams.items);
                    } else if (mode == 2) {
                        drawAdapter.addItems((List) dataParams.items);
                        // Modes 2 and 16 open at a stored index when it is in range. For example,
                        // pageCount 3 with 10 items opens page 3 without animation, while -1 or 10
                        // leaves page 0.
                        if (dataParams.pageCount >= 0 && dataParams.pageCount < drawAdapter.getCount()) {
                            viewPager.setCurrentItem(dataParams.pageCount, false);
                        }
                    } else if (mode == 16) {
                        drawAdapter.addItems((List) dataParams.items);
                        if (dataParams.maxCount >= 0 && dataParams.maxCount < drawAdapter.getCount()) {
                            viewPager.setCurrentItem(dataParams.maxCount, false);
                        }
                    } else {
                        // Other modes add the outside items after the presenter has wrapped them.
                        drawAdapter.addItems(((DrawPresenter) presenter).wrapList(dataParams.items));
                    }
                } else if (mode != 2) {
                    VideoItem preloaded = null;
                    // A preloaded video is used only for content types other than 2, outside modes
                    // 100 and 15, and with no role.
                    if (drawParams.mDrawContentType != 2 && mode != 100 && mode != 15
                            && drawParams.mRole == DPRole.NONE) {
                        preloaded = VideoCache.getInstance().poll();
                    }
                    preloadedVideo = preloaded;
                    if (preloaded != null) {
                        // With no preload and no cache used, the feed is fetched online.
                        loadCachedVideos(true);
                    } else if (!loadCachedVideos(false)) {
                        ((DrawPresenter) presenter).refreshData(false);
                    }
                }
            } else {
                ((DrawPresenter) presenter).loadLive();
                DislikeLogger.reportPageShow(channelName, hostType, scene, dataParams == null ? null : dataParams.extras);
            }
        }
        // Runs the network checks once at start with an unchanged type, which may show the error
        // view, the non-WiFi tip or the delayed offline toast.
        networkListener.onNetworkState(network, network);
    }

    /**
     * Must be called before the fragment creates its data, views and presenter, which all read
     * these params.
     */
    public void setDrawParams(@NonNull DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    public void setTabFragment(DrawTabFragment.Callback fragment) {
        // Optional tab host. It supplies empty-state text and the tab id, and receives
        // onDataRefresh after loads.
        tabFragment = fragment;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw;
    }

    @Override
    protected void initViews(View view) {
        initScreenSize();
        initDebugText();
        // The luck view uses the draw scene in mode 0 and the play-activity scene in any other
        // mode.
        int place = DPLuck.SCENE_DRAW;
        if (mode != 0) {
            place = DPLuck.SCENE_PLAY_ACTIVITY;
        }
        if (!drawParams.mDisableLuckView) {
            addLuckView(LuckInfo.createLuckView(getContext(), place));
        }
        // Mix mode adds the ad plugin's view when the plugin returns one, and marks hasLuckView so
        // the guide dismissal can show its tip.
        if (FeatureFlags.isMixMode(mode)) {
            luckService = ServiceManager.getInstance().getService(AdPlugin.class).createAdView(getContext());
            if (luckService != null) {
                if (luckService.getView() != null) {
                    hasLuckView = true;
                    addLuckView(luckService.getView());
                }
                luckService.setListener(new AdView.Listener() {
                });
            }
        }
        guideHelper = new DrawVideoStateReporter(luckService);
        noDataStub = (ViewStub) findViewById(R.id.ttdp_draw_follow_no_data_stub);
        refreshLayout = (DPRefreshLayout2) findViewById(R.id.ttdp_draw_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        // Pull-to-refresh follows canPullRefresh; the header has no height and leaves the content
        // fixed. The USER role cannot load more.
        refreshLayout.setRefreshEnable(canPullRefresh());
        refreshLayout.setRefreshHeight(0);
        refreshLayout.setRefreshFixedContent(true);
        refreshLayout.setLoadEnable(drawParams.mRole != DPRole.USER);
        // An empty refresh header with the tab's empty text is installed wherever pulling does
        // something: refreshable modes and modes 19 and 20.
        if (canPullRefresh() || mode == 19 || mode == 20) {
            DPEmptyRefreshView emptyRefreshView = new DPEmptyRefreshView(getContext());
            if (tabFragment != null) {
                emptyRefreshView.setEmptyText(tabFragment.getEmptyTips());
            }
            refreshLayout.setRefreshView(emptyRefreshView);
        }
        if (drawParams.mRole != DPRole.USER) {
            refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
                @Override
                public void onLoad() {
                    // Reaching the bottom loads the next batch in modes 19 and 20 and pages
                    // further otherwise.
                    if (mode == 19 || mode == 20) {
                        ((DrawPresenter) presenter).loadNextBatch();
                    } else {
                        ((DrawPresenter) presenter).loadMore(false);
                    }
                }
            });
        }
        if (canPullRefresh() || mode == 19 || mode == 20) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // In modes 19 and 20 pulling down loads the previous batch. Elsewhere an
                    // offline pull stops the spinner and shows a retry toast instead of
                    // refreshing.
                    if (mode == 19 || mode == 20) {
                        ((DrawPresenter) presenter).loadPrevBatch();
                    } else {
                        if (!NetworkUtils.isActive(InnerManager.getContext())) {
                            ToastHelper.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_refresh_error_retry));
                            refreshLayout.setRefreshing(false);
                            if (tabFragment != null) {
                                tabFragment.onDataRefresh();
                            }
                        } else {
                            ((DrawPresenter) presenter).refreshData(false);
                            eventReporter.reportCategoryRefresh(mode);
                        }
                    }
                }
            });
        }
        if (drawParams.mRole != DPRole.USER) {
            refreshLayout.setSlideListener(new DPRefreshLayout2.SlideListener() {
                @Override
                public void onSlideToTop() {
                    // Sliding past the top shows the no-more tip only on page 0, in modes 2 and 16
                    // and in modes 19 and 20.
                    if (mode == 2 || mode == 16) {
                        if (drawAdapter != null && drawAdapter.getCount() > 0
                                && currentIndex == 0) {
                            showToast(getResources().getString(R.string.ttdp_no_more_data_tip));
                        }
                    } else if (mode == 19 || mode == 20) {
                        if (drawAdapter != null && drawAdapter.getCount() > 0
                                && currentIndex == 0) {
                            showToast(getResources().getString(R.string.ttdp_no_more_mix_data_tip));
                        }
                    }
                }

                @Override
                public void onSlideToBottom() {
                    if (presenter == null) {
                        return;
                    }
                    // True only on the final page. For example, with 8 items and currentIndex 7, 7
                    // + 1 == 8.
                    boolean last = drawAdapter != null && drawAdapter.getCount() > 0
                            && (currentIndex + 1 == drawAdapter.getCount());
                    if (mode == 2 || mode == 16) {
                        if (!((DrawPresenter) presenter).isEndOfFeed() && last) {
                            showToast(getResources().getString(R.string.ttdp_no_more_data_tip));
                        }
                    } else if (mode == 15) {
                        // In mode 15 the current holder shows a loading state and reaching the end
                        // of the tab is reported.
                        if (!((DrawPresenter) presenter).isEndOfFeed()) {
                            BaseDrawHolder holder = findItemAt(currentIndex);
                            if (holder != null) {
                                holder.setLoading(true);
                            }
                            // 上报分类滑动至底部事件
                            if (channelName != null) {
                                eventReporter.reportTabToEnd(mode, tabFragment.getTabId(), currentVideo());
                            }
                        }
                    } else if (mode == 20 || mode == 19) {
                        if (!((DrawPresenter) presenter).isEndOfMix() && last) {
                            showToast(getResources().getString(R.string.ttdp_no_more_mix_data_tip));
                        }
                    }
                }
            });
        }
        loadingLayout = (DPDmtLoadingLayout) findViewById(R.id.ttdp_loading_layout);
        // The loading layout stays visible until the data observer or a rendered item hides it.
        loadingLayout.setVisibility(View.VISIBLE);

        errorView = (DPErrorView) findViewById(R.id.ttdp_draw_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // USER role cannot retry. Offline retries only show a toast; otherwise the error
                // is cleared and the mode's first load runs again.
                if (drawParams.mRole == DPRole.USER) {
                    return;
                }
                if (!NetworkUtils.isActive(InnerManager.getContext())) {
                    ToastHelper.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_no_network_tip));
                    return;
                }
                errorView.setLoadError(false);
                if (mode == 19 || mode == 20) {
                    ((DrawPresenter) presenter).loadLive();
                } else {
                    ((DrawPresenter) presenter).refreshData(false);
                }
            }
        });
        if (mode == 100) {
            errorView.setTipText(getResources().getString(R.string.ttdp_str_live_error));
        }
        // The adapter gets the same mode, scene, channel, ad requests and params as the presenter,
        // and calls back through the listener below for state it does not own.
        drawAdapter = new DrawAdapter(getContext(), dataParams == null ? null : dataParams.extras);
        drawAdapter.setMode(mode);
        drawAdapter.setHostType(hostType);
        drawAdapter.setFromType(fromType);
        drawAdapter.setScene(scene);
        drawAdapter.setChannelName(channelName);
        drawAdapter.setAdRequests(luckRequest, drawAdRequest, feedAdRequest, commentAdRequest);
        drawAdapter.setDrawParams(drawParams);
        drawAdapter.setListener(new DrawAdapter.Listener() {
            @Override
            public void onItemRendered() {
                pageDestroyed = true;
                loadingLayout.setVisibility(View.INVISIBLE);
                int index = -1;
                if (viewPager != null) {
                    index = viewPager.getCurrentItem();
                    if (index == 0) {
                        // The guide needs the fragment attached; an early return here also skips
                        // the watched count.
                        if (!isFragmentReady()) {
                            return;
                        }
                        // 首次进入需要加载guide页
                        if (!WatchedVideoStore.getInstance().isGuideDisabled()) {
                            if (!drawParams.mIsShowGuide) {
                                return;
                            }
                            if (drawParams.mRole != DPRole.NONE) {
                                return;
                            }
                            try {
                                if (drawGuideView == null) {
                                    drawGuideView = new DPDrawGuideView(getContext());
                                    drawGuideView.setListener(new DPDrawGuideView.Listener() {
                                        @Override
                                        public void onGuideDismiss() {
                                            if (hasLuckView) {
                                                ToastHelper.showToast(getContext(), getResources().getString(R.string.ttdp_red_first_tip));
                                            }
                                        }
                                    });
                                    drawGuideView.show(true, (ViewGroup) rootView);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                // Modes that do not persist watched ids and any watch-together role skip guide
                // counting.
                if (WatchedVideoStore.isNoPersist(mode)) {
                    return;
                }
                if (drawParams.mRole != DPRole.NONE) {
                    return;
                }
                accumulateWatchedVideo(index);
                showInterstitialGuide(index);
            }

            @Override
            public int getCurrentIndex() {
                return currentIndex;
            }

            @Override
            public DrawVideoStateReporter getStateReporter() {
                return guideHelper;
            }

            @Override
            public Context getHostContext() {
                return getHostActivity() == null ? getContext() : getHostActivity();
            }

            @Override
            public String getLoadReason() {
                return loadReason;
            }

            @Override
            public int getSourceCount() {
                return sourceCount;
            }

            @Override
            public long getGroupId() {
                return groupId;
            }

            @Override
            public void onSlideNext() {
                DPDrawFragment.this.slideNext();
            }

            @Override
            public void onItemLongPress(View view, VideoItem video) {
                List<Object> items = drawAdapter.getItems();
                if (items != null) {
                    items.indexOf(video);
                }
                DPDrawFragment.this.showDislikeDialog();
            }

            @Override
            public void setSlidingLock(boolean lock) {
                slidingLock = lock;
            }

            @Override
            public void onMoreClick(View view, final VideoItem video) {
                if (drawParams.mRole != DPRole.NONE) {
                    ToastHelper.showToast(getHostActivity(), "当前状态点击无效");
                    return;
                }
                if (shareDialog == null || !shareDialog.isShowing()) {
                    shareDialog = BaseShareDialog.create(getHostActivity());
                    shareDialog.setShareListener(new BaseShareDialog.ShareListener() {
                        @Override
                        public void onItemClick(String item) {
                            switch (item) {
                                case "dislike":
                                    // Offline only adds a toast; the dislike still proceeds
                                    // locally.
                                    if (!NetworkUtils.isActive(InnerManager.getContext())) {
                                        ToastHelper.showToast(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), InnerManager.getContext().getString(R.string.ttdp_report_no_network_tip));
                                    }
                                    // The action targets the pager's current item, not the video
                                    // passed in. Empty and placeholder slots show their ad instead
                                    // of being removed.
                                    Object currentItem = drawAdapter.getItemAt(viewPager.getCurrentItem());
                                    if (!(currentItem instanceof VideoItem)) {
                                        if (currentItem instanceof DrawEmptyItem || currentItem instanceof DrawPlaceholder) {
                                            startPageTransition();
                                        }
                                        return;
                                    }
                                    VideoItem item1 = (VideoItem) currentItem;
                                    if (item1.isPlaceholder()) {
                                        startPageTransition();
                                        return;
                                    }
                                    // Videos and live items are moved past and removed, reported,
                                    // dropped from the disk cache while cached content is shown,
                                    // and sent to the server with a callback that ignores the
                                    // result.
                                    if (item1.isVideo() || item1.isLiveItem()) {
                                        slideNext();
                                        ToastHelper.showToast(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), InnerManager.getContext().getString(R.string.ttdp_dislike_video));
                                        eventReporter.reportDislike(item1, mode, fromType);
                                        if (usingCache) {
                                            CacheRepository.getInstance().remove(item1);
                                        }
                                        DislikeRequester.submit(channelName, item1.getGroupId(), item1.getSourceKey(), new ResultCallback<DislikeResponse>() {
                                            @Override
                                            public void onSuccess(DislikeResponse response) {
                                            }

                                            @Override
                                            public void onFailure(int code, String message, @Nullable DislikeResponse response) {
                                            }
                                        });
                                    }
                                    break;
                                // Opens the report page for the current item. The result is stored
                                // for onResume to act on and forwarded to the host listener in
                                // both callback forms.
                                case "report":
                                    ReportConfig config = ReportConfig.obtain();
                                    config.setTopPadding(drawParams.mReportTopPadding);
                                    config.setPosition(viewPager.getCurrentItem());
                                    config.setSceneName(channelName);
                                    config.setItem(drawAdapter != null && drawAdapter.getItemAt(currentIndex) instanceof VideoItem ? (VideoItem) drawAdapter.getItemAt(currentIndex) : null);
                                    config.setListener(new ReportConfig.Listener() {
                                        @Override
                                        public void onResult(boolean result, Map<String, Object> extras) {
                                            reportPending = true;
                                            reportSuccess = result;
                                            if (drawParams.mListener != null) {
                                                drawParams.mListener.onDPReportResult(result);
                                                drawParams.mListener.onDPReportResult(result, extras);
                                            }
                                        }

                                        @Override
                                        public void onClose(HostFragment fragment) {
                                        }

                                        @Override
                                        public void onOpen(HostFragment fragment) {
                                        }
                                    });
                                    DPReportActivity.start(config);
                                    eventReporter.reportEvent("click_report", video, mode, fromType);
                                    break;
                                case "me":
                                    eventReporter.reportEvent("click_my_button", video, mode, fromType);
                                    DPHomePageActivity.start(dataParams == null ? null : dataParams.extras, drawParams != null ? drawParams : null);
                                    break;
                                // Stores the privacy state before opening settings, so
                                // onResumeData refreshes the feed when the user changes it.
                                case "privacy_setting":
                                    eventReporter.reportEvent("click_privacy_setting", video, mode, fromType);
                                    lastPrivacyState = ShareConfig.getInstance().getPrivacyState();
                                    DPPrivacySettingActivity.start(channelName, scene);
                                    break;
                                // Sharing is left to the host: its listener receives the video's
                                // id, title, author name, cover list and publish time. Nothing is
                                // shared when no host listener is set.
                                case "share":
                                    if (video != null) {
                                        if (drawParams != null && drawParams.mListener != null) {
                                            Map<String, Object> shareMap = new HashMap<>();
                                            shareMap.put("group_id", video.getGroupId());
                                            shareMap.put("title", video.getTitle());
                                            // A video without an author shares a null author name.
                                            shareMap.put("author_name", video.getAuthor() == null ? null : video.getAuthor().getName());
                                            shareMap.put("cover_list", video.getCoverList());
                                            shareMap.put("publish_time", video.getPublishTime());
                                            drawParams.mListener.onDPClickShare(shareMap);
                                        }
                                        return;
                                    }
                                    return;
                                case "copy_link":
                                    // Resolves the share URL through DataFetcher and copies the
                                    // first returned item's content. Empty results and failures
                                    // are silent, and the click is reported either way.
                                    try {
                                        Object obj = drawAdapter.getItemAt(viewPager.getCurrentItem());
                                        if (obj instanceof VideoItem) {
                                            final String uri = ((VideoItem) obj).getShareUrl();
                                            if (TextUtils.isEmpty(uri)) {
                                                return;
                                            }
                                            DataFetcher.fetch(uri, new ResultCallback<ApiResponse>() {
                                                @Override
                                                public void onSuccess(ApiResponse input) {
                                                    String output = null;
                                                    List<ApiResponse.Item> list = input == null ? null : input.getItems();
                                                    if (list != null && !list.isEmpty()) {
                                                        ApiResponse.Item item = list.get(0);
                                                        if (item != null) {
                                                            output = item.getContent();
                                                        }
                                                    }
                                                    if (!TextUtils.isEmpty(output)) {
                                                        ClipboardUtils.copyText(InnerManager.getContext(), output);
                                                        Context c = InnerManager.getContext();
                                                        ToastHelper.showToast(getHostActivity(), c.getResources().getString(R.string.ttdp_str_copy_success));
                                                    }
                                                }

                                                @Override
                                                public void onFailure(int code, String msg, @Nullable ApiResponse response) {
                                                }
                                            });
                                        }
                                    } catch (Throwable ignore) {
                                    }
                                    eventReporter.reportEvent("click_copy_link", video, mode, fromType);
                                    break;
                            }
                        }
                    });
                    shareDialog.setShareEnabled(video != null);
                    shareDialog.setDislikeEnabled(mode != 2 && (ShareConfig.getInstance().getPrivacyState() == 1 || video == null || video.isPlaceholder()));
                    shareDialog.setCopyLinkEnabled(video != null);
                    // The "me" entry is hidden in modes 2, 16, 19 and 20 and when follow is hidden
                    // by params.
                    shareDialog.setMeEnabled(mode != 16 && mode != 2 && !drawParams.mIsHideFollow
                            && mode != 19 && mode != 20);
                    shareDialog.setDislikeEnabled(mode != 15 && mode != 16 &&
                            mode != 19 && mode != 20);
                    shareDialog.show();
                    eventReporter.reportClickShare(video, mode, fromType);
                }
            }

            @Override
            public String getVideoSourceType(VideoItem video) {
                List<VideoItem> params = dataParams != null ? dataParams.items : new ArrayList<VideoItem>();
                String source;
                if (!video.isVideo()) {
                    source = "other";
                } else if (video.isFromList()) {
                    source = "outside_video";
                } else if (cachedVideos.contains(video)) {
                    source = "cache_video";
                } else if (preloadedVideo == video) {
                    source = "preload_video";
                } else if (awakeVideos != null && awakeVideos.contains(video)
                        || params != null && params.contains(video)) {
                    source = "outside_video";
                } else {
                    source = "online_video";
                }
                return source;
            }

            @Override
            public void onCommentClick(View view, final VideoItem video) {
                DrawCommentFragment2 fragment = DrawCommentFragment2.newInstance(useSupportFragment(), video.getLikeState(), video.getSourceName(), video.getGroupId(), channelName, dataParams != null ? dataParams.extras : null);
                fragment.setVideoItem(video);
                fragment.setPosition(mode);
                fragment.setSceneName(channelName);
                fragment.setSource(scene);
                fragment.setTabIndex(fromType);
                fragment.setDrawParams(drawParams);

                fragment.setPanelListener(new DrawCommentFragment2.CommentPanelListener() {
                    @Override
                    public void onPanelOpened(HostFragment panelFragment) {
                        if (panelFragment instanceof DrawCommentFragment2) {
                            commentFragment = (DrawCommentFragment2) panelFragment;
                        }
                        reportStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onPanelClosed(HostFragment panelFragment) {
                        if (panelFragment instanceof DrawCommentFragment2
                                && commentFragment != null) {
                            commentFragment = null;
                        }
                        // Reports how long the panel stayed open, measured from reportStartTime
                        // set when it opened.
                        eventReporter.reportCommentRollDown(video, mode, fromType, System.currentTimeMillis() - reportStartTime);
                    }
                });
                // Each comment added or removed moves the value held through getLikeState and
                // setLikeState up or down by one.
                fragment.setCommentCountListener(new DrawCommentFragment2.CommentCountListener() {
                    @Override
                    public void onCountAdded() {
                        video.setLikeState(video.getLikeState() + 1);
                    }

                    @Override
                    public void onCountRemoved() {
                        video.setLikeState(video.getLikeState() - 1);
                    }
                });
                if (useSupportFragment()) {
                    if (supportFragment != null) {
                        supportFragment.getChildFragmentManager().beginTransaction().
                                replace(R.id.ttdp_draw_comment_frame, fragment.getFragment(), "dp_draw_comment_tag").commitAllowingStateLoss();
                    }
                } else {
                    if (platformFragment != null) {
                        // Platform child fragment managers exist only from API 17, so older
                        // devices attach the panel through the activity's fragment manager.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            platformFragment.getChildFragmentManager().beginTransaction().
                                    replace(R.id.ttdp_draw_comment_frame, fragment.getFragment2(), "dp_draw_comment_tag").commitAllowingStateLoss();
                        } else {
                            platformFragment.getFragmentManager().beginTransaction().
                                    replace(R.id.ttdp_draw_comment_frame, fragment.getFragment2(), "dp_draw_comment_tag").commitAllowingStateLoss();
                        }
                    }
                }
            }

            @Override
            public void onAdUpdate(AdUpdateInfo info) {
                try {
                    if (info == null) {
                        return;
                    }
                    if (drawAdapter == null) {
                        return;
                    }
                    final int count = drawAdapter.getCount();
                    for (int index = 0; index < count; index++) {
                        Object item = drawAdapter.getItemAt(index);
                        if (item instanceof VideoItem) {
                            VideoItem video = (VideoItem) item;
                            if (video.getAdInfo() != null && !TextUtils.isEmpty(info.getId())
                                    && info.getId().equals(video.getAdInfo().getId())) {
                                video.setAdUpdate(info);
                                break;
                            }
                        }
                    }
                } catch (Throwable ignore) {
                }
            }

            @Override
            public void onAutoSlide(boolean video) {
                if (commentFragment != null
                        || (reportFragment != null && reportOpen)
                        || (shareDialog != null && shareDialog.isShowing())
                        || slidingLock) {
                    return;
                }
                boolean autoScroll = mode != 19 && mode != 20
                        ? ShareConfig.getInstance().canAutoSlideNormal()
                        : ShareConfig.getInstance().canAutoSlideLive();
                if (video || autoScroll) {
                    if (drawParams.mRole == DPRole.USER) {
                        return;
                    }
                    if (dislikeDialog != null && dislikeDialog.isShowing()) {
                        return;
                    }
                    if (viewPager != null) {
                        viewPager.slideToNext(true);
                    }
                }
            }

            @Override
            public void onVideoShown(Object item) {
                if (viewRecorded) {
                    return;
                }
                if (viewPager.getCurrentItem() == 0 && pageEnterTime > 0) {
                    final long duration = System.currentTimeMillis() - pageEnterTime;
                    String type = "other";
                    if (item instanceof VideoItem) {
                        type = getVideoSourceType((VideoItem) item);
                    }
                    String reason = "cache_video".equals(type) ? getLoadReason() : "null";
                    DislikeLogger.reportVideoShow(item, channelName, scene, duration,
                            mode, fromType, type, reason,
                            dataParams == null ? null : dataParams.extras);
                }
                pageEnterTime = -1;
                viewRecorded = true;
            }
        });
        drawAdapter.registerDataSetObserver(dataObserver);
        viewPager = (VerticalViewPager) findViewById(R.id.ttdp_draw_pager);
        viewPager.setAdapter(drawAdapter);
        // Keeping one page on each side attached lets getVisibleViews and findItemAt find the
        // neighbours' holders.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setMinFlingDistance(ShareConfig.getInstance().getMinFlingDistance());
        viewPager.setMinFlingVelocity(ShareConfig.getInstance().getMinFlingVelocity());
        viewPager.setMinScrollDistance((float) ShareConfig.getInstance().getMinScrollDistance());
        viewPager.setCanScroll(drawParams.mRole != DPRole.USER);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The pager does not report the initial page as selected. The first scroll callback at
            // zero offset calls onPageSelected itself while this is still true, so the
            // disconnected retry below is skipped for that call.
            private boolean initialScroll = true;
            private int lastPosition = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ScrollHelper.onIdle(getContext());
                } else {
                    ScrollHelper.onDragging(getContext());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (initialScroll && positionOffset == 0 && positionOffsetPixels == 0) {
                    onPageSelected(position);
                    initialScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                onItemShown(position);
                if (guideHelper != null) {
                    guideHelper.onPageChanged(position);
                }
                // Loads more when the page is within two of the end. For example, with 10 items,
                // position 8 triggers it. While disconnected and before fresh data arrives, every
                // later selection also retries.
                if (drawParams.mRole != DPRole.USER
                        && (position >= drawAdapter.getCount() - 2
                        || (!initialScroll && disconnected && !cacheRendered))) {
                    if (mode == 19 || mode == 20) {
                        ((DrawPresenter) presenter).loadNextBatch();
                    } else {
                        ((DrawPresenter) presenter).loadMore(true);
                    }
                }
                // Preloads in the scroll direction. Going from 3 to 4 preloads 5, and going from 4
                // to 3 preloads 2. The first selection compares against -1, so page 0 preloads
                // page 1.
                int preloadPosition = -1;
                if (position > lastPosition) {
                    preloadPosition = position + 1;
                } else if (position < lastPosition) {
                    preloadPosition = position - 1;
                }
                if (preloadPosition > -1 && preloadPosition < drawAdapter.getCount()) {
                    Object next = drawAdapter.getItemAt(preloadPosition);
                    if (next instanceof VideoItem) {
                        VideoItem nextItem = (VideoItem) next;
                        if (!nextItem.isPlaceholder()) {
                            // 800 << 10 is 819200 bytes (800 KiB) of the next video.
                            VideoPreloader.preload(nextItem, 800 << 10);
                        }
                    }
                }
                lastPosition = position;

                // Host callbacks run in a try block, so an exception in host code is logged and
                // does not stop page handling.
                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPPageChange(position);
                        Map<String, Object> params = new HashMap<>();
                        Object pageItem = drawAdapter.getItemAt(position);
                        if (pageItem instanceof VideoItem) {
                            params.put("group_id", ((VideoItem) pageItem).getGroupId());
                            params.put("extra", ((VideoItem) pageItem).getExtraInfo());
                        }
                        drawParams.mListener.onDPPageChange(position, params);
                        LG.d("DPDrawFragment", "onDPPageChange: " + position + ", map = " + params.toString());
                    } catch (Throwable e) {
                        LG.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPPageChange()", e);
                    }
                }
                updateDebugText();
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            // Fallback when nothing has rendered yet: the adapter is replaced with cachedVideos.
            // The reason records whether the slow first video was preloaded, outside or online.
            if (!pageDestroyed && !cachedVideos.isEmpty()) {
                usingCache = true;
                if (drawAdapter != null) {
                    loadReason = "render_slow_online";
                    List<VideoItem> items = dataParams != null ? dataParams.items : new ArrayList<VideoItem>();
                    if (preloadedVideo == firstVideo) {
                        loadReason = "render_slow_preload";
                    } else if ((awakeVideos != null && awakeVideos.contains(firstVideo))
                            || (items != null && items.contains(firstVideo))) {
                        loadReason = "render_slow_outside";
                    }
                    drawAdapter.replaceItems((List) cachedVideos, null);
                    // Replacing the items does not select page 0 again, so the first-item logic is
                    // run explicitly.
                    if (viewPager.getCurrentItem() == 0) {
                        onItemShown(viewPager.getCurrentItem());
                    }
                }
            }
        } else if (message.what == 101) {
            ToastHelper.showTypedToast(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
        } else if (message.what == 102) {
            Context c = rootView.getContext();
            if (c != null) {
                if (likeGuideView == null) {
                    likeGuideView = new DPLikeGuideView(c);
                }
                // Shows the like guide for 2.5 seconds over the root view and records it, so it is
                // not offered again.
                likeGuideView.setDuration(2500);
                likeGuideView.setParentView((ViewGroup) rootView);
                likeGuideView.show();
                likeGuideShown = true;
                watchStore.markLikeGuideShown();
            }
            likeGuideScheduled = false;
        } else if (message.what == 103) {
            Object obj = message.obj;
            // Captures the button positions the follow guide points at before building the guide
            // view from guideTargets.
            if (obj instanceof InterstitialHolder) {
                captureGuideViews((InterstitialHolder) obj);
            }
            if (followGuideView == null) {
                followGuideView = new DPFollowGuideView(rootView.getContext(), guideTargets);
            }
            if (rootView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                if (dataParams != null) {
                    // The guide fills the root view, shifted below the status bar when the
                    // fragment was opened with outside params.
                    params.topMargin = StatusBarUtils.getStatusBarHeight(getHostActivity());
                }
                ((ViewGroup) rootView).addView(followGuideView, params);
            }
            followGuideView.setEndListener(new DPFollowGuideView.EndListener() {
                @Override
                public void onEnd() {
                    // When the guide ends, it removes itself, resumes playback and clears the
                    // field, so a later message 103 builds a fresh view.
                    if (rootView != null) {
                        ((ViewGroup) rootView).removeView(followGuideView);
                    }
                    if (drawAdapter != null) {
                        drawAdapter.resumeAll();
                    }
                    followGuideView.setVisibility(View.GONE);
                    followGuideView = null;
                }
            });
            followGuideView.show();
            // Playback is paused while the follow guide is shown, and the guide is recorded as
            // shown.
            if (drawAdapter != null) {
                drawAdapter.pauseAll();
                LG.i("DPDrawFragment", "DPDrawFragment onUserInvisible when guide shown");
            }
            watchStore.markFollowGuideShown();
            followGuideShown = true;
            followGuideScheduled = false;
        } else if (message.what == 104) {
            Object obj = message.obj;
            if (obj instanceof InterstitialHolder) {
                shouldShowFollowGuide((InterstitialHolder) obj);
            }
        }
    }

    @Nullable
    private BaseDrawHolder findItemAt(int position) {
        final List<BaseDrawHolder> visibleViews = getVisibleViews();
        for (int index = 0; index < visibleViews.size(); index++) {
            BaseDrawHolder holder = visibleViews.get(index);
            if (position == holder.getPosition()) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public void onDataLoadedResult(int type, boolean refresh, boolean hasMore, List items) {
        if (type == -4 || type == -1) {
            ToastHelper.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error_retry));
            errorView.setLoadError(true);
            refreshLayout.setRefreshing(false);
            return;
        }
        if (refresh) {
            if (type != 0) {
                refreshLayout.setRefreshing(false);
                errorView.setLoadError(true);
                return;
            }
            // A refresh with no items keeps the old list and shows the error view.
            if (items == null || items.isEmpty()) {
                refreshLayout.setRefreshing(false);
                errorView.setLoadError(true);
                return;
            }
            drawAdapter.clear();
            drawAdapter.addItems(items);
            // Starts on the first follow-type video whose luck type equals followType. For
            // example, for [ad, v1 with type 1, v2] and followType 1 it lands on 1; with no match
            // it stays at 0.
            int followPosition = 0;
            for (Object item : items) {
                if (item instanceof VideoItem) {
                   VideoItem video = (VideoItem) item;
                   if (video.isFollowType() && video.getLuckInfo() != null
                           && followType == video.getLuckInfo().getLuckType()) {
                       followPosition = items.indexOf(item);
                       break;
                   }
                }
            }
            viewPager.setCurrentItem(followPosition, false);
            refreshLayout.setRefreshing(false);
            // Reopens the item list dialog on the new batch (it returns early when one is already
            // showing).
            showDislikeDialog();
        } else {
            if (hasMore) {
                drawAdapter.addItems(items);
                refreshLayout.setLoading(false);
                if (dislikeDialog != null) {
                    dislikeDialog.appendItems(items);
                    dislikeDialog.setMoreEnabled(false);
                }
            } else {
                if (dislikeDialog != null) {
                    dislikeDialog.insertItems(0, items);
                }
                drawAdapter.insertItems(0, items);
                if (tabFragment != null) {
                    tabFragment.onDataRefresh();
                    if (dislikeDialog != null) {
                        dislikeDialog.setLoading(false);
                    }
                }
                refreshLayout.setRefreshing(false);
            }
        }
        preloadImages(items);
    }

    @Override
    public void onDataLoaded(int type, boolean refresh, boolean hasMore, List items) {
        if ((type == -4 || type == -1) && !hasMore) {
            ToastHelper.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error_retry));
        }
        if (refresh && drawParams != null && drawParams.mListener != null) {
            try {
                drawParams.mListener.onDPRefreshFinish();
                LG.d("DPDrawFragment", "onDPRefreshFinish");
            } catch (Throwable e) {
                LG.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPRefreshFinish()", e);
            }
        }
        refreshLayout.setRefreshing(false);
        if (tabFragment != null) {
            tabFragment.onDataRefresh();
        }
        // The first non-empty result after cached content records how long loading took, how many
        // videos came from cache, and the next index from findNextIndex.
        if (usingCache && items != null && !items.isEmpty() && !cacheRendered) {
            cacheRendered = true;
            int index = drawAdapter.findNextIndex(currentIndex + 1);
            eventReporter.reportCacheShow(((DrawPresenter) presenter).getLoadDuration(), cachedVideos.size(), index);
        }
        if (drawParams != null && drawParams.mListener != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", refresh ? 1 : 2);
                // Only VideoItems are serialized. The payload is a random 6-character key followed
                // by ciphertext under that key, the same layout that setSyncData splits apart.
                JSONObject json = JSON.build();
                JSONArray jsonArray = new JSONArray();
                if (items != null) {
                    for (Object item : items) {
                        if (item instanceof VideoItem) {
                            jsonArray.put(((VideoItem) item).toJson());
                        }
                    }
                }
                json.put("data", jsonArray);
                String plain = json.toString();
                String key = CipherUtils.randomKey(6);
                map.put("data", key + CipherUtils.encrypt("SYNC_DATA_KEY_PLACEHOLDER", plain, key));
                drawParams.mListener.onDPListDataChange(map);
            } catch (Throwable e) {
                LG.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPListDataChange()", e);
            }
        }
        if (refresh) {
            if (items == null || items.isEmpty()) {
                // An empty follow refresh clears the list and shows the no-data view. Channel type
                // 3 hides its go button; any other type posts FollowJumpEvent on click.
                if (mode == 15) {
                    drawAdapter.replaceItems(new ArrayList<>(), null);
                    noDataStub.setVisibility(View.VISIBLE);
                    View followNoDataGo = findViewById(R.id.ttdp_follow_no_data_go);
                    if (followNoDataGo != null) {
                        if (drawParams.mDrawChannelType != 3) {
                            followNoDataGo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new FollowJumpEvent().post();
                                }
                            });
                        } else {
                            followNoDataGo.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // A non-empty refresh first saves a preload candidate and hides the follow no-data
                // view. firstLoad is set again so page 0 is handled as a fresh start.
                saveAsPreload(items, true);
                if (mode == 15 && noDataStub.getVisibility() == View.VISIBLE) {
                    noDataStub.setVisibility(View.GONE);
                }
                firstLoad = true;
                final boolean skipCache = usingCache && !cacheRendered;
                // Loads the interstitial ads of every video that carries a half-screen,
                // full-screen or small ad, then returns the pager to page 0. replaceItems receives
                // this as its callback.
                Runnable fetchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!skipCache && drawAdapter.getItems() != null) {
                            try {
                                for (Object item : drawAdapter.getItems()) {
                                    if (!(item instanceof VideoItem)) {
                                        continue;
                                    }
                                    VideoItem video = (VideoItem) item;
                                    if (video.getHalfScreenAd() != null
                                            || video.getFullScreenAd() != null
                                            || video.getSmallAd() != null) {
                                        video.loadAds();
                                    }
                                }
                            } catch (Throwable ignore) {
                            }
                        }
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.setCurrentItem(0, false);
                        }
                    }
                };
                if (skipCache) {
                    fetchRunnable.run();
                    drawAdapter.addItems(items);
                } else {
                    drawAdapter.replaceItems(items, fetchRunnable);
                }
                // When the pager is already at 0, no page-change event fires, so the first-item
                // logic is called directly.
                if (viewPager.getCurrentItem() == 0) {
                    onItemShown(viewPager.getCurrentItem());
                }
            }
        } else {
            // Paging results are appended; an empty page adds nothing but still ends loading
            // above.
            saveAsPreload(items, false);
            if (items != null && !items.isEmpty()) {
                drawAdapter.addItems(items);
            }
        }
        if (drawAdapter != null) {
            // The error view tracks emptiness, so any loaded item hides it.
            errorView.setLoadError(drawAdapter.getCount() <= 0);
        }
        if (items != null && !items.isEmpty()) {
            usingCache = false;
            disconnected = false;
        }
        // In modes 3, 21, 12, 13, 4 and 10 without outside items, the first real video in the list
        // is broadcast as VideoChangeEvent.
        if (dataParams != null && !dataParams.hasItems() && drawAdapter.getCount() != 0) {
            if (mode == 3 || mode == 21 || mode == 12
                    || mode == 13 || mode == 4 || mode == 10) {
                VideoItem video = null;
                for (Object item : drawAdapter.getItems()) {
                    if (!(item instanceof VideoItem)) {
                        continue;
                    }
                    VideoItem v = (VideoItem) item;
                    if (v.isVideo()) {
                        video = v;
                        break;
                    }
                }
                if (video != null) {
                    EventBus.getInstance().post(new VideoChangeEvent(video));
                }
            }
        }
        if (mode == 15 && drawAdapter != null && drawAdapter.getCount() > 0) {
            try {
                noDataStub.setVisibility(View.GONE);
            } catch (Throwable ignore) {
            }
        }
        updateDebugText();
    }

    /**
     * Turns a JSON string with a "data" array into feed items. Placeholders become DrawPlaceholder
     * when FeatureFlags.isSameAdCode accepts the ad code pair, and DrawEmptyItem otherwise. Any
     * parse failure returns null rather than a partial list, which setSyncData treats as a
     * failure.
     */
    public List parseVideoList(String jsonStr) {
        List<Object> itemList = new ArrayList<>();
        try {
            JSONArray jsonArray = JSON.build(jsonStr).getJSONArray("data");
            if (jsonArray != null) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    VideoItem item = FeedItemParser.parseItem(jsonArray.optJSONObject(i));
                    if (item.isPlaceholder()) {
                        if (FeatureFlags.isSameAdCode(drawParams.mAdCodeId, drawParams.mNativeAdCodeId)) {
                            itemList.add(new DrawPlaceholder());
                        } else {
                            itemList.add(new DrawEmptyItem());
                        }
                        continue;
                    }
                    itemList.add(item);
                }
            }
        } catch (Exception ignored) {
            return itemList = null;
        }
        return itemList;
    }

    @Override
    protected void onPauseData() {
        super.onPauseData();
        if (channelName != null) {
            eventReporter.reportStayCategory(mode, System.currentTimeMillis() - resumeTime, currentVideo());
        }
        if (channelName != null && startTime > 0) {
            long duration = System.currentTimeMillis() - startTime;
            DislikeLogger.reportDuration(channelName, "draw", scene, duration,
                    dataParams == null ? null : dataParams.extras);
            startTime = -1;
        }
        resumed = false;
        NetworkManager.unregister(networkListener);
        if (drawAdapter != null) {
            drawAdapter.pauseAll();
            LG.i("DPDrawFragment", "DPDrawFragment onUserInvisible");
        }
        if (immersionHelper != null) {
            immersionHelper.pause();
        }
    }

    @Override
    protected void onResumeData() {
        super.onResumeData();
        resumed = true;
        NetworkManager.register(networkListener);
        // The first resume shows page 0 itself, because onItemShown skipped it before the fragment
        // was resumed.
        if (firstLoad) {
            firstLoad = false;
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                onItemShown(0);
            }
        } else if (drawAdapter != null) {
            // Playback stays paused while a report page is open.
            if (reportFragment == null && !reportOpen) {
                drawAdapter.resumeAll();
            }
        }
        if (immersionHelper != null) {
            if (mode == 0 || mode == 17 || mode == 18) {
                immersionHelper.onEnter(scene);
            }
        }
        // markRefreshPending has just refreshed mode 15, so the empty-list refresh below is
        // skipped once.
        boolean skipRefresh = refreshPending && mode == 15;
        refreshPending = false;
        if (!skipRefresh && NetworkUtils.isActive(getContext())) {
            if (drawAdapter != null && drawAdapter.getCount() <= 0
                    && drawParams.mRole != DPRole.USER && mode != 2
                    && presenter != null) {
                if (dataParams == null || !dataParams.hasItems()) {
                    ((DrawPresenter) presenter).refreshData(false);
                }
            }
        }
        // A privacy change while away reloads the feed in modes other than 19, 20, 2 and 16,
        // except for the USER role.
        if (mode != 19 && mode != 20 && mode != 2 && mode != 16
                && lastPrivacyState != ShareConfig.getInstance().getPrivacyState()
                && drawParams.mRole != DPRole.USER) {
            if (presenter != null) {
                ((DrawPresenter) presenter).refreshData(false);
            }
            lastPrivacyState = ShareConfig.getInstance().getPrivacyState();
        }
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshCurrentItem();
        }
        if (needRefreshFollow && mode == 15) {
            ((DrawPresenter) presenter).refreshData(false);
            needRefreshFollow = false;
        }

        startTime = System.currentTimeMillis();
        pageEnterTime = System.currentTimeMillis();
        resumeTime = System.currentTimeMillis();
        if (tabFragment != null && channelName != null) {
            eventReporter.reportEnterCategory(mode, tabFragment.getTabId(), currentVideo());
        }
        if (mode != 15 && drawParams.mRole == DPRole.NONE) {
            DrawUpdateManager.getInstance().update();
        }
        // Mode 15 skips loading in onRefreshStart and loads on its first resume instead.
        if (firstFollowLoad && mode == 15) {
            firstFollowLoad = false;
            ((DrawPresenter) presenter).refreshData(false);
        }
        VideoItem item = null;
        if (dataParams != null && dataParams.hasItems()) {
            item = dataParams.items.get(0);
        }
        if (channelName != null) {
            DislikeLogger.reportPageEnter(channelName, item, mode, scene, fromType, dataParams == null ? null : dataParams.extras);
        }
        // With no role, a lingering follow guide pauses playback again, and the guide flags and
        // watched ids are reloaded.
        if (drawParams.mRole == DPRole.NONE) {
            pauseForGuide();
            saveWatchedVideos();
        }
    }

    /**
     * Shows a list of the loaded items that jumps to the clicked one, in modes 19 and 20 only and
     * one dialog at a time. Scrolling its ends loads the next or previous batch through the
     * presenter.
     */
    private void showDislikeDialog() {
        if (mode != 19 && mode != 20) {
            return;
        }
        if (dislikeDialog != null && dislikeDialog.isShowing()) {
            return;
        }
        dislikeDialog = new DislikeDialog(getHostActivity());
        List<Object> items = drawAdapter.getItems();
        dislikeDialog.setItems(items);
        dislikeDialog.setPosition(viewPager.getCurrentItem());
        dislikeDialog.setListener(new DislikeDialog.Listener() {
            @Override
            public void onLoadMore() {
                ((DrawPresenter) presenter).loadNextBatch();
            }

            @Override
            public void onRefresh() {
                ((DrawPresenter) presenter).loadPrevBatch();
            }

            @Override
            public void onItemClick(int pos) {
                viewPager.setCurrentItem(pos);
            }
        });
        dislikeDialog.setLuckIndex(luckIndex);
        dislikeDialog.setLuckMeta(luckMeta);
        dislikeDialog.setRefreshEnabled(((DrawPresenter) presenter).isRefreshEnabled());
        // Loading more in the dialog is enabled from the presenter's isEndOfMix value.
        dislikeDialog.setLoadEnabled(((DrawPresenter) presenter).isEndOfMix());
        dislikeDialog.show();
    }

    /**
     * Pauses every holder when the fragment is slid out of view by its container.
     */
    void slideToInvisible() {
        if (drawAdapter != null) {
            drawAdapter.pauseAll();
            LG.i("DPDrawFragment", "DPDrawFragment slide2Invisible");
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void setLoadEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setLoadEnable(enable);
        }
        if (dislikeDialog != null && dislikeDialog.isShowing()) {
            dislikeDialog.setLoadEnabled(enable);
        }
        if (mode == 15 && !enable) {
            if (drawAdapter != null && drawAdapter.getCount() <= 0) {
                noDataStub.setVisibility(View.VISIBLE);
                View followNoDataGo = findViewById(R.id.ttdp_follow_no_data_go);
                if (followNoDataGo != null) {
                    if (drawParams.mDrawChannelType != 3) {
                        followNoDataGo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new FollowJumpEvent().post();
                            }
                        });
                    } else {
                        followNoDataGo.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void refreshLuckViews() {
        if (luckRequest != null && drawParams != null) {
            luckRequest.setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null,
                    HostSettings.getInstance().isLuckEnabled());
        }
        if (sideAdRequest != null && drawParams != null) {
            sideAdRequest.setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null,
                    HostSettings.getInstance().isLuckEnabled());
        }
        if (feedAdRequest != null && drawParams != null) {
            feedAdRequest.setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null,
                    HostSettings.getInstance().isLuckEnabled());
        }
        if (commentAdRequest != null && drawParams != null) {
            commentAdRequest.setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null,
                    HostSettings.getInstance().isLuckEnabled());
        }
        if (drawAdRequest != null && drawParams != null) {
            drawAdRequest.setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null,
                    HostSettings.getInstance().isLuckEnabled());
        }
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if (dislikeDialog != null) {
            dislikeDialog.setRefreshEnabled(enable);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(enable);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        awakeData = null;
        handler.removeCallbacksAndMessages(null);
        EventBus.getInstance().unregister(awakeListener);
        EventBus.getInstance().unregister(pushListener);
        if (drawAdapter != null) {
            drawAdapter.detachPager(viewPager);
        }
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog.setShareListener(null);
            shareDialog = null;
        }
        if (dislikeDialog != null) {
            if (dislikeDialog.isShowing()) {
                dislikeDialog.dismiss();
            }
            dislikeDialog = null;
        }
        NetworkManager.unregister(networkListener);
        if (drawAdapter != null) {
            try {
                drawAdapter.unregisterDataSetObserver(dataObserver);
            } catch (Throwable ignore) {
            }
        }
        if (immersionHelper != null) {
            immersionHelper.pause();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
        if (!likeGuideShown || !followGuideShown) {
            if (!WatchedVideoStore.isNoPersist(mode)) {
                watchStore.saveWatchedIds(watchedIds);
                Log.i("DPDrawFragment", "save watched video count on detach: " + watchedIds.size());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reportPending) {
            if (reportSuccess) {
                ToastHelper.showToast(getHostActivity(), getResources().getString(R.string.ttdp_report_success_tip));
                removeAndUpdateWhenReport();
            } else {
                ToastHelper.showToast(getHostActivity(), getResources().getString(R.string.ttdp_report_fail_tip));
            }
            reportPending = false;
        }
    }

    @Override
    public boolean canBackPress() {
        if (commentFragment != null && commentFragment.onBackPressed()) {
            return false;
        }
        return commentFragment == null && reportFragment == null;
    }

    @Override
    public void backRefresh() {
        if (mode != 0) {
            if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                if (presenter != null) {
                    ToastHelper.showToast(getHostActivity(), getResources().getString(R.string.ttdp_back_tip));
                }
            }
            return;
        }
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (presenter != null) {
                ToastHelper.showToast(getHostActivity(), getResources().getString(R.string.ttdp_back_tip));
                ((DrawPresenter) presenter).refreshData(true);
            }
        }
    }

    @Override
    public void refresh() {
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (mode != 2 && mode != 19 && mode != 20) {
                ((DrawPresenter) presenter).refreshData(false);
            }
        }
    }

    @Override
    public long getLastGroupId() {
        if (drawAdapter == null) {
            return 0;
        }
        for (int index = drawAdapter.getCount() - 1; index >= 0; index--) {
            Object last = drawAdapter.getItemAt(index);
            if (!(last instanceof VideoItem)) {
                continue;
            }
            VideoItem item = (VideoItem) last;
            if (item.isPlaceholder() || item.isAdCard()) {
                continue;
            }
            return item.getGroupIdValue();
        }
        return 0;
    }

    @Override
    public Object getItemAt(int position) {
        return drawAdapter != null ? drawAdapter.getItemAt(position) : null;
    }

    @Override
    public int getItemCount() {
        return drawAdapter != null ? drawAdapter.getCount() : 0;
    }

    @Override
    public int getSourceCount() {
        return sourceCount;
    }

    @NonNull
    @Override
    public Fragment getReportFragment() {
        ReportFragmentProxy fragmentProxy = createReportFragment();
        return fragmentProxy.getFragment();
    }

    @Nullable
    @Override
    public android.app.Fragment getReportFragment2() {
        ReportFragmentProxy fragmentProxy = createReportFragment();
        return fragmentProxy.getFragment2();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (drawParams != null) {
            CrossCardAdManager.getInstance().release(drawParams.hashCode());
        }
    }

    @Override
    public void seekTo(int adId, long progress) {
        super.seekTo(adId, progress);
        if (adId != currentIndex) {
            return;
        }
        BaseDrawHolder holder = findItemAt(adId);
        if (holder instanceof InterstitialHolder) {
            ((InterstitialHolder) holder).seekTo(progress);
        }
    }

    @Override
    public boolean setCurrentPage(int index) {
        if (drawAdapter == null) {
            return false;
        }
        if (index < drawAdapter.getCount() && index >= 0) {
            viewPager.setCurrentItem(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getCurrentSourceType() {
        if (drawAdapter != null) {
            return drawAdapter.getSourceType();
        } else {
            return 0;
        }
    }

    @Override
    public void pause() {
        super.pause();
        BaseDrawHolder holder = findItemAt(currentIndex);
        if (holder instanceof InterstitialHolder) {
            ((InterstitialHolder) holder).setPlaying(false);
        }
    }

    @Override
    public void resume() {
        super.resume();
        BaseDrawHolder holder = findItemAt(currentIndex);
        if (holder instanceof InterstitialHolder) {
            ((InterstitialHolder) holder).setPlaying(true);
        }
    }

    @Override
    public void setAwakeData(String awakeData) {
        super.setAwakeData(awakeData);
        if (mode == 15) {
            return;
        }
        if (TextUtils.isEmpty(awakeData)) {
            LG.d("DPDrawFragment", "setAwakeData is null");
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing()
                || !isFragmentReady()) {
            LG.d("DPDrawFragment", "setAwakeData is not add");
            this.awakeData = awakeData;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d("DPDrawFragment", "setAwakeData is not ui thread");
            return;
        }
        if (immersionHelper != null) {
            immersionHelper.setSource("outside");
        }
        awakeVideos = AwakeDataParser.getInstance().parse(awakeData);
        if (awakeVideos != null && !awakeVideos.isEmpty()) {
            final VideoItem videoItem = awakeVideos.get(0);
            if (videoItem != null) {
                videoItem.setFirst(true);
                groupId = videoItem.getGroupId();
                if (presenter != null) {
                    ((DrawPresenter) presenter).setGroupId(groupId);
                }
            }
            boolean loaded = loadCachedVideos(false);
            if (loaded) {
                return;
            }
            // Clears cache state and pending messages, including the slow-render fallback, before
            // showing the new list.
            usingCache = false;
            cacheRendered = false;
            disconnected = false;
            handler.removeCallbacksAndMessages(null);
            try {
                this.awakeData = null;
                onDataLoaded(0, true, false, awakeVideos);
            } catch (Throwable e) {
                LG.d("DPDrawFragment", "setAwakeData refresh error: ", e);
            }
        }
    }

    @Override
    public void setAwakeShareData(long groupId) {
        mode = 17;
        if (groupId < 0) {
            LG.d("DPDrawFragment", "setAwakeShareData is null");
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing()
                || !isFragmentReady()) {
            LG.d("DPDrawFragment", "setAwakeShareData is not add");
            shareTime = groupId;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d("DPDrawFragment", "setAwakeShareData is not ui thread");
            return;
        }
        if (immersionHelper != null) {
            immersionHelper.setSource("share");
        }
        boolean loaded = loadCachedVideos(false);
        if (loaded) {
            return;
        }
        usingCache = false;
        cacheRendered = false;
        disconnected = false;
        handler.removeCallbacksAndMessages(null);
        try {
            if (presenter != null) {
                ((DrawPresenter) presenter).refreshForGroup(groupId);
            }
        } catch (Throwable e) {
            LG.d("DPDrawFragment", "setAwakeData refresh error: ", e);
        }
    }

    @Override
    public void setPushData(long groupId) {
        super.setPushData(groupId);
        mode = 18;
        if (groupId < 0) {
            LG.d("DPDrawFragment", "setAwakeShareData is null");
            return;
        }
        this.groupId = groupId;
        if (getHostActivity() == null || getHostActivity().isFinishing()
                || !isFragmentReady()) {
            LG.d("DPDrawFragment", "setAwakeShareData is not add");
            pushTime = groupId;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d("DPDrawFragment", "setAwakeShareData is not ui thread");
            return;
        }
        if (immersionHelper != null) {
            immersionHelper.setSource("outapp_push");
        }
        boolean loaded = loadCachedVideos(false);
        if (loaded) {
            return;
        }
        usingCache = false;
        cacheRendered = false;
        disconnected = false;
        handler.removeCallbacksAndMessages(null);
        try {
            if (presenter != null) {
                ((DrawPresenter) presenter).refreshForGroup(groupId);
            }
        } catch (Throwable e) {
            LG.d("DPDrawFragment", "setAwakeData refresh error: ", e);
        }
    }

    @Override
    public void setSyncData(String data, int type, IDPWidgetFactory.IEnterListener listener) {
        super.setSyncData(data, type, listener);
        if (getHostActivity() == null || getHostActivity().isFinishing()
                || !isFragmentReady()) {
            LG.d("DPDrawFragment", "fragment is not add");
            pendingSyncData = data;
            pendingSyncType = type;
            pendingListener = listener;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d("DPDrawFragment", "setSyncData is not ui thread");
            return;
        }
        usingCache = false;
        cacheRendered = false;
        disconnected = false;
        List items = null;
        handler.removeCallbacksAndMessages(null);
        try {
            // 前 6 位为密钥向量，其后为密文
            String key = data.substring(0, 6);
            // A null payload, one shorter than six characters, or one that fails to decrypt or
            // parse leaves items null and ends in the failure callback.
            items = parseVideoList(CipherUtils.decrypt("SYNC_DATA_KEY_PLACEHOLDER", data.substring(6), key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (items != null && !items.isEmpty()) {
            if (type == 2) {
                onDataLoaded(0, false, false, items);
            } else {
                onDataLoaded(0, true, false, items);
            }
            if (listener != null) {
                listener.onEnterResult(0, "success");
            }
            return;
        }
        if (listener != null) {
            listener.onEnterResult(-1, "数据解析失败");
        }
    }

    /**
     * Returns the current item only when it is a VideoItem, otherwise null.
     */
    VideoItem currentVideo() {
        Object item = currentItem();
        if (item instanceof VideoItem) {
            return (VideoItem) item;
        } else {
            return null;
        }
    }

    /**
     * Copies the outside launch params into fields read during creation: mode, scene, tab, first
     * group id and luck state. Call it before the fragment is created. Mode 19 takes luck values
     * from the first follow-type item; mode 20 takes them from the params themselves.
     */
    public void applyDataParams(@NonNull DrawParamsBuilder dataParams) {
        this.dataParams = dataParams;
        this.mode = dataParams.sceneType;
        this.scene = dataParams.channel;
        this.fromType = dataParams.fromType;
        if (dataParams.hasItems()) {
            VideoItem item = this.dataParams.items.get(0);
            if (item != null) {
                item.setFirst(true);
                groupId = item.getGroupId();
            }
            if (item.isFollowType() && dataParams.sceneType == 19) {
                pendingVideo = item;
            }
        }

        if (mode == 19) {
            if (pendingVideo != null && pendingVideo.getLuckInfo() != null) {
                luckTime = pendingVideo.getLuckInfo().getLuckStartTime();
                luckGroupId = pendingVideo.getLuckInfo().getLuckGroupId();
                followType = pendingVideo.getLuckInfo().getLuckType();
                luckIndex = pendingVideo.getLuckInfo().getLuckIndex();
                luckMeta = pendingVideo.getLuckInfo().getLuckMeta();
            }
        } else if (mode == 20) {
            luckGroupId = this.dataParams.luckGroupId;
            luckIndex = this.dataParams.position;
            luckMeta = this.dataParams.luckMeta;
            followType = 1;
        }
        hostType = this.dataParams.cursor;
    }

    @Override
    protected BasePresenter createBasePresenter() {
        return createPresenter();
    }

    /**
     * Builds the presenter from the fields as they are now. Later channel changes reach it through
     * updateChannelName, and luckTime is passed only in mode 19.
     */
    protected DrawPresenter createPresenter() {
        DrawPresenter presenter = new DrawPresenter();
        presenter.setDrawParams(drawParams);
        presenter.setAdRequests(luckRequest, drawAdRequest, feedAdRequest, commentAdRequest);
        presenter.setMode(mode);
        presenter.setChannelName(channelName);
        presenter.setScene(scene);
        presenter.setRequestId(dataParams == null ? null : dataParams.requestId);
        presenter.setPageNum(dataParams == null ? 0 : dataParams.pageNum);
        presenter.setSourceKey(dataParams == null ? null : dataParams.extras);
        presenter.setGroupId(groupId);
        if (mode == 19) {
            presenter.setLuckTime(luckTime);
        }
        presenter.setLuckGroupId(luckGroupId);
        presenter.setFollowType(followType);
        presenter.setPendingVideo(dataParams == null ? null : dataParams.pendingVideo);
        return presenter;
    }

    /**
     * Derives the channel from the scene, falling back to the follow channel in mode 15 or the
     * default draw channel otherwise. It then pushes the name to every ad request, the presenter,
     * the adapter and the tracker, and re-initializes the event reporter.
     */
    private void updateChannelName() {
        channelName = ChannelUtils.channelFromScene(scene);
        if (TextUtils.isEmpty(channelName)) {
            if (mode == 15) {
                channelName = "open_sdk_follow_chan";
            } else {
                channelName = "hotsoon_video_detail_draw";
            }
        }
        if (luckRequest != null) {
            luckRequest.setChannel(channelName);
        }

        if (feedAdRequest != null) {
            feedAdRequest.setChannel(channelName);
        }

        if (commentAdRequest != null) {
            commentAdRequest.setChannel(channelName);
        }

        if (drawAdRequest != null) {
            drawAdRequest.setChannel(channelName);
        }

        if (presenter != null) {
            ((DrawPresenter) presenter).setChannelName(channelName);
            ((DrawPresenter) presenter).setAdRequests(luckRequest, drawAdRequest, feedAdRequest, commentAdRequest);
        }
        if (drawAdapter != null) {
            drawAdapter.setChannelName(channelName);
            drawAdapter.setAdRequests(luckRequest, drawAdRequest, feedAdRequest, commentAdRequest);
        }
        if (immersionHelper != null) {
            immersionHelper.setChannel(channelName);
        }
        if (eventReporter != null) {
            eventReporter.reset();
            eventReporter.init(scene, channelName, dataParams == null ? null : dataParams.extras);
        }
    }

    /**
     * Records the screen position and measured size of the guide's targets: the item's share icon
     * as step1, its follow button as step2, and the second tab of the tab strip as step3. Hidden
     * buttons are skipped.
     */
    private void captureGuideViews(@NonNull InterstitialHolder holder) {
        View view = holder.getView();
        if (view != null) {
            View shareView = view.findViewById(R.id.ttdp_draw_item_share_icon);
            if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                int[] location = new int[2];
                int[] size = new int[2];
                shareView.getLocationOnScreen(location);
                size[0] = shareView.getMeasuredWidth();
                size[1] = shareView.getMeasuredHeight();
                Log.i("DPDrawFragment", "shareView x = " + location[0] + "y = " + location[1]);
                // 底部分享按钮存在
                GuideHelper.GuideTarget target = GuideHelper.GuideTarget.obtain();
                target.setLocation(location);
                target.setSize(size);
                guideTargets.put("step1", target);
            }
            View focusView = view.findViewById(R.id.ttdp_draw_item_follow);
            if (focusView != null && focusView.getVisibility() == View.VISIBLE) {
                int[] location = new int[2];
                int[] size = new int[2];
                focusView.getLocationOnScreen(location);
                size[0] = focusView.getMeasuredWidth();
                size[1] = focusView.getMeasuredHeight();
                Log.i("DPDrawFragment", "focusOnView x = " + location[0] + "y = " + location[1]);
                // 关注按钮存在
                GuideHelper.GuideTarget target = GuideHelper.GuideTarget.obtain();
                target.setLocation(location);
                target.setSize(size);
                guideTargets.put("step2", target);
            }
        }
        if (tabFragment != null && tabFragment.getTabHost() != null) {
            ViewGroup viewGroup = (ViewGroup) tabFragment.getTabHost().getTabsSlidingView().getChildAt(0);
            View focusView = viewGroup.getChildAt(1);
            if (focusView != null) {
                int[] location = new int[2];
                int[] size = new int[2];
                focusView.getLocationOnScreen(location);
                size[0] = focusView.getMeasuredWidth();
                size[1] = focusView.getMeasuredHeight();
                GuideHelper.GuideTarget target = GuideHelper.GuideTarget.obtain();
                target.setLocation(location);
                target.setSize(size);
                guideTargets.put("step3", target);
            }
        }
    }

    /**
     * Adds the current video's id to the watched set and saves it immediately. Position -1,
     * non-videos, and the state where both guides are done are skipped. Duplicate ids do not grow
     * the set.
     */
    private void accumulateWatchedVideo(int index) {
        if (index == -1) {
            return;
        }
        if (likeGuideShown && followGuideShown) {
            return;
        }
        Log.i("DPDrawFragment", "accumulationWatchedVideo, mHadLikeGuideShown = "
                + likeGuideShown + " mHadFollowGuideShown = " + followGuideShown);
        if (drawAdapter != null) {
            Object item = drawAdapter.getItemAt(index);
            if (item instanceof VideoItem && ((VideoItem) item).isVideo()) {
                watchedIds.add(((VideoItem) item).getVideoId());
                watchStore.saveWatchedIds(watchedIds);
                Log.i("DPDrawFragment", "save watched video count on accumulationWatchedVideo ：m" +
                        "WatchedVideoSetSize" + watchedIds.size());
            }
        }
    }

    /**
     * Adapter item at currentIndex, or null before the adapter exists.
     */
    Object currentItem() {
        return drawAdapter != null ? drawAdapter.getItemAt(currentIndex) : null;
    }

    void resumeCurrentVideo() {
        BaseDrawHolder holder = findItemAt(currentIndex);
        if (holder != null) {
            holder.play();
        }
    }

    void pauseCurrentVideo() {
        BaseDrawHolder holder = findItemAt(currentIndex);
        if (holder != null) {
            holder.pause();
        }
    }

    /**
     * Passes the flag to the current holder's setLoading.
     */
    void setCurrentVideoLiked(boolean liked) {
        BaseDrawHolder holder = findItemAt(currentIndex);
        if (holder != null) {
            holder.setLoading(liked);
        }
    }

    /**
     * Refreshes at once and sets refreshPending, so the next onResumeData in mode 15 does not
     * refresh a second time.
     */
    void markRefreshPending() {
        if (presenter != null) {
            refreshPending = true;
            ((DrawPresenter) presenter).refreshData(false);
        }
    }

    /**
     * Shows text in the draw-specific toast layout instead of a plain toast.
     */
    private void showToast(String text) {
        ToastHelper.showCustomToast(getHostActivity(), View.inflate(getHostActivity(), R.layout.ttdp_view_toast_draw, null), text);
    }

    /**
     * Removes the current item and shows the page that now sits there, clamped to the last index.
     * For example, with 5 items on page 4, removal leaves 4 items and page 3 is shown. A single
     * item is kept.
     */
    private void refreshCurrentItem() {
        int currentItem = viewPager.getCurrentItem();
        if (drawAdapter.getCount() == 1) {
            return;
        }
        drawAdapter.removeCurrentItem();
        onItemShown(currentItem > drawAdapter.getCount() - 1 ? drawAdapter.getCount() - 1 : currentItem);
    }

    /**
     * After a successful report, modes other than 0 and 15 just slide to the next page when one
     * exists. Modes 0 and 15 drop the video from a copied list unless it is the last one. For
     * example, with 5 items on page 2, item 2 is removed and the new item 2 is shown.
     */
    private void removeAndUpdateWhenReport() {
        int currentItem = viewPager.getCurrentItem();
        Object item = drawAdapter.getItemAt(currentItem);
        if (item instanceof VideoItem && ((VideoItem) item).isVideo()) {
            List<Object> items = new ArrayList<>(drawAdapter.getItems());
            int size = items.size();
            LG.i("DPDrawFragment", "Report: removeAndUpdateWhenReport, currentItem = " + currentItem
                    + " , size = " + size);
            if (size > 1) {
                if (mode != 0 && mode != 15) {
                    if (currentItem + 1 < size) {
                        viewPager.slideToNext(true);
                    }
                } else if (currentItem != size - 1) {
                    items.remove(currentItem);
                    drawAdapter.replaceItems(items, null);
                    onItemShown(currentItem);
                }
            }
        }
    }

    /**
     * Handles a page becoming current. RefreshCompleteEvent is posted even when the rest is
     * skipped. The first real showing of page 0 schedules the slow-render fallback, then
     * currentIndex, the holder state and ItemShowEvent are updated.
     */
    private void onItemShown(int position) {
        EventBus.getInstance().post(new RefreshCompleteEvent());
        if (position == 0 && !resumed && firstLoad) {
            return;
        }
        if (!guideRequested && !usingCache && drawAdapter != null && drawAdapter.getCount() > 0
                && position == 0 && drawParams.mRole == DPRole.NONE) {
            guideRequested = true;
            Object first = drawAdapter.getItemAt(0);
            if (first instanceof VideoItem && ((VideoItem) first).isVideo()) {
                firstVideo = (VideoItem) first;
                // The fallback delay comes from getLikeGuideDelay; 0 or less schedules nothing.
                long delay = ShareConfig.getInstance().getLikeGuideDelay();
                if (delay > 0) {
                    handler.sendEmptyMessageDelayed(100, delay);
                }
            }
        }
        currentIndex = position;
        BaseDrawHolder holder = findItemAt(position);
        if (holder != null) {
            if (drawAdapter != null) {
                drawAdapter.updateHolder(position, holder, reportOpen);
            }
            if (holder instanceof InterstitialHolder) {
                // An interstitial holder on screen ends the first-load state.
                firstLoad = false;
            }
        }
        if (drawAdapter != null) {
            final Object item = drawAdapter.getItemAt(position);
            if (item instanceof VideoItem) {
                ItemShowEvent event = ItemShowEvent.obtain();
                event.setVideo((VideoItem) item);
                event.post();
            }
        }
    }

    /**
     * Loads the feed around the host's group. Negative ids are ignored. Cache state and pending
     * messages are reset first, and errors are only logged.
     */
    private void refreshForHostGroup(long hostGroupId) {
        if (hostGroupId < 0) {
            LG.d("DPDrawFragment", "hostGroupId is null");
            return;
        }
        usingCache = false;
        cacheRendered = false;
        disconnected = false;
        handler.removeCallbacksAndMessages(null);
        try {
            if (presenter != null) {
                ((DrawPresenter) presenter).refreshForGroup(hostGroupId);
            }
        } catch (Throwable e) {
            LG.d("DPDrawFragment", "setAwakeData refresh error: ", e);
        }
    }

    /**
     * Applies a like change to every loaded video with that group id, then tells each attached
     * holder, so visible pages update without rebinding.
     */
    private void updateLikeState(long groupId, int likeState) {
        if (drawAdapter == null) {
            return;
        }
        final List<Object> items = drawAdapter.getItems();
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof VideoItem) {
                VideoItem video = (VideoItem) item;
                if (video.getGroupId() == groupId) {
                    video.setLikeState(likeState);
                }
            }
        }
        for (BaseDrawHolder holder : getVisibleViews()) {
            holder.updateLike(groupId, likeState);
        }
    }

    /**
     * Configures a report for the current video. Opening pauses playback and records the page;
     * closing resumes it and clears the page. The result is shown as a toast right away and
     * forwarded to the host listener.
     */
    private ReportFragmentProxy createReportFragment() {
        ReportConfig config = ReportConfig.obtain();
        config.setTopPadding(drawParams.mReportTopPadding);
        config.setListener(new ReportConfig.Listener() {
            @Override
            public void onResult(boolean result, Map<String, Object> extras) {
                if (result) {
                    ToastHelper.showToast(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), getResources().getString(R.string.ttdp_report_success_tip));
                } else {
                    ToastHelper.showToast(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), getResources().getString(R.string.ttdp_report_fail_tip));
                }
                if (drawParams != null && drawParams.mListener != null) {
                    drawParams.mListener.onDPReportResult(result);
                    drawParams.mListener.onDPReportResult(result, extras);
                }
            }

            @Override
            public void onClose(HostFragment fragment) {
                reportOpen = false;
                if (drawAdapter != null) {
                    drawAdapter.resumeAll();
                }
                if (fragment instanceof ReportFragmentProxy) {
                    if (reportFragment != null) {
                        reportFragment = null;
                    }
                }
            }

            @Override
            public void onOpen(HostFragment fragment) {
                reportOpen = true;
                if (drawAdapter != null) {
                    drawAdapter.pauseAll();
                    LG.i("DPDrawFragment", "DPReportFragment onOpen fragProxy = " + fragment);
                }
                if (fragment instanceof ReportFragmentProxy) {
                    reportFragment = (ReportFragmentProxy) fragment;
                }
            }
        });
        if (drawAdapter != null) {
            Object current = drawAdapter.getItemAt(currentIndex);
            if (current instanceof VideoItem) {
                VideoItem video = (VideoItem) current;
                config.setSceneName(channelName);
                config.setItem(video);
            }
        }
        config.setPosition(viewPager.getCurrentItem());
        ReportFragmentProxy reportFragment = ReportFragmentProxy.create(useSupportFragment());
        reportFragment.setConfig(config);
        return reportFragment;
    }

    /**
     * Mode 100 always means content type 2; other modes use the type from params.
     */
    private int drawContentType() {
        int drawContentType;
        if (mode == 100) {
            drawContentType = 2;
        } else {
            drawContentType = drawParams.mDrawContentType;
        }
        return drawContentType;
    }

    /**
     * Fills the static screen size. On API 17 and later the real metrics are used, which include
     * areas covered by on-screen keys. Older versions call the hidden raw-size methods by
     * reflection and fall back to the display's reported size if that fails.
     */
    private void initScreenSize() {
        if (getHostActivity() == null) {
            screenWidth = DensityUtils.getScreenWidth(InnerManager.getContext());
            screenHeight = DensityUtils.getScreenHeight(InnerManager.getContext());
        } else {
            Display display = getHostActivity().getWindowManager().getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // 可能有虚拟按键的情况
                DisplayMetrics metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            } else {
                try {
                    // 反射调用此方法获取内容区域的高度
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    screenWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                    screenHeight = (Integer) mGetRawH.invoke(display);
                } catch (Exception e) {
                    screenWidth = display.getWidth();
                    screenHeight = display.getHeight();
                }
            }
        }
    }

    /**
     * Fills the debug overlay, when present, with position/count, cell type, which interstitial
     * ads exist and where the video came from. Errors are ignored.
     */
    private void updateDebugText() {
        try {
            if (debugText != null) {
                String count = currentIndex + "/" + drawAdapter.getCount();
                debugText.setText(count);
                Object item = drawAdapter.getItemAt(currentIndex);
                if (item instanceof VideoItem) {
                    VideoItem video = (VideoItem) item;
                    debugText.append("\n");
                    debugText.append("cellType=" + video.getCellType()); // 查看视频 cellType
                    VideoItem half = video.getHalfScreenAd();
                    VideoItem full = video.getFullScreenAd();
                    VideoItem small = video.getSmallAd();
                    debugText.append("\n");
                    debugText.append("半屏插屏：" + (half == null ? "无" : "有")
                            + "，全屏插屏：" + (full == null ? "无" : "有")
                            + "，小插屏：" + (small == null ? "无" : "有")); // 查看是否有插屏
                    debugText.append("\n");
                    String type = "网络请求";
                    if (video.isPreloaded()) {
                        type = "预加载";
                    } else if (video.isLocalCache()) {
                        type = "本地缓存";
                    }
                    debugText.append("视频来源：" + type); // 查看视频来源
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Collects the holders stored as tags on the pager's attached children, which is at most the
     * current page and one on each side.
     */
    private List<BaseDrawHolder> getVisibleViews() {
        List<BaseDrawHolder> views = new ArrayList<>();
        int childCount = viewPager.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = viewPager.getChildAt(index);
            if (view.getTag() instanceof BaseDrawHolder) {
                views.add((BaseDrawHolder) view.getTag());
            }
        }
        return views;
    }

    /**
     * Shows the ad for the current empty slot. Sliding is locked while it is on screen; on error
     * the lock is released and the slot is skipped with slideNext.
     */
    private void startPageTransition() {
        int childCount = viewPager.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = viewPager.getChildAt(index);
            if (view.getTag() instanceof BaseDrawHolder) {
                BaseDrawHolder holder = (BaseDrawHolder) view.getTag();
                if (viewPager.getCurrentItem() == holder.getPosition()
                        && getHostActivity() != null) {
                    holder.showAd(getHostActivity(), new NativeAdData.AdStateListener() {
                        @Override
                        public void onAdShow() {
                            slidingLock = true;
                        }

                        @Override
                        public void onAdClose() {
                            slidingLock = false;
                        }

                        @Override
                        public void onAdError(int code, String reason) {
                            slidingLock = false;
                            slideNext();
                        }
                    });
                }
            }
        }
    }

    /**
     * Pull-to-refresh needs it enabled in params and no USER role, and is off in the detail-like
     * modes 2, 16, 17 and 100.
     */
    private boolean canPullRefresh() {
        boolean searchDetail = false;
        if (mode == 2 || mode == 16
                || mode == 17 || mode == 100) {
            searchDetail = true;
        }
        return drawParams.mEnableRefresh && !searchDetail && drawParams.mRole != DPRole.USER;
    }

    /**
     * Checks the guides for a rendered page unless its interstitial ad has already been shown.
     */
    private void showInterstitialGuide(int index) {
        if (drawAdapter == null || index == -1) {
            return;
        }
        BaseDrawHolder holder = findItemAt(index);
        if (holder instanceof InterstitialHolder) {
            InterstitialHolder holder1 = (InterstitialHolder) holder;
            Log.i("DPDrawFragment", "will show interstitial ad ? ：" + holder1.isInterstitialShown());
            if (!holder1.isInterstitialShown()) {
                shouldShowLikeGuide();
                shouldShowFollowGuide(holder1);
            }
        }
    }

    /**
     * The like guide is scheduled once, 100 ms out, after at least three watched videos.
     */
    private void shouldShowLikeGuide() {
        Log.i("DPDrawFragment", "shouldShowLikeGuide HadLikeGuideShown:" + likeGuideShown + "  WatchedVideoSet.size() = " + watchedIds.size());
        if (!likeGuideShown && watchedIds.size() >= 3 && !likeGuideScheduled) {
            likeGuideScheduled = true;
            handler.sendEmptyMessageDelayed(102, 100);
        }
    }

    /**
     * Schedules the follow guide after at least seven watched videos, when follow is not hidden
     * and the author is not already followed. While the like guide is pending or visible, the
     * check is retried every 500 ms through message 104.
     */
    private void shouldShowFollowGuide(InterstitialHolder holder) {
        boolean followedAuthor = false;
        if (holder != null) {
            VideoItem video = holder.getVideo();
            if (video != null) {
                followedAuthor = FeatureFlags.isFollowedAuthor(video.getAuthor());
            }
        }
        Log.i("DPDrawFragment", "shouldShowFollowGuide HadFollowGuideShown:" + followGuideShown + "  WatchedVideoSet.size() = " + watchedIds.size());
        if (!drawParams.mIsHideFollow && !followGuideShown
                && watchedIds.size() >= 7
                && !followedAuthor) {
            if (likeGuideScheduled || (likeGuideView != null && likeGuideView.getVisibility() == View.VISIBLE)) {
                Message delay = Message.obtain();
                delay.what = 104;
                delay.obj = holder;
                handler.sendMessageDelayed(delay, 500);
                return;
            }
            // followGuideScheduled keeps a single message 103 in flight; handling it clears the
            // flag.
            if (!followGuideScheduled) {
                followGuideScheduled = true;
                Message message = Message.obtain();
                message.obj = holder;
                message.what = 103;
                handler.sendMessageDelayed(message, 300);
            }
        }
    }

    private void initDebugText() {
        if (rootView instanceof ViewGroup) {
            debugText = DebugViewFactory.create((ViewGroup) rootView);
        }
    }

    /**
     * When the item being removed came from the outside list, posts a PreloadEvent with that item
     * and the next non-placeholder video. The next video is also added to the list unless its
     * group id is already there, in which case the event carries no next video.
     */
    private void markPreloadRemoved(int cindex) {
        if (preloadVideos == null) {
            preloadVideos = dataParams == null ? null : dataParams.items;
        }
        Object item = drawAdapter.getItemAt(cindex);
        if (!(item instanceof VideoItem) || preloadVideos == null || preloadVideos.isEmpty()) {
            return;
        }
        boolean preloadVideo = false;
        for (VideoItem video : preloadVideos) {
            if (video != null && video.getGroupId() == ((VideoItem) item).getGroupId()) {
                preloadVideo = true;
                break;
            }
        }
        if (!preloadVideo) {
            return;
        }
        PreloadEvent event = new PreloadEvent();
        event.setVideo((VideoItem) item);
        List<Object> items = drawAdapter.getItems();
        VideoItem one = null;
        for (int index = cindex + 1; index < items.size(); index++) {
            Object next = items.get(index);
            if (!(next instanceof VideoItem)) {
                continue;
            }
            VideoItem vi1 = (VideoItem) next;
            if (vi1.isPlaceholder()) {
                continue;
            }
            one = vi1;
            break;
        }
        if (one != null) {
            boolean duplicate = false;
            for (VideoItem video : preloadVideos) {
                if (video != null && video.getGroupId() == one.getGroupId()) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                preloadVideos.add(one);
            } else {
                one = null;
            }
        }
        event.setNext(one);
        EventBus.getInstance().post(event);
    }

}
