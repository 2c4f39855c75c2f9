/*
 * Drives a ringtone search screen. It shows hot search words, searches as the user types or
 * submits, and plays previews of result rows through one shared MediaPlayer. When the user picks a
 * row to set as a sound, it shows a reward prompt and records that row's URL and title once the
 * storage and write-settings permissions are held. Typed text and hot-word taps both go through
 * performSearch to the view model, and the observers then fill the two adapters. playingPosition,
 * mediaPlayer and each row's play flag are kept in step by the row click handler, stopPlayback and
 * the completion listener, and initView must run before any dialog or launcher is used.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.ad.msdk.presenter.AdInitializer
import com.garrilix.ad.msdk.presenter.AdSplashPresenter
import com.garrilix.common.dialog.PermissionDialog
import com.garrilix.common.event.CountdownTimer
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.EventMessage
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSearchSoundBinding
import com.garrilix.show.video.ui.adapter.SoundHotAdapter
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment
import com.garrilix.show.video.viewmodel.SearchSoundViewModel
import com.lxj.xpopup.util.KeyboardUtils
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigLoader
import unnamed.PathUtils
import unnamed.DialogActionListener
import unnamed.RingtoneSetter
import unnamed.SpHelper

/**
 * 搜索铃声
 */

class SearchSoundFragment : BaseDbFragment<SearchSoundViewModel, FragmentSearchSoundBinding>() {

    /**
     * Grid of hot search words; its items are the search strings themselves, since a tapped item
     * is written straight into searchWord and passed to performSearch.
     */
    private val soundHotAdapter: SoundHotAdapter by lazy(SearchSoundFragmentSoundHotAdapterClosure2)

    /**
     * Result rows; each row carries audiourl, title, ringUl and a play flag set through setPlay,
     * and every flag change here is followed by notifyDataSetChanged so the rows redraw.
     */
    private val soundSearchAdapter: SoundTypeListAdapter by lazy(SearchSoundFragmentSoundSearchAdapterClosure2)

    /**
     * Adapter index of the row whose preview was last started or toggled, or -1 for none; the row
     * click handler compares it with the clicked position to choose between pause/resume and
     * starting a new preview.
     */
    private var playingPosition: Int = -1

    /**
     * Filled by the set-sound child click with the chosen row's URL and title, only when both
     * permissions are already held.
     */
    internal var audioUrl: String? = null
    internal var soundTitle: String? = null
    /**
     * Passed as the fragment tag whenever either dialog fragment is shown.
     */
    private var tag = "SearchSoundFragment"

    /**
     * Created in initView; showRewardTips and downloadAndSetSound touch these, so neither may run
     * before initView.
     */
    private lateinit var tipsDialogFragment: RewardTipsDialogFragment
    private lateinit var setResultsDialogFragment: SetResultsDialogFragment

    //设置权限跳转回调
    private lateinit var setSettingsLauncher: ActivityResultLauncher<Intent>

    //权限授权回调
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>


