/*
 * Shows a web page in a JLWebView that is created at runtime and placed in a layout container. The
 * url, title and title-bar flag come from Intent extras, and the page exposes three JavaScript
 * bridges. A WebLoadingListener moves loadState from 0 to 1 when a page starts, and to 2 when the
 * Intent's url finishes or to -1 when it reports an error. Success needs both progress 100 and
 * state 2. Success or failure sets goBackJsInterface.isWebCtrlGoback and then resets both
 * counters. Lifecycle callbacks pause, resume and destroy the web view, and activity results are
 * passed to its file chooser.
 */
package com.garrilix.show.feed.ui.webvip

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher

import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.app.App
import com.garrilix.common.webview.JLWebView
import com.garrilix.mvvm.base.BaseNoDbActivity
import com.garrilix.show.R
import com.garrilix.show.feed.ui.webvip.jsinterface.AndroidEventJsInterface
import com.garrilix.show.feed.ui.webvip.jsinterface.AndroidPayJsInterface
import com.garrilix.show.feed.ui.webvip.jsinterface.GoBackJsInterface

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.AppConfigStore
import unnamed.EventTracker
import unnamed.SpHelper
import unnamed.UrlConfig
import unnamed.WebLoadingListener

class VipWebActivity : BaseNoDbActivity<VipWebViewModel>() {

    companion object {
        /**
         * Passes a null launcher, so this overload always opens the page with startActivity.
         */
        fun start(context: Context?, url: String?, title: String? = null, isShowTitleBar: Boolean? = false) {
            start(context, url, title, isShowTitleBar, null)
        }

        /**
         * Does nothing when context is null. The extra keys "Url", "Title" and "isShowTitleBar"
         * must match the keys that receiveIntent reads.
         */
        fun start(context: Context?, url: String?, title: String? = null, isShowTitleBar: Boolean? = false, launcher: ActivityResultLauncher<Intent>? = null) {
            context?.let {
                val appConfigBean = AppConfigStore.config
                // A missing config or missing user data counts as not new, because only isNew == 1
                // passes.
                val isNewUser = appConfigBean?.userData?.isNew == 1
                // first visit of the VIP page by a new user is reported once
                if (isNewUser && TextUtils.equals(url, UrlConfig.getVipUrl()) && SpHelper.getBoolean("KEY_FIRST_ENTER_VIP_PAGE", true)) {
                    // The key reads as true while it is unset, so clearing it keeps the event from
                    // firing on later starts.
                    SpHelper.putBoolean("KEY_FIRST_ENTER_VIP_PAGE", false)
                    EventTracker.getInstance().onEvent(App.PAGE_VIP, "firstinto_viphyym")
                }
                val intent = Intent(it, VipWebActivity::class.java)
                intent.putExtra("Url", url)
                intent.putExtra("Title", title)
                // isShowTitleBar may be null, and receiveIntent then reads it back as false.
                intent.putExtra("isShowTitleBar", isShowTitleBar)
                if (launcher == null) {
                    it.startActivity(intent)
                } else {
                    launcher.launch(intent)
                }
            }
        }

    }

    val TAG = "VipWebActivity"

    private var mWebView: JLWebView? = null

    private var url: String? = null
    private var title: String? = null
    private var isShowTitleBar = false

    private var mWebContainer: RelativeLayout? = null
    private var mTitleLayout: RelativeLayout? = null
    private var mProgress: ProgressBar? = null
    private var mTvTitle: TextView? = null
    var goBackJsInterface: GoBackJsInterface? = null
    /**
     * Holds the last progress reported (0..100). loadState is 0 when idle, 1 after start, 2 after
     * the Intent url finishes and -1 after an error.
     */
    private var loadProgress = 0
    private var loadState = 0
    var isWebCtrlGoback = true

    var jlWebLoadingListener: WebLoadingListener = object: WebLoadingListener {
        override fun onPageFinished(webView: WebView?, url: String?, loadUrl: String) {
            Log.d(TAG, "onPageFinished() , url = $url")
            // Only callbacks whose loadUrl equals the Intent url change state. Finishes for any
            // other url are ignored.
            if (this@VipWebActivity.url == loadUrl) {
                // Moves to 2 only from 1, so a finish after an error or a reset does not count.
                if (loadState == 1) {
                    loadState = 2
                }
                // Finish and progress 100 can arrive in either order, and both call
                // checkIsSuccess. For example, progress 100 arrives while the state is 1, so
                // nothing happens. The finish then sets the state to 2, and the check passes.
                checkIsSuccess()
            }
        }

        override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
            mProgress?.visibility = View.VISIBLE
            Log.d(TAG, "onPageStarted() , url = $url")
            // Clears any progress of 100 left from an earlier page, so it cannot combine with this
            // page's finish.
            resetState()
            loadState = 1
        }

