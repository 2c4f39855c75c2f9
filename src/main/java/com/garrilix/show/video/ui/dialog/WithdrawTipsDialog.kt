/*
 * A centered popup that loads webUrl in its WebView and, when the close button is tapped, opens
 * WebViewActivity on serviceUrl and then dismisses itself. Both URLs are fixed at construction,
 * and the layout must contain views with the ids webview and btnClose.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawTipsDialog(context: Context, private val webUrl: String, private val serviceUrl: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_with_draw_tips
    }

    @SuppressLint("ResourceType", "SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        // JavaScript is turned on before loadUrl, so scripts on the first loaded page can run.
        findViewById<WebView>(R.id.webview).apply {
            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "utf-8"
            loadUrl(webUrl)
        }
        // Closing the tips opens the online customer service page
        findViewById<View>(R.id.btnClose).setOnClickListener {
            WebViewActivity.start(context, serviceUrl, "在线客服", false)
            dismiss()
        }
    }
}
