/*
 * Shows a pull-to-refresh, paged list of ringtones for one category, plays a preview of a tapped
 * item, and guides the user through setting one as the phone ringtone. List pages come from the
 * view model's soundListData and go into the adapter through handleResult; both refresh and
 * load-more go through requestSoundList. One shared MediaPlayer plays previews, and
 * playingPosition plus each row's isPlay flag track which row is playing. Setting a ring stores
 * the chosen url and title, may go through the VIP guide dialog, checks the storage and
 * write-settings permissions, shows a reward tips dialog, and after a delay downloads the file and
 * passes it to RingtoneSetter. EventBus REWARD events decide whether a reward ad is shown, based
 * on the loaded config and stored VIP flags.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.AdSplashPresenter
import com.garrilix.ad.msdk.presenter.AdInitializer
import com.garrilix.common.dialog.PermissionDialog
import com.garrilix.common.event.AdSlots
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.EventMessage
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.handleResult
import com.garrilix.mvvm.ext.setup
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSoundTypeListBinding
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment
import com.garrilix.show.video.ui.dialog.VipGuideDialog
import com.garrilix.show.video.viewmodel.SoundTypeListViewModel
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigLoader
import unnamed.DataResult
import unnamed.DialogActionListener
import unnamed.RingtoneSetter
import unnamed.SpHelper
import unnamed.PathUtils

@Suppress("DEPRECATION")
class SoundTypeListFragment : BaseDbFragment<SoundTypeListViewModel, FragmentSoundTypeListBinding>() {

    /**
     * Every element in its data list is cast to Data_2 wherever a row is read or flagged.
     */
    private val soundAdapter by lazy { SoundTypeListAdapter() }
    /**
     * One player is shared by all rows: playSound creates a new one, and it is released before
     * another row starts and when the fragment detaches.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * soundUrl and soundTitle are assigned only by the set-sound child click, and toSetRing reads
     * them, so that click must happen before any path reaches toSetRing.
     */
    private lateinit var soundUrl: String
    private lateinit var soundTitle: String
    /**
     * Index of the row last tapped, or -1 when none; onSoundItemClick compares it with the tapped
     * position to choose between toggling and switching rows.
     */
    private var playingPosition=-1
    /**
     * Category value passed to getSoundTypeList; this default is kept when the fragment has no
     * TYPE argument.
     */
    private var type="315873"
    private lateinit var tipsDialogFragment: RewardTipsDialogFragment
    /**
     * Tag passed when the tips dialog and the result dialog are shown on childFragmentManager.
     */
    private var tag = "SoundTypeListFragment"

    /**
     * 设置结果弹框Fragment
     */
    private lateinit var setResultsDialogFragment: SetResultsDialogFragment

    /**
     * 跳转设置的ActivityLauncher
     */
    private lateinit var setSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * 动态申请权限的launcher
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * 会员魔法来电状态
     */
    private var isVipMagicCallShow: Boolean = false

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop receiving updates once the
     * fragment's view is destroyed.
     */
    override fun createObserver() {
        /**
         * 监听铃声列表数据
         */
        mViewModel.soundListData.observe(viewLifecycleOwner, Observer {
            onDataLoaded(it)
        })

        // This LiveData emits after the set-sound click calls requestVipDialog for a non-VIP user.
        mViewModel.vipGuideDialog.observe(viewLifecycleOwner, Observer {
            onVipGuideChanged(it)
        })
    }

    /**
     * The ActivityResult launchers are registered here, at setup, and not from the click paths,
     * because registerForActivityResult must run before the fragment is started.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        val bundle = arguments
        if (bundle != null) {
            type=bundle.getString("TYPE", "315873")
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupRecyclerView()

        tipsDialogFragment = RewardTipsDialogFragment.newInstance()
        // The int given to the callback is ignored; any confirmation leads to showRewardAd.
        tipsDialogFragment.setCallback {
            onTipsDialogConfirmed(it)
        }
        setResultsDialogFragment = SetResultsDialogFragment.newInstance()

        mDatabind.refreshLayout.autoRefresh()
        // A refresh asks for the first page again, and load-more asks for the next page with
        // isRefresh false.
        mDatabind.refreshLayout.setOnRefreshListener {
            requestSoundList(true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }

        // 系统跳转授权的时候用的
        setSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onSettingsResult(result)
            }

        /**
         * 注册一个动作，请求权限的时候用得到
         */
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                onPermissionsResult(results)
            }

    }

    private fun onLoadMore(it: RefreshLayout) {
        requestSoundList(false)
    }

    private fun onDataLoaded(it: DataResult<SoundTypeListBean.Result.Data.Data_2>) {
        it.handleResult(soundAdapter, mDatabind.refreshLayout)
    }

    private fun onVipGuideChanged(it: VipGuideDialogBean?) {
        showVipGuideDialog(it)
    }

    /**
     * Decrements the locally cached free_ldx after a successful set, for example 3 to 2, then
     * reports the use to the server. When userData is null the local count is left alone, but the
     * request is still sent.
     */
    private fun consumeFreeTimes() {
        if (AppConfigLoader.appConfig?.userData != null) {
            AppConfigLoader.appConfig!!.userData!!.free_ldx =
                AppConfigLoader.appConfig!!.userData!!.free_ldx - 1
        }
        mViewModel.requestSetUserDspFreeLdx()
    }

    /**
     * The dialog's confirm action calls toSetRing, so for non-VIP users this dialog is the step
     * between the set-sound click and the download.
     */
    private fun showVipGuideDialog(bean: VipGuideDialogBean?) {
        // The dialog is suppressed when the page is gone, with no data, or for VIP users who
        // set rings directly.
        if (isPageInvalid()) {
            return
        }
        if (bean == null) {
            return
        }
        if (isVipMagicCallShow) {
            return
        }

        // freeNum is replaced with the cached count, so the dialog shows any decrements that
        // consumeFreeTimes has already made locally.
        if (AppConfigLoader.appConfig?.userData != null) {
            bean.freeNum = AppConfigLoader.appConfig?.userData!!.free_ldx
        }

        // The popup can't be dismissed by touching outside it and draws no shadow behind it.
        XPopup.Builder(mActivity)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .asCustom(VipGuideDialog(mActivity,
                bean,
                SoundTypeListFragmentShowVipGuideDialogClosure,
                { toSetRing() })
            )
            .show()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sound_type_list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(messageEvent: EventMessage) {
        when (messageEvent.code) {

            EventCodes.REWARD -> {
                activity?.let { act ->
                    // 查询广告开关配置
                    if (!AppConfigLoader.appConfig!!.isSsp_is_view) {
                        return
                    }
                    // VIP magic-call users skip the ad unless IS_VIP_SHOW_FULL_AD is also true.
                    // For example, VIP true with full-ad false returns here, while VIP true with
                    // full-ad true shows the ad.
                    if (SpHelper.getBoolean(
                            "IS_VIP_MAGIC_CALL_SHOW",
                            false
                        ) && !SpHelper.getBoolean("IS_VIP_SHOW_FULL_AD", false)
                    ) {
                        return
                    }
                    AdSplashPresenter.getInstance(act).show(act, AdSlots.REWARD)
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The player is released here and the subscriber unregistered, so neither outlives the
        // fragment's attachment.
        releasePlayer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops a preview that is still playing when the page leaves the foreground.
        stopPlaying()
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again only when the adapter holds no items.
        if (soundAdapter.data.isEmpty()) {
            requestSoundList(true)
        }
        // The VIP flag is re-read on every resume, so a change to the stored value takes effect
        // the next time the page resumes.
        isVipMagicCallShow = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW", false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.recyclerView.setup(LinearLayoutManager(context), soundAdapter, false)
        soundAdapter.setOnItemClickListener { adapter, view, position ->
            onSoundItemClick(adapter, view, position)
        }
        soundAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSoundItemChildClick(soundAdapter, adapter, view, position)
        }
    }

    /**
     * Tapping the same row again toggles pause and resume on the existing player. Tapping a
     * different row clears all flags, releases the old player and starts a new one.
     */
    private fun onSoundItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 点击的是当前条目，切换播放/暂停
        if (playingPosition == position) {

            // 如果当前是暂停状态：
            if (mediaPlayer == null || !mediaPlayer!!.isPlaying) {
                mediaPlayer?.start()
                (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = true
                soundAdapter.notifyDataSetChanged()
            } else {
                mediaPlayer?.pause()
                (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
                soundAdapter.notifyDataSetChanged()
            }
        } else {
            // 清除其他所有item的播放状态
            for (i in 0 until soundAdapter.data.size) {
                (soundAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
            }

            (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = true
            soundAdapter.notifyDataSetChanged()
            releasePlayer()
            playSound((soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).audiourl, position)

        }
        // The position is recorded in both branches, so the next tap on this row toggles it.
        playingPosition=position
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlaying() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                    (soundAdapter.data[playingPosition] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
                    soundAdapter.notifyDataSetChanged()
                    playingPosition=-1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and then releases the player; any exception from either call is printed and swallowed.
     */
    private fun releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(soundUrl: String?, position: Int) {
        mediaPlayer = MediaPlayer()
        try {
                mediaPlayer!!.setDataSource(soundUrl)
                mediaPlayer!!.prepareAsync()
                mediaPlayer!!.setOnPreparedListener { mp ->
                    startPlayback(mp)
                }
                mediaPlayer!!.setScreenOnWhilePlaying(true)
                // The row's position is captured so that completion clears the flag on the row
                // that started this player.
                mediaPlayer!!.setOnCompletionListener { mp -> onPlaybackCompleted(position,mp) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun onPlaybackCompleted(position: Int, mp: MediaPlayer?) {
        // A position of -1 would not be a valid index into the data list, so it is skipped.
        if (position!=-1){
            (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
            soundAdapter.notifyDataSetChanged()
        }
    }

    private fun startPlayback(mp: MediaPlayer) {
        mp.start()
    }

    /**
     * adapter1 and adapter refer to the same list; reads go through adapter1, so no cast of the
     * adapter itself is needed.
     */
    private fun onSoundItemChildClick(adapter1: SoundTypeListAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            //点击设铃声
            R.id.llSSoundTypeListSetSound -> {
                soundUrl =
                    (adapter1.data[position] as SoundTypeListBean.Result.Data.Data_2).audiourl
                soundTitle =
                    (adapter1.data[position] as SoundTypeListBean.Result.Data.Data_2).title
                // A non-VIP user goes through requestVipDialog, then vipGuideDialog, then
                // showVipGuideDialog and its confirm action. A VIP user goes straight to
                // toSetRing.
                if (!isVipMagicCallShow) {
                    mViewModel.requestVipDialog()
                }else{
                    toSetRing()
                }
            }
            //点击设彩铃
            R.id.llSSoundTypeListSetRingtone -> {
                val act = activity?:return
                    stopPlaying()
                    // The web page opens only when the row has a non-empty ringUl, which is passed
                    // in the Url extra together with the Task and Title extras.
                    if (!TextUtils.isEmpty((adapter1.data[position] as SoundTypeListBean.Result.Data.Data_2).ringUl)) {
                        val intent =
                            Intent(act, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("Url", (adapter1.data[position] as SoundTypeListBean.Result.Data.Data_2).ringUl)
                        bundle.putString("Task", "RingUl")
                        bundle.putString("Title", "设彩铃")
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
            }
        }
    }

    /**
     * Both the storage permission and the system write-settings grant are required. When either is
     * missing, the permission dialog is shown instead of the download.
     */
    private fun toSetRing() {
        val act = activity?:return
        stopPlaying()
        if (ContextCompat.checkSelfPermission(
                act,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && Settings.System.canWrite(context)
        ) {
            showTipsDialog()
            // 延迟3.5秒后下载并设置铃声
            GlobalScope.launch {
                delay(3500)
                downloadRing(soundUrl, soundTitle)
            }
        } else {
            showPermissionDialog()
        }
    }

    private fun showTipsDialog() {
        // This check keeps the tips dialog from being shown a second time while it is already
        // visible.
        if (!tipsDialogFragment.isShowing) {
            tipsDialogFragment.showWithType(
                childFragmentManager,
                tag,
                EventCodes.REWARD
            )
        }
    }

    private fun onTipsDialogConfirmed(result: Int) {
        showRewardAd()
    }

    /**
     * For VIP magic-call users, this reuses onContinueEvent with a REWARD message, so the same
     * config and full-ad checks apply. Other users get a reward ad loaded through AdInitializer
     * with no listener.
     */
    private fun showRewardAd() {
        if (SpHelper.getBoolean(
                "IS_VIP_MAGIC_CALL_SHOW",
                false
            )
        ) {
            onContinueEvent(EventMessage(5000, EventCodes.REWARD))
        } else {
            activity?.let {act->
                val adPresenter = AdInitializer.getInstance(act)
                adPresenter.setParams(EventCodes.REWARD, "", "")
                adPresenter.setListener(null)
                adPresenter.loadAd(5000, act)
            }
        }
    }

    /**
     * Does nothing when the url or the title is empty. The file is requested into the jlCallShow
     * directory, with the title passed as the third argument to download.
     */
    private fun downloadRing(soundUrl:String, title: String) {
        if (!TextUtils.isEmpty(soundUrl) && !TextUtils.isEmpty(title)) {
            val act = activity?:return
            val path=PathUtils.getDir(act,"jlCallShow")
            OkGoDownloadUtil().download(soundUrl, path, title, object : HttpManager.FileCallback {
                override fun onBefore() {

                }

                override fun onProgress(progress: Float, total: Long) {

                }

                override fun onResponse(file: File) {
                    // The download callback can arrive after the screen has changed state, so no
                    // dialog or toast is shown when isPageInvalid() is true.
                    if (isPageInvalid()) {
                        return
                    }
                    // On success, the title is stored under SET_SOUND_NAME and the result dialog
                    // is shown with type 2. Free uses are consumed only after a set succeeds.
                    if (RingtoneSetter.set(act, file.absolutePath, title)) {
                        SpHelper.putString("SET_SOUND_NAME", title)
                        if (!setResultsDialogFragment.isDialogShowing) {
                            setResultsDialogFragment.showWithType(
                                childFragmentManager,
                                tag,
                                2
                            )
                        }
                        consumeFreeTimes()
                    } else {
                        ToastUtils.showLong("铃声设置失败")
                    }
                }

                // The isPageInvalid check keeps a toast from appearing on a page that is no longer
                // valid.
                override fun onError(error: String) {
                    if (isPageInvalid()) {
                        return
                    }
                    ToastUtils.showLong("下载失败")
                }
            })
        }
    }

    /**
     * Confirming requests only the storage permission at runtime; the write-settings grant is
     * handled afterwards in onPermissionsResult.
     */
    private fun showPermissionDialog() {
        val dialog = PermissionDialog(activity).apply {
            setDialogActionListener(object : DialogActionListener {
                override fun onConfirm() {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                    )
                }

                override fun onCancel() {
                    ToastUtils.showShort("需要授权使用存储、系统设置权限，才能设置铃声哦")
                }
            })
            setTitle("是否确认开启权限？")
            setMessage("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限")
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * 系统设置授权页返回的回调
     */
    private fun onSettingsResult(result: ActivityResult) {
        // Only reports a missing grant. Nothing retries the ring setting, so the user taps the set
        // button again after returning.
        if (!Settings.System.canWrite(mActivity)) {
            ToastUtils.showShort("需要授权系统设置权限，才能设置铃声哦")
        }
    }

    /**
     * 执行权限回调
     */
    private fun onPermissionsResult(results: Map<String, Boolean>) {
        // all returns true for an empty map, so an empty result takes the granted branch. Any
        // single denial shows the storage toast.
        when {
            results.values.all { it } -> {
                val act = activity?:return
                // 没有系统修改权限时跳转到系统授权页
                if (!Settings.System.canWrite(act)) {
                    val intentWriteSettings = Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:${act.packageName}")
                    )
                    setSettingsLauncher.launch(intentWriteSettings)
                }
            }

            else -> {
                ToastUtils.showShort("需要授权使用存储权限，才能设置铃声哦")
            }
        }
    }

    /**
     * The refresh or load indicator is told to finish after 8000 ms, whether or not data arrives.
     * Pages are requested 20 items at a time. A refresh also stops a playing preview and clears
     * playingPosition, because rows are about to be replaced.
     */
    private fun requestSoundList(isRefresh:Boolean) {
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000)
            stopPlaying()
            playingPosition = -1
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        mViewModel.getSoundTypeList(isRefresh,
            type,
            "20")
    }

    companion object {
        /**
         * Stores the category under TYPE, which initView reads back, falling back to its default
         * when the argument is absent.
         */
        fun newInstance(type: String): SoundTypeListFragment {
            val args = Bundle()
            val fragment = SoundTypeListFragment()
            args.putString("TYPE",type)
            fragment.arguments = args
            return fragment
        }
    }

}
