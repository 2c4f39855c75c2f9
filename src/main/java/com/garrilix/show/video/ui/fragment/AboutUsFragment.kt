/*
 * Shows the about screen: a version label, a title bar whose back button finishes the activity,
 * and data-bound actions for logout, privacy policy and user agreement. The layout binding calls
 * the inner click handler. Its policy and agreement methods read a URL from SpHelper and pass it
 * to openWebPage, which starts WebViewActivity with that URL and a title in the extras.
 */
package com.garrilix.show.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.fragment.LogOutFragment
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentAboutUsBinding
import unnamed.SpHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AboutUsFragment: BaseDbFragment<BaseViewModel, FragmentAboutUsBinding>() {

    override fun layoutId() = R.layout.fragment_about_us

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClickHandler(AboutUsClickHandler())
        activity?.let {
            // The version line is set only while the fragment is attached, because the activity is
            // the context passed to AppUtils.
            mDatabind.versionText.text = "当前版本 v" + AppUtils.getVersionName(it)
        }
        mDatabind.titleBar.titleBar.setTitle("关于我们")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                activity?.finish()
            }

            override fun onTitleClick(titleBar: View?) {
            }

            override fun onRightClick(titleBar: View?) {
            }
        })
    }

    private fun openWebPage(url: String, title: String) {
        activity?.let { activity ->
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            // An empty stored URL, which is the default when nothing is saved under the key, ends
            // the method here, so no page is started.
            if (TextUtils.isEmpty(url)) return
            bundle.putString("Url", url)
            bundle.putString("Task", "Login")
            bundle.putString("Title", title)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }


    inner class AboutUsClickHandler {

        fun logout() {
            BaseReplaceFragmentActivity.start(LogOutFragment(), activity)
        }

        fun openPrivacyPolicy() {
            // The same text serves as both the SpHelper key and the page title.
            openWebPage(SpHelper.getStringOrDefault("隐私政策", ""), "隐私政策")
        }

        fun openUserAgreement() {
            openWebPage(SpHelper.getStringOrDefault("用户协议", ""), "用户协议")
            Log.e("userAgreement", SpHelper.getStringOrDefault("用户协议", ""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
