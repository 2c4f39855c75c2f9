/*
 * Shows the membership top-up red-packet popup and runs its expiry countdown. The companion show
 * closes any popup it showed before and builds a new one. onCreate binds the layout, hooks the
 * click handler, observes the countdown and fills the texts, and doAfterShow then starts the
 * timer. The countdown lives in one view model held by the companion, so all instances share it,
 * and each close resets it.
 */
package com.garrilix.show.feed.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.show.R
import com.garrilix.show.databinding.DialogMemberRedBinding
import com.garrilix.show.feed.bean.MemberRedPageBean
import com.garrilix.show.feed.ui.webvip.VipWebActivity
import com.garrilix.show.feed.viewmodel.MemberRedViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupPosition
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.EventTracker
import unnamed.UrlConfig

/**
 * 会员充值红包弹窗
 */
@SuppressLint("ViewConstructor")
class MemberRedDialog(
    private val mActivity: Activity,
    private val bean: MemberRedPageBean?
) : CenterPopupView(mActivity) {

    private var binding: DialogMemberRedBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_member_red

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.setListener(MemberRedClickHandler())
        observeCountDown()
        bindData()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.instance.onEvent(
            context,
            "appea_xrhbtc"
        )
    }

    @SuppressLint("SetTextI18n")
    private fun observeCountDown() {
        vm.countDownLiveData.observe(this) {
            if (mActivity.isDestroyed) return@observe
            // Values are milliseconds. At zero or below, the shared countdown is reset and the
            // text hidden; otherwise a value such as 65000 is shown in mm:ss:S form with the
            // expiry suffix.
            if (it <= 0L) {
                vm.resetCountDownReady()
                binding?.countDownText?.gone()
            } else {
                binding?.countDownText?.text = "${TimeUtils.formatDuration(it, "mm:ss:S")}后失效"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        binding?.let {
            it.titleText.text = bean?.title
            it.moneyText.text = Html.fromHtml(
                mActivity.getString(
                    R.string.mine_member_red_money,
                    bean?.dis_price
                ),
                Html.FROM_HTML_MODE_LEGACY
            )
            it.tryTimeText.text = bean?.try_time_text
            // A missing bean or count_down_time counts as 0, which hides the countdown.
            val countDownTime = bean?.count_down_time ?: 0
            if (countDownTime <= 0) {
                it.countDownText.gone()
            } else {
                // count_down_time is in seconds. For example, 90 becomes 90000 ms, which is shown
                // at once and stored as the value the view model counts down from.
                it.countDownText.text =
                    TimeUtils.formatDuration(countDownTime * 1000L, "mm:ss:S") + "后失效"
                vm.countDownLiveData.value = countDownTime * 1000L
                it.countDownText.visible()
            }
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The timer starts only after the popup is fully shown, and only when bindData stored a
        // positive value.
        if ((bean?.count_down_time ?: 0) > 0) {
            vm.startCountDown()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Every close resets the countdown that all instances share.
        vm.resetCountDownReady()
        // The slot is cleared only while it still holds this popup, so a newer popup from show
        // keeps its reference.
        if (currentPopup === this) {
            currentPopup = null
        }
    }

    inner class MemberRedClickHandler {
        /**
         * 关闭
         */
        fun onCloseClick() {
            this@MemberRedDialog.dismiss()
        }

        /**
         * 跳转会员页面
         */
        fun onPayClick() {
            EventTracker.instance.onEvent(
                context,
                "click_hbtcljsy"
            )
            VipWebActivity.start(mActivity, UrlConfig.vipUrl())
            this@MemberRedDialog.dismiss()
        }
    }

    companion object {
        /**
         * This is created lazily on first use and kept by the companion, so one countdown state
         * serves every MemberRedDialog.
         */
        private val vm by lazy {
            MemberRedViewModel()
        }

        // 当前展示的弹窗
        private var currentPopup: BasePopupView? = null

        /**
         * 显示弹窗
         */
        fun show(mActivity: Activity, bean: MemberRedPageBean?): BasePopupView {
            // Only one such popup is kept: one that is still showing is dismissed before the new
            // one is built.
            if (null != currentPopup && currentPopup?.isShow() == true) {
                currentPopup?.dismiss()
            }
            currentPopup = XPopup.Builder(mActivity).run {
                popupWidth(DensityUtils.getScreenWidth(mActivity))
                popupPosition(PopupPosition.Right)
                hasShadowBg(true)
                dismissOnBackPressed(true)
                dismissOnTouchOutside(true)
                // apply returns the dialog itself, so run yields it and it becomes currentPopup.
                MemberRedDialog(mActivity, bean).apply {
                    asCustom(this)
                    show()
                }
            }
            return currentPopup!!
        }
    }
}
