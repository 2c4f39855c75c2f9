/*
 * Shows one of three item lists (call items, ringtones or wallpapers), chosen by settingType, in a
 * refreshable RecyclerView. fromType decides whether the call and ring lists are built from JSON
 * saved under SetType success keys in SpHelper or are fetched page by page through the ViewModel;
 * wallpapers always come from the saved JSON. initView reads both types, builds the matching
 * adapter and wires its clicks. After that, onResume, visibility changes and shared app LiveData
 * call loadLocalData, and paged results return through resultLiveData in createObserver. Ring rows
 * share one MediaPlayer tracked by playingPosition, and ring setup goes through a VIP check, a
 * guide dialog or an ad unlock before SetHolder applies it.
 */
package com.garrilix.show.feed.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.garrilix.common.app.appModel
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.event.ClickActionType
import com.garrilix.common.event.FavoriteEvent
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.network.EventAware
import com.garrilix.common.network.Status
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.databinding.FragmentShowSettingListBinding
import com.garrilix.show.feed.bean.MineCallListBean
import com.garrilix.show.feed.bean.MineRingListBean
import com.garrilix.show.feed.ui.adapter.MineCallAdapter
import com.garrilix.show.feed.ui.adapter.MineRingAdapter
import com.garrilix.show.feed.ui.adapter.MineWallpaperAdapter
import com.garrilix.show.feed.ui.dialog.MineConfirmDeleteDialog
import com.garrilix.show.feed.ui.dialog.VipGuideNewDialog
import com.garrilix.show.feed.viewmodel.ShowSettingListViewModel
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.util.AdUnlockHelper
import com.garrilix.show.video.util.SetHolder
import com.garrilix.show.video.util.SetType
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtil
import unnamed.StatusBarUtil
import unnamed.AppLogger
import unnamed.onClick
import unnamed.AppConfigStore
import unnamed.SpHelper
import unnamed.UrlConfig

/**
 * Implementing EventAware supplies retry(), which only reloads through loadLocalData(1); the
 * fragment also registers itself with EventBus for FavoriteEvent.
 */
class ShowSettingListFragment : BaseDbFragment<ShowSettingListViewModel, FragmentShowSettingListBinding>(), EventAware {

    companion object {
        /**
         * A single Gson instance shared by every instance; it parses saved JSON and converts
         * between bean types by serialising one type and parsing it as another.
         */
        private val gson = Gson()
    }

    /**
     * -1 until getType runs; a value of 0 switches the call and ring lists to ViewModel requests,
     * and any other value, including null, reads the saved JSON.
     */
    private var fromType: Int? = -1
    /**
     * Picks the list: 1 uses the call adapter, 2 the ring adapter with a linear layout, 3 the
     * wallpaper adapter, and anything else leaves the RecyclerView without an adapter.
     */
    internal var settingType: Int? = -1

    internal var callAdapter: MineCallAdapter? = null

    internal var ringAdapter: MineRingAdapter? = null
    private var wallpaperAdapter: MineWallpaperAdapter? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Index of the ring row the MediaPlayer belongs to, or -1 when none; the row click handler
     * compares against it to tell toggling from switching rows.
     */
    private var playingPosition = -1
    /**
     * Read from UrlConfig.isVip() on every onResume, so a change in status takes effect the next
     * time the fragment resumes.
     */
    private var isVipUser = false
    /**
     * The ClickActionType of the last ring setup button, kept so that showAdUnlockDialog can pass
     * it to AdUnlockHelper after the VIP dialog step.
     */
    private var pendingEventType: Int = 0
    /**
     * Updated on every ring child click, before the view id is checked, so applySetting always
     * uses the row that was tapped last.
     */
    private var selectedRingData: MineRingListBean.Data.DataTwo? = null
    /**
     * Starts true so the first visible hint loads data; each reload clears it and boolLiveData
     * sets it again.
     */
    private var needRefresh = true
    /**
     * Makes onResume load data only once; later loads depend on needRefresh or intLiveData.
     */
    private var firstResume = true

