/*
 * Shows a vertical pager of videos with native feed ads mixed in, and plays them one at a time
 * through a single VideoView that is moved into the selected page's container. The list either
 * arrives as JSON in the arguments (key "bean") or is paged in by the view model for a channel;
 * handleVideoList appends each page, inserts ads at adIndex, and starts the first play once the
 * fragment has resumed. Page changes post startPlay2 after 100 ms, and startPlay2 finds the
 * matching holder among the pager's attached children. Guides two and three are shown at most once
 * each through SpHelper flags, favourite state is kept in step through EventBus, and ring/save
 * actions need membership, reached through the VIP web page result and the VIP guide dialog.
 */
package com.garrilix.show.feed.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.Guide;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.FeedAdHelper;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.event.FavoriteEvent;
import com.garrilix.common.event.GuideClickEvent;
import com.garrilix.common.event.GuideVisibilityEvent;
import com.garrilix.common.event.GuideActionEvent;
import com.garrilix.common.model.callshow.StoreVideoBean;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.model.callshow.VipGuideDialogBean;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.VideoViewUtils;
import com.garrilix.common.widget.controller.XVideoController;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentVideoPlayNewBinding;
import com.garrilix.show.feed.helper.MemberRedHelper;
import com.garrilix.show.feed.ui.adapter.VideoDetailsNewAdapter;
import com.garrilix.show.feed.ui.dialog.VipGuideDialogParams;
import com.garrilix.show.feed.ui.dialog.VipGuideNewDialog;
import com.garrilix.show.feed.ui.webvip.VipWebActivity;
import com.garrilix.show.feed.viewmodel.VideoPlayNewViewModel;
import com.garrilix.show.video.service.PhoneVideoS2.listenphonecall.CallListenerService;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.show.video.util.SetHolder;
import com.garrilix.show.video.util.SetType;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventTracker;
import unnamed.AppLogger;
import unnamed.AppConfigStore;
import unnamed.GuideComponent;
import unnamed.PageResult;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.SpHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RenderFactoryProvider;
import unnamed.UrlConfig;
import unnamed.CallShowCleaner;
import unnamed.VideoCacheManager;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Gets page actions from the adapter through ItemActionListener, and newly loaded ads from
 * FeedAdHelper through AdListener.
 */
