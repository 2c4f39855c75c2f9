/*
 * Builds a two-tab profile page, liked videos and followed users, inside a pinned-header scroller,
 * with tab titles that show counts. initView first creates both child fragments and the tab items,
 * then wires the tab strip and the pager. The pager's provider returns fragments by position, so
 * list order and tab order must match. loadData observes the view model's user counts. The event
 * listener then moves likeCount or focusCount by one per CountChangeEvent, or requests fresh
 * counts on UserCountRefreshEvent. onPageStart and onPageEnd time the visible period and log it
 * once per start.
 */
package com.bytedance.sdk.dp.proguard.likes;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.AbsFragment;
import com.bytedance.sdk.dp.host.core.base.BaseMvvmFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.scroll.DPTabPinnedLayout;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem;
import com.bytedance.sdk.dp.host.core.view.tab.TabFragmentPagerAdapter;
import com.bytedance.sdk.dp.proguard.event.CountChangeEvent;
import com.bytedance.sdk.dp.proguard.event.UserCountRefreshEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;

import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.DislikeLogger;
import unnamed.EventBus;
import unnamed.SceneHelper;
import unnamed.UserCountInfo;

public class UserHomePageFragment extends BaseMvvmFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {

    /**
     * Root view context, set first in initView and used for tab strings.
     */
    private Context pageContext;
    private FrameLayout titleBar;
    private View headerView;
    private NewsViewPager viewPager;
    private NewsPagerSlidingTab tabs;

    /**
     * Position i here must match position i in tabItems: 0 is liked videos, 1 is followed users.
     * The pager provider and updateTabCounts both index by position.
     */
    private final ArrayList<AbsFragment> fragments = new ArrayList<>();
    private final ArrayList<PagerTabItem> tabItems = new ArrayList<>();

    /**
     * Counts shown in the tab titles; set from the view model and moved by one per
     * CountChangeEvent.
     */
    private int likeCount = 0;
    private int focusCount = 0;
    /**
     * Event category for the stay-time log, from SceneHelper with a fixed fallback when empty.
     */
    private String eventScene;
    /**
     * elapsedRealtime at onPageStart; -1 means no open interval, so onPageEnd logs at most once
     * per start.
     */
    private long startTime = -1L;
    private String fromPage = null;

    /**
     * Both children get markTracked so they skip their own page-show log. Each gets fresh params
     * that copy scene, size, listener and luck-view flag, with its own page type. For
     * UserFavoriteFragment, passing true turns on its embedded footer hint and stops it from
     * resizing itself.
     */
    private void addFragments() {
        LikedVideoFragment likedVideoFragment = new LikedVideoFragment(true, fromPage);
        likedVideoFragment.markTracked();
        likedVideoFragment.setWidgetParam(DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE)
                .scene(widgetParam.mScene)
                .width(widgetParam.mWidth)
                .height(widgetParam.mHeight)
                .listener(widgetParam.mIDPDrawListener)
                .setDisableLuckView(widgetParam.mDisableLuckView), tracker);
        fragments.add(likedVideoFragment);

