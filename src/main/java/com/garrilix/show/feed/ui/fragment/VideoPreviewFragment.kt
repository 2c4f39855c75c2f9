/*
 * Shows one feed video full screen, looping it through a caching proxy, and lets the user favorite
 * it or apply it as wallpaper, call-show video or a saved file. start packs the item and a layout
 * type into arguments, and initView reads them back, wires the SetHolder callbacks and starts
 * playback. Button taps go through ClickHandler to handleClickAction, which stores clickAction and
 * either runs performSetAction at once for VIP users or first opens the VIP web page. On return, a
 * user who is still not VIP gets a guide dialog from the view model, and its continue button runs
 * the same stored action. Favorite results arrive through LiveData observers that update is_store,
 * redraw the bottom label and post a FavoriteEvent.
 */
package com.garrilix.show.feed.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.garrilix.common.event.ClickActionType
import com.garrilix.common.event.FavoriteEvent
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2 as Data
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoPreviewBinding
import com.garrilix.show.feed.ui.dialog.VipGuideDialogParams
import com.garrilix.show.feed.ui.dialog.VipGuideNewDialog
import com.garrilix.show.feed.ui.webvip.VipWebActivity
import com.garrilix.show.feed.viewmodel.VideoPreviewViewModel
import com.garrilix.show.video.util.SetHolder
import com.garrilix.show.video.util.SetType
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigStore
import unnamed.EventTracker
import unnamed.RenderFactoryProvider
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.UrlConfig
import unnamed.VideoCacheManager
import xyz.doikki.videoplayer.player.BaseVideoView

class VideoPreviewFragment : BaseDbFragment<VideoPreviewViewModel, FragmentVideoPreviewBinding>() {

