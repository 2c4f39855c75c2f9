/*
 * Runs the account cancellation screen: a web page loaded from a stored URL, a toggle flag and a
 * cancel action, all wired to the layout through data binding. Tapping cancel opens the warning
 * dialog, and its confirm asks the view model to cancel the account. When clearUserResult emits,
 * the success dialog appears. Its confirm clears AppManager and calls CommonApp.onLogOut.
 */
package com.garrilix.common.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.R
import com.garrilix.common.app.CommonApp
import com.garrilix.common.databinding.FragmentLogOutBinding
import com.garrilix.common.dialog.LogOutSuccessDialog
import com.garrilix.common.dialog.LogOutTipsDialog
import com.garrilix.common.viewModel.LogOutViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.AppManager
import unnamed.SpHelper
import unnamed.WebLoadingListener

class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(), WebLoadingListener {

    override fun layoutId(): Int = R.layout.fragment_log_out

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Gives the layout expressions the view model state and the ProxyClick handlers they call.
        mDatabind.setViewModel(mViewModel)
        //需要Proxy类的事件
        mDatabind.setClick(ProxyClick())

        mDatabind.includeTitle.titleBar.setTitle("注销提醒")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                // The left title button finishes the whole host activity, not just this fragment.
                activity?.finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
    }


    override fun createObserver() {
        super.createObserver()
        // Tied to viewLifecycleOwner, so the observer stops when the fragment's view is destroyed.
        // Each emission shows the success dialog, whatever its value.
        mViewModel.clearUserResult.observe(viewLifecycleOwner, Observer {
            showLogOutSuccess()
        })
    }

    private fun showLogOutSuccess() {
        activity?.let { LogOutSuccessDialog(it) {
            AppManager.getInstance().clear()
            CommonApp.getInstance().onLogOut()
        }.show() }
    }

    override fun initData() {
        super.initData()

        // The URL is read from SpHelper.ori under the key 注销 each time initData runs.
        mDatabind.webView.loadUrl(SpHelper.ori.getStringOrDefault("注销", ""))
        mDatabind.webView.setWebLoadingListener(this)

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView?, url: String?, loadUrl: String) {
        // Sets loading to true when the page finishes. Page start, progress and errors are
        // ignored.
        mViewModel.loading.value = true
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
    }

    override fun onReceivedError(loadUrl: String) {
    }

    /**
     * 页面事件
     */
    inner class ProxyClick {

        /**
         *  注销账号提醒
         */
        fun toClearUser() {
            // The outcome of requestClearUser arrives through clearUserResult, which
            // createObserver watches.
            activity?.let { LogOutTipsDialog(it) { mViewModel.requestClearUser() }.show() }
        }

        /**
         * 切换状态
         */
        fun toggleAgreement() {
            // Treats null as false. Null or false becomes true, and true becomes false.
            mViewModel.logOutSuccess.value = mViewModel.logOutSuccess.value != true
        }

    }

}