    /** The binding, for the delete actions that show the empty state. */
    internal val binding: FragmentShowSettingListBinding get() = mDatabind

    /**
     * Created lazily on first use in initSetHolder, which attaches this fragment and a result
     * callback before any setting is applied.
     */
    internal val setHolder: SetHolder by lazy { SetHolder() }
    /**
     * 1 for a call ring and 2 for an alarm clock; applySetting maps 2 to SetType.Clock and every
     * other value to SetType.Ring.
     */
    private var setupType: Int? = -1

    /**
     * When a saved bundle exists, getInt returns a non-null default of -1, so the elvis never
     * falls back to arguments. A restored bundle without the key therefore gives -1, not the
     * argument value. Arguments are read only on a fresh start.
     */
    private fun getType(savedInstanceState: Bundle?) {
        fromType = savedInstanceState?.getInt("mine_show_setting_from_type", -1)
            ?: arguments?.getInt("mine_show_setting_from_type", -1)
        settingType = savedInstanceState?.getInt("mine_show_setting_type", -1)
            ?: arguments?.getInt("mine_show_setting_type", -1)
        AppLogger.d("ShowSettingListFragment", "get_from_type=$fromType  setType=$settingType")
    }

    private fun initSetHolder() {
        setHolder.apply {
            attachFragment(this@ShowSettingListFragment)
            callback = SettingResultCallback(this@ShowSettingListFragment)
        }
    }

