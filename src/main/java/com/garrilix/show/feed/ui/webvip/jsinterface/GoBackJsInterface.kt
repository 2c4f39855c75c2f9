/*
 * Controls leaving the web page from both the system back button and page scripts. Back presses
 * are intercepted in init. Depending on isWebCtrlGoback, the WebView either steps back through its
 * history, finishing the activity when no history is left, or asks the page's appGoBack function
 * to handle it.
 */
package com.garrilix.show.feed.ui.webvip.jsinterface

import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

import com.garrilix.common.webview.BaseJsInterface

class GoBackJsInterface(
    var activity: ComponentActivity,
    var webView: WebView,
    var isWebCtrlGoback: Boolean = false
) : BaseJsInterface() {

     var TAG = "GoBackJsInterface"


    private fun appGoback(){
        if (!isWebCtrlGoback){
            if (webView.canGoBack()) webView.goBack() else activity.finish()
        }else{
            callJsGoBack()
        }
    }

    /**
     * 调用js 返回
     */
    fun callJsGoBack(){
        webView.loadUrl("javascript:appGoBack()")
    }

    @JavascriptInterface
    fun close(){
        Log.d(TAG, "close() called")
        activity.finish()   // 关闭页面
    }

    @JavascriptInterface
    fun goBack() {
        Log.d(TAG, "goBack() called")
        // WebView methods must run on the UI thread, while JavascriptInterface calls arrive on
        // another thread.
        activity.runOnUiThread {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                activity.finish()
            }
        }
    }

    init {
        // The callback is created enabled, so back presses in this activity go through appGoback
        // instead of the default handling.
        activity.onBackPressedDispatcher.addCallback(object:OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                appGoback()
            }
        })
    }




}