    /**
     * Explains why permissions are needed. On confirm it requests only WRITE_EXTERNAL_STORAGE; the
     * write-settings permission is handled afterwards in the permissionLauncher callback.
     */
    private fun showStoragePermissionDialog() {
        val permissionDialog = PermissionDialog(activity)
        permissionDialog.setDialogActionListener(object : DialogActionListener {
            override fun onCancel() {
                // Cancel only shows a toast; the user has to tap the set-sound button again to
                // retry.
                ToastUtils.showLong("需要授权使用存储、系统设置权限，才能设置铃声哦")
            }

            override fun onConfirm() {
                // 直接申请存储权限（系统会自动弹窗）
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        })
        permissionDialog.setTitle("是否确认开启权限？")
        permissionDialog.setMessage("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限")
        if (!permissionDialog.isShowing) {
            permissionDialog.show()
        }
    }

    /**
     * Runs as the reward tips dialog's callback and does nothing once the fragment has no
     * activity. The request uses EventCodes.CONTINUE, the same code onContinueEvent reacts to.
     */
    private fun loadAndShowAd() {
        activity?.let { activity ->
            val loadManager = AdInitializer.getInstance(activity)
            loadManager.load(EventCodes.CONTINUE, "", "")
            loadManager.setCallback(null)
            loadManager.show(5000, activity)
        }
    }

    /**
     * Handed to the layout through setClick, so its methods run from the layout's click bindings
     * rather than from listeners set in this class.
     */
    inner class SearchClickHandler {
        fun clearSearchText() {
            mViewModel.searchWord.value = ""
        }

        /**
         * Also turns on showSearchResult, the same state that live typing sets through
         * performSearch.
         */
        fun focusSearchInput() {
            mDatabind.searchEdit.isFocusable = true
            mViewModel.showSearchResult.value = true
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Both observers follow viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        //热搜词
        mViewModel.hotSearchWords.observe(viewLifecycleOwner) {
            soundHotAdapter.setList(it)
        }
        //搜索数据
        mViewModel.searchResultList.observe(viewLifecycleOwner) {
            // The empty layout is enabled only once a response arrives; performSearch turns it off
            // while a request is pending, so "no results" does not flash during loading.
            soundSearchAdapter.isUseEmpty = true
            soundSearchAdapter.setList(it)
            // Every response resets showSearchResult to false, the same state an explicit submit
            // sets.
            mViewModel.showSearchResult.value = false
        }

    }

    override fun initData() {
        super.initData()
        // The hot word list is requested once per data initialisation; searches are requested
        // separately by performSearch.
        mViewModel.requestSoundHotList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both binding variables are set first, so the layout's expressions have the handler and
        // view model before any listener below can fire.
        mDatabind.setClick(SearchClickHandler())
        mDatabind.setViewModel(mViewModel)

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDetach undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tipsDialogFragment = RewardTipsDialogFragment.newInstance()
        // When the tips dialog reports its action, an ad load and show is started.
        tipsDialogFragment.setCallback {
            loadAndShowAd()
        }

        setResultsDialogFragment = SetResultsDialogFragment.newInstance()

        initAdapters()

        GlobalScope.launch(Dispatchers.Main) {
            // Waits 200 ms on the main thread before opening the keyboard.
            delay(200)
            KeyboardUtils.showSoftInput(mDatabind.searchEdit)
        }

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                activity?.finish()
            }

            override fun onTitleClick(titleBar: View?) {

            }

            override fun onRightClick(titleBar: View?) {
                // The title bar's right action counts as a completed search, so performSearch
                // hides the keyboard.
                performSearch(mDatabind.searchEdit.text.toString())
            }
        })

