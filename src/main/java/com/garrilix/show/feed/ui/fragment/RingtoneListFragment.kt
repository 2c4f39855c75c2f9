/*
 * Shows a pageable list of ringtones for one target id, with ad rows mixed in, and plays one
 * tapped ringtone at a time. Pull-to-refresh and load-more call loadData, which asks the view
 * model for a page; createObserver gets the result, passes it through adInsertHelper.insertAds,
 * then replaces or appends the adapter data. playingPosition holds the adapter index of the row
 * being played, and the row click listener, the ad-removal listener and the BaseRingtoneFragment
 * callbacks all read or shift it, so it must stay a valid index into mAdapter.data. Row buttons
 * set a phone or alarm tone, open a web page, or toggle a stored flag through the view model.
 */
package com.garrilix.show.feed.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.helper.AdDisplayHelper
import com.garrilix.ad.msdk.helper.AdInsertHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ext.init
import com.garrilix.show.databinding.FragmentRingtoneListBinding
import com.garrilix.show.feed.bean.AudioItem
import com.garrilix.show.feed.bean.PlayType
import com.garrilix.show.feed.ui.adapter.RingtoneListAdapter
import com.garrilix.show.feed.ui.webvip.VipWebActivity
import com.garrilix.show.feed.viewmodel.RingtoneListViewModel
import com.garrilix.show.video.util.SetType
import unnamed.AdParams
import unnamed.UrlConfig
import com.garrilix.show.R

@SuppressLint("NotifyDataSetChanged")
class RingtoneListFragment : BaseRingtoneFragment<RingtoneListViewModel, FragmentRingtoneListBinding>() {

    /**
     * Replaced by the TARGET_ID argument in initView or by setTargetId, and sent with every list
     * request.
     */
    private var targetId = "315873"
    /**
     * Adapter index of the row last tapped for playback, or -1 after playback stops.
     */
    private var playingPosition = -1

    // 适配器
    private val mAdapter by lazy {
        RingtoneListAdapter()
    }

    /**
     * Shared by initView, which starts it with the ad display callback, and createObserver, which
     * merges ads into each loaded page.
     */
    private val adInsertHelper by lazy { AdInsertHelper() }