    companion object {
        /**
         * One Gson instance, built on first use and shared by all instances of this fragment, used
         * only to serialise the current item for SetHolder.
         */
        private val gsonLazy = lazy { Gson() }
        private fun provideGson(): Gson = gsonLazy.value

        /**
         * Stores the item under "data" and the layout type under "type", the same keys initView
         * reads, and hosts the fragment through BaseReplaceFragmentActivity.
         */
        fun start(context: Activity, data: Data, type: Int) {
            val fragment = VideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", data)
                    putInt("type", type)
                }
            }
            BaseReplaceFragmentActivity.start(fragment, context)
        }
    }

    lateinit var preloadManager: VideoCacheManager
    var currentVideo: Data? = null
    /**
     * Holds the ClickActionType value of the last tapped button. It must survive the VIP web round
     * trip and the guide dialog, because performSetAction reads it rather than taking a parameter.
     */
    private var clickAction = 0 // 点击的是哪个按钮
    private val TAG = "VideoPreviewFragment"
    /**
     * Any value other than 1 or 2 makes updateLayoutByType leave both layouts as the XML defines
     * them.
     */
    var type = 1 //1标识详情页的样式,2标识上下滑动提示的样式
    /**
     * Attached to this fragment in initView, and onActivityResult results are forwarded to it.
     */
    private var setHolder = SetHolder()

    /**
     * Kept so the SetHolder success callbacks can reach the open dialog. It stays null for VIP
     * users, so for them those callbacks do nothing.
     */
    private var vipGuideDialog: VipGuideNewDialog? = null
    //打开VIP网页，返回后若仍不是VIP则重新请求弹窗
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (!mViewModel.isVip()) {
            mViewModel.requestVipDialog()
        }
    }

    /**
     * Runs in initView before setUrl and start, so looping and the render factory are in place
     * before playback begins.
     */
    private fun initPlayer() {
        val videoView: BaseVideoView<*> = mDatabind.videoView
        videoView.setLooping(true)
        val renderFactory: RenderFactoryProvider = RenderFactoryProvider.create()
        videoView.setRenderViewFactory(renderFactory)
    }

    private fun showVipGuideDialog(
        vipGuideDialogBean: VipGuideDialogBean?
    ) {
        // Nothing happens when isFragmentInvalid reports true or when the view model delivers a
        // null bean.
        if (!isFragmentInvalid()) {
            if (vipGuideDialogBean != null) {
                // A user who became VIP in the meantime skips the dialog, and the pending action
                // runs straight away.
                if (mViewModel.isVip()){
                    performSetAction()
                }else{
                    if (AppConfigStore.config?.userData != null) {
                        // Replaces freeNum with free_ldx only when stored user data exists;
                        // otherwise the bean keeps its own value.
                        vipGuideDialogBean.freeNum = AppConfigStore.config.userData!!.free_ldx
                    }
                    // Touching outside does not close the dialog, and no dim background is drawn.
                    // Callback type 2 closes it and runs the stored action; any other type is
                    // ignored here.
                    val dialog = XPopup.Builder(mActivity)
                        .dismissOnTouchOutside(false)
                        .hasShadowBg(false)
                        .asCustom(VipGuideNewDialog(
                            mActivity,
                            VipGuideDialogParams(
                                clickAction
                            )
                        ) { dialog, type ->
                            when (type) {
                                2 -> {
                                    dialog.dismiss()
                                    performSetAction()
                                }
                            }
                        }
                        )
                    dialog.show()
                    // The cast holds because asCustom returns the same popup instance it was
                    // given.
                    vipGuideDialog = dialog as VipGuideNewDialog
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Both observers set is_store locally ("1" stored, "0" not) instead of refetching, redraw
        // the label, and broadcast the new state with the item over EventBus.
        mViewModel.storeVideoLiveData.observe(viewLifecycleOwner) {
            currentVideo?.is_store = "1"
            refreshStoreState()
            ToastUtils.showShort("收藏成功")
            EventBus.getDefault().post(FavoriteEvent(true, currentVideo!!))
        }
        mViewModel.cancelStoreVideoLiveData.observe(viewLifecycleOwner) {
            currentVideo?.is_store = "0"
            refreshStoreState()
            ToastUtils.showShort("取消收藏成功")
            EventBus.getDefault().post(FavoriteEvent(false, currentVideo!!))
        }
        // Fed by requestVipDialog, which loginLauncher calls after the VIP page returns for a user
        // who is still not VIP.
        mViewModel.vipGuideLiveData.observe(viewLifecycleOwner) {
            showVipGuideDialog(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(activity)
        val extras = arguments
        if (null != extras) {
            // When arguments are null, currentVideo stays null and type keeps its default of 1.
            currentVideo = extras.getSerializable("data") as Data
            type = extras.getInt("type")
        }
        setHolder.attachFragment(this)
        // Any of the four success callbacks calls dismissVipGuideDialog, while failures leave the
        // dialog as it is. The super calls keep the interface's default behaviour.
        setHolder.callback = (object : SetHolder.ResultCallback {
            override fun onFileReady(success: Boolean, filePath: String) {
                super.onFileReady(success, filePath)
                if (success) {
                    dismissVipGuideDialog()
                }
            }

            override fun onResult(success: Boolean, msg: String) {
                super.onResult(success, msg)
                if (success) {
                    dismissVipGuideDialog()
                }
            }

            override fun onSetDone(success: Boolean, msg: String) {
                super.onSetDone(success, msg)
                if (success) {
                    dismissVipGuideDialog()
                }
            }

            override fun onCallShowDone(success: Boolean, msg: String) {
                super.onCallShowDone(success, msg)
                if (success) {
                    dismissVipGuideDialog()
                }
            }
        })
        mDatabind.setPresenter(ClickHandler())
        mDatabind.titleBar.leftView.setOnClickListener { requireActivity().finish() }
        initPlayer()
        preloadManager = VideoCacheManager.getInstance(mActivity)
        // The URL is routed through the cache manager's proxy; currentVideo?.url may be null at
        // this point.
        mDatabind.videoView.setUrl(preloadManager.getProxyUrl(currentVideo?.url))
        mDatabind.videoView.start()
        updateLayoutByType()
        refreshStoreState()
    }


    /**
     * Example: is_store "1" with store_num "12" shows the selected icon and the text "12w". Any
     * other is_store value shows the default icon.
     */
    fun refreshStoreState() {
        val isStored = currentVideo?.is_store == "1"
        mDatabind.tvBottom.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (isStored) R.mipmap.details_icon_collect_select else R.mipmap.details_icon_collect_default,
            0,
            0
        )
        mDatabind.tvBottom.text = currentVideo?.store_num + "w"
    }

    override fun layoutId(): Int {
        return R.layout.fragment_video_preview
    }

    /**
     * Forwards every result to SetHolder so activity requests made through the attached fragment
     * reach it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setHolder.onActivityResult(requestCode, resultCode, data)
    }
    private fun dismissVipGuideDialog(){
        // On success the dialog only refreshes its count through requestXiaohaoAdNum; it is not dismissed
        // here.
        vipGuideDialog?.requestXiaohaoAdNum()
    }

    /**
     * Non-VIP taps open the VIP page and return early. The action stays in clickAction so the
     * dialog path can run it later.
     */
    private fun handleClickAction(action: Int) {
        clickAction = action
        if (!mViewModel.isVip()) {
            VipWebActivity.start(requireActivity(), UrlConfig.vipUrl(), null, false, loginLauncher)
            return
        }
        performSetAction()
    }

    /**
     * Every branch passes the video URL (empty if missing), the name and the whole item as JSON.
     * Wallpaper first saves pvurl under KEY_CURRENT_CLICK_WALLPAPER. An action matching none of
     * the three constants does nothing.
     */
    private fun performSetAction() {
        val action = clickAction
        when {
            action == ClickActionType.WALLPAPER -> {
                SpHelper.put("KEY_CURRENT_CLICK_WALLPAPER", currentVideo?.pvurl ?: "")
                setHolder.handleSetType(
                    SetType.Wallpaper,
                    currentVideo?.url ?: "",
                    currentVideo?.nm,
                    provideGson().toJson(currentVideo)
                )
            }
            action == ClickActionType.CALL_SHOW -> {
                setHolder.handleSetType(
                    SetType.CallShow,
                    currentVideo?.url ?: "",
                    currentVideo?.nm,
                    provideGson().toJson(currentVideo)
                )
            }
            action == ClickActionType.SAVE -> {
                setHolder.handleSetType(
                    SetType.Save,
                    currentVideo?.url ?: "",
                    currentVideo?.nm,
                    provideGson().toJson(currentVideo)
                )
            }
        }
    }


    /**
     * Set as the binding's presenter so the layout can bind its buttons to these methods. Every
     * tap logs a tracker event except cancelling a favorite.
     */
    inner class ClickHandler {
        fun onWallpaperClick() {
            EventTracker.getInstance().onEvent(requireContext(), "click_swbz")
            handleClickAction(ClickActionType.WALLPAPER)
        }

        fun onCallShowClick() {
            EventTracker.getInstance().onEvent(requireContext(), "click_swldsp")
            handleClickAction(ClickActionType.CALL_SHOW)
        }

        fun onCollectClick() {
            if (currentVideo?.is_store == "1") { // 已收藏，取消收藏
                // Cancelling sends only the id (empty when missing), whereas storing sends the
                // whole item as JSON.
                mViewModel.requestQuXiaoStoreVideo(currentVideo?.id ?: "")
            } else {
                EventTracker.getInstance().onEvent(requireContext(), "click_sc")
                mViewModel.requestStoreVideo(GsonUtils.toJson(currentVideo))
            }
        }

        fun onSaveClick() {
            EventTracker.getInstance().onEvent(requireContext(), "click_bc")
            handleClickAction(ClickActionType.SAVE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy() called")
        // Releases the player and then calls clearAll on the shared cache manager obtained in
        // initView.
        mDatabind.videoView?.release()
        if (preloadManager != null) preloadManager.clearAll()
    }

    override fun onPause() {
        super.onPause()
        Log.w(
            "CustomExoMediaPlayer",
            "onPause() called with: viewPagerStart " + lifecycle.currentState
        )
        // Paired with resume in onResume, so playback stops while the fragment is not in the
        // foreground.
        mDatabind.videoView?.pause()
        Log.w(
            "CustomExoMediaPlayer222",
            "onPause() called with: viewPagerStart " + lifecycle.currentState
        )
    }

    override fun onResume() {
        super.onResume()
        mDatabind.videoView?.resume()
    }

    /**
     * Type 1 shows the details layout, and type 2 shows the swipe-hint layout with an animated
     * icon.
     */
    fun updateLayoutByType() {
        if (type == 1) {
            mDatabind.detailsLay.visible()
            mDatabind.perLay.gone()
        } else if (type == 2) {
            mDatabind.perLay.visible()
            mDatabind.detailsLay.gone()
            // 上下滑动动画
            val always = TranslateAnimation(0f, 0f, 0f, -60f).apply {
                interpolator = CycleInterpolator(1f) // 上下来回
                repeatCount = Animation.INFINITE
                duration = 500
            }
            mDatabind.ringOnIv.startAnimation(always)
        }
    }
}