        mDatabind.searchEdit.setOnEditorActionListener(OnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(mDatabind.searchEdit.text.toString())
            }
            // Returning false leaves the keyboard's own handling of the action in place.
            return@OnEditorActionListener false
        })

        mDatabind.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Runs on every edit using the trimmed text. For example, typing "a" sets
                // isLoading true and showHotList false, stops any preview, and calls
                // performSearch("a", false), which keeps the keyboard open. Deleting back to "  "
                // trims to empty, so the hot list returns and the results are cleared without a
                // request.
                val key = mDatabind.searchEdit.getText().toString().trim()
                mViewModel.isLoading.value = key.isNotEmpty()
                mViewModel.showHotList.value = key.isEmpty()
                stopPlayback()

                if (key.isNotEmpty()) {
                    performSearch(key, false)
                } else {
                    soundSearchAdapter.data.clear()
                    soundSearchAdapter.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // 注册设置权限跳转回调（处理从设置页返回的结果）
        setSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // 权限可能在设置页被授予，重新检查
                if (!Settings.System.canWrite(mActivity)) {
                    // Only a toast on refusal; nothing resumes the set-sound flow, so the user
                    // must tap again.
                    ToastUtils.showLong("需要授权系统设置权限，才能设置铃声哦")
                }
            }

        // 注册权限申请回调
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                // 检查所有权限是否被授予
                val allGranted = permissions.values.all { it }
                // all over the granted flags is also true for an empty result map. On success, the
                // write-settings check follows.
                if (allGranted) {
                    // 存储权限已授予，检查系统设置权限
                    activity?.let { activity ->
                        if (!Settings.System.canWrite(activity)) {
                            // 没有系统设置权限，跳转到仅被授予系统设置权限的设置页
                            val intent =
                                Intent(
                                    Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                    Uri.parse("package:${activity.packageName}")
                                )
                            // Opens the system page for this package's write-settings permission;
                            // the outcome is handled by setSettingsLauncher.
                            setSettingsLauncher.launch(intent)

                        }
                    }
                } else {
                    // Storage was refused, so the settings page is never opened.
                    ToastUtils.showLong("需要授权使用存储权限，才能设置铃声哦")
                }
            }

    }


    override fun layoutId(): Int = R.layout.fragment_search_sound


    /**
     * Delivered on the main thread. Only CONTINUE is handled, and the splash is shown only when
     * the config flag is true, so a null config shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(messageEvent: EventMessage) {
        when (messageEvent.code) {
            EventCodes.CONTINUE -> {
                activity?.let { activity ->
                    if (AppConfigLoader.config?.isSsp_is_view == true) {
                        //开屏广告
                        AdSplashPresenter.getInstance(activity)
                            .showSplash(activity, CountdownTimer.SPLASH_SLOT)
                    }
                }
            }
        }
    }

    /**
     * isInputComplete is true for submits, the title bar and hot-word taps, and false for live
     * typing, which keeps the keyboard up and the result panel shown. An empty key only changes
     * these flags and sends no request. A non-empty key clears the old rows and hides the hot list
     * before requesting.
     */
    private fun performSearch(key: String, isInputComplete: Boolean = true) {
        if (isInputComplete) {
            KeyboardUtils.hideSoftInput(mDatabind.searchEdit)
            mViewModel.showSearchResult.value = false
        } else {
            mViewModel.showSearchResult.value = true
        }
        if (!TextUtils.isEmpty(key)) {
            soundSearchAdapter.isUseEmpty = false
            soundSearchAdapter.data.clear()
            soundSearchAdapter.notifyDataSetChanged()
            mViewModel.showHotList.value = false
            mViewModel.requestSearchSoundList(key)
        }
    }


    /** 释放媒体播放器资源 */
    private fun releasePlayer() {
        // stop then release. Exceptions, such as stop on a player in a state that does not allow
        // it, are printed and not rethrown.
        try {
            mediaPlayer?.run {
                stop()
                release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(url: String, position: Int) {
        // A new player is built on each call; the row click handler releases the previous one
        // first.
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.run {
                setDataSource(url)
                prepareAsync()
                // Playback starts only in the prepared callback, because prepareAsync returns
                // before the source is ready.
                setOnPreparedListener { start() }
                setScreenOnWhilePlaying(true)
                // Clears the finished row's flag so its play indicator resets.
                setOnCompletionListener {
                    // A position of -1 means no list row belongs to this playback, and a list
                    // replaced since may be shorter, so there is no play flag to reset on completion.
                    if (position == -1 || position >= soundSearchAdapter.data.size) {
                        return@setOnCompletionListener
                    }
                    soundSearchAdapter.data
                        .apply {
                            this[position].setPlay(false)
                        }
                    soundSearchAdapter.notifyDataSetChanged()
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        try {
            // Acts only while playing. Resetting playingPosition to -1 makes the next tap on any
            // row start a fresh preview, because a stopped player cannot resume with start()
            // without being prepared again. Row play flags are left as they are.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
                playingPosition = -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showRewardTips() {
        // The dialog is shown with EventCodes.CONTINUE; its callback, set in initView, runs
        // loadAndShowAd.
        if (!tipsDialogFragment.isShowing()) {
            tipsDialogFragment.showWithType(
                childFragmentManager,
                tag,
                EventCodes.CONTINUE
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapters() {
        // 热搜标签列表
        mDatabind.rvSoundHot.setupRecyclerView(GridLayoutManager(context, 2), soundHotAdapter, false)
        // Writing searchWord updates the bound input, and the search runs as complete, so the
        // keyboard is hidden.
        soundHotAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.searchWord.value = soundHotAdapter.data[position]
            performSearch(soundHotAdapter.data[position])
        }

        // 搜索结果列表
        mDatabind.rvSoundSearch.setupRecyclerView(LinearLayoutManager(context), soundSearchAdapter, false)
        soundSearchAdapter.setEmptyView(R.layout.empty_search_sound)

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no
        // scroll-to-hide behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.rvSoundSearch.setOnScrollChangeListener { _, _, _, _, scrollY ->
                if (scrollY >= 3 || scrollY <= -3) {
                    KeyboardUtils.hideSoftInput(mDatabind.searchEdit)
                    mViewModel.showSearchResult.value = false
                }
            }
        }
        // Example: with playingPosition -1, tapping row 2 clears every flag, marks row 2, releases
        // the old player and prepares a new one, then records 2. Tapping row 2 again while it
        // plays pauses it and clears its flag. A third tap resumes it.
        soundSearchAdapter.setOnItemClickListener { adapter, view, position ->
            if (playingPosition == position) {
                if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                    mediaPlayer?.pause()
                    soundSearchAdapter.data.apply {
                        this[position].setPlay(false)
                    }
                    soundSearchAdapter.notifyDataSetChanged()

                } else {
                    // Also reached after a preview has finished; start() then plays the finished
                    // clip again from its beginning.
                    mediaPlayer?.start()

                    soundSearchAdapter.data.apply {
                        this[position].setPlay(true)
                    }
                    soundSearchAdapter.notifyDataSetChanged()
                }

            } else {
                soundSearchAdapter.data.apply {
                    for (i in 0 until this.size) {
                        this[i].setPlay(false)
                    }
                }
                soundSearchAdapter.data.apply {
                    this[position].setPlay(true)
                }
                soundSearchAdapter.notifyDataSetChanged()

                releasePlayer()
                // The URL is read after the flags are updated, from the same data list the
                // position indexes.
                playSound(soundSearchAdapter.data[position].audiourl, position)
            }

            //记录播放位置
            playingPosition = position
        }

        soundSearchAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.llSSoundTypeListSetSound -> {
                    activity?.let { activity ->
                        stopPlayback()

                        // Both the runtime storage grant and Settings.System.canWrite are
                        // required; if either is missing, the explanation dialog is shown instead.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED &&
                            Settings.System.canWrite(soundSearchAdapter.context)
                        ) {
                            showRewardTips()

                            GlobalScope.launch(block = SearchSoundFragmentInitAdapterClosure3x2x1x1(this@SearchSoundFragment))

                            audioUrl = soundSearchAdapter.data[position].audiourl
                            soundTitle = soundSearchAdapter.data[position].title
                        } else {
                            showStoragePermissionDialog()
                        }
                    }
                }

                R.id.llSSoundTypeListSetRingtone -> {
                    activity?.let { activity ->
                        stopPlayback()

                        // A null or empty ringUl does nothing, because TextUtils.isEmpty covers
                        // both.
                        val ringUl = soundSearchAdapter.data[position].ringUl
                        if (!TextUtils.isEmpty(ringUl)) {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            val bundle = Bundle().apply {
                                // Url, Task and Title are the extra keys read by WebViewActivity.
                                putString("Url", ringUl)
                                putString("Task", "RingUl")
                                putString("Title", "设彩铃")
                            }
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Downloads audioUrl into the directory returned by PathUtils, using title as the file name.
     * On response it passes the file path and title to RingtoneSetter.set. Success shows the
     * results dialog, unless it is already showing, and saves the title under SET_SOUND_NAME;
     * failure shows a toast.
     */
    internal fun downloadAndSetSound(
        audioUrl: String,
        title: String,
    ) {
        activity?.let { activity ->
            // 获取存储目录
            val dir = PathUtils.getDir(activity, "jlCallShow")
            // 创建下载工具类
            val downloadUtil = OkGoDownloadUtil()
            // 调用下载方法
            downloadUtil.download(
                audioUrl,
                dir,
                title, // 使用 title 作为文件名
                object : HttpManager.FileCallback {
                    override fun onBefore() {
                    }

                    override fun onProgress(progress: Float, current: Long) {
                    }

                    override fun onResponse(file: File) {
                        // The download can finish after the page is gone, so both callbacks check
                        // isPageInvalid before touching dialogs or toasts.
                        if (isPageInvalid()) {
                            return
                        }
                        val filePath = file.absolutePath
                        val fileName = title
                        // Uses the activity captured when the download started.
                        val ringtoneSet = RingtoneSetter.set(activity, filePath, fileName)

                        if (ringtoneSet) {
                            if (!setResultsDialogFragment.isDialogShowing()) {
                                setResultsDialogFragment.showWithType(
                                    childFragmentManager,
                                    tag,
                                    2
                                )
                            }

                            SpHelper.put(
                                "SET_SOUND_NAME",
                                fileName
                            )
                        } else {
                            ToastUtils.showShort("铃声设置失败")
                        }
                    }

                    override fun onError(errorMessage: String) {
                        // 下载失败
                        if (isPageInvalid()) {
                            return
                        }
                        ToastUtils.showShort("下载失败")
                    }
                }
            )
        }
    }

    /**
     * Hides the keyboard on pause so it does not stay open over the next screen.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(mDatabind.searchEdit)
    }

    override fun onDetach() {
        super.onDetach()

        // Releases the player on detach and drops the EventBus registration made in initView.
        releasePlayer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
