/*
 * Shows a ringtone screen with two lists: search results for the typed keyword, and a category
 * list loaded for targetId that appears when a search returns nothing. Requests go to the view
 * model. Its LiveData results are wrapped into ListResult and bound to each adapter and its
 * refresh layout, and the category items first pass through AdInsertHelper. Both lists share one
 * playingKey, and clicking a new row resets play and expand state in both lists. The base-class
 * playback callbacks clear the marked row.
 */
package com.garrilix.show.feed.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.helper.AdDisplayHelper
import com.garrilix.ad.msdk.helper.AdInsertHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ext.bindListData
import com.garrilix.mvvm.ext.setup
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentRingtoneSearchBinding
import com.garrilix.show.feed.bean.AudioItem
import com.garrilix.show.feed.bean.PlayType
import com.garrilix.show.feed.ui.adapter.RingtoneListAdapter
import com.garrilix.show.feed.ui.webvip.VipWebActivity
import com.garrilix.show.feed.viewmodel.RingtoneSearchViewModel
import com.garrilix.show.video.util.SetType
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdListItem
import unnamed.AdParams
import unnamed.ListResult
import unnamed.UrlConfig
import unnamed.setClickListener

/**
 * The lint warning is suppressed because every list update here calls notifyDataSetChanged on a
 * whole adapter.
 */
@SuppressLint("NotifyDataSetChanged")
class RingtoneSearchFragment : BaseRingtoneFragment<RingtoneSearchViewModel, FragmentRingtoneSearchBinding>() {

    companion object {
        /**
         * Both values go into the arguments bundle. initView reads them back, falling back to
         * 315489 when TARGET_ID is absent or null. An empty word loads the category list instead
         * of searching.
         */
        fun newInstance(targetId: String?, word: String = ""): RingtoneSearchFragment {
            val bundle = Bundle()
            val fragment = RingtoneSearchFragment()
            bundle.putString("TARGET_ID", targetId)
            bundle.putString("word", word)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Category id sent with every requestRingtoneList call; initView replaces it from the
     * arguments.
     */
    private var targetId = "315489"

    // 当前播放项："s"（搜索列表）或 "l"（更多列表）后接位置
    private var playingKey = ""
    /**
     * Text view inside the search list's empty layout, filled with the keyword when a search has
     * no items; it stays null until setupRecyclerViews runs.
     */
    private var emptyView: TextView? = null
    internal val moreAdapter: RingtoneListAdapter by lazy(RingtoneSearchFragmentMMoreAdapterClosure2)
    private val searchAdapter: RingtoneListAdapter by lazy(RingtoneSearchFragmentMSearchAdapterClosure2)
    private val adInsertHelper: AdInsertHelper by lazy(RingtoneSearchFragmentAdInsertHelperClosure2)

    override fun layoutId(): Int = R.layout.fragment_ringtone_search

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The arguments decide the first request: a non-empty word fills the search box and starts
        // a first-page search, otherwise the category list loads. Without arguments, neither
        // request is made here.
        arguments?.let {
            targetId = it.getString("TARGET_ID", "315489")
            val word = it.getString("word", "")
            if (word.isNotEmpty()) {
                mDatabind.etSearch.apply {
                    setText(word)
                    requestFocus()
                }
                mViewModel.requestSearchRingtone(true, word)
            } else {
                mViewModel.requestRingtoneList(true, targetId)
            }
        }

        // 顶部返回
        mDatabind.ivBack.setClickListener { activity?.finish() }
        // Pull-to-refresh and load-more of the category list both go through loadRingtones.
        mDatabind.clMore.refreshLayout.apply {
            refreshHeader?.view?.background = ColorDrawable(Color.WHITE)
            setOnRefreshListener { loadRingtones(true) }
            setOnLoadMoreListener { loadRingtones(false) }
        }
        // 设置加载更多监听
        mDatabind.searchRefreshLayout.apply {
            // The search list only pages forward. Load-more reuses the current box text and does
            // nothing when that text is blank.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                val keyword = searchKeyword
                if (keyword.isNotBlank()) {
                    mViewModel.requestSearchRingtone(false, keyword)
                    finishLoadMore(8000)
                }
            }
        }
        // The search button hides the keyboard and starts a fresh search; a blank keyword leaves
        // both lists unchanged.
        mDatabind.tvSearchRight.setClickListener {
            KeyboardUtils.hideSoftInput(activity)
            val keyword = mDatabind.etSearch.text.toString()
            if (keyword.isNotBlank()) {
                mViewModel.requestSearchRingtone(true, keyword)
            }
        }
        mDatabind.etSearch.addTextChangedListener(
            RingtoneSearchFragmentClosure(mDatabind, mViewModel)
        )
        // The helper is configured with 10 as item count and 3 as ad position. Each ad it hands
        // back is shown through AdDisplayHelper with this fragment's listener.
        adInsertHelper.configure(
            requireContext(),
            itemCount = 10,
            adPosition = 3
        ) { insertAd ->
            AdDisplayHelper.showAd(
                mActivity, insertAd, AdParams(5, "分类信息流广告"),
                listener = RingtoneSearchFragmentInitViewClosure3x1(this)
            )
        }
        setupRecyclerViews()
    }

