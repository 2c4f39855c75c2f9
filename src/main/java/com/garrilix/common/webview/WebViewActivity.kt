package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 * Shows a web page full screen under a title bar. Extras: "Url" (the page), "Title", "Task" (what
 * the page is for) and "ShowTitle" (false hides the bar). Back goes back in the page first.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: JLWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        if (intent.getBooleanExtra(EXTRA_SHOW_TITLE, true)) {
            val bar = TitleBar(this).setTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
            bar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(view: android.view.View?) = finish()
            })
            root.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        webView = JLWebView(this, this)
        root.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        intent.getStringExtra(EXTRA_URL)?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == JLWebView.FILE_CHOOSER_REQUEST) {
            webView.onFileChooserResult(data?.data?.takeIf { resultCode == RESULT_OK }?.let { arrayOf(it) })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "Url"
        const val EXTRA_TITLE = "Title"
        const val EXTRA_SHOW_TITLE = "ShowTitle"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, url: String, title: String, showTitle: Boolean = true) {
            if (context == null || url.isEmpty()) return
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SHOW_TITLE, showTitle)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
