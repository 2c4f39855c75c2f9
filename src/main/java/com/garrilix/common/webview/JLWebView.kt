package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * The app's web view: JavaScript and DOM storage on, page events reported to a
 * [WebLoadingListener] against the URL last asked for, and the page's file chooser answered
 * through its activity ([onFileChooserResult]).
 */
@SuppressLint("SetJavaScriptEnabled")
class JLWebView @JvmOverloads constructor(
    context: Context,
    private val activity: Activity? = context as? Activity,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, context as? Activity, attrs)

    private var listener: WebLoadingListener? = null
    private var requestedUrl = ""
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.onPageFinished(view, url, requestedUrl)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request == null || request.isForMainFrame) listener?.onReceivedError(requestedUrl)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener?.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                val host = activity ?: return false
                fileCallback?.onReceiveValue(null)
                fileCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                host.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST)
                return true
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener?) {
        this.listener = listener
    }

    override fun loadUrl(url: String) {
        requestedUrl = url
        super.loadUrl(url)
    }

    /** Hands the files picked (or null when cancelled) to the page that asked for them. */
    fun onFileChooserResult(results: Array<Uri>?) {
        fileCallback?.onReceiveValue(results)
        fileCallback = null
    }

    companion object {
        const val FILE_CHOOSER_REQUEST = 0x4a4c
    }
}
