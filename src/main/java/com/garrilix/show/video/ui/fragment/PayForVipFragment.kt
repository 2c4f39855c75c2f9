/*
 * Shows a VIP purchase screen: it loads the offer from the view model, then fills two images, an
 * agreement line with two tappable bracketed parts, and a horizontal strip of member entries.
 * While the fragment is not paused, two main-thread coroutines keep rescheduling themselves: one
 * swaps the featured account every 2 seconds, and the other nudges the strip 2 pixels every 20 ms
 * and rewinds it once it stops moving. Both stop rescheduling when isPaused is set. Tapping buy
 * opens a payment dialog that is given the view model. WeChat or Alipay order results arrive
 * through LiveData and go to PayHelper, which answers through the PayResultListener callbacks.
 */
package com.garrilix.show.video.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.ALiPayModel
import com.garrilix.common.model.callshow.PayForVipBean
import com.garrilix.common.model.callshow.WeChatPayModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentPayForVipBinding
import com.garrilix.show.video.ui.adapter.VipPeopleAdapter
import com.garrilix.show.video.ui.dialog.PayForVipDialog
import com.garrilix.show.video.viewmodel.PayForVipViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.ImageLoader
import unnamed.PayHelper
import unnamed.PayResultListener
import unnamed.SpHelper

class PayForVipFragment : BaseDbFragment<PayForVipViewModel, FragmentPayForVipBinding>(), PayResultListener {
    /**
     * Set to the price plus the yuan suffix when the offer loads; nothing shown here reads it
     * back.
     */
    private var priceText: String? = null
    /**
     * Cleared by each scroll tick and set again by any scroll change the list reports. If it is
     * still false at the next tick, the last scrollBy moved nothing, so the list is taken to be at
     * its end.
     */
    private var isAutoScrollEnabled = true
    private var scrollOffset = 0
    private var isPaused = false
    /**
     * initView sets this to false before the first onResume. On later resumes the loops restart,
     * but only if the member list is already filled.
     */
    private var isFirstResume = true
    private var currentIndex = 0
    private var vipInfo: PayForVipBean.Result? = null
    /**
     * Empty until onVipInfoLoaded runs, and toPay uses that to refuse opening the dialog before
     * the offer exists.
     */
    private var vipPrice = ""
    /**
     * Backs the featured-account rotation; currentIndex always indexes into it, so it must be
     * non-empty before updateAccountUi is called.
     */
    private var vipPeopleList = mutableListOf<PayForVipBean.Result.Kt>()
    private var clipboardManager: ClipboardManager? = null

    inner class ProxyClick {
        /**
         * Bound through data binding. This handler and the next one differ only in the analytics
         * event they log.
         */
        fun onClickDbktancs() {
            Analytics.getInstance().onEvent(App.context, "mfld_click_dbktancs")
            toPay()
        }

        fun onClickDbktan() {
            Analytics.getInstance().onEvent(App.context, "mfld_click_dbktan")
            toPay()
        }

        fun toPay() {

            //有数据才能跳转
            if (TextUtils.isEmpty(vipPrice)) return

            Analytics.getInstance().onEvent(App.context, "mfld_into_viphyzftc")

            // Each bought-entry string for the dialog is an account joined directly to its
            // message, with no separator, one per member entry of the offer.
            activity?.let { activity ->
                val showBarrageAlreadyBoughtList = mutableListOf<String>()
                vipInfo?.let {
                    it.ktList.forEach { kt ->
                        showBarrageAlreadyBoughtList.add(kt.account + kt.message)
                    }
                    val builder = XPopup.Builder(activity)
                    // The dialog only closes through its own controls, not by a tap outside it,
                    // and it is drawn without a dimmed backdrop.
                    builder.dismissOnTouchOutside(false)
                    builder.hasShadowBg(false)

                    val payForVipDialog = PayForVipDialog(
                        activity,
                        showBarrageAlreadyBoughtList,
                        it.vipYj1,
                        it.yuanPrice,
                        it.vipYj2,
                        it.vipXj1,
                        it.vipPrice,
                        it.vipXj2,
                        it.vipXren,
                        PayForVipFragmentProxyClickToPayClosure1x1x1(mViewModel)
                    )
                    val base = builder.asCustom(payForVipDialog)
                    base.show()
                }
            }

        }
    }

    private val vipPeopleAdapter: VipPeopleAdapter by lazy {
        VipPeopleAdapter()
    }

