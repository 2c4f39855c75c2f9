/*
 * Shows a full-width drawer that slides in from the right and lists entries loaded through a view
 * model. Tapping an entry starts an update check, the about page, the logout page or a web page,
 * chosen by the entry's id. The companion keeps one view model and one popup across calls, so
 * loaded entries are reused. onCreate binds the layout, prepares the list and its clicks, and
 * starts observing. onShow triggers loading, and each dismissal runs the caller's listener.
 */
package com.garrilix.show.feed.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.widget.LinearSpacingItemDecoration
import com.garrilix.common.fragment.LogOutFragment
import com.garrilix.common.network.Resource
import com.garrilix.common.network.RetryListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AppUpdateHelper
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.DialogUserMoreBinding
import com.garrilix.show.feed.bean.UserMoreBean
import com.garrilix.show.feed.ui.adapter.UserMoreAdapter
import com.garrilix.show.feed.viewmodel.UserMoreViewModel
import com.garrilix.show.video.ui.fragment.AboutUsFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.util.XPopupUtils
import unnamed.DpConverter
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class UserMoreDialog(
    private val mActivity: Activity,
    private val dismissListener: () -> Unit
) : DrawerPopupView(mActivity), RetryListener {

    companion object {
        /**
         * Every instance shares this view model, so data fetched for one dialog is reused by later
         * ones, even those built for another activity.
         */
        private val vm by lazy { UserMoreViewModel() }

        private var popupView: BasePopupView? = null

        fun show(mActivity: Activity, dismissListener: () -> Unit): BasePopupView {
            // The host activity is read before any dismissal so it can be compared with the
            // caller's activity below.
            val lastActivity = if (popupView != null) XPopupUtils.context2Activity(popupView) else null
            if (popupView != null && popupView!!.isShow) {
                popupView!!.dismiss()
            }
            // Only build a new popup when none exists or the host activity changed
            if (popupView == null || mActivity != lastActivity) {
                // Later calls from the same activity reuse this popup and ignore their new
                // dismissListener.
                popupView = XPopup.Builder(mActivity)
                    .popupWidth(DensityUtils.getScreenWidth(mActivity))
                    .hasShadowBg(true)
                    .popupPosition(PopupPosition.Right)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(UserMoreDialog(mActivity, dismissListener))
            }

            popupView!!.show()
            return popupView!!
        }
    }

    private var binding: DialogUserMoreBinding? = null
    private val userMoreAdapter by lazy { UserMoreAdapter() }

    private fun initRecyclerView() {
        // Returns without setting up the list when the binding or its recycler view is missing.
        binding?.recyclerView ?: return
        binding!!.recyclerView!!.apply {
            layoutManager = LinearLayoutManager(mActivity)
            itemAnimator = null
            addItemDecoration(LinearSpacingItemDecoration(DpConverter.dpToPx(36)))
            userMoreAdapter.apply {
                animationEnable = true
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
            }
            adapter = userMoreAdapter
        }
    }

    private fun setItemClickListener() {
        userMoreAdapter.setOnItemClickListener { adapter, view, i ->
            val data = userMoreAdapter.getItem(i)
            // Ids 1, 3 and 9 have fixed actions. Any other id opens its url in a web view titled
            // with its text, using empty strings when either value is null. Every branch dismisses
            // the drawer.
            when (data.id) {
                1 -> {
                    //版本更新
                    vm.requestNewVersion(AppUtils.getVersionCode().toString())
                    dismiss()
                }
                3 -> {
                    //关于我们
                    BaseReplaceFragmentActivity.start(AboutUsFragment(), mActivity)
                    dismiss()
                }
                9 -> {
                    //注销
                    BaseReplaceFragmentActivity.start(LogOutFragment(), mActivity)
                    dismiss()
                }
                else -> {
                    WebViewActivity.start(
                        mActivity,
                        data.url ?: "",
                        data.text ?: "",
                        true
                    )
                    dismiss()
                }
            }
        }
    }

    private fun observeData() {
        vm.userMoreData.observe(this) { res: Resource<UserMoreBean>? ->
            binding?.data = res
            if (mActivity.isDestroyed) {
                return@observe
            }
            if (res == null || res.data == null) {
                return@observe
            }
            val data = res.data
            when (res.status) {
                Status.SUCCESS -> {
                    //成功
                    val index = data?.aboutList?.indexOfFirst { it.id == 9 }
                    if (index != -1) {
                        SpHelper.putString("注销", data?.aboutList?.get(index ?: 0)?.url ?: "")
                    }
                    userMoreAdapter.setList(data?.aboutList)
                }
                else -> {}
            }
        }

        vm.updateInfoData.observe(this) { data: UpdateInfoBean? ->
            if (mActivity.isDestroyed) {
                return@observe
            }
            // The update dialog appears only when the server version differs from the installed
            // version code. A null result also shows the up-to-date toast.
            if (data != null && data.version != AppUtils.getVersionCode()) {
                AppUpdateHelper().showUpdateDialog(mActivity, data)
            } else {
                ToastUtils.show("当前已是最新版本")
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_user_more

    override fun onShow() {
        super.onShow()
        // Loads only when nothing is cached, because the shared view model keeps earlier results.
        // retry always reloads.
        if (vm.userMoreData.value == null) {
            vm.requestUserMore()
        }
    }

    override fun retry() {
        vm.requestUserMore()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, whether it comes from a tap outside, a back press or an item
        // click.
        dismissListener.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = this
        initRecyclerView()
        setItemClickListener()
        // Observers are attached after the adapter is set, so the first emitted list lands in a
        // configured recycler view.
        observeData()
    }
}
