/*
 * Plays ringtone previews with MediaPlayer and routes a request to set an audio item either
 * straight to SetHolder or, for non-VIP users, into a pending slot that is applied once an
 * APPLE_IN_REWARD ActionEvent reaches onContinueEvent. prepareAndApply records soundUrl,
 * soundTitle and the pending type and item, then hands control to the subclass through
 * onPendingSetNeeded. showVipGuide's "watch ad" choice leads to showRewardAd. VIP users skip the
 * ad, because that method calls onContinueEvent itself. Each successful SetHolder callback lowers
 * the free count kept in AppConfigStore. initView must run before any set, since it registers with
 * EventBus and installs the SetHolder callback.
 */
package com.garrilix.show.feed.ui.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.event.ActionEvent
import com.garrilix.common.event.ClickActionType
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.feed.bean.AudioItem
import com.garrilix.show.feed.ui.dialog.VipGuideNewDialog
import com.garrilix.show.video.util.SetHolder
import com.garrilix.show.video.util.SetType
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigStore
import unnamed.UrlConfig
import java.io.IOException

/**
 * 铃声播放 Fragment 基类。
 *
 * 子类实现 [onPendingSetNeeded] / [onPlaybackStopped] / [onPlaybackCompleted] 三个回调。
 */
abstract class BaseRingtoneFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseDbFragment<VM, DB>() {

    // ── 共有字段 ──────────────────────────────────────────────────────────────
    protected val mSetHolder: SetHolder by lazy { SetHolder() }
    /**
     * Null until the first playRingtone call; each call replaces it with a fresh instance.
     */
    protected var mediaPlayer: MediaPlayer? = null

    /** 等待广告完成后执行的设置 */
    private var pendingSetType: SetType? = null
    /** 等待广告完成后执行的目标 */
    private var pendingAudioItem: AudioItem? = null

    /**
     * Both are assigned only in prepareAndApply, so calling applySet before any prepareAndApply
     * throws UninitializedPropertyAccessException when they are read.
     */
    protected lateinit var soundUrl: String
    protected lateinit var soundTitle: String

