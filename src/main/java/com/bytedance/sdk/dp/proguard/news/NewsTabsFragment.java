/*
 * Hosts the tabbed news feed: a sliding tab strip bound to a ViewPager, with one
 * NewsOneTabFragment per tab. Tabs come from TabRepository for the scene in newsParams. They
 * become PagerTabItems whose "推荐"/"首页" title follows the personal recommendation mode, and the
 * EventBus listener renames that tab when the mode changes. currentTab tracks the selected page
 * and is used to route refresh, scroll-to-top, visibility and release calls to the matching child
 * fragment. An insert timer and DpCardManager entries are keyed by newsParams.hashCode(), so they
 * are paused, resumed and removed with this page's lifecycle.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostManager;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BaseMvpFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerAdapter;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.PagerTabItem;
import com.bytedance.sdk.dp.proguard.event.PersonalRecEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.DpCardManager;
import unnamed.EventBus;
import unnamed.ShareConfig;
import unnamed.TabModel;
import unnamed.TabRepository;

public class NewsTabsFragment extends BaseMvpFragment implements NewsListView {

	/**
	 * 当前页数
	 */
	private int currentTab;

	/**
	 * 菜单内容进项
	 */
	private List<TabModel.Tab> tabItems = new ArrayList<>();

	/**
	 * 推荐流（内容）的 viewpager
	 */
	private NewsViewPager contentPager;

	private NewsPagerSlidingTab tabStrip;

	private NewsPagerAdapter tabAdapter;

	private DPWidgetNewsParams newsParams;

	/**
	 * Highest-priority source for getCategory when non-empty.
	 */
	private String categoryOverride = null;

	/**
	 * 默认分类在 tabs 中的 index
	 */
	private int defaultTabIndex = -1;

	/**
	 * Keeps currentTab in step with the pager so refresh and visibility calls reach the page the
	 * user sees.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			if (currentTab != position) {
				currentTab= position;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * On a PersonalRecEvent, finds the first tab titled "推荐" or "首页" and retitles it: "推荐" when
	 * the mode is 1, "首页" for any other mode. If no such tab exists, nothing changes.
	 */
	private CardEventListener2 personalRecListener = new CardEventListener2() {

		@Override
		public void onCardEvent(CardEvent event) {
			if (event instanceof PersonalRecEvent) {
				LG.d("PersonalRec", "personal rec has been changed, event received");
				if (tabAdapter == null) {
					return;
				}
				int index = -1;
				for (int j = 0; j < tabAdapter.getCount(); j++) {
					NewsPagerSlidingTab.Tab tabItem = tabAdapter.getTab(j);
					if ("推荐".contentEquals(tabItem.getTitle()) || "首页".contentEquals(tabItem.getTitle())) {
						index = j;
						break;
					}
				}
				if (index < 0) {
					return;
				}

				int mode = ShareConfig.getInstance().getPersonalRecMode();
				LG.d("PersonalRec", "personal rec has been changed, event received, value = " + mode);
				if (mode == 1) {
					tabAdapter.getTab(index).setTitle("推荐");
				} else {
					tabAdapter.getTab(index).setTitle("首页");
				}
			}
		}

	};

	/**
	 * Builds each page lazily from the tab at that position, defaulting the category to "__all__"
	 * when the tab has none. The page counts as visible only while this fragment's page is
	 * visible. inflatedById chooses which of the child's two fragment objects receives the
	 * arguments.
	 */
	private final NewsPagerAdapter.FragmentFactory fragmentFactory = new NewsPagerAdapter.FragmentFactory() {

		@Override
		public BaseFragment createFragment(boolean inflatedById, int position) {
			NewsOneTabFragment fragment = new NewsOneTabFragment(newsParams, true);
			fragment.setVisibilityChecker(new VisibilityChecker() {
				@Override
				public boolean isVisible() {
					return isPageVisible();
				}
			});
			NewsPagerSlidingTab.Tab tabItem = tabAdapter.getTab(position);
			String category = tabItem != null && !TextUtils.isEmpty(tabItem.getCategory()) ? tabItem.getCategory() : "__all__";
			Bundle args = new Bundle();
			args.putString("key_category", category);
			args.putInt("key_tabs_index", position);
			if (inflatedById) {
				fragment.getFragment().setArguments(args);
			} else {
				fragment.getFragment2().setArguments(args);
			}
			return fragment;
		}
	};

	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		// Fills the tabItems field that buildTabItems later reads while the pager is being set up.
		loadTabItems();

		//注册事件监听，将观察者加入观察者列表
		EventBus.getInstance().register(personalRecListener);
	}

	@Override
	protected void afterCreate() {
		super.afterCreate();
	}


	public NewsTabsFragment() {
	}

	@Override
	protected BasePresenter getTabFactory() {
		return newTabFactory();
	}

	protected NewsTabsPresenter newTabFactory() {
		return new NewsTabsPresenter();
	}

	/**
	 * Returns "" here, so with no override or default index getCategory is non-null and
	 * findDefaultTabIndex looks up the empty category.
	 */
	protected String defaultCategory() {
		return "";
	}

	protected int findTabIndex(String category) {
		return tabAdapter.indexOfCategory(category);
	}

	public void setNewsParams(@NonNull DPWidgetNewsParams newsParams) {
		this.newsParams = newsParams;
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		// Resumes the insert timer keyed by this page's params hash. The loop that follows needs
		// tabAdapter, which setupTabs creates.
		if (newsParams != null) {
			InsertTimerManager.getInstance().setTimerPaused(newsParams.hashCode(), false);
		}

		for (int i = 0; i < tabAdapter.getFragmentCount(); i++) {
			BaseFragment fragment = tabAdapter.getFragmentAt(i);
			fragment.checkVisibility();
		}

	}

	@Override
	protected void onPageStop() {
		super.onPageStop();
		if (newsParams != null) {
			InsertTimerManager.getInstance().setTimerPaused(newsParams.hashCode(), true);
		}

		// Disables HostManager before each child re-checks its visibility on stop.
		HostManager.getInstance().setEnabled(false);
		for (int i = 0; i < tabAdapter.getFragmentCount(); i++) {
			tabAdapter.getFragmentAt(i).checkVisibility();
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		if (newsParams != null) {
			DpCardManager.getInstance().remove(newsParams.hashCode());
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getInstance().unregister(personalRecListener);

		// Only the currently selected child is released.
		if (tabAdapter != null && currentTab >= 0) {
			BaseFragment fragment = tabAdapter.getFragmentAt(currentTab);
			if (fragment instanceof NewsOneTabFragment) {
				((NewsOneTabFragment) fragment).release();
			}
		}
	}

	@Override
	protected Object getLayoutId() {
		return R.layout.ttdp_news_frag_tabs;
	}

	@Override
	protected void initViews(View v) {
		// newsParams must be set through setNewsParams before the views are built, since it is
		// read here without a null check.
		if (!newsParams.mDisableLuckView) {
			addLuckView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_TABS));
		}

		tabStrip = (NewsPagerSlidingTab) findView(R.id.ttdp_news_tab_channel);
		contentPager = (NewsViewPager) findView(R.id.ttdp_news_vp_content);

		setupTabs();
		setupTabStrip();
	}

	private void loadTabItems() {
		tabItems.clear();
		List<TabModel.Tab> tabs = TabRepository.getTabs(newsParams == null ? "" : newsParams.mScene);
		tabItems.addAll(tabs);
	}

	private void setupTabStrip() {
		tabStrip.setTabTextColorNormal(getResources().getColor(R.color.ttdp_news_tab_text_color));
		tabStrip.setTabTextColorSelected(Color.parseColor(ShareConfig.getInstance().getTabTextColorSelected()));
		tabStrip.setIndicatorColor(Color.parseColor(ShareConfig.getInstance().getIndicatorColor()));
		tabStrip.setRoundCornor(true);
		tabStrip.setEnableIndicatorAnim(true);
		tabStrip.setIndicatorWidth(DensityUtils.dp(20));
		if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
			//字体变大时，顶部通道字体同样变大
			tabStrip.setTextSize((int) (tabStrip.getContext().getResources().getDimension(R.dimen.ttdp_news_channel_text_size) * 1.3f));
		}
		tabStrip.setViewPager(contentPager);
		tabStrip.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * 允许预加载的页面数目
	 */
	private int computeOffscreenLimit(int tabCount) {
		// Uses the configured limit when it is positive, otherwise all tabs, then clamps to
		// 1..tabCount. For example, with 5 tabs a limit of 0 gives 5, 8 gives 5, and 2 gives 2.
		int count = 0;

		if (newsParams != null && newsParams.mOffscreenPageLimit > 0) {
			count = newsParams.mOffscreenPageLimit;
		} else {
			count = tabCount;
		}

		if (count < 1) {
			count = 1;
		}

		if (count > tabCount) {
			count = tabCount;
		}

		return count;
	}

	public void setupTabs() {

		FragmentManager fragmentManager = null;
		// Support fragments use their child manager. Framework fragments use the child manager on
		// API 17+, which is where getChildFragmentManager exists, and the plain fragment manager
		// below that.
		if(isSupportFragment()) {
			tabAdapter = new NewsPagerAdapter(getHostActivity(), supportFragment.getChildFragmentManager(), fragmentFactory);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				fragmentManager = frameworkFragment.getChildFragmentManager();
			else
				fragmentManager = frameworkFragment.getFragmentManager();
			tabAdapter = new NewsPagerAdapter(getHostActivity(), fragmentManager, fragmentFactory);
		}

		// This local list shadows the tabItems field. It is null when no tabs were loaded, in
		// which case the pager gets an empty adapter and currentTab is left untouched.
		List<PagerTabItem> tabItems = buildTabItems();
		contentPager.setAdapter(tabAdapter);

		if (tabItems != null && !tabItems.isEmpty()) {
			contentPager.setOffscreenPageLimit(computeOffscreenLimit(tabItems.size()));
			tabAdapter.setTabs(tabItems);
			tabAdapter.notifyDataSetChanged();

			currentTab = findDefaultTabIndex();
			//恢复上次选中的项
			if (getArguments() !=null && getArguments().containsKey("last_selected_item_pos")) {
				currentTab = getArguments().getInt("last_selected_item_pos");
				contentPager.setCurrentItem(currentTab, false);
			} else {
				contentPager.setCurrentItem(currentTab);
			}

		}

	}

	private List<PagerTabItem> buildTabItems() {
		List<PagerTabItem> list = new ArrayList<>();
		// An empty source yields null rather than an empty list, and setupTabs checks for that.
		if (tabItems.isEmpty()) {
			return null;
		}
		for (TabModel.Tab tab : tabItems) {
			PagerTabItem item = new PagerTabItem(new NewsPagerSlidingTab.Tab(tab.getTitle(), tab.getCategory()));

			// Mode 0 shows the recommendation tab as "首页" and mode 1 as "推荐". Any other mode keeps
			// the repository title.
			if ("推荐".contentEquals(item.getTab().getTitle())
					&& ShareConfig.getInstance().getPersonalRecMode() == 0) {
				item.getTab().setTitle("首页");
			}

			if ("首页".contentEquals(item.getTab().getTitle())
					&& ShareConfig.getInstance().getPersonalRecMode() == 1) {
				item.getTab().setTitle("推荐");
			}
			list.add(item);
		}

		return list;
	}

	private int findDefaultTabIndex() {
		// Any miss falls back to the first tab. For example, a category not found by
		// indexOfCategory gives -1, which becomes 0.
		if (getCategory() == null || tabAdapter == null) {
			return 0;
		}

		int index = findTabIndex(getCategory());
		if (index < 0) {
			return 0;
		}
		return index;
	}

	@Override
	public void refresh() {
		// Skipped once the host Activity is gone or finishing. Otherwise only the current tab is
		// refreshed.
		if (getHostActivity() == null || getHostActivity().isFinishing()) {
			return;
		}

		if (tabAdapter != null) {
			tabAdapter.refresh(currentTab);
		}
	}

	@Override
	public void scrollToTop() {
		if (getHostActivity() == null || getHostActivity().isFinishing()) {
			return;
		}

		if (tabAdapter != null) {
			tabAdapter.scrollToTop(currentTab);
		}
	}

	public String getCategory() {
		if (!TextUtils.isEmpty(categoryOverride)) {
			return categoryOverride;
		}

		if (defaultTabIndex >= 0) {
			return getCategoryAt(defaultTabIndex);
		}

		return defaultCategory();
	}

	protected String getCategoryAt(int index) {
		return tabAdapter.getCategory(index);
	}

	@Override
	public void onDataLoaded(boolean success, List data) {

	}

	/**
	 * Forwards the visibility hint to the current child only, so other pages keep their own state.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (tabAdapter != null && currentTab >= 0) {
			BaseFragment fragment = tabAdapter.getFragmentAt(currentTab);
			if (fragment != null) {
				fragment.setUserVisibleHint(isVisibleToUser);
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (tabAdapter != null && currentTab >= 0) {
			BaseFragment fragment = tabAdapter.getFragmentAt(currentTab);
			if (fragment != null) {
				fragment.onHiddenChanged(hidden);
			}
		}
	}

}
