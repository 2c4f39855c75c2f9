/*
 * Shows a centred popup that offers VIP membership or one free use after a rewarded ad, and
 * reports each user choice to the caller through block as a code (0 close, 1 VIP page, 2 free use,
 * 3 member info). onCreate binds the layout, subscribes to the view model's popup info and then
 * requests it. The reply may reveal an HTML tip, and its num field decides whether the free-use
 * path is open. The dialog registers on EventBus in onCreate and unregisters in onDestroy, and it
 * dismisses itself once a VIP event arrives.
 */
package com.garrilix.show.feed.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.Html

import androidx.databinding.DataBindingUtil

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.VipEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.R
import com.garrilix.show.databinding.DialogVipGuideNewBinding
import com.garrilix.show.feed.helper.MemberRedHelper
import com.garrilix.show.feed.ui.webvip.VipWebActivity
import com.garrilix.show.video.util.ActivityStateUtils
import com.garrilix.show.video.util.RewardAdHelper
import com.lxj.xpopup.core.CenterPopupView

import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventTracker
import unnamed.StringUtil
import unnamed.UrlConfig

/**
 * 会员引导弹窗
 *
 * 两种调用方式：
 * 1. 简单用法：VipGuideNewDialog(context) { dialog, type -> ... }
 * 2. 完整用法：VipGuideNewDialog(context, VipGuideDialogParams) { dialog, type -> ... }
 */
class VipGuideNewDialog(
    context: Context,
    var block: ((VipGuideNewDialog, Int) -> Unit)?
) : CenterPopupView(context) {

    // 可选参数
    var params: VipGuideDialogParams? = null

    /**
     * Created lazily on first access, which happens in onCreate, so each dialog instance owns one
     * view model.
     */
    val mViewModel: VipGuideNewViewModel by lazy {
        VipGuideNewViewModel()
    }

    /**
     * 带参数的构造函数
     */
    constructor(context: Context, params: VipGuideDialogParams, block: ((VipGuideNewDialog, Int) -> Unit)?) : this(context, block) {
        // Runs after the primary constructor, so params is set before onCreate reads it. A
        // non-null params switches the free-use click to the rewarded-ad path.
        this.params = params
    }

    /**
     * Assigned only in onCreate, so onShow and the observer must not run before it.
     */
    lateinit var dataBinding: DialogVipGuideNewBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_vip_guide_new

    override fun onCreate() {
        super.onCreate()
        // Binds the view the popup already inflated from getImplLayoutId. The !! throws if that
        // layout is not a data-binding layout.
        dataBinding = DataBindingUtil.bind<DialogVipGuideNewBinding>(popupImplView)!!
        dataBinding.click = ClickHandler()

        // 设置标题
        dataBinding.tvTitle.text = params?.title

        // 观察弹窗信息ViewModel
        observeViewModel()

        // 请求弹窗信息
        mViewModel.requestTanchuangInfo()

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard stops a second onCreate from registering twice, which
            // EventBus rejects.
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 接收VIP事件，VIP状态改变时关闭弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipEvent(vipEvent: VipEvent) {
        // Events with isVip false are ignored and the popup stays open.
        if (vipEvent.isVip) {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus does not keep the dismissed popup
        // alive.
        EventBus.getDefault().unregister(this)
    }

    override fun onShow() {
        super.onShow()
        // Fires once per show, so reopening the same instance counts again.
        EventTracker.getInstance().onEvent(context, "appea_jlsptc")

        // 2秒后显示X按钮
        dataBinding.ivClose.postDelayed({
            // Reveals the close button 2000 ms after each show.
            dataBinding.ivClose.visible()
        }, 2000)
    }

    /**
     * 观察ViewModel中的提示信息
     */
    fun observeViewModel() {
        // A null value from a failed request is skipped. The tip layout is only ever made visible
        // here, never hidden again.
        mViewModel.getTanchuangInfo().observe(this) { info ->
            info?.let {
                val text1 = it.text_two
                if (!StringUtil.isEmpty(text1)) {
                    // 显示提示布局
                    dataBinding.layoutNewer.visible()
                    // 解析HTML格式文本
                    val spanned = Html.fromHtml(text1)
                    dataBinding.tvTip.text = spanned
                }
            }
        }
    }

    /**
     * 请求广告次数接口
     */
    fun requestXiaohaoAdNum() {
        mViewModel.requestXiaohaoAdNum()
    }

    /**
     * 点击事件处理类
     */
    inner class ClickHandler {

        /**
         * Opens the VIP page and reports code 1 without dismissing the popup.
         */
        fun onVipClick() {
            // 数据埋点
            EventTracker.getInstance().onEvent(context, "click_mggcs")

            // 打开VIP页面，不等待回调
            VipWebActivity.start(context, UrlConfig.getVipUrl())
            
            // 回调给外部
            block?.invoke(this@VipGuideNewDialog, 1)
        }

        /**
         * If the info has not arrived yet or num is 0, hasFreeNum is false and only the toast
         * shows.
         */
        fun onFreeUseClick() {
            // 数据埋点：点击看广告免费设置
            EventTracker.getInstance().onEvent(context, "click_kggmfsz")

            // 检查次数
            if (mViewModel.hasFreeNum()) {
                // 播放广告
                params?.let {
                    // With params the caller gets code 2 only after the ad rewards; without params
                    // it gets code 2 at once.
                    showRewardAdForFreeSetting()
                } ?: run {
                    block?.invoke(this@VipGuideNewDialog, 2)
                }
            } else {
                ToastUtils.showLong("今天的次数用完了！\n明天再来啦")
            }
        }

        fun onCloseClick() {
            // 数据埋点
            EventTracker.getInstance().onEvent(context, "click_gbjlsptc")

            // The popup is dismissed before block receives code 0, so the callback runs on a
            // closing dialog.
            MemberRedHelper.getInstance().checkCloseRewardDialog()
            dismiss()

            // 回调给外部
            block?.invoke(this@VipGuideNewDialog, 0)
        }

        /**
         * Same navigation as onVipClick but reports code 3 for the member-info entry.
         */
        fun onMemberInfoClick() {
            // 数据埋点
            EventTracker.getInstance().onEvent(context, "click_hyxxl")

            VipWebActivity.start(context, UrlConfig.getVipUrl())
            
            // 回调给外部
            block?.invoke(this@VipGuideNewDialog, 3)
        }
    }

    /**
     * 看广告免费设置
     */
    private fun showRewardAdForFreeSetting() {
        // Returns without any callback, so the caller hears nothing when the activity is no longer
        // valid.
        if (ActivityStateUtils.isActivityInvalid(context)) {
            return
        }

        // A local non-null copy of the field, used for adType below.
        val params = params ?: return
        // Casts context to Activity, so this path requires the popup to be built with an Activity
        // context.
        RewardAdHelper.showRewardAd(
            params.adType,
            context as Activity,
            "看广告免费设置",
            object : BestInterFullRewardAdPresenter.RewardAdListener {
                // A skipped ad gives no reward and no callback.
                override fun skip(adByteDance: Int) {}

                override fun onAdFail(byteDanceCodeId: Int) {
                    ToastUtils.show("广告失败了")
                }

                // Only a completed reward reports code 2, and the popup stays open for the caller
                // to close.
                override fun onAdReward(adType: Int, desc: String?) {
                    // 广告播放完成，回调给外部处理
                    block?.invoke(this@VipGuideNewDialog, 2)
                }
            }
        )
    }
}