    // VIP Launcher
    private val vipLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Whatever result the VIP page returns, the latest vipGuideLiveData value goes to
        // showVipGuide; the launcher is registered as a field because registerForActivityResult
        // must run before the fragment is started.
        showVipGuide(mViewModel.vipGuideLiveData.value)
    }

    override fun layoutId(): Int = R.layout.fragment_ringtone_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing bundle or key keeps the default id.
        arguments?.let { bundle ->
            targetId = bundle.getString("TARGET_ID", "315873")
        }

        mDatabind.refreshLayout.run {
            autoRefresh()
            refreshHeader?.getView()?.background = ColorDrawable(Color.WHITE)
            // Refresh asks the view model to start over, load-more asks for the next page;
            // onResume also requests page one while the adapter is empty.
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }

        // 初始化广告
        adInsertHelper.start(requireContext(), 10, 3) {
            // The listener gets an ad layout and removes the row whose any field is that same
            // layout, if one is still in the list.
            AdDisplayHelper.show(
                mActivity = mActivity,
                container = it,
                adParams = AdParams(5, "分类信息流广告"),
                listener = { layout ->
                    val item =
                        mAdapter.data.firstOrNull { item -> item.any == layout }
                    if (item != null) {
                        val index = mAdapter.data.indexOf(item)
                        mAdapter.remove(item)
                        // Rows after a removed one shift up by one: playing at 5 and removing an
                        // ad at 2 moves the row to 4, so playingPosition becomes 4; removing index
                        // 7 leaves it at 5.
                        if (index in 0 until playingPosition) playingPosition--
                    }
                })
        }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        mDatabind.rvSound.init(LinearLayoutManager(context), mAdapter, false)

        mAdapter.setOnItemClickListener { _, _, position ->
            // 类型为 1 的条目不带 AudioItem，点击忽略
            if (mAdapter.data[position].itemType == 1) return@setOnItemClickListener
            val audio = mAdapter.data[position].getData<AudioItem>()
            // A tap on the row already playing pauses or resumes the same mediaPlayer; a tap on
            // another row resets every audio row and starts the new url.
            if (playingPosition == position) {
                audio.isExpand = true
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                    audio.playType = PlayType.PAUSE
                    mAdapter.notifyDataSetChanged()
                } else {
                    mediaPlayer?.start()
                    audio.playType = PlayType.PLAY
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                // Clears every audio row so at most one row shows as expanded and playing.
                mAdapter.data.forEach {
                    if (it.itemType != 1) {
                        it.getData<AudioItem>().playType = PlayType.DEFAULT
                        it.getData<AudioItem>().isExpand = false
                    }
                }
                audio.isExpand = true
                audio.playType = PlayType.PLAY
                mAdapter.notifyDataSetChanged()
                // The previous player is released before playRingtone starts this row's url with
                // its index.
                releasePlayer()
                playRingtone(audio.audiourl, position)
            }
            // Set on both branches, so a second tap on the same row takes the pause/resume path.
            playingPosition = position
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mAdapter.data[position].getData<AudioItem>()
            when (view.id) {
                R.id.tvSetPhoneRingtone -> prepareAndApply(SetType.Ring, bean)

                R.id.tvSetClock -> prepareAndApply(SetType.Clock, bean)

                R.id.tvSetColorRingtone -> {
                    if (activity != null) {
                        stopPlayback() // 【【【关键】】】在打开H5前，停止音乐
                        openWebPage(bean.ring_url)
                    }
                }

                R.id.tvCollect -> {
                    // When ClickUtils.canClick returns false the tap is dropped and no toggle
                    // request is sent.
                    if (!ClickUtils.canClick()) return@setOnItemChildClickListener
                    // The callback's boolean becomes the string flag is_store, "1" for true and
                    // "0" for false, then the list is redrawn.
                    mViewModel.toggleStoreRingtone(bean) { state ->
                        bean.is_store = if (state) "1" else "0"
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // Closes the indicator after 8000 ms if no result arrives; the observer closes it
            // sooner when data comes back.
            mDatabind.refreshLayout.finishRefresh(8000)
            // 【【【确保刷新时停止播放】】】
            stopPlayback()
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        // The answer arrives through ringtoneListLiveData, handled in createObserver.
        mViewModel.requestRingtoneList(isRefresh, targetId)
    }

    override fun createObserver() {
        mViewModel.ringtoneListLiveData.observe(this) {
            // The first argument is true only when the view model reports page 0.
            val listDataBean = adInsertHelper.insertAds(mViewModel.page == 0, it.dataList)
            if (it.isRefresh) {
                mDatabind.refreshLayout.finishRefresh()
            } else {
                mDatabind.refreshLayout.finishLoadMore()
            }

            // An empty result or a refresh replaces the list, so an empty page clears old rows; a
            // later page is appended only when dataList is not null.
            if (it.errorMsg == null) {
                if (it.isEmpty) {
                    mAdapter.setList(listDataBean)
                } else if (it.isRefresh) {
                    mAdapter.setList(listDataBean)
                } else if (it.dataList != null) {
                    mAdapter.addData(listDataBean)
                }
            } else {
                if (it.isRefresh) {
                } else {
                    mDatabind.refreshLayout.finishLoadMore()
                }
            }
        }

        mViewModel.vipGuideLiveData.observe(this) {
            // Every emission opens the VIP center through vipLauncher, so its return lands in the
            // launcher callback above.
            VipWebActivity.start(
                context, UrlConfig.ADVERT_VIPCENTER,
                launcher = vipLauncher
            )
        }
    }

    /**
     * Later loads use the new id, and page one for it is requested right away.
     */
    fun setTargetId(targetId: String) {
        this.targetId = targetId
        mViewModel.requestRingtoneList(true, targetId)
    }

    override fun onResume() {
        super.onResume()
        if (mAdapter.data.isEmpty()) {
            mViewModel.requestRingtoneList(true, targetId)
        }
    }

    // --- BaseRingtoneFragment 回调实现 ---
    override fun onPlaybackCompleted(position: Int) {
        // -1 means no row was bound, so nothing is reset; playingPosition follows removed ad rows.
        if (playingPosition != -1) {
            // Resets the icon of the row at playingPosition and ignores the position argument;
            // playingPosition is kept, so a later tap on that row takes the same-row branch.
            mAdapter.data[playingPosition].getData<AudioItem>().playType = PlayType.DEFAULT
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onPlaybackStopped() {
        mAdapter.data[playingPosition].getData<AudioItem>().playType = PlayType.DEFAULT
        mAdapter.notifyDataSetChanged()
        // After -1, the next tap on any row counts as a new row and starts fresh playback.
        playingPosition = -1 // 重置播放位置
    }

    override fun onPendingSetNeeded() {
        // The view model's answer comes back through vipGuideLiveData, observed in createObserver.
        mViewModel.requestVipDialog()
    }

    companion object {
        fun newInstance(targetId: String): RingtoneListFragment {
            val args = Bundle()
            val fragment = RingtoneListFragment()
            // initView reads the id back under this same key.
            args.putString("TARGET_ID", targetId)
            fragment.arguments = args
            return fragment
        }
    }
}