        override fun onProgressChanged(webView: WebView?, progress: Int) {
            loadProgress = progress
            // Values below 100 move the bar, and 100 hides it.
            if (progress < 100) {
                mProgress?.progress = progress
            } else {
                mProgress?.visibility = View.GONE
                checkIsSuccess()
                Log.w(TAG, "onProgressChanged()  progress = $progress")
            }
        }

        override fun onReceivedError(loadUrl: String) {
            Log.d(TAG, "onReceivedError() called loadUrl:$loadUrl")
            if (this@VipWebActivity.url == loadUrl) {
                // Moves to -1 only from 1, but loadFail below runs for any error on a matching
                // url.
                if (loadState == 1) {
                    loadState = -1
                }
                loadFail()
            }
        }
    }

    private fun checkIsSuccess() {
        Log.d(TAG, "checkIsSuccess() called loadProgress=$loadProgress loadState=$loadState")
        if (loadProgress >= 100 && loadState == 2) {
            loadSuccess()
        }
    }

    private fun loadFail() {
        Log.e(TAG, "loadFail() called")
        // A failed load sets the back bridge's isWebCtrlGoback to false, and loadSuccess sets it
        // to true.
        goBackJsInterface?.isWebCtrlGoback = false
        // The reset means that later progress or finish callbacks for the same page cannot repeat
        // the outcome, because loadState is back at 0.
        resetState()
    }

    private fun loadSuccess() {
        Log.e(TAG, "loadSuccess() called")
        goBackJsInterface?.isWebCtrlGoback = true
        resetState()
    }

    fun resetState() {
        loadProgress = 0
        loadState = 0
    }

    //接收Intent
    private fun receiveIntent(bundle: Bundle?) {
        val intent = intent
        intent?.let {
            url = intent.getStringExtra("Url")
            title = intent.getStringExtra("Title")
            isShowTitleBar = intent.getBooleanExtra("isShowTitleBar", false)
        }
    }

    override fun initData() {
        // With no url the web view stays empty, but the title bar and status bar are still set up.
        if (url != null) {
            mWebView?.loadUrl(url!!)
        }
        if (isShowTitleBar) {
            mTitleLayout?.visible()
            mTvTitle?.text = title
        } else {
            mTitleLayout?.gone()
        }
        ImmersionBar.with(this).apply {
            // Without a title bar the status bar is transparent and the window does not fit system
            // windows, so the page draws under the status bar.
            statusBarColor(if (isShowTitleBar) R.color.mainColor else R.color.transparent)
            fitsSystemWindows(isShowTitleBar)
            statusBarDarkFont(false, 0.2f)
            init()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        receiveIntent(savedInstanceState)
        mWebContainer = findViewById(R.id.fl_web_view_layout)
        mTitleLayout = findViewById(R.id.header_lay)
        mProgress = findViewById(R.id.id_progress)
        mTvTitle = findViewById(R.id.title)

        // Intent extras are read first because initData, which the base runs next, uses url, title and isShowTitleBar.
        initWebView()
    }

    fun initWebView() {
        mWebView = JLWebView(this, this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        // Clears the container first so that it holds only this web view.
        mWebContainer?.removeAllViews()
        mWebContainer?.addView(mWebView)

        mWebView?.setWebLoadingListener(jlWebLoadingListener)

        // mWebView was assigned just above, so the !! cannot fail here.
        goBackJsInterface = GoBackJsInterface(this, mWebView!!)
        // "android", "androidEvent" and "androidPay" are the global names that page scripts use to
        // call these bridges.
        mWebView?.addJavascriptInterface(goBackJsInterface!!, "android")

        mWebView?.addJavascriptInterface(AndroidEventJsInterface(), "androidEvent")

        mWebView?.addJavascriptInterface(AndroidPayJsInterface(this, mWebView!!), "androidPay")

    }

    override fun layoutId(): Int {
        return R.layout.activity_vip_web
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mWebView?.run {
            // Only RESULT_OK with data that has a dataString yields a single Uri. A cancel, a
            // failure or a missing dataString passes null.
            val results = if (resultCode == RESULT_OK && data != null) {
                data.dataString?.let { arrayOf(Uri.parse(it)) }
            } else null
            onFileChooserResult(results)
        }
    }

    override fun onDestroy() {
        mWebView?.let {
            // The view is destroyed before it leaves the container. Nulling the field then makes
            // later onPause, onResume or result calls skip it.
            it.destroy()
            mWebContainer?.removeView(mWebView)
            mWebView = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebView?.onResume()
    }
}
