/*
 * Shows a one-column menu filled from the view model's aboutList and routes each tap by the item's
 * label text to another fragment, a web view, an update check or cache clearing. initView binds
 * the click proxy and view model, initData requests the list and sets the build label, and
 * createObserver loads the adapter and reacts to update results. The view model's vivoEnabled flag
 * links the tap handler and clearCache: it is raised when a clear starts and posted back to false
 * 1500 ms later.
 */
package com.garrilix.norrelix.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.garrilix.common.utils.AppUpdater
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.CacheUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.norrelix.R
import com.garrilix.norrelix.adapter.ToolUserAdapter
import com.garrilix.norrelix.databinding.ToolFragmentUserBinding
import com.garrilix.norrelix.viewModel.ToolUserViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecycler
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.BuildInfo

class ToolUserFragment: BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {

    private val toolUserAdapter by lazy { ToolUserAdapter() }

    override fun layoutId() = R.layout.tool_fragment_user

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(ProxyClick())
        mDatabind.setViewModel(mViewModel)
        activity?.let {
            mViewModel.versionText.value = "当前版本 v${AppUtils.getVersionName(it)}"
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // GridLayoutManager with span count 1 lays the items out as a single column.
        mDatabind.rvUser.initRecycler( GridLayoutManager(context, 1), toolUserAdapter, false)

        // Labels are matched exactly; any label not listed falls through to opening the item's url
        // in a web view titled with its text.
        toolUserAdapter.setOnItemClickListener { _, _, position ->
            when (toolUserAdapter.data[position].text) {
                "关于我们" -> {
                    ProxyClick().openAboutUs()
                }
                "设置" -> {
                    openSettings()
                }
                "我的喜欢" -> {
                    ProxyClick().openMyCollect()
                }
                "权限修复" -> {
                    ProxyClick().openPermissionSettings()
                }
                "检测更新" -> {
                    checkUpdate()
                }
                "清除缓存" -> {
                    // ignore while a previous clear is still in progress
                    if (mViewModel.vivoEnabled.value==true) return@setOnItemClickListener
                    ProxyClick().clearCache()
                }
                else -> openWebView(toolUserAdapter.data[position].url, toolUserAdapter.data[position].text)
            }
        }
    }

    override fun initData() {
        mViewModel.requestToolUser()
        mViewModel.appName.value = "Build:" + BuildInfo.get().build
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.aboutList.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                toolUserAdapter.setList(it)
                toolUserAdapter.setList(it)
            }

            // Update results are only observed after aboutList has emitted, because this observer
            // is registered inside that callback.
            mViewModel.updateInfo.observe(viewLifecycleOwner){

                // A null result is treated as no newer version and shows the same toast as an
                // equal version.
                if (it == null) {
                    ToastUtils.showShort("当前已是最新版本")
                }
                it?.let {
                    // Any difference, not only a higher number, opens the update dialog: reported
                    // 12 against local 11 shows it, 12 against 12 shows the toast.
                    if (it.version != AppUtils.getVersionCode()) {
                        AppUpdater().showUpdateFromFragment(this@ToolUserFragment, it)
                    } else {
                        ToastUtils.showShort("当前已是最新版本")
                    }
                }
            }
        }
    }

    /**
     * 检测更新
     */
    private fun checkUpdate() {
        activity?.let {
            // Sends the local version code as a string; the activity check only decides whether
            // the request is made.
            mViewModel.requestNewVersion((AppUtils.getVersionCode().toString()))
        }
    }

    private fun openSettings() {
        BaseReplaceFragmentActivity.startFragment(ToolSettingFragment(), activity)
    }

    /**
     * Passes the url and title to WebViewActivity under the keys Url and Title, with Task fixed to
     * Login.
     */
    private fun openWebView(url:String,text:String) {
        val i = Intent(activity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Url", url)
        bundle.putString("Task", "Login")
        bundle.putString("Title", text)
        i.putExtras(bundle)
        startActivity(i)
    }

    inner class ProxyClick{
        fun clearCache() {
            try {
                CacheUtil.clearCache(activity)
                toolUserAdapter.notifyDataSetChanged()
                // Raising the flag makes the tap handler ignore further clear taps until the
                // coroutine below resets it.
                mViewModel.vivoEnabled.value = true

                // The list's alpha runs 0, 1, 1, 0.5 across the 1500 ms duration, ending at half
                // opacity.
                val  animator = ObjectAnimator.ofFloat(
                    mDatabind.rvUser, "alpha", 0f, 1f, 1f, 0.5f
                )
                animator.duration = 1500
                animator.start()
                GlobalScope.launch {
                    delay(1500)
                    // postValue is used because this runs on a background coroutine, where setting
                    // value directly is not allowed.
                    mViewModel.vivoEnabled.postValue(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        fun openAboutUs(){
            BaseReplaceFragmentActivity.startFragment(ToolAboutUsFragment(), activity)
        }
        fun openPermissionSettings(){
            BaseReplaceFragmentActivity.startFragment(ToolSetPermissFragment(), activity)
        }
        fun openMyCollect(){
            BaseReplaceFragmentActivity.startFragment(ToolMyCollectFragment(), activity)
        }

    }
}