public class VideoDetailsNewFragment extends BaseDbFragment<VideoPlayNewViewModel, FragmentVideoPlayNewBinding>
        implements VideoDetailsNewAdapter.ItemActionListener, FeedAdHelper.AdListener {
    /**
     * Registered in onCreate; whatever result comes back, onVipResult checks membership again.
     */
    private ActivityResultLauncher<Intent> vipLauncher;
    /**
     * Carries out ring and save actions; its result callback is set at the end of initView.
     */
    private SetHolder setHolder;
    /**
     * Tab type that mapTabType derived from the last action index; handleSetAction and the VIP
     * dialog read it later.
     */
    private int setTypePosition;
    /**
     * Flipped by toggleMute; startPlay2 also reads it to choose the voice icon.
     */
    private boolean muted;

    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    /**
     * Stops the second and third guides from overlapping; each guide clears it in its onDismiss.
     */
    private boolean guideShowing;

    private String logTag = getClass().getSimpleName();
    /**
     * Page last handed to playback by onPageSelected; it starts at 0, so a later selection of page
     * 0 is ignored until another page was chosen.
     */
    private int selectedIndex = 0;
    /**
     * Start page from the "index" argument, or -1 in channel mode; firstPlay2 plays page 0
     * directly when it is 0 or below.
     */
    private int startIndex = 0;
    /**
     * The adapter holds this same list instance, so every clear, add or ad insert must be followed
     * by a notify call.
     */
    private List<VideoTypeListBean.Result.Data.Data_2> videoList = new ArrayList<>();
    private VideoDetailsNewAdapter adapter;
    private VideoView videoView;
    private XVideoController videoController;
    private VideoCacheManager proxyServer;
    private FeedAdHelper feedAdHelper;
    private Gson gson = new Gson();
    /**
     * Page counter kept here only; refreshData2 resets or advances it, while the view model does
     * its own paging.
     */
    private int page = 0;
    /**
     * Item last acted on; the collect results and handleSetAction read it.
     */
    private VideoTypeListBean.Result.Data.Data_2 currentVideo;
    private boolean autoPlay;
    private FragmentActivity activity;
    /**
     * True only between onResume and onPause; guides and the play-state listener check it.
     */
    private boolean isResumed;
    /**
     * Index that startPlay2 last started; the play-state listener marks this item for the first
     * guide.
     */
    private int currentPlayPosition;
    /**
     * Set on every resume; handleVideoList starts or restarts playback only when it is set.
     */
    private boolean firstPlayPending = false;
    /**
     * True once a list exists, either from the arguments or after the first non-empty load; it
     * chooses between a first play and a restart.
     */
    private boolean listLoaded = false;
    /**
     * ViewPager2 reports page 0 once after first layout; that first call is swallowed because
     * firstPlay2 starts playback itself.
     */
    private boolean firstPageSkipped = false;
    // 列表加载完后需要滚动到的目标索引；-1 表示不需要滚动（由 resetToFirst 置为 0）
    private int intentIndex = -1;

    /**
     * Sets up the bindings and reads the arguments into one of two modes, then builds the pager
     * and player, schedules ads when a start index is known, and hooks the set-result callbacks.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setHolder = new SetHolder();
        setHolder.attachFragment(this);
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);
        activity = getActivity();
        initImmersionBar();

        // Argument mode: the list, page and index come ready, so no network load happens and
        // lazyLoadData can start playback at once.
        if (getArguments() != null && getArguments().containsKey("bean")) {
            autoPlay = true;
            page = getArguments().getInt("currentPage", 0);
            startIndex = getArguments().getInt("index", 0);
            String videoListBeanJson = getArguments().getString("bean");
            if (!TextUtils.isEmpty(videoListBeanJson)) {
                videoList = gson.fromJson(videoListBeanJson, new TypeToken<List<VideoTypeListBean.Result.Data.Data_2>>() {
                }.getType());
                listLoaded = true;
            }
            // A page of -2 from the caller turns off pull-to-refresh for this list.
            if (page == -2) {
                mDatabind.refreshLayout.setEnabled(false);
            }

            unnamed.PayContentHelper.INSTANCE.attach(activity, R.id.flVideoPlayPayContent);
        } else {
            // Channel mode: the list is loaded by the view model, and startIndex stays -1 so ads
            // are placed only after a page arrives.
            String videoType = null;
            String videoId = null;
            boolean fromRing = false;
            if (getArguments() != null) {
                videoType = getArguments().getString("videoType");
                videoId = getArguments().getString("videoWord");
                fromRing = getArguments().getBoolean("newPager", false);
            }
            autoPlay = true;
            startIndex = -1;
            if (!TextUtils.isEmpty(videoType)) {
                mViewModel.setChannelId(videoType);
                // The saved page number is stored per channel, with the channel id appended to the
                // key, and defaults to 0.
                mViewModel.setPageNo(SpHelper.INSTANCE.getInt("KEY_VIDEODETAIL_PAGENO" + videoType, 0));
            }
            if (!TextUtils.isEmpty(videoId)) {
                mViewModel.setVideoId(videoId);
            }
            SpHelper.INSTANCE.putString("VIDEO_TYPE", mViewModel.getChannelId());

            mDatabind.stateLayout.setRetryIds(R.id.layout_error, R.id.layout_empty);
            // Retry on the error or empty layout runs a full refresh from the first page.
            mDatabind.stateLayout.onRefresh((stateLayout, data) -> {
                refreshData2(true);
                return null;
            });
            mDatabind.stateLayout.showLoading(null, false, true);

            // The previous-button shows only when the "newPager" argument is true.
            mDatabind.ivPrev.setVisibility(fromRing ? View.VISIBLE : View.GONE);
        }

        // Must run after videoList is assigned, because the adapter keeps the list reference it is
        // given here.
        initViewPager();
        initVideoView();
        proxyServer = VideoCacheManager.getInstance(activity);
        Log.d(buildLogTag(), "initView() called with: savedInstanceState = [" + savedInstanceState + "]");

        // The first ad goes one rate after the start item; for example startIndex 4 and rate 3 put
        // it at 7.
        if (startIndex >= 0) {
            adIndex = startIndex + mViewModel.getSspAdRate();
            insertFeedAds();
        } else {
            Log.e(buildLogTag(), "mIndex < 0 mIndex:" + startIndex);
        }
        //设置结果监听
        setHolder.setCallback(new SetHolder.ResultCallback() {
            @Override
            public void onFileReady(boolean isSuccess, @Nullable String url) {
                if (isSuccess) {
                    //dismiss会员弹窗
                    dismissVipGuideDialog();
                }
            }

            @Override
            public void onResult(boolean isCancelled, @Nullable String message) {
                if (isCancelled) {
                    //dismiss会员弹窗
                    dismissVipGuideDialog();
                }
            }

            @Override
            public void onSetDone(boolean result, @Nullable String message) {
                if (result) {
                    //dismiss会员弹窗
                    dismissVipGuideDialog();
                }
            }

            @Override
            public void onCallShowDone(boolean result, @Nullable String message) {
                if (result) {
                    //dismiss会员弹窗
                    dismissVipGuideDialog();
                }
            }
        });
        // The call listener service is started again every time the view is built.
        Intent phoneStateServiceIntent = new Intent(requireContext(), CallListenerService.class);
        requireContext().startService(phoneStateServiceIntent);
    }

    /**
     * Does nothing until showVipGuide has created a dialog; after that it acts on the last dialog
     * created.
     */
    private void dismissVipGuideDialog() {
        if (vipGuideDialog != null) {
            vipGuideDialog.requestXiaohaoAdNum();
        }
    }

    @Override
    public void initData() {
        mDatabind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData2(true);
            }
        });
        mDatabind.refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMore(layout);
        });
    }

    /**
     * Returns at once when the SSP ad switch is off; the helper is created once and reused, and
     * loaded ads return through onAdLoaded.
     */
    private void loadFeedDrawAd2() {
        if (!AppConfigStore.config.isSsp_ad_switch()) return;
        Log.e(buildLogTag(), "loadFeedDrawAd() called");
        if (feedAdHelper == null) {
            feedAdHelper = new FeedAdHelper(activity, this);
        }
        feedAdHelper.loadAd(activity, "来电秀详情界面");
    }

    /**
     * The pager adapter shares videoList; one offscreen page keeps the neighbouring pages laid out
     * as children of the inner RecyclerView that startPlay2 searches.
     */
    private void initViewPager() {
        viewPager = mDatabind.videoDetailsPager;
        viewPager.setOffscreenPageLimit(1);
        adapter = new VideoDetailsNewAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int scrollTargetPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == scrollTargetPosition) {
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d(buildLogTag(), "onPageSelected() called with: position = [" + position + "]");
                if (!firstPageSkipped && position == 0) {
                    firstPageSkipped = true;
                    return;
                }
                if (position == selectedIndex) return;
                if (viewPager == null) return;
                selectedIndex = position;
                viewPager.postDelayed(() -> {
                    autoPlay = false;
                    showLoading(true);
                    startPlay2(selectedIndex);
                }, 100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // The inner RecyclerView is ViewPager2's first child; with no item animator, inserts and
        // item changes apply without animation.
        recyclerView = (RecyclerView) (viewPager.getChildAt(0));
        recyclerView.setItemAnimator(null);
    }

    /**
     * Fakes a 310 px drag toward the next page after the second guide closes; it does nothing once
     * the view or fragment is gone.
     */
    private void nudgePager() {
        if (viewPager == null || isFragmentInvalid()) return;
        ViewPager2 vp = viewPager;
        vp.beginFakeDrag();
        if (vp.fakeDragBy(-310.0f)) {
            vp.endFakeDrag();
        }
    }

    /**
     * 有广告就插入广告，没有就展示第三个引导
     */
    private void insertFeedAds() {
        // The helper exists only after loadFeedDrawAd2 has run, so the first call shows the third
        // guide instead (if it was never shown).
        if (feedAdHelper != null && feedAdHelper.getAdList().size() > 0) {
            insertAdToList2(feedAdHelper.getAdList());
        } else {
            showThirdGuide();
        }
    }

    public long lazyLoadTime() {
        return 0L;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_video_play_new;
    }

    /**
     * All observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    @Override
    public void createObserver() {
        mViewModel.getStoreVideoData().observe(getViewLifecycleOwner(), this::onCollectSuccess);
        mViewModel.getQuXiaoStoreVideoData().observe(getViewLifecycleOwner(), this::onCancelCollect);
        mViewModel.getVideoListData().observe(getViewLifecycleOwner(), new Observer<PageResult<VideoTypeListBean.Result.Data.Data_2>>() {
            @Override
            public void onChanged(@Nullable PageResult<VideoTypeListBean.Result.Data.Data_2> uc) {
                handleVideoList(uc);
            }
        });
        mViewModel.getVipDialogData().observe(getViewLifecycleOwner(), this::showVipGuide);
    }

    /**
     * Marks the acted-on item as stored and posts a FavoriteEvent, which collectEvent in this
     * fragment also receives to update the button.
     */
    private void onCollectSuccess(StoreVideoBean storeVideoBean) {
        ToastUtils.show("收藏成功");
        if (currentVideo != null) {
            currentVideo.set_store("1");
            EventBus.getDefault().post(new FavoriteEvent(true, currentVideo));
        }
    }


    private void onCancelCollect(StoreVideoBean storeVideoBean) {
        ToastUtils.show("取消收藏成功");
        if (currentVideo != null) {
            currentVideo.set_store("0");
            EventBus.getDefault().post(new FavoriteEvent(false, currentVideo));
        }
    }

    /**
     * The 8000 ms finish acts as a timeout for the spinner; the real finish comes from
     * handleVideoList when the result arrives.
     */
    private void refreshData2(boolean isRefresh) {
        Log.d(logTag, "refreshData() called with: isRefresh = [" + isRefresh + "]");
        if (isRefresh) {
            page = 0;
            mDatabind.refreshLayout.finishRefresh(8000);
        } else {
            page += 1;
            mDatabind.refreshLayout.finishLoadMore(8000);
        }
        mViewModel.loadVideoList(isRefresh);
    }

    /**
     * Stops the refresh or load-more spinner, then on success merges the page, inserts ads and
     * notifies the adapter, and on failure shows an error or a toast.
     */
    private void handleVideoList(PageResult<VideoTypeListBean.Result.Data.Data_2> uc) {
        if (isFragmentInvalid()) return;
        if (uc.isRefresh()) {
            mDatabind.refreshLayout.finishRefresh();
        } else {
            mDatabind.refreshLayout.finishLoadMore();
        }
        if (uc.isSuccess()) {
            if (!uc.isEmpty()) {
                // A refresh drops the old items and puts the first ad at position rate; for
                // example, with rate 5 and 20 new videos, ads land at 5, 10 and 15.
                if (uc.isRefresh()) {
                    videoList.clear();
                    adIndex = mViewModel.getSspAdRate();
                }
                videoList.addAll(uc.getData());
                insertFeedAds();
                if (adapter != null) {
                    Log.e(buildLogTag(), "showListView() mVideoDetailsAdapter.notifyDataSetChanged()");
                    adapter.notifyDataSetChanged();
                }
                // The first load after a resume starts a first play; later loads either jump to
                // intentIndex or replay the selected page.
                if (firstPlayPending) {
                    if (!listLoaded) {
                        Log.e(buildLogTag(), "createObserver() called -firstPlay");
                        postFirstPlay();
                    } else {
                        Log.d(buildLogTag(), "接口加载两次以上");
                        int currentItem = viewPager.getCurrentItem();
                        // intentIndex is 0 or more only after resetToFirst asked to go back to the
                        // top.
                        if (intentIndex >= 0 && currentItem != intentIndex) {
                            viewPager.post(() -> scrollToIntentIndex());
                        } else {
                            viewPager.postDelayed(() -> {
                                restartPlay();
                            }, 100);
                        }
                    }
                }
                listLoaded = true;
                mDatabind.stateLayout.showContent(null);
            } else {
                // A successful but empty page swaps the content for the empty state.
                mDatabind.stateLayout.showEmpty("无数据");
            }
        } else {
            // The error layout is used only when nothing is shown yet; otherwise the message is a
            // toast and the list stays.
            if (videoList.size() == 0) {
                mDatabind.stateLayout.showError(uc.getMessage());
            } else {
                ToastUtils.show(uc.getMessage());
            }
        }
    }

    private void onLoadMore(RefreshLayout it) {
        refreshData2(false);
    }

    //通过viewModel判断当前的广告位的
    private int adIndex;

    /**
     * Puts ads into videoList every rate positions from adIndex, up to the size taken before the
     * loop; a rate of 0 places none.
     */
    private void insertAdToList2(List<GMNativeAd> list) {
        if (isFragmentInvalid()) return;
        if (videoList == null || videoList.isEmpty() || list == null || list.isEmpty()) return;
        int rate = mViewModel.getSspAdRate();
        try {
            int size = videoList.size();
            if (rate == 0) return;
            for (GMNativeAd openAdBean : list) {
                if (adIndex >= size) {
                    break;
                }
                // An ad is never put at position 0; for example rate 3 moves the first slot from 0
                // to 3, and stops if that reaches the size.
                if (adIndex == 0 && (adIndex += rate) >= size) {
                    break;
                }
                // The ad is wrapped in a list item with empty fields so the adapter can show it in
                // place of a video.
                videoList.add(adIndex, new VideoTypeListBean.Result.Data.Data_2(openAdBean, "", "", "", "", new ArrayList<>(), "", "", "", "", "",
                        new VideoTypeListBean.Result.Data.Data_2.Song(), "", "", new ArrayList<>(), "", "", "", "", "", false, false));
                if (adapter != null) {
                    adapter.notifyItemInserted(adIndex);//更新
                }
                Log.d(buildLogTag(), "insertAdToList() called with: adIndex = [" + adIndex + "]");
                adIndex += rate; //加完广告取一个位置，下一个加广告的位置往后面延迟
            }
            // 判断是否所有广告都插入了，如果在判断的列表的查询所有广告位全部插完了，但是没轮完说明广告要加载不够
            if (adIndex < size) {
                // Slots are left over before the end of the list, so more ads are asked for; they
                // come back through onAdLoaded.
                AppLogger.log(buildLogTag(), "广告数量不足，加载更多 adIndex==" + adIndex + " ,mVideoList.size()==" + size);
                loadFeedDrawAd2();
            }
        } catch (Exception e) {
            // Any exception during insertion is only printed, and the ads placed so far stay.
            e.printStackTrace();
        }
    }

    @Override
    public void lazyLoadData() {
        if (listLoaded) {
            Log.e(buildLogTag(), "lazyLoadData() called --firstPlay ");
            postFirstPlay();
        }
    }

    private void showLoading(boolean isShow) {
        mDatabind.loadingLottie.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            mDatabind.loadingLottie.playAnimation();
        } else {
            mDatabind.loadingLottie.cancelAnimation();
        }
    }

    private void scrollToIntentIndex() {
        intentIndex = -1;
        Log.d(buildLogTag(), "intentIndex ->" + intentIndex);
        viewPager.setCurrentItem(intentIndex, false);
    }

    /**
     * Plays selectedIndex again with the loading animation shown.
     */
    private void restartPlay() {
        showLoading(true);
        startPlay2(selectedIndex);
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        vipLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onVipResult(result);
        });
        super.onCreate(savedInstanceState);
    }

    /**
     * Whatever the result code, a user who is still not a member gets the VIP dialog data asked
     * for again; it arrives in showVipGuide.
     */
    private void onVipResult(ActivityResult result) {
        if (!mViewModel.isUserMember()) {
            mViewModel.requestVipDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        proxyServer.clearAll();
        CallShowCleaner.clean(activity);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextGuide(GuideActionEvent nextGuideEvent) {
        if (!isFragmentInvalid() && nextGuideEvent != null) {
            switch (nextGuideEvent.getAction()) {
                case 2:
                    if (isResumed) {
                        showSecondGuide();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppKT.appViewModel.foregroundLiveData().setValue(false);
        isResumed = false;
        if (videoView != null) {
            Log.e(buildLogTag(), "onPause() called");
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        firstPlayPending = true;
        isResumed = true;
        if (videoView != null) {
            Log.d(buildLogTag(), "onResume() called");
            videoView.resume();
        }
    }

    /**
     * One looping VideoView with one controller is built here and reused for every page.
     */
    private void initVideoView() {
        videoView = new VideoView(activity);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderFactoryProvider.create());
        videoController = new XVideoController(activity);
        videoView.setVideoController(videoController);
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // 3 为播放中，-1 为出错
                if (playState == 3 || playState == -1) {
                    // Both playing and error end the loading animation.
                    showLoading(false);
                    // 页面已经离开
                    if (!isResumed && videoView != null) {
                        videoView.pause();
                        Log.d(buildLogTag(), "mVideoView.pause()");
                    }
                    // While the first-guide flag is unset, the playing item is marked for the
                    // guide and redrawn; this method never writes that flag.
                    if (playState == 3 && isResumed) {
                        if (!SpHelper.INSTANCE.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false)
                                && videoList != null && videoList.size() > currentPlayPosition && adapter != null) {
                            Log.d(buildLogTag(), "onPlayStateChanged() setGuide");
                            videoList.get(currentPlayPosition).setGuide(true);
                            adapter.notifyItemChanged(currentPlayPosition);
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks through the attached pager children for the holder tagged with this position; a video
     * holder gets the player, and an ad holder only releases it.
     */
    private void startPlay2(int position) {
        // Without a live fragment, player or list, it just hides the loading animation.
        if (isFragmentInvalid() || videoView == null || recyclerView == null) {
            Log.e(buildLogTag(), "startPlay() called with: position = [" + position + "]");
            showLoading(false);
            return;
        }
        Log.d(buildLogTag(), "startPlay() called with: position = [" + position + "]");

        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            Object tagObj = view.getTag();
            if (tagObj != null && tagObj instanceof VideoDetailsNewAdapter.ViewHolder) {
                VideoDetailsNewAdapter.ViewHolder viewHolder = (VideoDetailsNewAdapter.ViewHolder) view.getTag();
                Log.d(buildLogTag(), "mPosition:" + viewHolder.position);
                if (viewHolder.position != position) {
                    continue;
                }
                // The player is released and reset before it gets the new URL, so the old stream
                // stops before the next one loads.
                String url = videoList.get(position).getUrl();
                videoView.release();
                currentPlayPosition = position;
                mViewModel.getLoadingFlag().setValue(false);
                mDatabind.ivNext.setImageResource(muted ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
                VideoViewUtils.reset(videoView);
                // Playback goes through the cache proxy's local URL, not the raw URL.
                final String proxyUrl = proxyServer.getProxyUrl(url);
                AppLogger.log(buildLogTag(), "startPlay: position: " + position + "  url: " + proxyUrl);
                videoView.setUrl(proxyUrl);
                videoController.addControlComponent(viewHolder.videoView, true);
                // Added as child 0 so the player sits under the page's other views in the
                // container.
                viewHolder.container.addView(videoView, 0);
                // 开始播放
                videoView.start();
                Log.d(buildLogTag(), " mVideoView.start(); startPlay() called with: position = [" + position + "]");
                return;
            } else if (tagObj != null && tagObj instanceof VideoDetailsNewAdapter.AdViewHolder) {
                VideoDetailsNewAdapter.AdViewHolder holder = (VideoDetailsNewAdapter.AdViewHolder) tagObj;
                int holderPosition = holder.position;
                // An ad page has nothing to play, so the previous video is released and loading
                // hidden.
                if (holderPosition == position) {
                    if (videoView != null) {
                        videoView.release();//释放之前的视频
                    }
                    mViewModel.getLoadingFlag().setValue(false);
                    showLoading(false);
                }
            }
        }
    }

    /**
     * Adds the channel id and video id to the class name so logs can be told apart per list.
     */
    private String buildLogTag() {
        return logTag + "_" + mViewModel.getChannelId() + mViewModel.getVideoId();
    }

    private void postFirstPlay() {
        Log.d(buildLogTag(), "firstPlay() called");
        // Waits 100 ms before firstPlay2, the same delay used for page changes.
        viewPager.postDelayed(() -> firstPlay2(), 100);
    }

    /**
     * Selecting page 0 fires no onPageSelected after the swallowed first call, so it is played
     * directly; any other start page is selected and onPageSelected plays it.
     */
    private void firstPlay2() {
        if(startIndex <= 0){
            Log.d(buildLogTag(), "firstPlay() mIndex=" + startIndex + "  mIndex <= 0 ");
            showLoading(true);
            startPlay2(0);
        } else {
            Log.d(buildLogTag(), "firstPlay() mViewPager.setCurrentItem(mIndex, false);");
            viewPager.setCurrentItem(startIndex, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPreviewVideoEvent(GuideClickEvent guideClickEvent) {
        if (!isFragmentInvalid() && guideClickEvent != null && guideClickEvent.isClicked()) {
            if (isResumed) {
                MemberRedHelper.Companion.getInstance().onActivityResumed(activity);
                int currentItem = mDatabind.videoDetailsPager.getCurrentItem();
                if (videoList.size() > currentItem) {
                    VideoTypeListBean.Result.Data.Data_2 item = videoList.get(currentItem);
                    if (item != null && item.getNativeAd() == null) {
                        VideoPreviewFragment.Companion.start(requireActivity(), item, 2);
                    }
                }
            }
        }
    }

    /**
     * Shows the second guide over the pager at most once; the flag is saved before showing, so it
     * does not come back even if it is never dismissed.
     */
    private void showSecondGuide() {
        if (!isFragmentInvalid() && viewPager != null && !guideShowing) {
            if (SpHelper.INSTANCE.getBoolean("KEY_CALL_SHOW_SET_GUIDE_2", false)) return;
            guideShowing = true;
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(viewPager);
            builder.setAutoDismiss(true);
            builder.setAlpha(180);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    EventBus.getDefault().post(new GuideVisibilityEvent(true));
                }

                @Override
                public void onDismiss() {
                    AppKTKt.getAppViewModel().getGuideLiveData().setValue(false);
                    EventBus.getDefault().post(new GuideVisibilityEvent(false));
                    // guideShowing is cleared before showThirdGuide so the third guide is not
                    // blocked.
                    guideShowing = false;
                    nudgePager();
                    showThirdGuide();
                }

                @Override
                public void onSkipClick() {
                }

                @Override
                public void onHighClick() {
                }

            });
            builder.setOverlayTarget(false);
            builder.addComponent(new GuideComponent(activity, 0));
            Guide guide = builder.createGuide();
            SpHelper.INSTANCE.putBoolean("KEY_CALL_SHOW_SET_GUIDE_2", true);
            guide.show(activity);
            AppKTKt.getAppViewModel().getGuideLiveData().setValue(true);
        }
    }

    /**
     * 显示第三个引导
     **/
    private void showThirdGuide() {
        // Also shown at most once; on dismiss it opens the preview for the current non-ad page,
        // the same as the guide click event.
        if (!isFragmentInvalid() && viewPager != null && !guideShowing) {
            if (SpHelper.INSTANCE.getBoolean("KEY_CALL_SHOW_SET_GUIDE_3", false)) return;
            guideShowing = true;
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(viewPager);
            builder.setAutoDismiss(true);
            builder.setAlpha(180);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    EventBus.getDefault().post(new GuideVisibilityEvent(true));
                }

                @Override
                public void onDismiss() {
                    guideShowing = false;
                    AppKTKt.getAppViewModel().getGuideLiveData().setValue(false);
                    MemberRedHelper.Companion.getInstance().onActivityResumed(activity);
                    EventBus.getDefault().post(new GuideVisibilityEvent(false));
                    int currentItem = mDatabind.videoDetailsPager.getCurrentItem();
                    if (videoList.size() > currentItem) {
                        VideoTypeListBean.Result.Data.Data_2 item = videoList.get(currentItem);
                        if (item != null && item.getNativeAd() == null) {
                            VideoPreviewFragment.Companion.start(requireActivity(), item, 2);
                        }
                    }
                }

                @Override
                public void onSkipClick() {
                }

                @Override
                public void onHighClick() {
                }

            });
            builder.addComponent(new GuideComponent(activity, 1));
            Guide guide = builder.createGuide();
            SpHelper.INSTANCE.putBoolean("KEY_CALL_SHOW_SET_GUIDE_3", true);
            guide.show(activity);
            AppKTKt.getAppViewModel().getGuideLiveData().setValue(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(FavoriteEvent favoriteEvent) {
        VideoTypeListBean.Result.Data.Data_2 video = favoriteEvent.getVideo();
        //只更新数据不刷新列表
        int viewHolderForAdapterPosition = -1;
        for (int i = 0; i < videoList.size(); i++) {
            VideoTypeListBean.Result.Data.Data_2 item = videoList.get(i);
            // Only a non-null item id is compared, so items without an id are never matched.
            if (item.getId() != null && item.getId().equals(video.getId())) {
                String data;
                if (favoriteEvent.isStored()) {
                    data = "1";
                } else {
                    data = "0";
                }
                item.set_store(data);
                viewHolderForAdapterPosition = i;
            }
        }
        if (viewHolderForAdapterPosition >= 0) {
            RecyclerView.ViewHolder viewHolder = ((RecyclerView) (viewPager.getChildAt(0))).findViewHolderForAdapterPosition(viewHolderForAdapterPosition);
            Log.d(logTag, "collectEvent() called with: viewHolderForAdapterPosition = [" + viewHolder + "]");
        }

        int currentItem = viewPager.getCurrentItem();
        // The button can be redrawn only when the current page's holder is attached; otherwise
        // only the data changes.
        RecyclerView.ViewHolder vh = ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(currentItem);
        if (vh != null) {
            if (currentItem < videoList.size()) {
                VideoTypeListBean.Result.Data.Data_2 item = videoList.get(currentItem);
                if (item.getId() != null && item.getId().equals(video.getId())) {
                    if (vh instanceof VideoDetailsNewAdapter.ViewHolder) {
                        VideoDetailsNewAdapter.ViewHolder vh1 = (VideoDetailsNewAdapter.ViewHolder) vh;
                        String data;
                        if (favoriteEvent.isStored()) {
                            data = "1";
                        } else {
                            data = "0";
                        }
                        item.set_store(data);
                        vh1.collected = TextUtils.equals(item.is_store(), "1");
                        vh1.collectButton.setCompoundDrawablesWithIntrinsicBounds(0,
                                vh1.collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                        Log.e(buildLogTag(), "更新成功，return");
                        return;
                    }
                }
            }
        } else {
            Log.e(buildLogTag(), "获取当前Viewpage的视图失败了，return");
        }

    }

    @Override
    public void onActionClick(int actionIndex, VideoTypeListBean.Result.Data.Data_2 data) {
        currentVideo = data;
        if (actionIndex == 0) {
            VideoPreviewFragment.Companion.start(requireActivity(), data, 2);
            return;
        }
        if (actionIndex == 1) {
            EventTracker.getInstance().onEvent(App.PAGE_SOURCE, "click_swbz");
            VideoPreviewFragment.Companion.start(requireActivity(), data, 1);
            return;
        }
        if (mViewModel.isUserMember()) {
            setTypePosition = mViewModel.mapTabType(actionIndex);
            performSetAction();
        } else {
            setTypePosition = mViewModel.mapTabType(actionIndex);
            VipWebActivity.Companion.start(requireActivity(), UrlConfig.getVipUrl(), null, false, vipLauncher);
        }
    }

    public void goBack() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onCollectToggled(boolean collect, VideoTypeListBean.Result.Data.Data_2 data) {
        this.currentVideo = data;
        if (collect) {
            if (gson == null) {
                gson = new Gson();
            }
            String videoData = gson.toJson(data);
            mViewModel.requestStoreVideo(videoData, "1");
            return;
        }
        mViewModel.requestQuXiaoStoreVideo(data.getId(), "1");
    }

    /**
     * Flips the mute flag, swaps the voice icon and applies the mute to the player if it exists.
     */
    public void toggleMute() {
        muted = !muted;
        mDatabind.ivNext.setImageResource(muted ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
        if (videoView != null) {
            videoView.setMute(muted);
        }
    }

    @Override
    public void onLabelClick(String label, Boolean b) {
        VideoPlayActivity.start(requireContext(), label);
        if (b) {
            EventTracker.getInstance().onEvent(App.PAGE_SOURCE, "click_tlsp");
        } else {
            EventTracker.getInstance().onEvent(App.PAGE_SOURCE, "click_bq");
        }
    }

    public void performSetAction() {
        handleSetAction();
    }

    /**
     * Only the ring and save tab types act, ring through its dialog type; it reads currentVideo,
     * so onActionClick must have run first.
     */
    private void handleSetAction() {
        if (setTypePosition == SetType.Ring.getPosition()) {
            EventTracker.getInstance().onEvent(requireContext(), "click_sls");
            setHolder.handleSetType(SetType.RingDialog, currentVideo.getUrl(), currentVideo.getNm(), gson.toJson(currentVideo));
        } else if (setTypePosition == SetType.Save.getPosition()) {
            EventTracker.getInstance().onEvent(requireContext(), "click_bc");
            setHolder.handleSetType(SetType.Save, currentVideo.getUrl(), currentVideo.getNm(), gson.toJson(currentVideo));
        }

    }

    /**
     * Asks for a jump back to page 0 and reloads; handleVideoList scrolls only if the pager is not
     * already at 0.
     */
    public void resetToFirst() {
        intentIndex = 0;
        refreshData2(true);
    }

    /**
     * Last VIP guide dialog created, kept so the set-result callbacks can reach it.
     */
    VipGuideNewDialog vipGuideDialog;

    //==================================会员弹窗================================
    private void showVipGuide(VipGuideDialogBean vipGuide) {
        if (isFragmentInvalid()) return;
        if (vipGuide == null || mViewModel.isUserMember()) return;
        if (AppConfigStore.config != null && AppConfigStore.config.getUserData() != null)
            vipGuide.setFreeNum(AppConfigStore.config.getUserData().getFree_ldx());
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.hasShadowBg(Boolean.FALSE);
        BasePopupView vipGuideDialog = new VipGuideNewDialog(activity, new VipGuideDialogParams(setTypePosition, null, null, "免费保存"),
                (dialog, action) -> {
                    switch (action) {
                        case 1:
                            dialog.dismiss();
                            break;
                        case 2:
                            dialog.dismiss();
                            performSetAction();
                            break;
                    }
                    return null;
                });
        builder.asCustom(vipGuideDialog);
        vipGuideDialog.show();
        this.vipGuideDialog = (VipGuideNewDialog) vipGuideDialog;
    }

    protected void initImmersionBar() {
        // White status and navigation bars with dark status icons.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.statusBarDarkFont(true);
        bar.statusBarColor("#ffffff");
        bar.navigationBarColor("#ffffff");
        bar.init();
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> list) {
        insertAdToList2(list);
    }
}
