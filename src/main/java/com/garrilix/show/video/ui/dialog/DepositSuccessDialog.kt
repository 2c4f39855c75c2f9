/*
 * Shows a withdrawal-result popup whose texts, image and buttons depend on a status code and on a
 * stored VIP flag. onCreate fills the texts for the status and loads a feed ad into a container.
 * The three click handlers then post events on the shared appViewModel or request a reward ad, and
 * each one dismisses. The status passed in must be one of the codes handled below. Any other value
 * keeps the layout's default texts, and confirm only dismisses.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeTextView
import com.garrilix.ad.msdk.presenter.AdInitializer
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.EventCodes
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Analytics
import unnamed.ImageLoader
import unnamed.SpHelper

/**
 * 提现弹窗
 */
@SuppressLint("ViewConstructor")
class DepositSuccessDialog(
    context: FragmentActivity,
    private val status: Int,                 //状态  1：余额不足  2：当前提现只对VIP开放  3、4：提现已提交（3：10分钟内到账  4：1-3个工作日到账） 5：今日提现次数已用完
    private val hasExtraCount: Boolean,      //是否额外的提现次数
) : CenterPopupView(context) {

    /**
     * Read once, when the popup is constructed. The ad check in loadExpressAd uses
     * App.instance.isVip() instead, so the two VIP sources can disagree.
     */
    private val isVip = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW")
    /**
     * Assigned in onCreate before loadExpressAd runs, which needs it.
     */
    private lateinit var expressContainer: ShapeFrameLayout

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_deposit_success
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val ivDepositStatus = findViewById<ImageView>(R.id.ivDepositStatus)
        val tvDepositTitle = findViewById<TextView>(R.id.tvDepositTitle)
        val tvDepositContent = findViewById<TextView>(R.id.tvDepositContent)
        val tvSecondContent = findViewById<TextView>(R.id.tvSecondContent)
        val tvConfirm = findViewById<ShapeTextView>(R.id.tvConfirm)
        expressContainer = findViewById<ShapeFrameLayout>(R.id.flExpressContainer)
        loadExpressAd()
        // Example: status 5, non-VIP, hasExtraCount true. The title reads "今日次数已用完", confirm reads
        // "去开通", and the second link shows "额外提现次数".
        when (status) {
            1 -> {
                tvDepositTitle.text = "余额不足"
                if (isVip) {
                    tvDepositContent.text = "对不起，您的余额不足，暂不能提现继续赚钱吧~"
                    tvConfirm.text = "继续赚钱"
                    tvSecondContent.isVisible = false
                } else {
                    tvDepositContent.text = "您可以开通我们的vip会员获得加速收益或者去继续赚钱哦~"
                    tvConfirm.text = "去开通"
                }
            }
            2 -> {
                tvDepositTitle.text = "提示"
                tvDepositContent.text = "当前提现额度只对vip会员用户开放，如您要继续提现请先开通我们的会员服务！"
                tvConfirm.text = "去开通"
            }
            // Codes 3 and 4 differ only in the arrival-time text. VIP users get a success title
            // and image, while others get a processing title and a loading image.
            3, 4 -> {
                if (isVip) {
                    tvDepositTitle.text = "提现成功"
                    if (status == 3) {
                        tvDepositContent.text =
                            "预计10分钟内到账，请注意查收！若超时还未到账请主动联系我们客服"
                    } else {
                        tvDepositContent.text =
                            "预计1-3个工作日内到账，请注意查收若超时还未到账请主动联系我们客服"
                    }
                    tvConfirm.text = "继续赚钱"
                    tvSecondContent.isVisible = false
                    ImageLoader.load(context, R.drawable.deposit_sucess_dialog_bg, ivDepositStatus)
                } else {
                    tvDepositTitle.text = "提交成功，处理中…"
                    if (status == 3) {
                        tvDepositContent.text =
                            "预计10分钟内到账，请注意查收！若超时还未到账请主动联系我们客服"
                    } else {
                        tvDepositContent.text =
                            "预计1-3个工作日内到账，请注意查收若超时还未到账请主动联系我们客服"
                    }
                    tvConfirm.text = "继续赚钱"
                    tvSecondContent.isVisible = false
                    ImageLoader.load(context, R.drawable.deposit_loading_dialog_bg, ivDepositStatus)
                }
            }
            5 -> {
                tvDepositTitle.text = "今日次数已用完"
                tvDepositContent.text = "您可以开通我们的vip会员获得无限次数提现或者去观看激励视频获得额外提现次数~"
                tvConfirm.text = "去开通"
                // Without extra counts the second link is hidden, so onExtraClick cannot fire for
                // this status.
                if (hasExtraCount) {
                    tvSecondContent.text = "额外提现次数"
                } else {
                    tvSecondContent.isVisible = false
                }
            }
        }
        tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
        tvSecondContent.setOnClickListener {
            onExtraClick(it)
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * VIP users get no feed ad, and the container keeps its layout state.
     */
    private fun loadExpressAd() {
        if (App.instance.isVip()) {
            return
        }
        AdPresenter.getInstance(context as Activity).apply {
            loadAd(true, "提现弹窗", "")
            showExpressAd(context as Activity, expressContainer)
        }
    }

    /**
     * Closing reports false on depositEvent, which is distinct from confirm's true.
     */
    private fun onCloseClick(view: View) {
        appViewModel.depositEvent.value = false
        dismiss()
    }

    /**
     * For statuses 1, 2 and 5, VIP users only trigger vipEvent. Non-VIP users set depositEvent to
     * true and log one analytics event matching the status. Statuses 3 and 4 always set vipEvent,
     * whatever the VIP state.
     */
    private fun onConfirmClick(view: View) {
        when (status) {
            1, 2, 5 -> {
                if (isVip) {
                    appViewModel.vipEvent.value = true
                } else {
                    appViewModel.depositEvent.value = true
                    when (status) {
                        1 -> {
                            Analytics.getInstance().trackEvent(App.instance, "mfld_click_yebz")
                        }
                        2 -> {
                            Analytics.getInstance().trackEvent(App.instance, "mfld_click_qkvipfw")
                        }
                        5 -> {
                            Analytics.getInstance().trackEvent(App.instance, "mfld_click_jrcsyyw")
                        }
                    }
                }
            }

            3, 4 -> {
                appViewModel.vipEvent.value = true
            }
        }
        dismiss()
    }

    /**
     * The reward ad is requested only for status 5. The second link is also visible for status 1
     * and non-VIP, and there it sets vipEvent instead.
     */
    private fun onExtraClick(view: View) {
        if (status == 5) {
            Analytics.getInstance().trackEvent(App.instance, "mfld_click_ewtxcs")
            showRewardAd(EventCodes.REWARD_AD_CODE)
        } else {
            appViewModel.vipEvent.value = true
        }
        dismiss()
    }

    /**
     * No listener is attached, so the ad's result does not reach this popup.
     */
    private fun showRewardAd(codeId: Int) {
        (context as Activity?)?.let {
            AdInitializer.getInstance(it)
                .apply {
                    loadAd(codeId, "", "")
                    setListener(null)
                }.show(16000, context as Activity)
        }
    }

}