    private fun initAdapter() {
        val layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {}
        mDatabind.rvVipPeople.setupRecyclerView(
            layoutManager,
            vipPeopleAdapter,
            false
        )
        // 列表有滚动时记录，用于判断自动滚动是否已到底
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // This listener exists only on API 23 and up; it marks that the list actually moved,
            // which the auto-scroll loop checks.
            mDatabind.rvVipPeople.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                isAutoScrollEnabled = true
            }


    }


    /**
     * One shot: after 2 s it advances the index, wrapping at the end. Example: with 3 entries,
     * index 2 becomes 3 and wraps to 0. updateAccountUi then calls this again, which forms the
     * loop.
     */
    private fun startLoopAccount() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(2000)
            currentIndex++
            if (currentIndex >= vipPeopleList.size)
                currentIndex = 0
            updateAccountUi()
        }
    }

    private fun startLoopScrollRecyclerView() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(20)
            scrollOffset += 1
            // The horizontal step is 2 px per 20 ms tick; the vertical step is the list's own
            // translationY.
            mDatabind.rvVipPeople.scrollBy(2, mDatabind.rvVipPeople.translationY.toInt()
            )
            if (!isPaused) {
                // No scroll change was reported since the previous tick, so the list is jumped
                // back to its first item.
                if (!isAutoScrollEnabled) {
                    mDatabind.rvVipPeople.scrollToPosition(0)
                    scrollOffset = 0
                }
                isAutoScrollEnabled = false
                startLoopScrollRecyclerView()
            }
        }
    }

    private fun openWebView(url: String, title: String?) {
        // The extras are keyed Url, Task and Title, with Task fixed to Login.
        activity?.let {
            val intent = Intent(it, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", url)
            bundle.putString("Task", "Login")
            bundle.putString("Title", title)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_pay_for_vip
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user state on every resume, so the VIP state is refreshed after returning
        // from a payment app.
        mViewModel.requestToolUser()
        isPaused = false
        if (!isFirstResume) {
            if (vipPeopleList.isNotEmpty()) {
                startLoopAccount()
                startLoopScrollRecyclerView()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the fragment paused so that any pending loop step does not schedule another.
        isPaused = true
    }

    override fun createObserver() {
        super.createObserver()
        // These observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed.
        mViewModel.vipInfo.observe(viewLifecycleOwner, Observer { bean ->
            onVipInfoLoaded(bean)
        })

        mViewModel.wechatPayResult.observe(viewLifecycleOwner, Observer {
            onWeChatPayResult(it)
        })

        mViewModel.alipayResult.observe(viewLifecycleOwner, Observer {
            onAliPayResult(it)
        })

        appViewModel.loginState.observeInFragment(this) {
            onLoginChanged(it)
        }
    }

    private fun onVipInfoLoaded(it: PayForVipBean.Result) {
        vipInfo = it
        vipPrice = it.vipPrice
        // Stores the price so it is kept outside this screen.
        SpHelper.put("VIP_MAGIC_CALL_SHOW_MONEY", it.vipPrice)
        vipPeopleAdapter.setList(it.ktList)

        // The offer's agreement text, agreement link and service link feed the two clickable parts
        // of the agreement line.
        setAgreementText(it.kTText, it.vipXieYiUrl, it.vipKeFuUrl)

        priceText = it.vipPrice + "元"

        ImageLoader.load(activity, it.vipUp1, mDatabind.ivPayTitle)
        ImageLoader.load(activity, it.vipUp2, mDatabind.ivPayContent)

        //获取成员列表，开始切换账号信息
        vipPeopleList.addAll(it.ktList)
        if (vipPeopleList.isNotEmpty()) {
            // Shows the entry at currentIndex right away; this also starts the account loop, and
            // the scroll loop is started beside it.
            updateAccountUi()
            startLoopScrollRecyclerView()
        }
    }

    private fun onWeChatPayResult(it: WeChatPayModel.Result) {
        pay(true, it, "")
    }

    private fun onAliPayResult(it: ALiPayModel.Result) {
        pay(false, null, it.payInfo)
    }

    /**
     * WeChat needs the whole order result and Alipay only its payInfo string; the unused argument
     * is passed as null or empty. This fragment is the listener for the result.
     */
    private fun pay(isWeChatPay: Boolean, wechatResult: WeChatPayModel.Result?, alipayResult: String) {

        activity?.let {
            if (isWeChatPay) {
                PayHelper(it, this@PayForVipFragment).payWeChat(wechatResult)
            } else {
                PayHelper(it, this@PayForVipFragment).payAliPay(alipayResult)
            }
        }
    }

    override fun onPaySuccess(msg: String, order: Int) {
        // Asks for the user state again and sets the VIP flag. That flag switches the second
        // agreement link from opening the service page to copying the WeChat ID.
        mViewModel.requestToolUser()
        SpHelper.putBoolean("IS_VIP_MAGIC_CALL_SHOW", true)
        ToastUtils.showShort(msg)
        Analytics.getInstance().onEvent(App.context, "mfld_zfcg");
    }

    override fun onPayFailure(msg: String, order: Int) {
        ToastUtils.showShort(msg)
        // Failure and cancel log the same event; only the message shown differs.
        Analytics.getInstance().onEvent(App.context, "mfld_zfsb");
    }

    override fun onPayCancel(msg: String, order: Int) {
        ToastUtils.showShort(msg)
        Analytics.getInstance().onEvent(App.context, "mfld_zfsb");
    }


    override fun initData() {
        mViewModel.requestInfoForVip()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The proxy and view model must be bound before the layout's click and text bindings can
        // work.
        mDatabind.setProxyClick(ProxyClick())
        mDatabind.setViewModel(mViewModel)
        isFirstResume = false
        activity?.let {
            clipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }

        mDatabind.titleBar.titleBar.apply {
            setTitle("VIP会员")
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(view: View) {
                    activity?.finish()
                }

                override fun onTitleClick(view: View) {}

                override fun onRightClick(view: View) {}
            })
        }

        initAdapter()

        // Progress is scrollY over the scrollable range. Example: content 2000, viewport 1000,
        // scrollY 450 gives 0.45, which is between the two limits, so vipStatus keeps its last
        // value. A scrollY of 500 gives 0.5 and sets it true.
        mDatabind.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, x, scrollY, oldX, oldY ->
            // 计算滚动进度
            val visibleHeight = mDatabind.nestedScrollView.measuredHeight
            val totalHeight = mDatabind.nestedScrollView.getChildAt(0).measuredHeight
            val scrollProgress = scrollY.toFloat() / (totalHeight - visibleHeight)

            if (scrollProgress <= 0.42)
                mViewModel.vipStatus.value = false
            else if (scrollProgress >= 0.5)
                mViewModel.vipStatus.value = true
            Log.d("scrollProgress", "initView: $scrollProgress")
        })
    }

    private fun setAgreementText(
        vipKefuText: String,
        vipXieYiUrl: String,
        vipKeFuUrl: String
    ) {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(vipKefuText)

        // The first 《…》 pair becomes the agreement link and the last pair becomes the
        // WeChat/service link, brackets included. If the text has only one pair, both links cover
        // the same range.
        val userStartIndex = vipKefuText.indexOf("《")
        val userEndIndex = vipKefuText.indexOf("》") + 1
        val privacyStartIndex = vipKefuText.lastIndexOf("《")
        val privacyEndIndex = vipKefuText.lastIndexOf("》") + 1

        //获取微信号
        val wechatId = vipKefuText.substring(
            vipKefuText.lastIndexOf("《") + 1,
            vipKefuText.lastIndexOf("》")
        )

        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebView(vipXieYiUrl, "VIP会员服务协议")
                }
            },
            userStartIndex, userEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#EACF98")),
            userStartIndex, userEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //点击复制微信号或者打开服务
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The VIP flag set by onPaySuccess decides the action: if it is set, the ID is
                    // copied; if not, the service page opens.
                    if(SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW",false)){

                        val wechatClip = ClipData.newPlainText("Wechat ID", wechatId)
                        clipboardManager?.setPrimaryClip(wechatClip)
                        ToastUtils.showShort("已复制微信号到剪切板")
                    }else{
                        openWebView(vipKeFuUrl, "客服")
                    }
                }
            },
            privacyStartIndex, privacyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#EACF98")),
            privacyStartIndex, privacyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A LinkMovementMethod is needed so that taps reach the ClickableSpans; the text itself
        // reaches the view through the vipPriceSpan binding.
        mDatabind.tvVipPriceSpan.movementMethod = LinkMovementMethod.getInstance()
        mViewModel.vipPriceSpan.value = spannableStringBuilder
    }

    private fun updateAccountUi() {
        mViewModel.apply {
            // Account, message and avatar all come from the same entry, so they always change
            // together.
            vipBadgeText.value = vipPeopleList[currentIndex].account
            vipNumText.value = vipPeopleList[currentIndex].message
            ImageLoader.loadCircle(activity, vipPeopleList[currentIndex].imUrl, mDatabind.ivPayForVipHead)
        }

        // Scheduling the next swap here is what keeps the rotation going; once paused, the chain
        // ends after the current step.
        if (!isPaused) {
            startLoopAccount()
        }
    }

    private fun onLoginChanged(it: Boolean?) {
        // When login becomes true, the payment dialog opens through the same path as the buy
        // buttons, which still requires the offer to be loaded.
        if (it == true) {
            ProxyClick().toPay()
        }
    }
}
