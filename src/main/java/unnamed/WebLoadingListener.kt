package unnamed

import android.graphics.Bitmap
import android.webkit.WebView

/** Hears a JLWebView load: start, progress, the end of the page asked for ([loadUrl]) and its failure. */
interface WebLoadingListener {
    fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {}

    fun onPageFinished(webView: WebView?, url: String?, loadUrl: String) {}

    fun onProgressChanged(webView: WebView?, progress: Int) {}

    fun onReceivedError(loadUrl: String) {}
}