    /**
     * Read live from the edit box, so later pages use whatever is typed now, which may differ from
     * the keyword of the rows already loaded.
     */
    private val searchKeyword: String
        get() = mDatabind.etSearch.text.toString()

    /**
     * On refresh, playback stops before reloading because the rows are about to be replaced. The
     * finish call is made up front with 8000 as its argument, rather than after the response
     * arrives.
     */
    private fun loadRingtones(refresh: Boolean) {
        if (refresh) {
            mDatabind.clMore.refreshLayout.finishRefresh(8000)
            stopPlayback()
        } else {
            mDatabind.clMore.refreshLayout.finishLoadMore(8000)
        }
        mViewModel.requestRingtoneList(refresh, targetId)
    }

    override fun createObserver() {
        mViewModel.getResults().observe(this) {
            mDatabind.slSearchList.visible()
            // An empty result formats the empty string with the box text, shows the divider and
            // the category container, and reloads the category list from its first page.
            if (it.items.isNullOrEmpty()) {
                emptyView?.text = String.format(getString(R.string.ringtone_search_empty), mDatabind.etSearch.text.toString())
                mDatabind.groupDivider.visible()
                mDatabind.clMore.clMoreContainer.visible()
                mViewModel.requestRingtoneList(true, targetId)
            } else {
                mDatabind.groupDivider.gone()
                mDatabind.clMore.clMoreContainer.gone()
            }
            val listResult = ListResult(
                isRefresh = it.isRefresh,
                hasMore = it.hasMore,
                isLast = it.isLast,
                page = it.page,
                items = it.items?.map {
                    // Search rows are wrapped as AdListItem with 0 as the first argument and the
                    // audio item as data, which the click handler reads back through getData.
                    AdListItem(0, null, it, null)
                } ?: emptyList(),
                keyword = it.keyword
            )
            // A refreshed search list replaces its rows, so an "s" key would point at a stale
            // index. Clearing it keeps resetPlayingItem off the new rows, while an "l" key is
            // kept.
            if (it.isRefresh && playingKey.startsWith("s")) playingKey = ""
            listResult.bindListData(searchAdapter, mDatabind.searchRefreshLayout)
        }
        // Category items go through insertAds first, which is told whether the view model's page
        // is 0; the returned list is what gets bound.
        mViewModel.ringtoneListLiveData.observe(this) { list ->
            val insertList = adInsertHelper.insertAds(mViewModel.page == 0, list.items)
            val listResult = ListResult(
                isRefresh = list.isRefresh,
                hasMore = list.hasMore,
                isLast = list.isLast,
                page = list.page,
                items = insertList,
                keyword = list.keyword
            )
            if (list.isRefresh && playingKey.startsWith("l")) playingKey = ""
            listResult.bindListData(moreAdapter, mDatabind.clMore.refreshLayout)
        }

        // Any guide value opens the VIP web page through vipLauncher. On return, the launcher
        // callback shows the guide with the LiveData's current value.
        mViewModel.vipGuideLiveData.observe(this) { guideInfo ->
            VipWebActivity.start(context, UrlConfig.getVipUrl(), launcher = vipLauncher)
        }
    }

