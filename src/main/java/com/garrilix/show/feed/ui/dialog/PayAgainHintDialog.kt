/*
 * Declares the pay-again hint popup, which only supplies its layout to the centered popup base.
 */
package com.garrilix.show.feed.ui.dialog

import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 再次支付提示
 */
class PayAgainHintDialog protected constructor() : CenterPopupView(null) {

    override fun getImplLayoutId() = R.layout.dialog_pay_again_hint

}