    /**
     * Every settingType except 2 (including null) gets a three-column grid with 2dp spacing; type
     * 2 gets a vertical list. Item animations are switched off so the frequent notifyItemChanged
     * and notifyDataSetChanged calls for play state redraw without animation.
     */
    private fun initRecyclerView() {
        val recyclerView = mDatabind.recyclerView
        recyclerView.layoutManager =
            if (settingType == null || (settingType != 2)) GridLayoutManager(mActivity, 3) else LinearLayoutManager(
                mActivity
            )
        if (settingType == null || (settingType != 2)) {
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DensityUtil.dp(2),
                    true
                )
            )
        }
        recyclerView.itemAnimator = null

        // Only one of the three adapter fields is set, so initAdapterClick's null-safe lets wire
        // up only the adapter that exists.
        val adapter = when (settingType) {
            1 -> MineCallAdapter(fromType).also { callAdapter = it }

            2 -> {
                MineRingAdapter(fromType).also { ringAdapter = it }
            }

            3 -> {
                MineWallpaperAdapter(fromType).also { wallpaperAdapter = it }
            }

            else -> null
        }
        recyclerView.adapter = adapter
        initAdapterClick()
    }

    private fun initEvent() {
        // SettingRefreshListener receives this fragment for both pull-to-refresh and load-more.
        mDatabind.refreshLayout.setOnRefreshLoadMoreListener(SettingRefreshListener(this))

        mDatabind.tvEmptyBtn.onClick { SettingTypeClickAction(this).invoke(it) }
    }

    /**
     * Registers click handling for whichever adapter initRecyclerView created; the other two
     * branches do nothing because their fields stay null.
     */
    private fun initAdapterClick() {
        callAdapter?.let {
            it.addChildClickViewIds(R.id.sv_bottom_bg)
            it.setOnItemClickListener { _, _, position ->
                if (it.getItem(position).show_ad == true) {
                    return@setOnItemClickListener
                }
                // Builds the player's list from non-ad rows only. Each row is converted to Data_2
                // by a Gson round trip and marked as stored.
                val dateList: ArrayList<VideoTypeListBean.Result.Data.Data_2> = ArrayList()
                it.data.forEach { data ->
                    if (data.show_ad == false) dateList.add(
                        gson.fromJson(
                            gson.toJson(data),
                            VideoTypeListBean.Result.Data.Data_2::class.java
                        ).apply {
                            is_store = "1"
                        })
                }
                // Drops the index by one when an ad row is present, because it sits at index 0 and
                // is left out of dateList. With rows [ad, A, B], tapping B at position 2 gives
                // realPosition 1, which is B in [A, B].
                val realPosition =
                    if (it.data.filter { it1 -> it1.show_ad == true }.isNotEmpty()) {
                        position - 1
                    } else position
                VideoPlayActivity.start(
                    activity,
                    realPosition,
                    dateList,
                    -2
                )
            }
            it.setOnItemChildClickListener { _, view, position ->
                val dataTwoBean = it.getItem(position)
                when (view.id) {
                    R.id.sv_bottom_bg -> {
                        // The dialog's second argument (1 here, 2 for rings, 3 for wallpapers)
                        // tells MineConfirmDeleteDialog which list is asking; the delete itself
                        // runs in CallShowDeleteAction.
                        MineConfirmDeleteDialog.show(
                            mActivity,
                            1,
                            CallShowDeleteAction(this, it, dataTwoBean)
                        )
                    }
                }
            }
        }

        ringAdapter?.let {
            it.addChildClickViewIds(
                R.id.iv_delete,
                R.id.iv_more,
                R.id.tv_setup_call_ring,
                R.id.tv_set_clock,
                R.id.tv_set_color_ring,
                R.id.tv_set_like
            )
            // Tapping the row that already owns the player toggles pause and resume on the same
            // MediaPlayer. Tapping another row clears the play flags on all other rows, frees the
            // old player and starts a new one for the tapped row.
            it.setOnItemClickListener { _, _, position ->
                if (playingPosition == position) {
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.pause()
                        it.data[position]?.apply {
                            isPlay = false
                            isClickIng = true
                        }
                    } else {
                        mediaPlayer?.start()
                        it.data[position]?.apply {
                            isPlay = true
                            isClickIng = true
                        }
                    }
                } else {
                    it.data.forEachIndexed { index, data ->
                        if (index != position) {
                            data.apply {
                                isPlay = false
                                isClickIng = false
                            }
                        } else {
                            data.apply {
                                isPlay = true
                                isClickIng = true
                            }
                        }
                    }
                    // Frees the previous player before playRing replaces the field with a new
                    // MediaPlayer.
                    releasePlayer()
                    // 播放选中铃声
                    playRing(
                        ringAdapter?.data?.get(position)?.audiourl ?: "",
                        position
                    )
                }
                // Set after both branches so the next tap can tell whether it hits the same row;
                // notifyDataSetChanged then redraws every row's play state.
                playingPosition = position
                it.notifyDataSetChanged()
            }
            it.setOnItemChildClickListener { _, view, position ->
                val dataTwoBean: MineRingListBean.Data.DataTwo? =
                    ringAdapter?.getItem(position)
                selectedRingData = dataTwoBean
                when (view.id) {
                    R.id.iv_delete -> {
                        MineConfirmDeleteDialog.show(
                            mActivity,
                            2,
                            RingSetAction(this, it, dataTwoBean)
                        )
                    }

                    // Non-VIP users first see the VIP guide dialog, which the ViewModel fetches
                    // and delivers through vipGuideLiveData; VIP users apply the ring setting at
                    // once.
                    R.id.tv_setup_call_ring -> {
                        setupType = 1
                        pendingEventType = ClickActionType.SET_CALL_RING
                        if (!isVipUser) {
                            mViewModel.requestVipDialog(
                                RingVipGuideAction(this)
                            )
                        } else {
                            applySetting()
                        }
                    }

                    R.id.tv_set_clock -> {
                        setupType = 2
                        pendingEventType = ClickActionType.SET_CLOCK
                        if (!isVipUser) {
                            mViewModel.requestVipDialog(
                                RingVipGuideAltAction(this)
                            )
                        } else {
                            applySetting()
                        }
                    }

                    R.id.tv_set_color_ring -> {
                        // Playback is stopped before leaving for the web page, and that row is
                        // redrawn; nothing opens when the row has no ring_url.
                        stopRing()
                        it.notifyItemChanged(position)
                        if (!TextUtils.isEmpty(dataTwoBean?.ring_url)) {
                            val intent = Intent(mActivity, WebViewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("Url", dataTwoBean?.ring_url)
                            bundle.putString("Task", "RingUl")
                            bundle.putString("Title", "设彩铃")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }

                    R.id.tv_set_like -> {
                        // The id goes to the ViewModel as a string, so a null id is sent as
                        // "null". RingRemoveAction gets the adapter and position so it can update
                        // the list afterwards.
                        mViewModel.requestQuXiaoStoreRingtone(
                            dataTwoBean?.id.toString(),
                            RingRemoveAction(this, it, position)
                        )
                    }

                    R.id.iv_more -> {
                        val item = it.getItem(position)
                        // Flips the row's expanded menu flag, then redraws only that row.
                        item.show_more = !item.show_more!!
                        it.notifyItemChanged(position)
                    }
                }
            }
        }

        wallpaperAdapter?.let {
            it.setOnItemClickListener { _, _, position ->
                val dataTwoBean: VideoTypeListBean.Result.Data.Data_2 =
                    it.getItem(position)
                // Opens the player with just the tapped wallpaper as a one-item list starting at
                // index 0.
                VideoPlayActivity.start(activity, 0, listOf(dataTwoBean), -2)
            }
            it.addChildClickViewIds(R.id.sv_bottom_bg)
            it.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.sv_bottom_bg -> {
                        MineConfirmDeleteDialog.show(
                            mActivity,
                            3,
                            WallpaperClearAction(this, it)
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playRing(audioUrl: String, position: Int) {
        // A new player is created for each track. Preparation is asynchronous and playback starts
        // in the prepared listener. If setDataSource throws IOException, the error is printed and
        // the player stays unprepared.
        mediaPlayer = MediaPlayer()
        mediaPlayer?.apply {
            try {
                setDataSource(audioUrl)
                prepareAsync()
                setOnPreparedListener {
                    it.start()
                }
                setScreenOnWhilePlaying(true)
                setOnCompletionListener {
                    // When playback ends, only the play flag of the row that started it is
                    // cleared; playingPosition keeps its value.
                    if (position != -1) {
                        ringAdapter?.data?.get(position)?.apply {
                            isPlay = false
                        }
                        ringAdapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Decrements free_ldx on the in-memory config's userData; nothing happens when the config or
     * its userData is null.
     */
    private fun reduceFreeCount() {
        val appConfigBean = AppConfigStore.appConfig
        appConfigBean?.userData?.apply {
            free_ldx -= 1
        }
    }

    /**
     * newType is used only when fromType is 0, where it is passed to the ViewModel request; the
     * saved-JSON branches ignore it.
     */
    internal fun loadLocalData(newType: Int?) {
        when (settingType) {
            2 -> {
                if (fromType == null || (fromType != 0)) {
                    // Reads the Ring success key first and falls back to the RingDialog key, whose
                    // JSON uses the Data_2 shape and needs mapping. The empty state shows only
                    // when both are empty.
                    var successData = SpHelper.getString(SetType.Ring.keySuccessData, "")
                    var isRingDialog = false
                    if (TextUtils.isEmpty(successData)) {
                        successData = SpHelper.getString(SetType.RingDialog.keySuccessData, "")
                        isRingDialog = true
                    }
                    mDatabind.apply {
                        groupEmpty.visibility =
                            if (TextUtils.isEmpty(successData)) View.VISIBLE else View.GONE
                        tvEmptyText.text = "暂无设置喔~"
                    }
                    if (!TextUtils.isEmpty(successData)) {
                        var data = MineRingListBean.Data.DataTwo()
                        if (isRingDialog) {
                            val ringDialogData: VideoTypeListBean.Result.Data.Data_2? =
                                gson.fromJson(
                                    successData,
                                    VideoTypeListBean.Result.Data.Data_2::class.java
                                )
                            data.imgurl = ringDialogData?.pvurl
                            data.title = ringDialogData?.song?.name
                            data.singer = ringDialogData?.song?.singer
                            data.duration = ringDialogData?.duration
                            // listencount is store_num times 10000, so a stored "3" becomes 30000;
                            // a missing value defaults to "0".
                            data.listencount = (ringDialogData?.store_num ?: "0").toInt() * 10000
                            data.is_store = (ringDialogData?.is_store ?: "0").toInt()
                            data.audiourl = ringDialogData?.url
                        } else {
                            data =
                                gson.fromJson(
                                    successData,
                                    MineRingListBean.Data.DataTwo::class.java
                                )
                        }
                        AppLogger.d(
                            "ShowSettingListFragment",
                            "setup_ring_data=" + gson.toJson(data)
                        )
                        // Saved data always shows as a single-item list, so no paging applies
                        // here.
                        ringAdapter?.setList(listOf(data)) //设置铃声本地缓存
                    } else {
                        ringAdapter?.setList(emptyList()) //设置铃声本地缓存
                    }
                } else mViewModel.requestMineRingList(newType)
            }

            // Wallpapers check no fromType and always come from the saved success data.
            3 -> {
                val successData =
                    SpHelper.getString(SetType.Wallpaper.keySuccessData, "")
                mDatabind.apply {
                    groupEmpty.visibility =
                        if (TextUtils.isEmpty(successData)) View.VISIBLE else View.GONE
                    tvEmptyText.text = "暂无设置喔~"
                }
                if (!TextUtils.isEmpty(successData)
                ) {
                    val data = gson.fromJson(
                        successData,
                        VideoTypeListBean.Result.Data.Data_2::class.java
                    )
                    wallpaperAdapter?.setList(listOf(data)) //设置动态壁纸本地缓存
                } else {
                    wallpaperAdapter?.setList(emptyList()) //设置动态壁纸本地缓存
                }
            }

            1 -> {
                // Same split as rings: a non-zero or null fromType shows the single saved item,
                // and 0 fetches the paged call list.
                if (fromType == null || (fromType != 0)) {
                    val successData =
                        SpHelper.getString(SetType.CallShow.keySuccessData, "")
                    mDatabind.apply {
                        groupEmpty.visibility =
                            if (TextUtils.isEmpty(successData)) View.VISIBLE else View.GONE
                        tvEmptyText.text = "暂无设置喔~"
                    }
                    if (!TextUtils.isEmpty(successData)
                    ) {
                        val data =
                            gson.fromJson(
                                successData,
                                MineCallListBean.CallItemBean::class.java
                            )
                        callAdapter?.setList(listOf(data))
                    } else {
                        callAdapter?.setList(emptyList())
                    }
                } else mViewModel.requestMineCallList(newType)
            }
        }
    }

    internal fun showVipGuideDialog(data: VipGuideDialogBean?) {
        // Does nothing when the fragment is no longer valid, when there is no data, or when the
        // user is a VIP. Before showing, it copies the current free count from the app config into
        // data.freeNum.
        if (!isFragmentInvalid() && data != null && !isVipUser) {
            AppConfigStore.appConfig?.userData?.let {
                data.freeNum = it.free_ldx
            }
            // The dialog can be closed only through its own actions, not by the back key or a tap
            // outside; VipGuideDialogAction receives this fragment.
            val dialog = XPopup.Builder(mActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    VipGuideNewDialog(
                        mActivity,
                        VipGuideDialogAction(this)
                    )
                )
            dialog.show()
        }
    }

    private fun setupStatusBar() {
        StatusBarUtil.setup(mActivity)
    }

    /**
     * pendingEventType tells AdUnlockHelper which setup action is being unlocked;
     * SettingAdCallback receives this fragment.
     */
    internal fun showAdUnlockDialog() {
        if (isFragmentInvalid()) return
        AdUnlockHelper.show(
            pendingEventType,
            requireActivity(),
            "看广告免费设置",
            SettingAdCallback(this)
        )
    }

    /**
     * Depends on setupType and selectedRingData having been set by the ring child click. A missing
     * audio URL becomes an empty string, and the title is passed as videoId.
     */
    internal fun applySetting() {
        setHolder.handleSetType(
            if (setupType == 2) SetType.Clock else SetType.Ring,
            url = selectedRingData?.audiourl ?: "",
            videoId = selectedRingData?.title,
            dataJson = gson.toJson(selectedRingData)
        )
    }

    /**
     * Acts only while the player is actually playing. It clears that row's play flag, redraws the
     * list and resets playingPosition to -1. Exceptions, including an out-of-range
     * playingPosition, are caught and printed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun stopRing() {
        // 停止播放之前选中的项
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.stop()
                    ringAdapter?.data?.get(playingPosition)?.apply {
                        isPlay = false
                    }
                    ringAdapter?.notifyDataSetChanged()
                    playingPosition = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and releases the player but leaves the field pointing at it; exceptions are printed.
     */
    private fun releasePlayer() {
        mediaPlayer?.let {
            try {
                it.stop()
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createObserver() {
        // The result is bound to the layout before the guard, so the bound views update even when
        // the result is null or the fragment is invalid.
        mViewModel.resultLiveData.observe(this) { result ->
            mDatabind.result = result

            if (isFragmentInvalid() || result == null) return@observe

            // Every success stops ring playback, ends both refresh and load-more, and enables
            // load-more again; page 1 also scrolls back to the top.
            when (result.status) {
                Status.SUCCESS -> {
                    stopRing()
                    mDatabind.refreshLayout.apply {
                        finishRefresh(true)
                        finishLoadMore(true)
                        setEnableLoadMore(true)
                    }
                    if (mViewModel.page == 1) {
                        mDatabind.recyclerView.scrollToPosition(0)
                    }
                    when (settingType) {
                        2 -> {
                            // Only fromType 0 receives paged ring data; otherwise the list shows
                            // the saved item from loadLocalData and this result is ignored.
                            if (fromType == null || (fromType != 0)) return@observe
                            val callBean = result.data as? MineRingListBean
                            if (mViewModel.page == 1) {
                                // totalPages counts received items. Page 1 resets it, and each
                                // page adds its size. Load-more stops once the count reaches the
                                // server total: with a total of 25 and pages of 10, the counts run
                                // 10, 20, 30, and the third page sets no-more-data.
                                mViewModel.totalPages = 0
                                mDatabind.groupEmpty.visibility =
                                    if (callBean?.data?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                                ringAdapter?.setList(callBean?.data?.data)
                            } else {
                                ringAdapter?.addData(callBean?.data?.data ?: emptyList())
                            }
                            mViewModel.totalPages += callBean?.data?.data?.size ?: 0
                            if (mViewModel.totalPages >= (callBean?.data?.total ?: 0)) {
                                mDatabind.refreshLayout.setNoMoreData(true)
                            } else {
                                mDatabind.refreshLayout.setNoMoreData(false)
                            }
                        }

                        1 -> {
                            if (fromType == null || (fromType != 0)) return@observe
                            val callBean = result.data as? MineCallListBean
                            if (mViewModel.page == 1) {
                                mViewModel.totalPages = 0
                                // On page 1 an ad placeholder is put at index 0 after the empty
                                // check, so an empty server list still shows the empty state while
                                // the adapter holds only the ad row.
                                val callShowAdBean = MineCallListBean.CallItemBean().apply {
                                    show_ad = true
                                }
                                // For the call list, the empty text is pushed 100dp down from the
                                // top of its constraint.
                                mDatabind.tvEmptyText.layoutParams =
                                    (mDatabind.tvEmptyText.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        topMargin = DensityUtil.dp(100)
                                    }
                                mDatabind.groupEmpty.visibility =
                                    if (callBean?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                                callBean?.data?.add(0, callShowAdBean)  //首位加广告item
                                callAdapter?.setList(callBean?.data)
                            } else {
                                callAdapter?.addData(callBean?.data ?: emptyList())
                            }
                            // totalPages here is a running count of received items, not pages;
                            // the ad placeholder is left out so it matches the server total.
                            mViewModel.totalPages += callBean?.data?.count { item -> item.show_ad != true } ?: 0
                            AppLogger.d(
                                "ShowSettingListFragment",
                                "video_total=${mViewModel.totalPages}  ${callBean?.total ?: 0}"
                            )
                            if (mViewModel.totalPages >= (callBean?.total ?: 0)) {
                                mDatabind.refreshLayout.setNoMoreData(true)
                            } else {
                                mDatabind.refreshLayout.setNoMoreData(false)
                            }
                        }

                        else -> return@observe
                    }
                }

                // A failure ends only the action that was running: refresh for page 1, load-more
                // for later pages.
                Status.FAIL -> mDatabind.refreshLayout.apply {
                    if (mViewModel.page == 1) {
                        finishRefresh(false)
                    } else {
                        finishLoadMore(false)
                    }
                }

                else -> return@observe
            }
        }

        // A value of 0 is ignored. first() needs the matching host fragment (ShowSettingFragment2
        // for a non-zero or null fromType, ShowSettingFragment for 0) in parentFragmentManager.
        // Data reloads only when this page and that host are both visible and either needRefresh
        // is set or the value is 2, which forces a reload.
        appModel().intLiveData.observeInFragment(this) {
            if (isFragmentInvalid() || it == 0) return@observeInFragment
            val homeFragment = parentFragmentManager.fragments.first { frag ->
                if (fromType == null || (fromType != 0))
                    frag is ShowSettingFragment2
                else
                    frag is ShowSettingFragment
            }
            if (userVisibleHint && homeFragment.userVisibleHint && (needRefresh || it == 2)) {
                needRefresh = false
                loadLocalData(1)
            }
        }

        // A true value only marks the list for reloading; the reload happens on the next visible
        // hint or intLiveData change.
        appModel().boolLiveData.observe(this) {
            if (!isFragmentInvalid() && it == true) {
                needRefresh = true
            }
        }

        // The ViewModel publishes the dialog data requested by the ring setup buttons;
        // showVipGuideDialog applies its own checks.
        mViewModel.vipGuideLiveData.observe(this) {
            showVipGuideDialog(it)
        }
    }

    override fun initData() {
        mDatabind.lifecycleOwner = this
    }

    /**
     * initSetHolder runs first so the callback is ready, and getType must run before
     * initRecyclerView, which picks the layout and adapter from settingType. The isRegistered
     * check avoids registering twice with EventBus.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initSetHolder()
        getType(savedInstanceState)
        setupStatusBar()
        initRecyclerView()
        initEvent()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_show_setting_list
    }

    override fun onDestroyView() {
        // Frees the MediaPlayer before the view is destroyed, then unregisters from EventBus.
        releasePlayer()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops ring playback whenever the fragment pauses.
        stopRing()
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar()
        // Only the first resume loads data; VIP status is refreshed on every resume.
        if (firstResume) {
            AppLogger.d(
                "ShowSettingListFragment",
                "get_from_type111=$fromType  setType=$settingType"
            )
            firstResume = false
            loadLocalData(1)
        }
        isVipUser = UrlConfig.isVip()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // Null types are saved as -1, so a restored fragment gets -1 rather than null.
            putInt("mine_show_setting_from_type", fromType ?: -1)
            putInt("mine_show_setting_type", settingType ?: -1)
        }
        super.onSaveInstanceState(outState)
    }

    override fun retry() {
        loadLocalData(1)
    }

    /**
     * Becoming visible consumes needRefresh and reloads; becoming hidden stops any playing ring.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (needRefresh) {
                needRefresh = false
                loadLocalData(1)
            }
        } else {
            stopRing()
        }
        AppLogger.d("ShowSettingListFragment", "setUserVisibleHint=$isVisibleToUser")
    }

    /**
     * Delivered on the main thread. Only the call list reacts, and it requests the paged call list
     * with settingType (1) as the type whatever fromType is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectEvent(event: FavoriteEvent) {
        if (settingType == 1) {
            mViewModel.requestMineCallList(settingType)
        }
    }
}