        UserFavoriteFragment userFavoriteFragment = new UserFavoriteFragment(true, fromPage);
        userFavoriteFragment.markTracked();
        userFavoriteFragment.setWidgetParam(DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE)
                .scene(widgetParam.mScene)
                .width(widgetParam.mWidth)
                .height(widgetParam.mHeight)
                .listener(widgetParam.mIDPDrawListener)
                .setDisableLuckView(widgetParam.mDisableLuckView), tracker);
        fragments.add(userFavoriteFragment);
    }

    /**
     * A negative count leaves the previous title in place; for example, likeCount 0 followed by
     * UN_LIKE gives -1 and the tab keeps its old text. Both tab items must exist, so initTabItems
     * must have run.
     */
    private void updateTabCounts() {
        if (likeCount >= 0) {
            tabItems.get(0).getTab().setText(pageContext.getResources().
                    getString(R.string.ttdp_home_page_my_favorite_video_count, String.valueOf(likeCount)));
        }
        if (focusCount >= 0) {
            tabItems.get(1).getTab().setText(pageContext.getResources().
                    getString(R.string.ttdp_home_page_my_focus_count, String.valueOf(focusCount)));
        }
    }

    /**
     * Titles start with an empty count argument until the first count result arrives.
     */
    private void initTabItems() {
        // 我喜欢的视频
        tabItems.add(new PagerTabItem(new NewsPagerSlidingTab.Tab("favouriteVideo",
                pageContext.getResources().getString(R.string.ttdp_home_page_my_favorite_video_count, ""))));
        // 我关注的用户
        tabItems.add(new PagerTabItem(new NewsPagerSlidingTab.Tab("followList",
                pageContext.getResources().getString(R.string.ttdp_home_page_my_focus_count, ""))));
    }

    private void setupTabs() {
        tabs.setTextSize(DensityUtils.sp2px(14.0F));
        tabs.setTabTextColorNormal(getResources().getColor(R.color.ttdp_white_80));
        tabs.setTabTextColorSelected(getResources().getColor(R.color.ttdp_white_e6));
        tabs.setRoundCornor(true);
        tabs.setEnableIndicatorAnim(false);
        tabs.setEnableScroll(false);
        tabs.setThreShold(2);
        tabs.setBottomDividerColor(getResources().getColor(R.color.ttdp_transparent_color));
        tabs.setTabContainerGravity(Gravity.CENTER);
        tabs.setIndicatorColor(Color.parseColor("#FACE15"));
        tabs.setIndicatorHeight(DensityUtils.dp2px(2.0F));
        // Runs once before the first draw: the indicator is set to half the strip's measured
        // width, one half per tab, and then the listener removes itself. Returning false cancels
        // that draw pass so the next one uses the new width.
        tabs.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tabs.setIndicatorWidth(tabs.getMeasuredWidth() / 2.0F);
                tabs.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Uses the child fragment manager of whichever host fragment is in use, so the pages nest
     * inside this page; below API 17 the native fragment's own manager is used instead. The
     * offscreen limit equals the tab count, so both pages stay alive while switching.
     */
    private void setupViewPager() {
        TabFragmentPagerAdapter tabsPagerAdapter;
        if (useChildFragmentManager()) {
            tabsPagerAdapter = new TabFragmentPagerAdapter(getActivity(), supportFragment.getChildFragmentManager(), tabFragmentProvider);
        } else {
            FragmentManager fragmentManager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                fragmentManager = nativeFragment.getChildFragmentManager();
            } else {
                fragmentManager = nativeFragment.getFragmentManager();
            }
            tabsPagerAdapter = new TabFragmentPagerAdapter(getActivity(), fragmentManager, tabFragmentProvider);
        }
        viewPager.setAdapter(tabsPagerAdapter);
        if (!tabItems.isEmpty()) {
            viewPager.setOffscreenPageLimit(tabItems.size());
            tabsPagerAdapter.setTabItems(tabItems);
            tabsPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set when the object is constructed, so it already exists when initView calls setupViewPager;
     * it returns from fragments by position and ignores ofLivePage.
     */
    private final TabFragmentPagerAdapter.FragmentProvider tabFragmentProvider = new TabFragmentPagerAdapter.FragmentProvider() {
        @Override
        public AbsFragment getFragment(boolean ofLivePage, int position) {
            return fragments.get(position);
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // When the host activity is already destroyed or finishing, it is finished and the base
        // setup is not run; isDestroyed is only called on API 17 and above.
        Activity activity = getActivity();
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                activity.finish();
                return;
            }
            if (activity.isFinishing()) {
                activity.finish();
                return;
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Registered for the view's lifetime and unregistered in onDestroyView; the page-show
        // event is logged with tag "me_tab" and whether the page was opened from
        // "fromDrawFragment".
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);
        UserProfileLogger.logPageShow(widgetParam, TextUtils.equals(fromPage, "fromDrawFragment"), "me_tab", tracker);
    }

    @Override
    protected void loadData() {
        // 用户点赞、关注数量
        viewModel.userCountLiveData.observe(getViewLifecycleOwner(), new Observer<UserCountInfo>() {
            @Override
            public void onChanged(@Nullable UserCountInfo userFavoriteAndFollowBeans) {
                // A null value keeps the current counts but still refreshes the titles.
                if (userFavoriteAndFollowBeans != null) {
                    likeCount = userFavoriteAndFollowBeans.getLikeCount();
                    focusCount = userFavoriteAndFollowBeans.getFollowCount();
                }
                updateTabCounts();
            }
        });
        viewModel.loadUserCount();
        eventScene = SceneHelper.getEventCategory(widgetParam.mScene);
        if (TextUtils.isEmpty(eventScene)) {
            // 判空，默认 scene 为 hotsoon_video_detail_draw
            eventScene = "hotsoon_video_detail_draw";
        }
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // Needs both a scene and an open interval. Duration is in milliseconds, so a start at 5000
        // and an end at 12000 logs 7000. startTime is then reset, so a second onPageEnd logs
        // nothing.
        if (eventScene != null && startTime > 0) {
            long duration = SystemClock.elapsedRealtime() - startTime;
            DislikeLogger.logStayTime(eventScene, "me_tab", widgetParam.mScene, duration, tracker);
            startTime = -1L;
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_home_page;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    protected void initView(View rootView) {
        // Order matters: the fragments and tab items must exist before setupViewPager hands them
        // to the adapter.
        pageContext = rootView.getContext();
        // 初始化 tabs 及内容 fragment
        addFragments();
        initTabItems();

        // 标题栏与返回按钮
        titleBar = (FrameLayout) findViewById(R.id.ttdp_user_home_page_title_bar);
        FrameLayout rlBack = (FrameLayout) findViewById(R.id.ttdp_back_image_layout);
        headerView = findViewById(R.id.ttdp_header_layout);
        DPTabPinnedLayout scrollerLayout = (DPTabPinnedLayout) findViewById(R.id.ttdp_scroller_layout);
        // The title bar appears once the scroll offset reaches the header's height; with a 300 px
        // header it shows at currentY 300 and hides at 299.
        scrollerLayout.setScrollListener(new DPTabPinnedLayout.ScrollListener() {
            @Override
            public void onScrollChanged(int currentY) {
                int hh = headerView.getMeasuredHeight();
                titleBar.setVisibility(currentY >= hh ? View.VISIBLE : View.GONE);
            }
        });
        ImageView ivBack = (ImageView) findViewById(R.id.ttdp_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        ImageView ivBack2TitleBar = (ImageView) findViewById(R.id.ttdp_back_in_title_bar);
        ivBack2TitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // 布局中的 tab
        tabs = (NewsPagerSlidingTab) findViewById(R.id.ttdp_pager_sliding_tab);
        setupTabs();

        // 显示的主体内容
        viewPager = (NewsViewPager) findViewById(R.id.ttdp_user_home_page_view_pager);
        setupViewPager();
        tabs.setViewPager(viewPager);

        // Both back buttons become invisible, keeping their space, when the widget asks to hide
        // the close icon.
        rlBack.setVisibility(widgetParam.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
        ivBack2TitleBar.setVisibility(widgetParam.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Each CountChangeEvent moves one count by one and refreshes the titles, so follow and
     * unfollow counts sent by UserFavoriteFragment show here at once. A UserCountRefreshEvent
     * instead asks the view model for fresh counts, which arrive through the loadData observer.
     */
    private final CardEventListener2 eventListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent msg) {
            if (msg instanceof CountChangeEvent) {
                CountChangeEvent event = (CountChangeEvent) msg;
                switch (event.getType()) {
                    case LIKE:
                        likeCount += 1;
                        break;
                    case UN_LIKE:
                        likeCount -= 1;
                        break;
                    case FOLLOW:
                        focusCount += 1;
                        break;
                    case UN_FOLLOW:
                        focusCount -= 1;
                        break;
                    default:
                        break;
                }
                updateTabCounts();
            } else if (msg instanceof UserCountRefreshEvent) {
                // 重新请求用户点赞、关注数量
                if (viewModel != null) {
                    ((DPHomePageViewModel) viewModel).loadUserCount();
                }
            }
        }
    };
}
