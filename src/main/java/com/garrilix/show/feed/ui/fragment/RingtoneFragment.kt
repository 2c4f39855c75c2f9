/*
 * Builds the ringtone home page: a horizontal classify list, shortcut buttons, and a two-tab pager
 * of ringtone lists. initData asks the view model for classifies, and the observer in
 * createObserver fills the classify adapter and rebuilds the pager's fragments from them. Taps on
 * a classify, a shortcut or a binding-bound ClickProxy action look up a targetid by classify name
 * in the latest classifies value and open a child fragment in BaseReplaceFragmentActivity. On
 * resume, when ads are enabled, an interstitial ad is posted with a 500 ms delay; onDestroy clears
 * the pending posts.
 */
package com.garrilix.show.feed.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.helper.AdDisplayHelper
import com.garrilix.common.event.ClickActionType
import com.garrilix.common.widget.LinearSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindIndicator
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ext.initViewPager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentRingtoneFeedBinding
import com.garrilix.show.feed.bean.RingtoneClassify
import com.garrilix.show.feed.ui.adapter.RingtoneClassifyAdapter
import com.garrilix.show.feed.viewmodel.RingtoneViewModel
import me.hgj.jetpackmvvm.base.Ktx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import unnamed.CommonTitleAdapter
import unnamed.UrlConfig
import unnamed.clickNoRepeat
import unnamed.dp

/**
 * 铃声主页
 * */
class RingtoneFragment : BaseDbFragment<RingtoneViewModel, FragmentRingtoneFeedBinding>() {

    /**
     * Shared by reference with the pager set up in initView, so the observer must mutate this list
     * rather than replace it.
     */
    private var fragments = ArrayList<Fragment>()

    /**
     * Order must match the fragments list: tab 0 shows the 最热 page and tab 1 the 最新 page.
     */
    private var tabTitles = arrayListOf("最热", "最新")

    private val classifyAdapter by lazy { RingtoneClassifyAdapter() }

    override fun layoutId() = R.layout.fragment_ringtone_feed


    private fun initClassifyList() {
        mDatabind.rvVideoType.initRecyclerView(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            classifyAdapter,
            enableEmpty = true
        )

        mDatabind.rvVideoType.addItemDecoration(
            LinearSpacingItemDecoration(27f.dp)
        )

        classifyAdapter.setOnItemClickListener { _, _, position ->
            val targetId = mViewModel.classifies.value?.find { it.name == classifyAdapter.data[position].name }?.targetid
            BaseReplaceFragmentActivity.start(
                RingtoneChildFragment.newInstance("classify", targetId),
                activity
            )
        }
    }

    private fun openSceneFragment(name: String) {

        // Same lookup as for a classify tap, but the child is opened in "scene" mode.
        val targetId = mViewModel.classifies.value?.find { it.name == name }?.targetid
        BaseReplaceFragmentActivity.start(
            RingtoneChildFragment.newInstance("scene", targetId),
            activity
        )
    }

    override fun createObserver() {
        mViewModel.classifies.observe(this) { classifies ->
            classifyAdapter.setList(classifies)

            // 根据分类初始化 fragments
            fragments.clear()
            // Uses the 最热 classify's targetid when one exists, and otherwise falls back to a fixed
            // id. The same applies to 最新 below.
            val hotTargetId = classifies.find { it.name == "最热" }?.targetid ?: "113903"
            fragments.add(RingtoneListFragment.newInstance(hotTargetId))

            val newTargetId = classifies.find { it.name == "最新" }?.targetid ?: "242243"
            fragments.add(RingtoneListFragment.newInstance(newTargetId))

            // The tab navigator is rebuilt from tabTitles, which stay at two entries regardless of
            // the classifies received.
            mDatabind.magicIndicator.navigator.notifyDataSetChanged()
            // The pager adapter was built over the same list in initView, so it must be told the
            // list changed; each emission of classifies rebuilds the two pages.
            mDatabind.vpNews.adapter?.notifyDataSetChanged()
            // With only two pages, a limit of 2 keeps both pages alive while switching tabs.
            mDatabind.vpNews.offscreenPageLimit = 2
        }

    }

    override fun initData() {
        // The result arrives through the classifies LiveData observed in createObserver.
        mViewModel.requestRingtoneClassify()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // Exposes ClickProxy to the layout so binding expressions can call its methods.
        mDatabind.click = ClickProxy()
        mDatabind.layoutRingtoneClassify.tvPhoneRingtone.clickNoRepeat {
            openSceneFragment("最热")
        }
        mDatabind.layoutRingtoneClassify.tvMsgRingtone.clickNoRepeat {
            openSceneFragment("炫酷短信铃")

        }
        mDatabind.layoutRingtoneClassify.tvClockRingtone.clickNoRepeat {
            openSceneFragment("炫酷短信铃")
        }

        // Binds the pager to the still-empty fragments list; pages appear once the observer adds
        // them and notifies the adapter.
        mDatabind.vpNews.initViewPager(
            this, fragments
        )
        val magicIndicator = mDatabind.magicIndicator
        val commonNavigator = CommonNavigator(Ktx.app)
        // Adjust mode spreads the two titles across the full navigator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.setReselectWhenLayout(false)
        // Tapping tab title index sets the pager's current item. For example, tapping index 1
        // shows the 最新 list.
        commonNavigator.adapter = CommonTitleAdapter(tabTitles) { index -> mDatabind.vpNews.currentItem = index }

        magicIndicator.navigator = commonNavigator
        // Keeps the indicator's selected tab in sync with pager swipes.
        magicIndicator.bindIndicator(mDatabind.vpNews)

        initClassifyList()
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance is kept so that posting and removal refer to the same callback.
     */
    private val adRunnable = Runnable { showAd() }

    private fun showAd() {
        AdDisplayHelper.showInteractionAd(requireActivity(), ClickActionType.AD)
    }

    inner class ClickProxy {
        fun openSearchFragment() {
            val searchFragment = TodaySearchFragment().apply {
                // The isSearch flag is handed to TodaySearchFragment through its arguments.
                val bundle = bundleOf("isSearch" to true)
                arguments = bundle
            }
            BaseReplaceFragmentActivity.start(searchFragment, activity)
        }

        fun openHotSongSearch() {
            // Returns without navigating if the fragment has no activity, or if no classify named
            // 抖音热歌 has been loaded.
            val targetFragment = activity ?: return
            val targetId = mViewModel.classifies.value?.find {
                it.name == "抖音热歌"
            }?.targetid ?: return
            BaseReplaceFragmentActivity.start(
                RingtoneSearchFragment.newInstance(targetId),
                targetFragment
            )
        }
    }


    override fun onResume() {
        super.onResume()
        val isShow = UrlConfig.config.isAdShow()
        if (isShow) {
            // Each resume with ads enabled schedules another showAd call 500 ms later.
            handler.postDelayed(adRunnable, 500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, so no ad is
        // shown after destruction.
        handler.removeCallbacksAndMessages(null)
    }

}
