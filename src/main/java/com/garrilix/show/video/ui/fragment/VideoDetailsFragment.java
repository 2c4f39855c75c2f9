/*
 * Shows a vertically paged list of videos, plays the visible page with one shared player, and lets
 * the user apply a video as call show, live wallpaper or ringtone. Pages come either from the
 * arguments as JSON or from the view model. Feed ads are spliced into the same list every adRate
 * items, and an interstitial is requested every cpRate pages. A set request passes through a VIP
 * or reward-tips gate, then a reward or full-screen ad or a direct EventBus event armed by
 * lastClickTime, then permission checks, a download into app storage and finally the system picker
 * or setter. The fields targetType and currentVideo carry the chosen action and video across these
 * asynchronous steps, and first-run guide overlays are chained after the results dialog.
 */
package com.garrilix.show.video.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import unnamed.RouterHelper.Postcard;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrilix.ad.msdk.presenter.AdInitializer;
import com.garrilix.ad.msdk.presenter.AdSplashPresenter;
import com.garrilix.ad.msdk.presenter.FeedAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.InterstitialAdPresenter;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.dialog.OpenPermissDialog;
import com.garrilix.common.dialog.PermissionDialog;
import com.garrilix.common.event.DelayedActionEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.FullScreenAdEvent;
import com.garrilix.common.event.GuideActionEvent;
import com.garrilix.common.event.GuideVisibilityEvent;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.model.callshow.VipGuideDialogBean;
import com.garrilix.common.service.LiveWallpaperService;
import com.garrilix.common.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.FileUtils;
import com.garrilix.common.utils.OkGoDownloadUtil;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.VideoViewUtils;
import com.garrilix.common.widget.controller.XVideoController;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentVideoPlayBinding;
import com.garrilix.show.video.ui.adapter.VideoDetailsAdapter;
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
import com.garrilix.show.video.ui.dialog.VipGuideDialog;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lxj.xpopup.core.BasePopupView;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AppConfigLoader;
import unnamed.CallShowCleaner;
import unnamed.DataResult;
import unnamed.DialogActionListener;
import unnamed.FullScreenAdListener;
import unnamed.GuideComponent;
import unnamed.PayContentHelper;
import unnamed.RenderFactoryProvider;
import unnamed.RewardAdLoader;
import unnamed.RingtoneSetter;
import unnamed.RouterHelper;
import unnamed.VideoActionCallback;
import unnamed.VideoCacheManager;
import unnamed.Analytics;
import unnamed.AppLogger;
import unnamed.SpHelper;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoDetailsFragment extends BaseDbFragment<VideoPlayViewModel, FragmentVideoPlayBinding> implements VideoActionCallback , FeedAdPresenter.FeedAdListener {
    /**
     * Created lazily, both here and in onStoreClick. It parses the "bean" argument into the page
     * list and serialises a video for the store request.
     */
    private Gson gson;
    private String logTag = getClass().getSimpleName();
    /**
     * Page to open at. It is read from the arguments, or set to -1 when there are none, which
     * skips restoreScrollPosition entirely.
     */
    private int index = 0;
    /**
     * The same list instance is handed to the adapter in initViewPager. Later changes are made in
     * place (clear, addAll, ad inserts) so the adapter sees them. It holds both real videos and
     * the ad entries added by onFeedAdLoaded.
     */
    private List<VideoTypeListBean.Result.Data.Data_2> videoList = new ArrayList<>();
    /**
     * A value of -2 from the arguments turns off pull-to-refresh. loadVideos resets it to 0 on
     * refresh and increments it on load-more.
     */
    private int currentPage = 0;
    private RecyclerView recyclerView;
    private VideoDetailsAdapter adapter;
    /**
     * Starts at 0. onPageSelected ignores a selection equal to this value, so page 0 is never
     * played through that callback on first open.
     */
    private int currentPosition;
    /**
     * True until the first page-select playback runs. While true, that playback is posted with a
     * 100 ms delay instead of 0.
     */
    private boolean initialLoad;
    /**
     * Tracks onResume/onPause. playAt uses it to pause a player that finishes loading in the
     * background, and onNextGuide uses it to drop guide events while the fragment is not in front.
     */
    private boolean resumed;
    private boolean muted;
    /**
     * Fetched lazily in showInterstitialAd, only so its listener can be replaced on each call.
     */
    private InterstitialAdPresenter fullScreenAd;

    /**
     * One player instance for the whole fragment. playAt releases it and re-adds it into whichever
     * page's container is current.
     */
    private VideoView videoView;
    private XVideoController videoController;
    private FragmentActivity activity;
    /**
     * Caching proxy that playAt uses to rewrite each video URL. onDestroy clears it, so initView
     * must have assigned it before the fragment is destroyed.
     */
    private VideoCacheManager httpProxy;
    private String videoType;
    private RewardTipsDialogFragment rewardTipsDialog;
    private SetResultsDialogFragment resultsDialog;
    /**
     * Which action the current set flow is for: CALL_SHOW, WALLPAPER or RINGTONE. It is read later
     * by the tips dialog, the permission dialog and result, the download callbacks and the reward
     * ad parameters, so it must be set before those steps start.
     */
    private int targetType;
    private ActivityResultLauncher<String[]> permissionLauncher;
    private PermissionDialog permissionTipDialog;
    private OkGoDownloadUtil downloadUtil;
    private String downloadDir;
    private String filePath;
    /**
     * downloading blocks downloadFile from the moment onBefore fires until onResponse or onError.
     * wallpaperSetting blocks a second picker launch until wallpaperLauncher returns or the launch
     * throws.
     */
    private boolean downloading, wallpaperSetting;
    /**
     * A non-zero value arms both onContinueEvent handlers. Each handler sets it back to 0, so a
     * single arming is consumed by one event and duplicates are ignored.
     */
    private long lastClickTime;
    private VideoTypeListBean.Result.Data.Data_2 currentVideo;
    private ActivityResultLauncher<Intent> settingsLauncher;
    private ActivityResultLauncher<Intent> wallpaperLauncher;
    /**
     * Read from config in initView. The values 0 and 1 select two variants of what happens after a
     * call show is set, and of the VIP gate in onSetClick.
     */
    private int guideSwitch;
    /**
     * Next list index at which a feed ad is inserted. restoreScrollPosition seeds it to index +
     * adRate, and onFeedAdLoaded advances it by adRate per ad.
     */
    private int adIndex;//初始广告插入位置
    /**
     * A value of 0 turns off feed-ad insertion in onFeedAdLoaded.
     */
    private final int adRate = AppConfigLoader.config.getSsp_ad_rate();//每隔多少条插入一条信息流广告
    /**
     * A value of 0 turns off the interstitial check in onPageSelected.
     */
    private final int cpRate = AppConfigLoader.config.getSsp_cp_rate();//每翻多少页弹一次插屏
    private FeedAdPresenter feedAdPresenter;
    private OpenPermissDialog openPermissDialog;
    private ViewPager2 viewPager;
    /**
     * Re-read from preferences on every onResume, so a change made on another screen applies when
     * the user returns.
     */
    private boolean vipUser;
    /**
     * Set while a guide overlay is visible, so step 2 and step 3 never stack on top of each other.
     */
    private boolean guideShowing;

    /**
     * Highest page position that has triggered an interstitial. Only reaching a higher multiple of
     * cpRate triggers another one.
     */
    private int lastAdPage;//最近一页看过广告位置

    @Override
    public void createObserver() {
        // All observers are bound to the view lifecycle, so results arriving after the view is
        // destroyed are not delivered.
        mViewModel.getStoreVideoResult().observe(getViewLifecycleOwner(), result -> {
            ToastUtils.showMessage("收藏成功");
        });

        mViewModel.getCancelStoreResult().observe(getViewLifecycleOwner(), result -> {
            ToastUtils.showMessage("取消收藏成功");
        });

        // Both refresh and load-more results arrive here. The DataResult tells onVideoListLoaded
        // which indicator to finish.
        mViewModel.getVideoTypeListResult().observe(getViewLifecycleOwner(), this::onVideoListLoaded);

        // Emitted after requestVipDialog, which onSetClick calls for users without VIP.
        mViewModel.getVipGuideDialog().observe(getViewLifecycleOwner(),this::showVipGuide);
    }

    @Override
    public void initData() {
        // Defaults to the given type when nothing is stored. initView overwrites both the field
        // and the preference when the fragment has no arguments.
        videoType = SpHelper.INSTANCE.getString("VIDEO_TYPE","315873");
        // Pull-to-refresh reloads from page 0. Load-more goes through onLoadMore to fetch the next
        // page.
        mDatabind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout provider) {
                loadVideos(true);
            }
        });

        mDatabind.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);

        guideSwitch = AppConfigLoader.config.getGuide_switch();
        activity = getActivity();
        initImmersionBar();
        // AndroidX requires activity-result launchers to be registered before the fragment is
        // started, which is why all of them are registered here during setup instead of when a
        // flow needs them. This one routes its result to onSettingsResult.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onSettingsResult(result);
        });
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
            onPermissionsResult(map);
        });

        // Returns from the system write-settings screen opened in onPermissionsResult. It first
        // lowers the App flag raised before leaving, then retries setRingtone only if write access
        // is now granted.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                App.instance.setWallpaperSetting(false);
                if (!Settings.System.canWrite(activity)) {
                    ToastUtils.show("需要授权系统设置权限，才能设置铃声哦");
                } else {
                    setRingtone();
                }
            }
        });

        // Returns from the live wallpaper picker opened in setLiveWallpaper. Success requires both
        // RESULT_OK and this app's wallpaper service actually running. In that case the pending
        // path saved before launch is promoted to the current-wallpaper key and results dialog
        // type 1 is shown.
        wallpaperLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                App.instance.setWallpaperSetting(false);
                wallpaperSetting = false;
                if (LiveWallpaperService.isLiveWallpaperRunning(activity, activity.getPackageName()) && result.getResultCode() == Activity.RESULT_OK) {
                    String setSuccessSavePath = SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", "");
                    SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH_CURRENT", setSuccessSavePath);
                    showSetResultsDialog(1);
                } else {
                    ToastUtils.show("壁纸还没有设置成功哦！");
                }
            }
        });
        // With arguments, the fragment reuses a list already loaded elsewhere, plus its page and
        // start index. Without arguments, it switches to a fixed video type, saves it, loads page
        // 0 itself, and hides the bottom bar.
        if (getArguments() != null) {
            initialLoad = true;
            currentPage = getArguments().getInt("currentPage", 0);
            index = getArguments().getInt("index", 0);
            if (gson == null) {
                gson = new Gson();
            }
            String adapter_bean = getArguments().getString("bean");
            if (!TextUtils.isEmpty(adapter_bean)) {
                // A TypeToken is needed because a plain List.class would lose the element type to
                // erasure, and Gson would then produce maps instead of Data_2 objects.
                Type type = new TypeToken<List<VideoTypeListBean.Result.Data.Data_2>>() {
                }.getType();
                videoList = gson.fromJson(adapter_bean, type);
            }
            if (currentPage == -2) {//关闭下拉刷新
                mDatabind.refreshLayout.setEnabled(false);
            }
            //挂载付费内容
            PayContentHelper.INSTANCE.attach(activity,R.id.flVideoPlayPayContent);
        } else {
            initialLoad = true;
            // -1 makes the index >= 0 check below fail, so restoreScrollPosition is skipped.
            // Playback then starts from onVideoListLoaded once the list arrives.
            index = -1;
            videoType = "314701";
            SpHelper.INSTANCE.putString("VIDEO_TYPE",videoType);
            loadVideos(true);
            mDatabind.bottomBar.setVisibility(View.GONE);
        }
        // Order matters here. initViewPager must run after videoList is replaced from the
        // arguments, because the adapter keeps the instance it is given. initVideoView must run
        // before any playAt.
        initViewPager();
        initVideoView();
        httpProxy = VideoCacheManager.getInstance(activity);
        if (index >= 0) {
            // Posted so that it runs after ViewPager2 has laid out its pages. playAt finds the
            // target page among RecyclerView children, and those do not exist before layout.
            mDatabind.videoDetailsVp2.post(this::restoreScrollPosition);
        }
    }

    @Override
    public void onStoreClick(boolean isCollect, VideoTypeListBean.Result.Data.Data_2 video) {
        // Collecting sends the whole video as JSON; cancelling sends only its id. Both pass "1" as
        // the second argument, and success shows a toast through createObserver.
        if (isCollect) {
            if (gson == null) {
                gson = new Gson();
            }
            mViewModel.requestStoreVideo(gson.toJson(video), "1");
        } else {
            mViewModel.requestQuXiaoStoreVideo(video.getId(), "1");
        }
    }

    @Override
    public void onCollectChanged(boolean isCollect, VideoTypeListBean.Result.Data.Data_2 video) {

    }

    @Override
    public void onSetClick(int which, VideoTypeListBean.Result.Data.Data_2 video) {
        currentVideo = video;
        // First gate: a non-VIP user whose cached free count is 0 or below gets the VIP dialog and
        // the flow stops. If config or user data is null, this gate is skipped.
        if (!vipUser && (AppConfigLoader.config != null && AppConfigLoader.config.getUserData() != null && AppConfigLoader.config.getUserData().getFree_ldx()<=0)){
            mViewModel.requestVipDialog();
            return;
        }

        // 0, 1 and 2 map to call show, wallpaper and ringtone. Any other value leaves targetType
        // at whatever the previous request set.
        if (which == 0) {
            targetType = EventCodes.CALL_SHOW;
            //B类新安装首次设置点击统计
            if(guideSwitch == 1) {
                boolean bFirstSetCallShow = SpHelper.INSTANCE.getBoolean("IS_FIRST_SET_CALL_SHOW_B", false);
                if (!bFirstSetCallShow) {
                    AppLogger.info("HomeGuide", "点击设置来电秀 Guide_switch==" + AppConfigLoader.config.getGuide_switch());
                    SpHelper.INSTANCE.setBoolean("IS_FIRST_SET_CALL_SHOW_B", true);
                    if(currentVideo!=null){
                        currentVideo.setGuide(true);
                    }
                    Analytics.getInstance().onEvent(App.instance, "mfld_B_Firstclick_button");
                }
            }
        } else if (which == 1) {
            targetType = EventCodes.WALLPAPER;
        } else if (which == 2) {
            targetType = EventCodes.RINGTONE;
        }
        // Second gate, for non-VIP users only. They get the VIP dialog unless the video is marked
        // as a guide and guideSwitch is not 1. Example: non-VIP, guideSwitch 0, guided video goes
        // straight to reward tips; the same with guideSwitch 1 goes to the VIP dialog. Cancelling
        // that dialog still continues to reward tips through onVipGuideCancel.
        if (!vipUser && (!currentVideo.isGuide() || guideSwitch == 1)) {
            if (mViewModel != null) {
                mViewModel.requestVipDialog();
                return;
            }
        }
        showRewardTips();
    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onFeedAdLoaded(List<GMNativeAd> ads) {
        // Ads are dropped if the view is gone or either list is empty. Any exception inside the
        // loop is printed and the remaining ads in this batch are discarded.
        if (isViewDestroyed()) return;
        if (videoList == null || videoList.isEmpty() || ads == null || ads.isEmpty()) return;
        try {
            // size is captured before any insertion, so every bound below compares against the
            // count of items present when the batch arrived.
            int size = videoList.size();
            if (adRate != 0) {
                VideoTypeListBean.Result.Data.Data_2 media = null;
                for (GMNativeAd ad : ads) {
                    if (adIndex < size) {
                        // When adIndex is still 0, it is first moved to adRate so no ad lands at
                        // the top. Example: 20 items, adRate 5, three ads. Ads are inserted at 5,
                        // 10 and 15, leaving adIndex at 20. Because each insert shifts later
                        // items, four videos sit between consecutive ads.
                        if (adIndex != 0 || (adIndex += adRate) < size) {
                            // An ad entry is a Data_2 wrapping the native ad, with every video
                            // field empty, so it can share the adapter list with real videos.
                            media = new VideoTypeListBean.Result.Data.Data_2(ad, "", "", "", "", new ArrayList<>(),
                                    "", "", "", "", "", new VideoTypeListBean.Result.Data.Data_2.Song(), "", "", new ArrayList<>(), "", "", "", "", "", false,false);
                            videoList.add(adIndex, media);
                            if (adapter != null) {
                                adapter.notifyItemInserted(adIndex);
                            }
                            adIndex += adRate;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // If the ads ran out before reaching the end of the list, another batch is
                // requested. That batch re-enters this method and continues from adIndex.
                if (adIndex < size) {
                    AppLogger.info(logTag, "广告数量不足，加载更多 adIndex==" + adIndex + " ,mVideoList.size()==" + size);
                    loadFeedAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onVideoListLoaded(DataResult<VideoTypeListBean.Result.Data.Data_2> result) {
        if (isViewDestroyed()) return;
        // The matching indicator is finished here. loadVideos had given it an 8000 ms fallback
        // timeout in case no result arrives.
        if (result.isRefresh()) {
            mDatabind.refreshLayout.finishRefresh();
        } else {
            mDatabind.refreshLayout.finishLoadMore();
        }
        // A failed or empty result leaves the current list untouched. A refresh replaces the list;
        // load-more appends to it.
        if (result.isSuccess() && !result.isEmpty()) {
            if (result.isRefresh()) {
                videoList.clear();
            }
            videoList.addAll(result.getList());
            // Newly appended videos give onFeedAdLoaded room to place ads past the old end.
            loadFeedAd();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Delayed so the pager can rebind its pages before playAt searches them. It plays
            // currentPosition, which is not necessarily 0.
            viewPager.postDelayed(() -> playCurrentPage(), 100L);
        }
    }

    private void playCurrentPage() {
        setLoadingVisible(true);
        playAt(currentPosition);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadVideos(false);
    }

    private void loadFeedAd() {
        // The config switch turns feed ads off entirely. The presenter is created once and reports
        // back through onFeedAdLoaded, because this fragment is its listener.
        if (!AppConfigLoader.config.isSsp_ad_switch()) return;
        if (feedAdPresenter == null) {
            feedAdPresenter = new FeedAdPresenter(activity, this);
        }
        feedAdPresenter.loadAd(activity, "来电秀详情界面");
    }

    private void showFullScreenAd(int type) {
        // Arms lastClickTime for onContinueEvent(FullScreenAdEvent). A VIP user without the
        // full-ad preference skips the ad and continues straight away through that same handler.
        lastClickTime = System.currentTimeMillis();
        if (vipUser && !SpHelper.INSTANCE.getBoolean("IS_VIP_SHOW_FULL_AD", false)) {
            onContinueEvent(new FullScreenAdEvent(type));
        } else {
            AdSplashPresenter.getInstance(activity).showAd(activity, type);
        }
    }

    private void loadVideos(boolean refreshlayout) {
        if (refreshlayout) {
            currentPage = 0;
            // The 8000 ms argument lets the refresh or load-more indicator close even if the
            // request never returns. onVideoListLoaded closes it sooner when data arrives.
            mDatabind.refreshLayout.finishRefresh(8000);
        } else {
            currentPage++;
            mDatabind.refreshLayout.finishLoadMore(8000);
        }
        mViewModel.getVideoTypeList(refreshlayout, videoType, "12");
    }

    private void initVideoView() {
        // Created once with looping on. playAt only swaps its URL and parent container.
        videoView = new VideoView(activity);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderFactoryProvider.create());
        videoController = new XVideoController(activity);
        videoView.setVideoController(videoController);
    }

    private void initViewPager() {
        viewPager = mDatabind.videoDetailsVp2;
        // Keeps one page on each side laid out, so the neighbouring holders exist when the user
        // swipes to them.
        viewPager.setOffscreenPageLimit(1);

        adapter = new VideoDetailsAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPosition) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Repeated selection of the current page is ignored. Without this check, a
                // re-selection would restart playback.
                if (position == currentPosition || viewPager == null) return;
                currentPosition = position;

                // The post lets the newly selected page finish binding before playAt looks for its
                // holder. The first playback after opening waits 100 ms.
                viewPager.postDelayed(() -> playCurrent(), initialLoad ? 100 : 0);
                // Example with cpRate 4: reaching pages 4, 8 and 12 each requests an interstitial.
                // Swiping back to 4 after reaching 8 does not, because lastAdPage is already 8.
                // Page 0 never qualifies, since it is not greater than the initial 0.
                if (cpRate != 0 && position % cpRate == 0) {
                    if (position > lastAdPage) {//观看时跳过了这一页
                        lastAdPage = position;
                        showInterstitialAd();
                    }
                }
            }

            private void playCurrent() {
                initialLoad = false;
                setLoadingVisible(true);
                playAt(currentPosition);
            }
        });

        // 获取第一个子View才是ViewPager2实际的RecyclerView
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        // 关闭项目动画
        recyclerView.setItemAnimator(null);
    }

    private void restoreScrollPosition() {
        // Page 0 is played directly because setCurrentItem(0) would not fire onPageSelected while
        // currentPosition is already 0. Any other index jumps there without animation and lets the
        // page callback start playback.
        if (index == 0) {
            setLoadingVisible(true);
            playAt(0);
        } else {
            viewPager.setCurrentItem(index, false);
        }
        // Ads start adRate items after the opening page. Example: index 3 and adRate 5 put the
        // first ad at position 8.
        adIndex = index + adRate;
        loadFeedAd();
    }

    private void playAt(final int position) {

        // Every early return hides the loading indicator so it does not spin with nothing to play.
        if (isViewDestroyed() || videoView == null) {
            setLoadingVisible(false);
            return;
        }

        if (recyclerView == null) {
            setLoadingVisible(false);
            return;
        }

        // Only laid-out children are searched, using the holder stored in each item view's tag. If
        // none matches position, the method returns with the indicator left as the caller set it.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            Object tag = itemView.getTag();
            if (tag != null && tag instanceof VideoDetailsAdapter.ViewHolder) {
                VideoDetailsAdapter.ViewHolder viewHolder = (VideoDetailsAdapter.ViewHolder) itemView.getTag();
                if (viewHolder.position == position) {
                    String videoUrl = videoList.get(position).getUrl();

                    // The shared player is released and reset before it gets the new source, and
                    // its mute icon is refreshed from the muted flag.
                    videoView.release();
                    mViewModel.isLoading().setValue(true);
                    mDatabind.voiceView.setImageResource(muted ?
                            R.mipmap.details_icon_voice_close :
                            R.mipmap.details_icon_voice_open);
                    VideoViewUtils.reset(videoView);

                    // The player is given the cache proxy URL rather than the raw one, so playback
                    // goes through httpProxy.
                    String proxyUrl = httpProxy.getProxyUrl(videoUrl);
                    AppLogger.info(logTag, "startPlay: position: " + position + "  url: " + proxyUrl);
                    videoView.setUrl(proxyUrl);

                    videoController.addControlComponent(viewHolder.videoView, true);
                    // The player view is inserted at index 0 of the page's container, so it sits
                    // beneath that page's other children.
                    viewHolder.containerLayout.addView(videoView, 0);
                    videoView.start();

                    videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
                        @Override
                        public void onPlayerStateChanged(int playerState) {
                        }

                        @Override
                        public void onPlayStateChanged(int playState) {
                            // State 3 or -1 hides the loader. If the fragment is no longer resumed
                            // by then, the player is paused so it does not keep playing in the
                            // background.
                            if (playState == 3 || playState == -1) {
                                setLoadingVisible(false);
                                if (!resumed) {
                                    if (videoView != null) {
                                        videoView.pause();
                                    }
                                }
                                //视频加载完才弹指导
                                if (playState == 3) {
                                    // Only when the fragment is resumed and the first guide flag
                                    // is still unset, this page's video is marked as a guide and
                                    // rebound. This preference is not set here.
                                    if (resumed) {
                                        boolean bFirstGuide = SpHelper.INSTANCE.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false);
                                        if (!bFirstGuide) {
                                            if (videoList != null && videoList.size() >= position && adapter != null) {
                                                videoList.get(position).setGuide(true);
                                                adapter.notifyItemChanged(position);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    return;
                }
            } else if (tag != null && tag instanceof VideoDetailsAdapter.AdViewHolder) {
                VideoDetailsAdapter.AdViewHolder viewHolder = (VideoDetailsAdapter.AdViewHolder) itemView.getTag();
                if (viewHolder.position == position) {
                    if (videoView != null) videoView.release();
                    mViewModel.isLoading().setValue(false);
                    setLoadingVisible(false);
                }
            }
        }
    }

    private void setLoadingVisible(boolean visible) {
        mDatabind.loadingLav.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            mDatabind.loadingLav.playAnimation();
        } else {
            mDatabind.loadingLav.cancelAnimation();
        }
    }

    /**
     * 切换静音
     */
    public void toggleMute() {
        // The new state is applied to the icon and the live player at once. playAt later
        // re-applies only the icon for each new page.
        muted = !muted;
        mDatabind.voiceView.setImageResource(muted ?
                R.mipmap.details_icon_voice_close :
                R.mipmap.details_icon_voice_open);
        if (videoView != null) {
            videoView.setMute(muted);
        }
    }

    protected void initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .init();
    }

    public void goBack() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the navigation in openPermissSettings. The handling mirrors
        // onSettingsResult: missing storage permission shows results type 3; otherwise variant 1
        // retries applyCallShow and variant 0 shows success type 0.
        if (requestCode == 1) {
            if (!PermissionUtils.getInstance().hasStoragePermission(activity)) {
                showSetResultsDialog(3);
            } else {
                if (guideSwitch == 1) {
                    applyCallShow();
                } else if (guideSwitch == 0) {
                    showSetResultsDialog(0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (videoView != null) {
            videoView.resume();
        }

        // vipUser affects every gate in the set flow, so it is refreshed each time the fragment
        // comes back to the front.
        vipUser = SpHelper.INSTANCE.getBoolean("IS_VIP_MAGIC_CALL_SHOW", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the app as not in the foreground in the shared app view model. The VIP dialog's
        // confirm action sets the same value back to true.
        AppKT.appViewModel.getAppForeground().setValue(false);
        resumed = false;
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroy, not with the view lifecycle. Events
        // may therefore arrive while the view is gone, which is why every handler checks
        // isViewDestroyed first.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        // Clears the video cache proxy and runs CallShowCleaner when the fragment itself is
        // destroyed, not merely when its view is.
        httpProxy.clearAll();

        CallShowCleaner.clean(activity);
        EventBus.getDefault().unregister(this);
    }

    public void downloadFile(String videoUrl, String fileName) {
        // Skips while a download is already flagged as running. That flag is set in onBefore and
        // cleared in onResponse or onError.
        if (isViewDestroyed() || downloading) return;
        AppLogger.debug(logTag, "DownPath = " + downloadDir);
        if (null == downloadUtil) {
            downloadUtil = new OkGoDownloadUtil();
        }
        downloadUtil.download(videoUrl, downloadDir, fileName,
                new HttpManager.FileCallback() {

                    @Override
                    public void onBefore() {
                        AppLogger.debug(logTag, "downFile onBefore");
                        downloading = true;
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        AppLogger.debug(logTag, "downFile onProgress progress = " + progress + " totalSize = " + total);
                    }

                    @Override
                    public void onResponse(File file) {
                        AppLogger.debug(logTag, "downFile onResponse file.getAbsolutePath()==" + file.getAbsolutePath());
                        if (isViewDestroyed()) return;
                        downloading = false;
                        String fileAbsolutePath = file.getAbsolutePath();
                        // The result is routed by targetType. Call show stores the path and name,
                        // then either shows the open-permission dialog (variant 0 without storage
                        // permission) or the results dialog. Wallpaper goes to the picker.
                        // Ringtone is applied at once.
                        if (targetType == EventCodes.CALL_SHOW) {
                            SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", fileAbsolutePath);
                            if (currentVideo != null) {
                                SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", currentVideo.getNm());
                            }
                            // On this path the free count is consumed explicitly, because the
                            // results dialog, which otherwise consumes it, is not shown.
                            if (!PermissionUtils.getInstance().hasStoragePermission(activity) && guideSwitch == 0) {
                                ToastUtils.show("设置成功");
                                consumeFreeCount();
                                showOpenPermissDialog();
                            } else {
                                showSetResultsDialog(0);
                            }
                        } else if (targetType == EventCodes.WALLPAPER) {
                            setLiveWallpaper(fileAbsolutePath);
                        } else if (targetType == EventCodes.RINGTONE) {
                            // The saved ringtone path and name are recorded only when the setter
                            // reports success.
                            boolean result = RingtoneSetter.INSTANCE.set(activity, fileAbsolutePath, currentVideo.getNm());
                            if (result) {
                                SpHelper.INSTANCE.putString("KEY_RING_SAVE_PATH", fileAbsolutePath);
                                if (currentVideo != null) {
                                    SpHelper.INSTANCE.putString("SET_SOUND_NAME", currentVideo.getNm());
                                }
                                showSetResultsDialog(2);
                            } else {
                                ToastUtils.show("铃声设置失败！");
                            }
                        }
                    }

                    @Override
                    public void onError(String ex) {
                        AppLogger.debug(logTag, "downFile onError" + ex);
                        if (isViewDestroyed()) return;
                        downloading = false;
                        if (targetType == EventCodes.CALL_SHOW) {
                            ToastUtils.show("来电秀设置失败！");
                        } else if (targetType == EventCodes.WALLPAPER) {
                            ToastUtils.show("壁纸设置失败！");
                        } else if (targetType == EventCodes.RINGTONE) {
                            ToastUtils.show("铃声设置失败！");
                        }
                    }
                });
    }


    private void showSetResultsDialog(int type) {
        // Throttled by ClickUtil and created once. Callers pass type 0 for call show, 1 for
        // wallpaper, 2 for ringtone and 3 when storage permission is still missing.
        if (!ClickUtil.enableShowDialog1() || isViewDestroyed()) return;
        if (resultsDialog == null) {
            resultsDialog = SetResultsDialogFragment.newInstance();
            resultsDialog.setCallback(new AdCallback() {
                @Override
                public void onResult(int which) {

                    // Choosing option 0 in the results dialog moves on to guide step 2.
                    if (which == 0) {
                        showGuideStep2();
                    }
                }
            });
        }
        if (!resultsDialog.isDialogShowing()) {
            // The results-popup analytics event is logged only for a guided call show, tagged by
            // variant.
            if(type==0) {
                if(currentVideo!=null && currentVideo.isGuide()) {
                    AppLogger.info("HomeGuide", "showSetResultsDialog 设置成功提示 Guide_switch==" + guideSwitch);
                    if (guideSwitch == 0) {
                        Analytics.getInstance().onEvent(App.instance, "mfld_A_get_pop-upwindows");
                    } else if (guideSwitch == 1) {
                        Analytics.getInstance().onEvent(App.instance, "mfld_B_get_pop-upwindows");
                    }
                }
            }

            resultsDialog.showWithType(getChildFragmentManager(), logTag, type);
            // Each time the dialog is actually shown, one free use is consumed, including type 3.
            consumeFreeCount();
        }
    }

    private void showVipGuide(VipGuideDialogBean bean){
        // VIP users never see this dialog. The bean receives the cached free count before display.
        if (isViewDestroyed() || bean == null || vipUser) return;
        if(AppConfigLoader.config != null && AppConfigLoader.config.getUserData() != null){
            bean.setFreeNum(AppConfigLoader.config.getUserData().getFree_ldx());
        }
        BasePopupView dialog = new VipGuideDialog(activity, bean,
                () -> {
                    AppKT.appViewModel.getAppForeground().setValue(true);
                    Analytics.getInstance().onEvent(App.instance, "mfld_click_hytcan");
                    return null;
                },
                () -> onVipGuideCancel());
        // Outside touches and back presses are disabled, so the user must choose confirm or
        // cancel. Cancel continues the flow through onVipGuideCancel.
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(Boolean.FALSE)
                .dismissOnBackPressed(Boolean.FALSE)
                .asCustom(dialog);
        dialog.show();
    }

    public void showRewardTips() {
        // Throttled by ClickUtil and created once. The dialog is shown with targetType, and its
        // confirm leads to showRewardAd.
        if (!ClickUtil.enableShowDialog2() || isViewDestroyed())
            return;

        if (rewardTipsDialog == null) {
            rewardTipsDialog = RewardTipsDialogFragment.newInstance();
            rewardTipsDialog.setCallback(this::onRewardTipsConfirm);
        }
        if (!rewardTipsDialog.isDialogShowing()) {
            rewardTipsDialog.showWithType(getChildFragmentManager(), logTag, targetType);
        }
    }

    private void onRewardTipsConfirm(int type) {
        showRewardAd();
    }

    private Unit onVipGuideCancel(){
        showRewardTips();
        return null;
    }

    private void showRewardAd() {
        if (isViewDestroyed()) return;
        // Arms lastClickTime. A VIP user skips the reward ad and feeds the same
        // DelayedActionEvent, type 5000, straight into the handler. Other users see the reward ad
        // shown with 5000, the only type that handler accepts.
        lastClickTime = System.currentTimeMillis();
        if (vipUser) {
            onContinueEvent(new DelayedActionEvent(5000, targetType));
        } else {
            RewardAdLoader rewardAdPresenter = AdInitializer.getRewardAdLoader(activity);
            rewardAdPresenter.setParams(targetType, "", "");
            rewardAdPresenter.setCallback(null);
            rewardAdPresenter.showAd(5000, activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(DelayedActionEvent event) {
        // Events of any other type, events arriving while the handler is not armed, and duplicates
        // after the first are all ignored. The handler disarms itself before dispatching.
        if (isViewDestroyed() || event == null || event.getType() != 5000 || lastClickTime == 0)
            return;
        lastClickTime = 0;
        if (event.getAction() == EventCodes.CALL_SHOW) {
            // A VIP user with the full-ad preference sees a full-screen ad first. That call
            // re-arms lastClickTime, so onContinueEvent(FullScreenAdEvent) can continue the flow.
            if (vipUser && SpHelper.INSTANCE.getBoolean("IS_VIP_SHOW_FULL_AD", false)) {
                showFullScreenAd(FullScreenAdEvent.CALL_SHOW);
                return;
            }
            if (guideSwitch == 1 && !PermissionUtils.getInstance().hasStoragePermission(activity)) {
                showOpenPermissDialog();
            } else {

                applyCallShow();
            }
        } else if (event.getAction() == EventCodes.WALLPAPER) {
            // When the config flag is on, wallpaper and ringtone go through a full-screen ad
            // first. Otherwise they run at once if their permissions are already held.
            if (AppConfigLoader.config.isSsp_is_view()) {
                showFullScreenAd(FullScreenAdEvent.WALLPAPER);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setWallpaper();
            } else {
                showPermissionDialog();
            }
        } else if (event.getAction() == EventCodes.RINGTONE) {
            if (AppConfigLoader.config.isSsp_is_view()) {
                showFullScreenAd(FullScreenAdEvent.RINGTONE);
            } else if (Settings.System.canWrite(activity) && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setRingtone();
            } else {
                showPermissionDialog();
            }
        }
    }

    private void applyCallShow() {
        // The system call core is initialised only when PermissionUtils reports storage
        // permission. The download itself is gated separately on the WRITE_EXTERNAL_STORAGE
        // runtime permission.
        if (PermissionUtils.getInstance().hasStoragePermission(activity)) {
            PhoneListenerService.initSystemCallCore();
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            setCallShow();
        } else {
            showPermissionDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(FullScreenAdEvent event) {
        // The same arming rule applies as in the other handler, but with no type filter. Each
        // branch then repeats the permission checks the delayed-event handler skipped when it
        // chose the ad.
        if (isViewDestroyed() || event == null || lastClickTime == 0)
            return;
        lastClickTime = 0;
        if (event.getAction() == FullScreenAdEvent.WALLPAPER) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setWallpaper();
            } else {
                showPermissionDialog();
            }
        } else if (event.getAction() == FullScreenAdEvent.RINGTONE) {
            if (Settings.System.canWrite(activity) && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setRingtone();
            } else {
                showPermissionDialog();
            }
        } else if (event.getAction() == FullScreenAdEvent.CALL_SHOW) {
            if (guideSwitch == 1 && !PermissionUtils.getInstance().hasStoragePermission(activity)) {
                showOpenPermissDialog();
            } else {
                applyCallShow();
            }
        }
    }

    private void consumeFreeCount() {
        if (AppConfigLoader.config != null && AppConfigLoader.config.getUserData() != null) {
            // Decrements the locally cached count and reports the use to the server. The local
            // value may drop below 0, which onSetClick treats the same as 0.
            AppConfigLoader.config.getUserData().setFree_ldx(AppConfigLoader.config.getUserData().getFree_ldx() - 1);
        }
        mViewModel.requestSetUserDspFreeLdx();
    }

    private void setCallShow() {
        if (currentVideo == null) {
            ToastUtils.showMessage("设置来电秀失败！");
            return;
        }
        String videoUrl = currentVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showMessage("设置来电秀失败！");
            return;
        }
        // The file name is the last path segment with the query removed. Example:
        // ".../a/clip.mp4?x=1" gives "clip.mp4", stored under the downloads directory's
        // "jlCallShow" folder. Different URLs ending in the same name share one cached file.
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        int queryIndex = videoUrl.indexOf("?");
        String urlPath = queryIndex >= 0 ? videoUrl.substring(0, queryIndex) : videoUrl;
        String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
        filePath = downloadDir + fileName;
        // The source URL is recorded before the cache check, so it is saved whether or not a
        // download is needed.
        SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", videoUrl);
        // An already downloaded file is reused. The saved path and name are rewritten only when
        // they differ from the stored path. The rest matches the download callback, including the
        // variant-0 branch that consumes the free count itself.
        if (FileUtils.fileExists(filePath)) {
            AppLogger.info(logTag, "fileAbsolutePath==" + filePath);
            if (!TextUtils.equals(SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""), filePath)) {
                SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", filePath);
                SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", currentVideo.getNm());
            }
            if (!PermissionUtils.getInstance().hasStoragePermission(activity) && guideSwitch == 0) {
                ToastUtils.show("设置成功");
                showOpenPermissDialog();
                consumeFreeCount();
            } else {
                showSetResultsDialog(0);
            }
        } else {
            AppLogger.info(logTag, "initData videoUrl==" + videoUrl);
            downloadFile(videoUrl, fileName);
        }
    }

    private void setWallpaper() {
        if (currentVideo == null) {
            ToastUtils.showMessage("设置壁纸失败！");
            return;
        }
        String videoUrl = currentVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showMessage("设置壁纸失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        int queryIndex = videoUrl.indexOf("?");
        String urlPath = queryIndex >= 0 ? videoUrl.substring(0, queryIndex) : videoUrl;
        String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
        filePath = downloadDir + fileName;
        // A cached file goes straight to the picker; otherwise the picker is opened from the
        // download callback.
        if (FileUtils.fileExists(filePath)) {
            AppLogger.info(logTag, "fileAbsolutePath==" + filePath);
            setLiveWallpaper(filePath);
        } else {
            AppLogger.info(logTag, "initData pvUrl==" + videoUrl);
            downloadFile(videoUrl, fileName);
        }
    }

    private void setLiveWallpaper(String fileAbsolutePath) {
        // Guards against opening the picker twice while one launch is pending.
        if (wallpaperSetting) {
            ToastUtils.showMessage("正在跳转到壁纸设置界面，请稍候~");
            return;
        }
        try {
            wallpaperSetting = true;

            //放入preference，等到系统回调的时候拿到存入当前设置里
            SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", fileAbsolutePath);
            App.instance.setWallpaperSetting(true);
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Points the system live-wallpaper chooser at this app's LiveWallpaperService and
            // passes the video path as an extra.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            intent.putExtra("wallpaper_filepath", fileAbsolutePath);
            wallpaperLauncher.launch(intent);

        } catch (Exception e) {
            // If the launch throws, the pending path, the App flag and the local guard are all
            // rolled back, so a later attempt is not blocked.
            e.printStackTrace();
            SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", "");
            App.instance.setWallpaperSetting(false);
            wallpaperSetting = false;
        }

    }

    private void setRingtone() {
        if (currentVideo == null) {
            ToastUtils.showMessage("设置铃声失败！");
            return;
        }
        String videoUrl = currentVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showMessage("设置铃声失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        int queryIndex = videoUrl.indexOf("?");
        String urlPath = queryIndex >= 0 ? videoUrl.substring(0, queryIndex) : videoUrl;
        String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
        filePath = downloadDir + fileName;
        if (FileUtils.fileExists(filePath)) {
            AppLogger.info(logTag, "fileAbsolutePath==" + filePath);
            // The stored ringtone path and name are updated only when the cached file differs from
            // the saved one. The setter is then run either way.
            if (!TextUtils.equals(SpHelper.INSTANCE.getString("KEY_RING_SAVE_PATH", ""), filePath)) {
                SpHelper.INSTANCE.putString("KEY_RING_SAVE_PATH", filePath);
                SpHelper.INSTANCE.putString("SET_SOUND_NAME", currentVideo.getNm());
            }
            boolean result = RingtoneSetter.INSTANCE.set(activity, filePath, currentVideo.getNm());
            if (result) {
                showSetResultsDialog(2);
            } else {
                ToastUtils.show("铃声设置失败！");
            }
        } else {
            AppLogger.info(logTag, "initData pvUrl==" + videoUrl);
            downloadFile(videoUrl, fileName);
        }
    }

    private void showPermissionDialog() {
        // The dialog is reused, and its listener and message are replaced on each call, so they
        // always match the current targetType.
        if (permissionTipDialog == null) {
            permissionTipDialog = new PermissionDialog(activity);
        }
        PermissionDialog permissionDialog = permissionTipDialog;
        permissionDialog.setDialogActionListener(new DialogActionListener() {
            @Override
            public void onCancel() {
                if (targetType == EventCodes.CALL_SHOW) {
                    ToastUtils.show("需要授权使用存储权限，才能设置来电秀哦");
                } else if (targetType == EventCodes.WALLPAPER) {
                    ToastUtils.show("需要授权使用存储权限，才能设置壁纸哦");
                } else if (targetType == EventCodes.RINGTONE) {
                    ToastUtils.show("需要授权使用存储、系统设置权限，才能设置铃声哦");
                }
            }

            @Override
            public void onConfirm() {
                if (permissionLauncher != null) {
                    // Wallpaper requests both write and read storage; the other actions request
                    // write only. The result arrives in onPermissionsResult.
                    if (targetType == EventCodes.WALLPAPER) {
                        permissionLauncher.launch(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        });
                    } else {
                        permissionLauncher.launch(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        });
                    }
                }
            }
        });
        permissionDialog.setTitle("是否确认开启权限？");
        if (targetType == EventCodes.CALL_SHOW) {
            permissionTipDialog.setMessage("为了能正常下载来电秀视频到手机上使用，请允许使用手机的存储权限");
        } else if (targetType == EventCodes.WALLPAPER) {
            permissionTipDialog.setMessage("为了能正常下载壁纸到手机上使用，请允许使用手机的存储权限");
        } else if (targetType == EventCodes.RINGTONE) {
            permissionTipDialog.setMessage("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限");
        }

        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void showOpenPermissDialog() {
        // Throttled by ClickUtil. The dialog is shown on first creation, and afterwards only when
        // its view is not created. The listener is attached after show, each time.
        if (ClickUtil.enableShowDialog()) {
            if (openPermissDialog == null) {
                openPermissDialog = OpenPermissDialog.newInstance();
                openPermissDialog.showDialog(getChildFragmentManager(), "OpenPermissDialog", null);
            } else if(!openPermissDialog.isViewCreated()){
                openPermissDialog.showDialog(getChildFragmentManager(), "OpenPermissDialog", null);
            }
            openPermissDialog.setListener(new DialogActionListener() {
                @Override
                public void onCancel() {
                    // Cancel still moves on to guide step 2. Both buttons log an analytics event
                    // for guided videos only.
                    Log.e("","");
                    showGuideStep2();
                    if(currentVideo!=null && currentVideo.isGuide()) {
                        AppLogger.info("HomeGuide", "点击权限弹窗NO Guide_switch==" + AppConfigLoader.config.getGuide_switch());
                        if (guideSwitch == 0) {
                            Analytics.getInstance().onEvent(App.instance, "mfld_A_click_shut");
                        } else if (guideSwitch == 1) {
                            Analytics.getInstance().onEvent(App.instance, "mfld_B_click_shut");
                        }
                    }
                }

                @Override
                public void onConfirm() {
                    openPermissSettings();
                    if(currentVideo!=null && currentVideo.isGuide()) {
                        AppLogger.info("HomeGuide", "点击权限弹窗OK Guide_switch==" + AppConfigLoader.config.getGuide_switch());
                        if (guideSwitch == 0) {
                            Analytics.getInstance().onEvent(App.instance, "mfld_A_click_Openbutton");
                        } else if (guideSwitch == 1) {
                            Analytics.getInstance().onEvent(App.instance, "mfld_B_click_Openbutton");
                        }
                    }
                }
            });
        }
    }

    private void openPermissSettings() {
        // Started with request code 1, so the result returns to onActivityResult. The current
        // video's guide flag is passed along.
        Postcard postcard = RouterHelper.getInstance().build("/library_mvvm/SetPermissActivity");
        if(currentVideo!=null){
            postcard.withBoolean("home_guide", currentVideo.isGuide());
        }
        postcard.navigation(activity,1);
    }

    private void onSettingsResult(ActivityResult result) {

        // Uses the same branching as onActivityResult for request code 1.
        if (!PermissionUtils.getInstance().hasStoragePermission(activity)) {
            showSetResultsDialog(3);
        } else {
            if (guideSwitch == 1) {
                applyCallShow();
            } else if (guideSwitch == 0) {
                showSetResultsDialog(0);
            }
        }
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        // Every requested permission must be granted. An empty result map counts as all granted.
        boolean allGranted = true;
        for (boolean granted : result.values()) {
            if (!granted) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (targetType == EventCodes.CALL_SHOW) {
                setCallShow();
            } else if (targetType == EventCodes.WALLPAPER) {
                setWallpaper();
            } else if (targetType == EventCodes.RINGTONE) {
                // For ringtones, granted storage is not enough. When write-settings access is
                // missing, the user is sent to system settings, and settingsLauncher calls
                // setRingtone on return. If it is already allowed, setRingtone runs at once.
                if (!Settings.System.canWrite(activity)) {
                    // The App flag is raised before leaving for system settings, and
                    // settingsLauncher lowers it on return.
                    App.instance.setWallpaperSetting(true);
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
                    settingsLauncher.launch(intent);
                } else {
                    setRingtone();
                }
            }
        } else {
            if (targetType == EventCodes.CALL_SHOW) {
                ToastUtils.show("需要授权使用存储权限，才能设置来电秀哦");
            } else if (targetType == EventCodes.WALLPAPER) {
                ToastUtils.show("需要授权使用存储权限，才能设置壁纸哦");
            } else if (targetType == EventCodes.RINGTONE) {
                ToastUtils.show("需要授权使用存储权限，才能设置铃声哦");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextGuide(GuideActionEvent event){
        // Only action 2 is handled, and only while the fragment is resumed.
        if (isViewDestroyed() || event == null || event.getAction()!=2 || !resumed) return;
        showGuideStep2();
    }

    private void showGuideStep2() {
        // The step 2 overlay runs once per install. The preference is set before showing, so a
        // crash while it is visible does not repeat it.
        if (isViewDestroyed() || viewPager == null || guideShowing)return;
        SpHelper spHelper = SpHelper.INSTANCE;
        boolean bFirstSet = spHelper.getBoolean("KEY_CALL_SHOW_SET_GUIDE_2", false);
        if (!bFirstSet) {
            guideShowing = true;
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(viewPager)
                    .setAutoDismiss(true)
                    .setOverlayTarget(false)
                    .setAlpha(180);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    EventBus.getDefault().post(new GuideVisibilityEvent(true));
                }

                @Override
                public void onDismiss() {
                    EventBus.getDefault().post(new GuideVisibilityEvent(false));
                    guideShowing = false;
                    peekPage();
                    showGuideStep3();
                }

            });
            builder.addComponent(new GuideComponent(activity, 0));
            Guide guide = builder.createGuide();
            spHelper.setBoolean("KEY_CALL_SHOW_SET_GUIDE_2", true);
            guide.show(activity);
        }

    }

    private void peekPage(){
        if (viewPager == null || isViewDestroyed()) return;

        // A fake drag of -310 px moves the pager partly toward an adjacent page. endFakeDrag runs
        // only when fakeDragBy reports the drag was applied, and the pager then settles.
        viewPager.beginFakeDrag();
        if(viewPager.fakeDragBy(-310)) {
            viewPager.endFakeDrag();
        }
    }

    private void showGuideStep3(){
        // Step 3 follows the same once-per-install rule as step 2, but overlays the target view
        // and ends the chain by clearing guideShowing.
        if (isViewDestroyed() || viewPager == null || guideShowing)return;
        SpHelper spHelper = SpHelper.INSTANCE;
        boolean bFirstSet = spHelper.getBoolean("KEY_CALL_SHOW_SET_GUIDE_3", false);
        if (!bFirstSet) {
            guideShowing = true;
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(viewPager)
                    .setAutoDismiss(true)
                    .setOverlayTarget(true)
                    .setAlpha(180);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    EventBus.getDefault().post(new GuideVisibilityEvent(true));
                }

                @Override
                public void onDismiss() {
                    guideShowing = false;
                    EventBus.getDefault().post(new GuideVisibilityEvent(false));
                }

            });
            builder.addComponent(new GuideComponent(activity, 1));
            Guide guide = builder.createGuide();
            spHelper.setBoolean("KEY_CALL_SHOW_SET_GUIDE_3", true);
            guide.show(activity);
        }
    }

    private void showInterstitialAd() {
        // No interstitial is requested for VIP users or when the config switch is off.
        if (!AppConfigLoader.config.isSsp_cp_switch() || vipUser) return;
        if (fullScreenAd == null) fullScreenAd = InterstitialAdPresenter.getInstance(activity);
        // The listener is replaced on each call. It pauses the shared player while the ad is
        // visible and resumes it when the ad closes. The display request itself goes through
        // InterFullSinglePresenter with 1005.
        fullScreenAd.setAdListener(new FullScreenAdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdShow() {
                if(videoView != null) videoView.pause();
            }

            @Override
            public void onAdClose() {
                if(videoView != null) videoView.resume();
            }
        });
        InterFullSinglePresenter.Companion.getInstance(activity).show(1005,activity);
    }
}