    /**
     * 注册VIP页面返回后的处理回调
     */
    private val vipLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            showVipGuide(mViewModel.vipGuideLiveData.value)
        }

    /**
     * Both ways playback can end only clear the marked row; the completion type is not used.
     */
    override fun onPlaybackStopped() {
        resetPlayingItem()
    }

    override fun onPlaybackCompleted(type: Int) {
        resetPlayingItem()
    }

    /**
     * Base-class hook; here it only asks the view model for the VIP dialog.
     */
    override fun onPendingSetNeeded() {
        mViewModel.requestVipDialog()
    }

    private fun resetPlayingItem() {
        if (playingKey.isEmpty()) return
        // The key is a one-letter list prefix plus a position. For example, "s12" gives index 12
        // in searchAdapter and "l3" gives index 3 in moreAdapter. An empty key means no row is
        // marked.
        val index = playingKey.drop(1).toInt()

        if (playingKey.startsWith("s")) {
            val item = searchAdapter.data[index].getData<AudioItem>()
            item.playType = PlayType.DEFAULT
            searchAdapter.notifyDataSetChanged()
        } else {
            val item = moreAdapter.data[index].getData<AudioItem>()
            item.playType = PlayType.DEFAULT
            moreAdapter.notifyDataSetChanged()
        }
        playingKey = ""
    }

    private fun setupRecyclerViews() {
        // 设置LayoutManager
        mDatabind.rvSearch.setup(LinearLayoutManager(context), searchAdapter, false)
        mDatabind.clMore.rvSound.setup(LinearLayoutManager(context), moreAdapter, false)

        // 设置列表项点击监听器
        setItemListeners(moreAdapter, false)
        // The flag picks the key prefix: the search list uses "s" and the category list uses "l".
        setItemListeners(searchAdapter, true)

        // 添加空数据视图
        val inflate = LayoutInflater.from(mActivity).inflate(
            R.layout.layout_ringtone_search_empty, searchAdapter.recyclerView, false
        )
        emptyView = inflate.findViewById(R.id.tvEmpty)
        searchAdapter.setEmptyView(inflate)
    }

    private fun setItemListeners(adapter: RingtoneListAdapter, searchList: Boolean) {
        // adapter2 is always the other list, so a new selection clears state in both lists.
        val adapter2 = if (searchList) moreAdapter else searchAdapter
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].itemType != 1) {
                val key = (if (searchList) "s" else "l") + position
                val item = adapter.data[position].getData<AudioItem>()
                // Tapping the row that is already keyed toggles the shared mediaPlayer. If it is
                // playing, it pauses and shows PAUSE; otherwise it starts, if present, and shows
                // PLAY. The player is not recreated.
                if (playingKey == key) {
                    item.isExpand = true
                    mediaPlayer.let {
                        if (it != null && it.isPlaying) {
                            it.pause()
                            item.playType = PlayType.PAUSE
                            adapter.notifyDataSetChanged()
                        } else {
                            it?.start()
                            item.playType = PlayType.PLAY
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // For a different row, every row in both lists except itemType 1 goes back to
                    // DEFAULT and collapsed. Then the tapped row is expanded and marked PLAY, the
                    // old player is released, and its audiourl plays.
                    adapter2.data.filter {
                        it.itemType != 1
                    }.forEach {
                        it.getData<AudioItem>().playType = PlayType.DEFAULT
                        it.getData<AudioItem>().isExpand = false
                    }
                    adapter.data.filter {
                        it.itemType != 1
                    }.forEach {
                        it.getData<AudioItem>().playType = PlayType.DEFAULT
                        it.getData<AudioItem>().isExpand = false
                    }
                    item.isExpand = true
                    item.playType = PlayType.PLAY
                    adapter.notifyDataSetChanged()
                    adapter2.notifyDataSetChanged()
                    releasePlayer()
                    playRingtone(item.audiourl, position)
                }
                // The key is stored after either branch, so the next tap on the same row takes the
                // toggle path.
                playingKey = key
            }
        }
        adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = adapter.data[position].getData<AudioItem>()
            when (view.id) {
                // Phone ringtone and alarm both go through prepareAndApply with the matching
                // SetType.
                R.id.tvSetPhoneRingtone -> prepareAndApply(SetType.Ring, item)

                R.id.tvSetClock -> prepareAndApply(SetType.Clock, item)

                R.id.tvSetColorRingtone -> {
                    if (activity != null) {
                        // Playback stops before the ring_url page opens.
                        stopPlayback()
                        item.ring_url.let { openWebPage(item.ring_url) }
                    }
                }

                // ClickUtils gates repeated taps. The callback writes "1" or "0" into is_store and
                // redraws the list so the collect state shows.
                R.id.tvCollect -> if (ClickUtils.isClickAllowed()) {
                    mViewModel.toggleStoreRingtone(item) { store ->
                        item.is_store = if (store) "1" else "0"
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
