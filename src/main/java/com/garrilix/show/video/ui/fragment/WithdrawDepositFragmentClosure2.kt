/*
 * Clickable text span that copies the given WeChat id to the clipboard as plain text, then shows a
 * toast; without a clipboard manager the copy is skipped but the toast still appears.
 */
package com.garrilix.show.video.ui.fragment

import android.content.ClipData
import android.text.style.ClickableSpan
import android.view.View
import com.garrilix.common.utils.ToastUtils

class WithdrawDepositFragmentClosure2(private val wechatId: String, private val fragment: WithdrawDepositFragment) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val clipData = ClipData.newPlainText("Wechat ID", wechatId)
        val clipboardManager = WithdrawDepositFragment.getClipboardManager(fragment)
        clipboardManager?.setPrimaryClip(clipData)
        ToastUtils.showShort("已复制微信号到剪切板")
    }
}