    // ── 生命周期 ─────────────────────────────────────────────────────────────

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mSetHolder.attachFragment(this)
        // All four results are handled the same way: a true status uses up one free set, and a
        // false status changes nothing.
        mSetHolder.callback = object : SetHolder.ResultCallback {
            override fun onFileReady(status: Boolean, uri: String) {
                if (status) decrementFreeCount()
            }

            override fun onResult(status: Boolean, uri: String) {
                if (status) decrementFreeCount()
            }

            override fun onSetDone(status: Boolean, toneCls: String) {
                if (status) decrementFreeCount()
            }

            override fun onCallShowDone(status: Boolean, videoUrl: String) {
                if (status) decrementFreeCount()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ActionEvent) {
        // 激励广告完成（或 VIP 用户）后执行待处理的设置
        if (event.actionType == ClickActionType.APPLE_IN_REWARD) {
            // Runs only when both the type and the item are pending. Clearing them afterwards
            // means a repeated reward event does not apply the same set twice.
            pendingSetType?.let { type ->
                pendingAudioItem?.let { item ->
                    applySet(type, item)
                    pendingSetType = null
                    pendingAudioItem = null
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView; the subscription lives from view setup until
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen silences the preview, and onPlaybackStopped fires only if audio was
        // actually playing.
        stopPlayback()
    }

    // ── 播放控制 ─────────────────────────────────────────────────────────────

    protected fun playRingtone(url: String, position: Int) {
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.apply {
                setDataSource(url)
                // Preparation runs asynchronously, and the prepared listener starts playback. Only
                // an IOException from setDataSource is caught here.
                prepareAsync()
                setOnPreparedListener { start() }
                setScreenOnWhilePlaying(true)
                // Reports the list position given to playRingtone, so the subclass can tell which
                // item finished.
                setOnCompletionListener { onPlayerCompletion(position, it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    protected fun stopPlayback() {
        mediaPlayer?.let {
            try {
                // Guarding on isPlaying keeps onPlaybackStopped from firing for a player that is
                // idle or already finished.
                if (it.isPlaying) {
                    it.stop()
                    onPlaybackStopped()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onPlayerCompletion(index: Int, mediaPlayer: MediaPlayer) {
        onPlaybackCompleted(index)
    }

    protected fun releasePlayer() {
        // Any exception from stop or release is printed rather than thrown.
        mediaPlayer?.apply {
            try {
                stop()
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    protected fun openWebPage(url: String) {
        // An empty URL is ignored and no page opens.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            // The URL travels together with fixed task and title extras.
            bundle.putString("Url", url)
            bundle.putString("Task", "RingUl")
            bundle.putString("Title", "设彩铃")
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    // ── 设置铃声 / 广告流程 ──────────────────────────────────────────────────

    /** 准备设置：VIP 直接执行，否则记下待处理的设置并交由子类处理 */
    protected fun prepareAndApply(type: SetType, info: AudioItem) {
        soundUrl = info.audiourl
        soundTitle = info.title
        // Only the latest request is kept for non-VIP users. A second call before the reward event
        // overwrites the pending type and item.
        if (isVipUser()) {
            applySet(type, info)
        } else {
            pendingAudioItem = info
            pendingSetType = type
            onPendingSetNeeded()
        }
    }

    /** 执行实际设置 */
    protected fun applySet(type: SetType, info: AudioItem) {
        // Returns silently when the fragment has no activity, leaving playback and any pending
        // state untouched.
        if (activity == null) return
        stopPlayback()
        // Passes the stored URL and title along with the whole item serialized as JSON.
        mSetHolder.handleSetType(type, soundUrl, soundTitle, Gson().toJson(info))
    }

    // ── 广告与VIP ─────────────────────────────────────────────────────────────

    /** VIP 用户直接继续设置，否则展示激励广告 */
    private fun showRewardAd() {
        if (isVipUser()) {
            // Builds the same event the reward flow would deliver and calls the handler directly,
            // not through EventBus.
            onContinueEvent(ActionEvent(5000, ClickActionType.APPLE_IN_REWARD))
            return
        }
        activity?.let { act ->
            val adHelper = AdPresenter.getInstance(act)
            // No callback is set, so the pending set is applied only when onContinueEvent later
            // receives APPLE_IN_REWARD.
            adHelper.loadAd(ClickActionType.APPLE_IN_REWARD, "", "")
            adHelper.setCallback(null)
            adHelper.show(5000, act)
        }
    }

    /** 消耗一次免费次数 */
    private fun decrementFreeCount() {
        AppConfigStore.appConfig?.userData?.let {
            // For example, 3 becomes 2. It does nothing when the app config or its userData is
            // null.
            it.free_ldx = it.free_ldx - 1
        }
    }

    protected fun isVipUser(): Boolean {
        return UrlConfig.config.isVip()
    }

    /** 展示 VIP 引导弹窗，选择看广告时展示激励广告 */
    protected fun showVipGuide(vipGuideBean: VipGuideDialogBean?) {
        if (isFragmentInvalid()) {
            return
        }
        if (vipGuideBean != null) {
            if (!isVipUser()) {
                // 同步最新免费次数到 bean
                AppConfigStore.appConfig?.userData?.let { vipGuideBean.freeNum = it.free_ldx }
                // Back presses and outside taps cannot dismiss the dialog; it closes only through
                // its own action callback.
                XPopup.Builder(mActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        VipGuideNewDialog(mActivity) { dialog, action: Int ->
                            when (action) {
                                // Action 2 closes the dialog and starts the reward flow, action 1
                                // only closes it, and any other action is ignored.
                                2 -> {
                                    dialog.dismiss()
                                    showRewardAd()
                                }
                                1 -> dialog.dismiss()
                                else -> {}
                            }
                        },
                    )
                    .show()
            }
        }
    }

    // ── 子类钩子 ─────────────────────────────────────────────────────────────

    /** 非 VIP 用户发起设置时由子类处理 */
    abstract fun onPendingSetNeeded()

    /** 播放被停止后回调 */
    abstract fun onPlaybackStopped()

    /** 播放结束后回调 */
    abstract fun onPlaybackCompleted(position: Int)
}
