/*
 * Shows one news channel as a scrolling list with pull-to-refresh and load-more, plus a feed ad
 * request, an optional interstitial ad and an optional banner or host-supplied header row.
 * initData picks the category and source type, then sets up banners, the exposure logger and both
 * ad requests, in that order. initView builds the views, and onResume, onStart, pull-to-refresh,
 * retry and theme changes ask the presenter to load. Results come back through onDataLoaded, which
 * shows a toast, lets the host filter rows and fills the adapter. The resumed, requesting and
 * viewReady flags gate loading, and EventBus events update comment, like, status and ad-play
 * state.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostConfig;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.ScrollLoadListener;
import com.bytedance.sdk.dp.proguard.at.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.decoration.LinearDividerDecoration;
import com.bytedance.sdk.dp.proguard.event.AdPlayEvent;
import com.bytedance.sdk.dp.proguard.event.CommentEvent;
import com.bytedance.sdk.dp.proguard.event.ItemStatusEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.CryptoUtils;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SpHelper;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FeedItemParser;
import unnamed.ResultCallback;
import unnamed.VideoItem;
import unnamed.EventBus;
import unnamed.CrossCardAdManager;
import unnamed.DislikeReason;
import unnamed.CardEventListener2;
import unnamed.CardAutoScroller;
import unnamed.DislikeRequester;
import unnamed.NativeAdData;
import unnamed.NewsItemData;
import unnamed.StayLogger;
import unnamed.ToastUtils;
import unnamed.TaskExecutor;
import unnamed.FollowListResponse;
import unnamed.CardCallback2;
import unnamed.ShareConfig;
import unnamed.FeatureFlags;
import unnamed.FilterTask;
import unnamed.DpCardManager;
import unnamed.CardEvent;

public class NewsOneTabFragment extends BaseFragment implements NewsListView, WeakHandler.Callback {

    private DPNewsErrorView errorView;
    private RecyclerView recyclerView;

    // category标签
    private String category;
    // 新闻数据源类型
    private int sourceType = 1;
    // 在tabs中的位置
    private int tabIndex = 0;

    /**
     * Spinner shown until the first onDataLoaded hides it; it is not shown again by this fragment.
     */
    private DPLoadingView loadingView;

    /**
     * Widget options from the host; ad code ids, scene, listener, styling and banner data are all
     * read from here, and its hashCode keys the ad session and the interstitial timer.
     */
    @NonNull
    private DPWidgetNewsParams params;

    private NewsAdapter newsAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Tracks row visibility for ad shown/hidden callbacks and exposure logging; it is started on
     * resume and reset on pause and whenever rows are inserted or removed.
     */
    private final CardAutoScroller impressionHelper = new CardAutoScroller();
    /**
     * Main-looper handler used only for posted runnables (toast hiding and filter results);
     * onDetach clears every pending one.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Created in initNewsLog; it stays null if that constructor throws, so every use checks it
     * first.
     */
    private NewsLogger exposureTracker;      // tracker for exposure
    /**
     * A single button is reused for the update, no-update and error toasts, each re-styling its
     * text, size and colors.
     */
    private Button updateToast;
    // 上一次的新闻类型，用于判断是否发生变化
    private int lastThemeMode = ShareConfig.getInstance().getNewsType();
    /**
     * Holds only "end_type" (inside or outside) and is shared with the logger, both ad requests,
     * the presenter and stay logging.
     */
    private Map<String, Object> logParams;

    private DPRefreshLayout refreshLayout;
    private DPNewsLoadMoreView loadMoreView;
    private DPNewsRefreshView refreshView;
    private RelativeLayout errorToastLayout;
    private GradientDrawable toastBackground;
    private View rootView;
    /**
     * True only until the first stay duration is logged in onPause.
     */
    private boolean firstLoad = true;

    // 标记Fragment是否已经resume
    private boolean resumed = false;
    // 标记特定请求正在进行中
    private boolean requesting = false;
    // 标记视图是否已初始化
    private boolean viewReady = false;

    /**
     * Feed ad request of type 2, built in initAdRequest and handed to the adapter and presenter.
     */
    private CardCallback2 newsAd;
    /**
     * Interstitial request of type 1; it stays null when no interstitial code id is set, and
     * AdPlayEvents are matched against its ad id.
     */
    private CardCallback2 interstitialAd;
    /**
     * Up to six banner wrappers, filled only for the "__all__" category; null or empty means no
     * banner row.
     */
    private List<DPBanner.Item> banners;
    /**
     * Built once from the banner list and reused on every refresh, so later changes to banners do
     * not reach an existing banner row.
     */
    private BannerState bannerItem;
    /**
     * Consulted only in multi-tab mode to decide whether a played interstitial may show; null
     * means always show.
     */
    @Nullable
    private VisibilityChecker visibilityChecker;

    /**
     * Created at most once, in initNewsLog, with a layout name chosen from banner and source type.
     */
    private CrossCardAdManager crossCardAdManager;
    /**
     * Elapsed-realtime timestamp of the last resume; -1 means no stay is pending to log.
     */
    private long resumeTime = -1;

    /**
     * Only one dislike dialog is kept; a new one dismisses the previous before showing.
     */
    private DislikeDialog dislikeDialog;

    /**
     * Bridges adapter rows back to the fragment for resume state, dislike handling, host activity
     * and exposure logging.
     */
    private NewsAdapter.NewsAdapterCallback itemCallback = new NewsAdapter.NewsAdapterCallback() {
        @Override
        public boolean isFragmentResumed() {
            return resumed;
        }

        @Override
        public void onDislikeClick(View view, Object item) {
            // Round-corner style video rows whose item asks for a dialog use the reason dialog and
            // a server request; all other cases fall through to the popup or direct removal below.
            if (item instanceof VideoItem && params.mRoundCornerStyle) {
                Activity activity = getHostActivity();
                if (activity != null) {
                    VideoItem videoItem = (VideoItem) item;
                    if (videoItem.shouldUseDialog()) {
                        if (dislikeDialog != null) {
                            dislikeDialog.dismiss();
                        }
                        dislikeDialog = DislikeDialog.create(activity, videoItem, null);
                        dislikeDialog.setOnDislikeListener(new DislikeDialog.OnDislikeListener() {
                            @Override
                            public void onDislikeSelected(DislikeReason reason) {
                                // Reports the chosen reason with group and item ids as strings;
                                // the row is removed only after the request succeeds, while a
                                // failure only shows a toast.
                                DislikeRequester.submit(params.mChannelCategory, String.valueOf(((VideoItem) item).getGroupId()), String.valueOf(((VideoItem) item).getItemId()), reason, new ResultCallback<FollowListResponse<Object>>() {
                                    @Override
                                    public void onError(int code, String msg, @Nullable FollowListResponse<Object> response) {
                                        ToastUtils.show(activity, activity.getResources().getString(R.string.ttdp_request_fail_tip));
                                    }

                                    @Override
                                    public void onSuccess(FollowListResponse<Object> response) {
                                        newsAdapter.removeItem(item);
                                        ToastUtils.show(activity, activity.getResources().getString(R.string.ttdp_dislike_toast));
                                    }
                                });
                            }
                        });
                        dislikeDialog.show();
                        return;
                    }
                }
            }

            // Without an anchor view no popup can be placed, so the row is removed at once and no
            // toast is shown.
            if (view == null) {
                newsAdapter.removeItem(item);
                return;
            }
            // The anchored popup removes the row and shows the dislike toast when its callback
            // fires.
            DislikeManager.getInstance().showDislike(getHostActivity(), view, new DPDislikeRelativeLayout.Callback() {
                @Override
                public void call() {
                    newsAdapter.removeItem(item);
                    ToastUtils.show(getHostActivity(), InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }

        @Override
        public Activity getActivity() {
            return getHostActivity();
        }

        @Override
        public void onItemExposed(VideoItem item, long visibleTimeMillis, long visibleContentArea) {
            if (exposureTracker != null) {
                // Scene falls back to an empty string when params is null; the banner flag and
                // banner group id are passed for every exposure.
                exposureTracker.logShow(item, visibleTimeMillis, visibleContentArea, params == null ? "" : params.mScene, hasBanner(), params.mBannerFromGroupId);
            }
        }
    };

    /**
     * Receives card events from the EventBus, registered in onStart and unregistered in onDetach.
     */
    private final CardEventListener2 eventListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent event) {
            // Events arriving while the fragment is not active are dropped, not queued.
            if (!isFragmentActive()) {
                return;
            }
            if (event instanceof CommentEvent) {
                CommentEvent commentEvent = (CommentEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.setCommentState(commentEvent.getItemId(), commentEvent.isCommented());
                }
            } else if (event instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.setLikeState(likeEvent.getItemId(), likeEvent.isLiked());
                }
            } else if (event instanceof AdPlayEvent) {
                AdPlayEvent playEvent = (AdPlayEvent) event;
                // Only the play event for this fragment's interstitial request is handled; events
                // for other ads, with no ad, or with no interstitial request, are ignored.
                if (playEvent.getAd() == null || interstitialAd == null || playEvent.getAdId() != interstitialAd.getAdId()) {
                    return;
                }
                // Single-tab mode asks canShowAd; multi-tab mode asks the visibility checker, and
                // with no checker the ad is shown.
                boolean show = true;
                if (sourceType == 2) {
                    show = canShowAd();
                } else if (visibilityChecker != null) {
                    show = visibilityChecker.isVisible();
                }
                // Only native ads are shown or cancelled here; in both cases the event's ad is
                // cleared afterwards so it is not shown twice.
                if (playEvent.getAd() instanceof NativeAdData) {
                    if (show) {
                        ((NativeAdData) playEvent.getAd()).show(getHostActivity());
                    } else {
                        playEvent.cancel();
                    }
                    playEvent.setAd(null);
                }
            } else if (event instanceof ItemStatusEvent) {
                // Applies the new status to every row whose group id matches.
                updateItemStatus(((ItemStatusEvent) event).itemId, ((ItemStatusEvent) event).status);
            }
        }
    };

    /**
     * Rows parsed from the encrypted preference cache for the first tab, used to fill an empty
     * adapter in onStart.
     */
    private List<VideoItem> cachedNews = new ArrayList<>();

    /**
     * Keeps the error view's tip text in step with whether the adapter is empty after any change,
     * insert or removal.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    /**
     * With refresh animation turned off in params the toast layout is always hidden, so every
     * toast call is then a no-op.
     */
    private void setToastVisible(boolean visible) {
        if (params == null || params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            errorToastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and registers the feed ad request, preloads it when already resumed, binds the host
     * ad listener and then sets up the interstitial.
     */
    private void initAdRequest() {
        String codeId = params == null ? "" : params.mNewsListAdCodeId;
        // The params hash is the session key; destroy releases ads by the same key and the
        // interstitial timer is paused and resumed by it.
        int requestKey = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        // Round-corner width subtracts 12 dp margins on each side after conversion, so a 360 dp
        // screen with padding 8 gives 360 - 24 - 16 = 320 dp; the plain style subtracts twice the
        // padding from the pixel width before converting.
        int width = params.mRoundCornerStyle
                ? DensityUtils.pxToDp(DensityUtils.getScreenWidth(InnerManager.getContext())) - 12 * 2 - padding * 2
                : DensityUtils.pxToDp(DensityUtils.getScreenWidth(InnerManager.getContext()) - padding * 2);
        CardCallback2 itemRequest = CardCallback2.create(params != null ? params.mScene : "");
        itemRequest.setCodeId(codeId);
        itemRequest.setExtras(logParams);
        itemRequest.setSessionId(requestKey);
        itemRequest.setCategory(category);
        itemRequest.setWidth(width);
        itemRequest.setOffset(0);
        // Luck features are enabled only when params do not disable the luck view and a luck
        // callback is registered.
        itemRequest.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckConfig());
        itemRequest.setAdType(2);
        this.newsAd = itemRequest;

        DpCardManager.getInstance().registerAd(2, newsAd, params == null ? null : params.mAdListener);
        // The preload runs here only if the fragment is already resumed and ads are not disabled
        // for this category; otherwise loadNewsIfReady preloads before loading news.
        if (resumed && !FeatureFlags.isAdDisabled(category)) {
            DpCardManager.getInstance().preloadAd(newsAd, 0);
        }

        DpCardManager.getInstance().bindAdListener(2, newsAd, params == null ? null : params.mAdListener);

        loadInterstitialAd();
    }

    /**
     * A failure while creating the logger or cross-card manager is caught and logged, leaving
     * either one null.
     */
    private void initNewsLog() {
        try {
            exposureTracker = new NewsLogger(category, logParams);
            if (crossCardAdManager == null) {
                String layout = "information_flow";
                // The banner layout wins when the "__all__" category has banners; otherwise
                // multi-tab is "information_flow" and single-tab is "information_flow_single".
                if (hasBanner() && isAllCategory(category)) {
                    layout = "banner";
                } else if (sourceType == 1) {
                    layout = "information_flow";
                } else if(sourceType == 2) {
                    layout = "information_flow_single";
                }
                crossCardAdManager = new CrossCardAdManager(context, category, layout, logParams);
            }
        } catch (Throwable e) {
            LG.d("DPNewsOneTabFragment", "news log error: category");
        }
    }

    /**
     * Without an interstitial code id nothing is built and interstitialAd stays null, which makes
     * every AdPlayEvent ignored.
     */
    private void loadInterstitialAd() {
        if (params == null || TextUtils.isEmpty(params.mNewsInterstitialAdCodeId)) {
            LG.d("DPNewsOneTabFragment", "mNewsInterstitialAdCodeId is null");
            return;
        }
        CardCallback2 itemRequest = CardCallback2.create(params.mScene);
        itemRequest.setCodeId(params.mNewsInterstitialAdCodeId);
        itemRequest.setExtras(logParams);
        itemRequest.setSessionId(params.hashCode());
        itemRequest.setCategory(category);
        itemRequest.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckConfig());
        itemRequest.setAdType(1);
        interstitialAd = itemRequest;
        // Registered under slot 7 with the same session key and host listener as the feed ad, then
        // handed to the interstitial timer manager.
        DpCardManager.getInstance().registerAd(7, interstitialAd, params.mAdListener);
        if (resumed && !FeatureFlags.isAdDisabled(category)) {
            DpCardManager.getInstance().preloadAd(interstitialAd, 0);
        }
        InsertTimerManager.getInstance().addTimer(interstitialAd);
    }

    private boolean hasBanner() {
        return banners != null && !banners.isEmpty();
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Skipped once the host activity is gone or finishing, since resources and views may no longer
     * be usable.
     */
    private void updateEmptyState() {
        if (newsAdapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        // An empty list while online shows the "no data" empty state; any other case restores the
        // no-network tip.
        if (newsAdapter.getItemCount() == 0 && NetworkUtils.isActive(getContext())) {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_data));
            errorView.setEmpty(true);
        } else {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_network_tip));
            errorView.setEmpty(false);
        }
    }

    /**
     * Log params are built here because they depend only on params, which every later init step
     * reads.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params) {
        this.params = params;
        initLogParams();
    }

    /**
     * The extra flag is kept in skipRefresh; when true, resume and pause leave ad luck settings
     * and the page-active state untouched.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params, boolean skipRefresh) {
        this.params = params;
        initLogParams();
        this.skipRefresh = skipRefresh;
    }

    /**
     * Reads the category's cached JSON, decrypts it with the stored salt and parses each object
     * into a row; parse failures are logged and leave any rows already added.
     */
    private void loadCachedNews() {
        JSONArray jsonArray = JSON.buildArr(CryptoUtils.decrypt(SpHelper.getInstance().getString(category), SpHelper.getInstance().getString("key_salt")));
        // An empty cache is only logged; the loop below then adds nothing.
        if (jsonArray == null || jsonArray.length() <= 0) {
            LG.d("DPNewsOneTabFragment", "parse json is null");
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    cachedNews.add(FeedItemParser.parse(item));
                }
            }
        } catch (Exception e) {
            LG.d("DPNewsOneTabFragment", "params news cache data error: ", e);
        }
    }

    /**
     * Every matching row is updated; content rows also rebind with the new status.
     */
    private void updateItemStatus(long id, int status) {
        if (newsAdapter == null) {
            return;
        }
        for (BaseItem item : newsAdapter.getItemModels()) {
            if (item.getData() instanceof VideoItem) {
                VideoItem newsItemData = (VideoItem) item.getData();
                if (newsItemData.getGroupId() == id) {
                    newsItemData.setStatus(status);
                    if (item instanceof NewsItemContent) {
                        ((NewsItemContent) item).onBindPosition(status);
                    }
                }
            }
        }
    }

    private void resetImpression() {
        impressionHelper.reset();
    }

    /**
     * Required by WeakHandler.Callback; the handler is used only for posted runnables, so messages
     * are ignored.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Loads only with a presenter, while no request is pending and while resumed; the requesting
     * flag is set after the load call and cleared in onDetach.
     */
    private void loadNewsIfReady() {
        if (presenter == null || requesting || !resumed) {
            return;
        }
        if (!FeatureFlags.isAdDisabled(category)) {
            DpCardManager.getInstance().preloadAd(newsAd, 0);
        }
        // 如果网络不可用，则显示网络错误视图
        if (!NetworkUtils.isActive(getContext()) && viewReady) {
            if (newsAdapter.getItemCount() == 0) {
                errorView.setVisibility(View.VISIBLE);
            }
            hideLoadingView();
            return;
        } else {
            errorView.setVisibility(View.GONE);
        }
        // 加载实际数据
        ((NewsPresenter) presenter).loadNews(category, sourceType);
        requesting = true;
    }

    /**
     * Null feeds mean a failed load and show the error toast; otherwise the count is formatted
     * into the update text, so 12 new rows give a message with 12 in it.
     */
    private void showUpdateToast(List feeds) {
        if (feeds == null) {
            showErrorToast();
            return;
        }
        if (feeds.isEmpty()) {
            showNoUpdateToast();
        }
        // News type 1 selects the recommendation wording of the update message.
        updateToast.setText(String.format(getResources().getString(ShareConfig.getInstance().getNewsType() == 1 ? R.string.ttdp_news_update_toast_text_for_recommendation : R.string.ttdp_news_update_toast_text), feeds.size()));
        // The extra-large font lets the toast wrap its content; other font sizes use a fixed width
        // and height.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            updateToast.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            updateToast.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        updateToast.setTextColor(Color.parseColor(ShareConfig.getInstance().getToastTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(ShareConfig.getInstance().getToastBgColor()));
        }
        setToastVisible(true);
    }

    /**
     * Hides the toast 1500 ms later on the main looper; onDetach removes a pending hide.
     */
    private void hideToastDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisible(false);
            }
        }, 1500);
    }

    /**
     * Same layout rules as the update toast, with its own fixed width and normal toast colors.
     */
    private void showNoUpdateToast() {
        updateToast.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            updateToast.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            updateToast.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        updateToast.setTextColor(Color.parseColor(ShareConfig.getInstance().getToastTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(ShareConfig.getInstance().getToastBgColor()));
        }
        setToastVisible(true);
    }

    /**
     * Uses the error text and error colors from ShareConfig instead of the normal toast colors.
     */
    private void showErrorToast() {
        updateToast.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            updateToast.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            updateToast.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        updateToast.setTextColor(Color.parseColor(ShareConfig.getInstance().getErrorTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(ShareConfig.getInstance().getErrorBgColor()));
        }
        setToastVisible(true);
    }

    /**
     * "__all__" is the mixed channel, the only one that can get a banner or a stick header.
     */
    public static boolean isAllCategory(String category) {
        return "__all__".equals(category);
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators.
     */
    private void stopRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    private void initLogParams() {
        logParams = new HashMap<>();
        logParams.put("end_type", params.mIsOutside ? "outside" : "inside");
    }

    /**
     * Releases ad state stored under the params hash, the session key given to both ad requests.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            DpCardManager.getInstance().release(params.hashCode());
        }
    }

    /**
     * Undoes what onStart and initView attached: event listener, pending handler tasks, adapter
     * observer, plus the interstitial timer in single-tab mode.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(eventListener);
        requesting = false;
        viewReady = false;
        handler.removeCallbacksAndMessages(null);
        if (crossCardAdManager != null) {
            crossCardAdManager.pause();
        }
        if(newsAdapter != null){
            newsAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (sourceType == 2) {
            releaseInterstitialAd();
        }
    }

    /**
     * Unlike loadNewsIfReady this does not check resume, network or pending-request state; it only
     * needs a live host activity.
     */
    @Override
    public void refresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((NewsPresenter) presenter).loadNews(category, sourceType);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Arguments mean a tab inside a multi-tab host (source type 1); without them the category
     * comes from params or defaults to "__all__" (source type 2).
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            category = getArguments().getString("key_category");
            tabIndex = getArguments().getInt("key_tabs_index", 0);
            sourceType = 1;
        } else {
            category = params == null ? "__all__" : params.mChannelCategory;
            sourceType = 2;
        }

        // Banners must be built first because initNewsLog uses them to pick its layout, and the ad
        // requests need the category set above.
        initBanners();
        initNewsLog();
        initAdRequest();
        // Only the first tab reads the cache.
        if (tabIndex == 0) {
            loadCachedNews();
        }
    }

    /**
     * Repeats the presenter setup with the current category, tracker and ad request, since those
     * are set in initData.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getInstance().register(eventListener);
        if (presenter != null) {
            ((NewsPresenter) presenter).init(params, category, exposureTracker, sourceType == 2, logParams, tabIndex);
            ((NewsPresenter) presenter).setAdRequest(newsAd);
        }
        // Cached rows fill the adapter only while it holds none, as a copy with the header
        // prepended, so a restart keeps fresh rows and the cache gets no second header.
        if (tabIndex == 0) {
            // Cached rows fill the adapter only while it holds none, as a copy with the header
            // prepended, so a restart keeps fresh rows and the cache gets no second header.
            if (cachedNews != null && !cachedNews.isEmpty() && newsAdapter.getItemCount() == 0) {
                newsAdapter.addItems(addStickHeader(new ArrayList<>(cachedNews)));
            }
        }
        // When restarted after the view is ready and while still marked resumed, news is loaded
        // again.
        if (resumed && viewReady && presenter != null) {
            ((NewsPresenter) presenter).loadNews(category, sourceType);
        }
    }

    /**
     * Stops the interstitial's timer; called on detach in single-tab mode.
     */
    public void releaseInterstitialAd() {
        InsertTimerManager.getInstance().removeTimer(interstitialAd);
    }

    @Override
    protected NewsPresenter createPresenter() {
        NewsPresenter presenter = new NewsPresenter();
        presenter.init(params, category, exposureTracker, sourceType == 2, logParams, tabIndex);
        presenter.setAdRequest(newsAd);
        return presenter;
    }

    /**
     * Recomputes the luck flag on both ad requests, since the luck callback and params can change
     * between resumes.
     */
    @Override
    public void updateAdParams() {
        if (newsAd != null && params != null) {
            newsAd.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckConfig());
        }
        if (interstitialAd != null && params != null) {
            interstitialAd.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckConfig());
        }
    }

    /**
     * Sets resumed before loadNewsIfReady, which returns early while it is false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        impressionHelper.start();
        resumeTime = SystemClock.elapsedRealtime();
        resumed = true;
        loadNewsIfReady();
        if (crossCardAdManager != null) {
            crossCardAdManager.resume(params.mScene);
        }

        // A news-type change made while away triggers a reload, and the stored type is updated so
        // it reloads once.
        if (lastThemeMode != ShareConfig.getInstance().getNewsType()) {
            if (presenter != null) {
                ((NewsPresenter) presenter).loadNews(category, sourceType);
            }
            lastThemeMode = ShareConfig.getInstance().getNewsType();
        }
        if (!skipRefresh) {
            updateAdParams();
        }
        if (sourceType == 2 && params != null) {
            // Single-tab mode marks the interstitial timer unpaused on resume and paused on pause,
            // using the same params hash key.
            InsertTimerManager.getInstance().setTimerPaused(params.hashCode(), false);
        }
    }

    /**
     * For "__all__" only, wraps up to six native items as banners; items that are not
     * BaseNativeData are skipped and do not count, so eight valid items give six banners.
     */
    public void initBanners() {
        if ("__all__".equals(category)) {
            List<IDPNativeData> datas = params.mBannerDatas;
            if (datas != null && datas.size() > 0) {
                banners = new ArrayList<>();
                for (IDPNativeData data : datas) {
                    if (banners.size() >= 6) {
                        break;
                    }
                    if (data instanceof BaseNativeData) {
                        NativeFeedWrapper wrapper = new NativeFeedWrapper((BaseNativeData) data);
                        banners.add(wrapper);
                    }
                }
            }
        }
    }

    /**
     * Set by a multi-tab host so interstitials play only while this tab is visible.
     */
    void setVisibilityChecker(VisibilityChecker visibilityChecker) {
        this.visibilityChecker = visibilityChecker;
    }

    /**
     * Clears visible-row tracking, marks the fragment paused and pauses cross-card reporting
     * before logging the stay.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resetImpression();
        resumed = false;
        if (crossCardAdManager != null) {
            crossCardAdManager.pause();
        }
        lastThemeMode = ShareConfig.getInstance().getNewsType();
        // Stay time is pause minus resume time, so resuming at 10,000 ms and pausing at 25,500 ms
        // logs 15,500 ms; resetting to -1 stops a second pause from logging again.
        if (category != null && resumeTime > 0) {
            long duration = SystemClock.elapsedRealtime() - resumeTime;
            StayLogger.logStay(category, params.mScene, duration, logParams, firstLoad, isAllCategory(category) && hasBanner(), isAllCategory(category) ? params.mBannerFromGroupId : 0);
            resumeTime = -1;
            firstLoad = false;
        }
        if (!skipRefresh) {
            HostConfig.getInstance().setPageActive(false);
            updateAdParams();
        }
        if (sourceType == 2 && params != null) {
            InsertTimerManager.getInstance().setTimerPaused(params.hashCode(), true);
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    /**
     * Set only by the two-argument constructor.
     */
    private boolean skipRefresh = false;

    /**
     * Builds views and listeners and sets viewReady last, after every view and listener exists.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View rootView) {
        // The luck view is added only in single-tab mode and only when not disabled in params.
        if (!params.mDisableLuckView) {
            if (sourceType == 2) {
                addLuckView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
            }
        }

        this.rootView = findView(R.id.ttdp_root_view);
        recyclerView = (RecyclerView) findView(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_news_refresh_layout);
        if (params.mInterceptEvent) {
            refreshLayout.setNeedRequestDisallowIntercept(true);
        }
        errorView = (DPNewsErrorView) findView(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findView(R.id.ttdp_news_error_toast_layout);
        updateToast = (Button) findView(R.id.ttdp_news_error_toast_text);

        // Toast and loading text use the extra-large dimension only under the FONT_XL list style.
        float textSize = DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ? updateToast.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size_xl) :
                updateToast.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size);
        updateToast.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (params.mRoundCornerStyle) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            this.rootView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        }
        // The toast's background is recolored per toast type only when it is a GradientDrawable;
        // otherwise toastBackground stays null and color changes are skipped.
        Drawable backgroundDrawable = updateToast.getBackground();
        if (backgroundDrawable instanceof GradientDrawable) {
            toastBackground = (GradientDrawable) backgroundDrawable;
        }
        // Pull-to-refresh and its custom header exist only when refresh animation is on;
        // refreshView stays null otherwise.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((NewsPresenter) presenter).loadNews(category, sourceType);
                }
            });
            refreshView = new DPNewsRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
        }
        if (params.mRoundCornerStyle) {
            errorToastLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            ViewGroup.LayoutParams layoutParams = refreshLayout.getLayoutParams();
            // Assumes the refresh layout sits in a LinearLayout; the 10 dp top margin applies only
            // in round-corner style.
            if (layoutParams != null) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dpToPx(10f);
            }
            if (refreshView != null) {
                refreshView.setBgColor(R.color.ttdp_meiyou_bg_color);
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        }

        // Inflated with attachToRoot false so the refresh layout can place the load-more view
        // itself.
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            TextView newsHint = (TextView) loadMoreView.findViewById(R.id.ttdp_load_more_text);
            newsHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsHint.getContext().getResources().getDimension(R.dimen.ttdp_refresh_load_more_text_size_xl));
        }
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((NewsPresenter) presenter).loadMore(category, sourceType);
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        newsAdapter = new NewsAdapter(getContext(), itemCallback, newsAd, params, category);
        // Inserts and removes change row positions, so visibility tracking is reset to avoid stale
        // position lookups.
        newsAdapter.setDataChangeListener(new MultiItemAdapter.DataChangeListener() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                resetImpression();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                resetImpression();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        LinearDividerDecoration itemDecoration;

        // Plain style draws 1 px divider lines inset 16 dp; round-corner style uses 8 dp
        // transparent gaps with no first or last gap.
        if (!params.mRoundCornerStyle) {
            itemDecoration = new LinearDividerDecoration(1);
            itemDecoration.setPaddingStart(DensityUtils.dpToPx(16f));
            itemDecoration.setPaddingEnd(DensityUtils.dpToPx(16f));
            itemDecoration.setDividerColor(getResources().getColor(R.color.ttdp_news_item_divider_color));
        } else {
            itemDecoration = new LinearDividerDecoration(1, DensityUtils.dpToPx(8f), Color.TRANSPARENT);
            itemDecoration.setShowFirstDivider(false);
            itemDecoration.setShowLastDivider(false);
        }

        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(newsAdapter);
        // Visibility tracking uses a 1000 ms delay, handed to the helper before it is attached.
        impressionHelper.setDelay(1000);
        impressionHelper.attach(recyclerView, new CardAutoScroller.Callback() {
            @Override
            public void onItemVisible(@Nullable Object item, int position) {
                // Ad rows report shown and hidden to their NewsAdItem found by adapter position.
                if (item instanceof VideoItem && ((VideoItem) item).isAdItem()) {
                    BaseItem baseItem = newsAdapter.getItemModels().get(position);
                    if (baseItem instanceof NewsAdItem) {
                        ((NewsAdItem) baseItem).onAdShown();
                    }
                }
            }

            @Override
            public void onItemExposed(@Nullable VideoItem event, long visibleTimeMillis, long visibleContentArea) {
                // Ad rows are not logged as news exposures.
                if (event == null || event.isAdItem()) {
                    return;
                }
                if (exposureTracker != null) {
                    exposureTracker.logShow(event, visibleTimeMillis, visibleContentArea, params == null ? "" : params.mScene, hasBanner(), params.mBannerFromGroupId);
                }
            }

            @Override
            public void onItemInvisible(@Nullable Object item, int position) {
                if (item instanceof VideoItem && ((VideoItem) item).isAdItem()) {
                    BaseItem baseItem = newsAdapter.getItemModels().get(position);
                    if (baseItem instanceof NewsAdItem) {
                        ((NewsAdItem) baseItem).onAdHidden();
                    }
                }
            }
        });
        // 滚动触底加载更多
        recyclerView.addOnScrollListener(new ScrollLoadListener() {
            // Reaching the bottom asks the presenter for more rows, as the refresh layout's load
            // listener also does.
            @Override
            protected void onReachBottom() {
                super.onReachBottom();
                ((NewsPresenter) presenter).loadMore(category, sourceType);
            }

            @Override
            protected void onScrollEnd() {
                super.onScrollEnd();
                if (crossCardAdManager != null) {
                    crossCardAdManager.reportScroll(params.mScene);
                }
            }

            // Each scroll state change is forwarded to the host listener with the category name.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (params.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("scroll_state", newState);
                    map.put("category_name", category);
                    params.mListener.onDPNewsOtherE(map);
                }
            }

            // Every scroll delta is forwarded too, with the current scroll state and category.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (params.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("scroll_state", recyclerView.getScrollState());
                    map.put("category_name", category);
                    map.put("dx", dx);
                    map.put("dy", dy);
                    params.mListener.onDPNewsOtherE(map);
                }
            }

            @Override
            protected void onReachTop() {
                super.onReachTop();
                if(params != null && params.mListener != null) {
                    params.mListener.onDPNewsScrollTop(null);
                }
            }

            // Bottom is reported when three rows or fewer remain below.
            @Override
            protected int getLoadMoreThreshold() {
                return 3;
            }
        });
        // Clicks and long clicks are only logged; returning false leaves long clicks unconsumed.
        newsAdapter.setEventListener(new MultiItemAdapter.ItemEventListener() {
            @Override
            public boolean onItemLongClick(View view, Object item, ItemViewHolder viewHolder, int position) {
                LG.d("DPNewsOneTabFragment", "onItemLongClick position = " + position);
                return false;
            }

            @Override
            public void onItemClick(View view, Object item, ItemViewHolder viewHolder, int position) {
                LG.d("DPNewsOneTabFragment", "onItemClick position = " + position);
            }
        });
        // Registered after the adapter is set; onDetach unregisters it.
        newsAdapter.registerAdapterDataObserver(dataObserver);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry while offline only flashes the error toast; online it reloads and hides
                // the error view.
                if (!NetworkUtils.isActive(getContext())) {
                    showErrorToast();
                    hideToastDelayed();
                } else if (presenter != null) {
                    ((NewsPresenter) presenter).loadNews(category, sourceType);
                    errorView.setVisibility(View.GONE);
                }
            }
        });
        viewReady = true;
    }

    /**
     * A refresh notifies the host listener, catching anything it throws, and picks a toast from
     * the result; load-more shows only an offline error toast.
     */
    @Override
    public void onDataLoaded(boolean isRefresh, List data) {
        if (isRefresh) {
            if (params != null) {
                IDPNewsListener listener = params.mListener;
                if (listener != null) {
                    try {
                        listener.onDPRefreshFinish();
                        LG.d("DPNewsOneTabFragment", "onDPRefreshFinish");
                    } catch (Throwable e) {
                        LG.e("DPNewsOneTabFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
                    }
                }
            }
            // Null data is an error toast when offline and a no-update toast otherwise; an empty
            // list is always no-update.
            if (data == null) {
                if (!NetworkUtils.isActive(getContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (data.isEmpty()) {
                showNoUpdateToast();
            } else {
                showUpdateToast(data);
            }
        } else {
            if (!NetworkUtils.isActive(getContext())) {
                showErrorToast();
            }
        }
        // Indicators stop, the toast is scheduled to hide and the loading view hides for every
        // result, including failures.
        stopRefresh();
        hideToastDelayed();
        hideLoadingView();

        // Filtering runs before rows are added; its removals arrive later on the main thread and
        // act on the adapter.
        if (data != null && !data.isEmpty()) {
            filterItems(data);
            // A refresh replaces existing rows, and clearing first makes addStickHeader treat the
            // list as a first page and prepend the header.
            if (isRefresh && newsAdapter.getItemCount() > 0) {
                newsAdapter.clearItems();
            }
            newsAdapter.addItems(addStickHeader(data));
        }
    }

    /**
     * Runs only with a host listener and filtering enabled; unfiltered video rows are summarized
     * by group id, source, title and category, then the host's filter runs on a background
     * executor.
     */
    private void filterItems(List data) {
        if (params.mListener == null) {
            return;
        }
        if (!ShareConfig.getInstance().isFilterEnabled()) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object item : data) {
            if (item instanceof VideoItem) {
                VideoItem video = (VideoItem) item;
                if (video.isFiltered()) {
                    continue;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", video.getGroupId());
                map.put("source", video.getSource());
                map.put("title", video.getTitle());
                map.put("category_name", category);
                items.add(map);
            }
        }
        TaskExecutor.getInstance().execute(new FilterTask() {
            @Override
            public void run() {
                // The host returns group ids to drop; nothing happens on null or empty, otherwise
                // removal is posted to the main-thread handler.
                List result = params.mListener.onDPNewsFilter(items);
                if (result == null || result.isEmpty()) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeItemsById(result);
                    }
                });
            }
        });
    }

    /**
     * For each id the first matching video row is removed and logged; the inner loop stops right
     * after a removal, so each id removes at most one row.
     */
    private void removeItemsById(@NonNull List<Long> ids) {
        List<Object> dataList = newsAdapter.getRawItems();
        for (Long id : ids) {
            for (Object item : dataList) {
                if (item instanceof VideoItem) {
                    if (((VideoItem) item).getGroupId() == id) {
                        newsAdapter.removeItem(item);
                        exposureTracker.logFeedLoad(((VideoItem) item).getGroupId(), params.mScene);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Applies only to a first page (empty adapter); it mutates and returns the given list,
     * prepending the banner row for "__all__" with banners, or else the host's stick view when
     * that feature is on and the host returns one.
     */
    private List addStickHeader(List data) {
        if (newsAdapter.getItemCount() > 0) {
            // 滚动加载
            return data;
        }
        if ("__all__".equals(category)) {
            if (hasBanner()) {
                if (bannerItem == null) {
                    bannerItem = new BannerState(new ArrayList(banners));
                }
                data.add(0, bannerItem);
            } else if (ShareConfig.getInstance().isStickHeaderEnabled() && params.mListener != null) {
                View header = params.mListener.onDPStickView(getHostActivity(), recyclerView);
                if (header != null) {
                    data.add(0, new NewsItemData(header));
                }
            }
        }
        return data;
    }
}
