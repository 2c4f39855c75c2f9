package com.garrilix.show.video.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentWithDrawDepositBinding
import com.garrilix.show.video.ui.dialog.AddWithDrawNumDialog
import com.garrilix.show.video.ui.dialog.DepositSuccessDialog
import com.garrilix.show.video.ui.dialog.WithdrawTipsDialog
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel
import com.hjq.bar.OnTitleBarListener
import com.lxj.xpopup.XPopup
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityInitHelper
import unnamed.AlipayAuthHelper
import unnamed.SpHelper

/**
 * 金币提现：金额档位、提现方式（微信/支付宝）、每日次数、账号绑定与手机号认证。
 * The rules are checked here before a request (balance, VIP-only tiers, daily count) and shown as
 * DepositSuccessDialog statuses; the server keeps the same rules and asks for a bound account (11004).
 */
class WithdrawDepositFragment : BaseDbFragment<WithdrawDepositViewModel, FragmentWithDrawDepositBinding>(), IWXAPIEventHandler {

    private val redPaperAdapter by lazy(WithdrawDepositFragmentRedPaperAdapterClosure2)
    private val wxApi by lazy { WXAPIFactory.createWXAPI(mActivity, WECHAT_APP_ID, true) }
    private var selected: CallShowGoldCoinModel.Result.L? = null

    override fun layoutId(): Int = R.layout.fragment_with_draw_deposit

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(ClickHandler())
        mDatabind.lifecycleOwner = viewLifecycleOwner
        ActivityInitHelper.init(mActivity)
        mDatabind.titleBar.titleBar.setTitle("金币提现").setRightTitle("规则").setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                mActivity.finish()
            }

            override fun onRightClick(view: View?) {
                XPopup.Builder(mActivity).asCustom(
                    WithdrawTipsDialog(mActivity, mViewModel.rewardUrl.value ?: "", mViewModel.customerServiceUrl.value ?: "")
                ).show()
            }
        })
        mDatabind.tvCashSpan.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.recyclerView.setupRecyclerView(GridLayoutManager(mActivity, 3), redPaperAdapter, false)
        redPaperAdapter.setOnItemClickListener { _, _, position -> select(redPaperAdapter.getItem(position)) }
        wxApi.handleIntent(mActivity.intent, this)
    }

    override fun initData() {
        mViewModel.requestCallShowWithDrawDeposit()
    }

    override fun createObserver() {
        mViewModel.goldCoinResult.observe(viewLifecycleOwner) { result ->
            redPaperAdapter.setList(result.lList)
            select(result.lList.firstOrNull { it.id == selected?.id } ?: result.lList.firstOrNull())
        }
        mViewModel.depositSuccessResult.observe(viewLifecycleOwner) { result ->
            showDeposit(if (isVip()) 3 else 4, false)
            if (result.wechatAccount.isNotEmpty()) {
                val text = SpannableStringBuilder("添加客服微信：").append(result.wechatAccount)
                text.setSpan(WithdrawDepositFragmentClosure2(result.wechatAccount, this), text.length - result.wechatAccount.length,
                    text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mViewModel.cashSpan.value = text
            }
            refresh()
        }
        mViewModel.bindRequiredFlag.observe(viewLifecycleOwner) { if (it) signIn() }
        mViewModel.aliPayAuthStr.observe(viewLifecycleOwner) { if (!it.isNullOrEmpty()) AlipayAuthHelper.getInstance().startAuth(it, mActivity) }
        AppKT.authLiveHolder.liveData.observe(viewLifecycleOwner) { mViewModel.bindALiPayInfo(it.userId, it.aLiPayOpenId, it.authCode) }
        mViewModel.bindStatus.observe(viewLifecycleOwner) { refresh() }
        mViewModel.bindResult.observe(viewLifecycleOwner) { refresh() }
        appViewModel.phoneBindResult.observe(viewLifecycleOwner) { if (it) refresh() }
        appViewModel.refreshState.observe(viewLifecycleOwner) { if (it) refresh() }
        // DepositSuccessDialog's buttons: "去开通" (depositEvent) opens the VIP page, "继续赚钱" (vipEvent) goes back to earning.
        appViewModel.depositEvent.observeInFragment(this) { if (it) BaseReplaceFragmentActivity.start(PayForVipFragment(), mActivity) }
        appViewModel.vipEvent.observeInFragment(this) { if (it) mActivity.finish() }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** A reward video watched from AddWithDrawNumDialog or DepositSuccessDialog gives one more withdrawal today. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: RewardEvent) {
        if (event.type == 16000 && event.eventCode == EventCodes.REWARD_AD_CODE) mViewModel.requestAddWithDrawNum()
    }

    /** WeChat's sign-in answer: a code is exchanged for the user's profile, which is then bound. */
    override fun onResp(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp is SendAuth.Resp) {
            mViewModel.getWechatAccessToken(WECHAT_APP_ID, WECHAT_APP_SECRET, resp.code, "authorization_code")
        } else {
            ToastUtils.showShort("微信授权已取消")
        }
    }

    private fun refresh() = mViewModel.requestCallShowWithDrawDeposit()

    private fun isVip() = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW")

    private fun select(item: CallShowGoldCoinModel.Result.L?) {
        redPaperAdapter.data.forEach { it.isSelect = it === item }
        redPaperAdapter.notifyDataSetChanged()
        selected = item
    }

    private fun showDeposit(status: Int, hasExtraCount: Boolean) {
        XPopup.Builder(mActivity).asCustom(DepositSuccessDialog(mActivity, status, hasExtraCount)).show()
    }

    /** The chosen way of payment has no bound account: sign in to it. */
    private fun signIn() {
        if (mViewModel.depositType.value == true) {
            mViewModel.requestGetALiPayAuth()
        } else {
            wxApi.sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "withdraw"
            })
        }
    }

    /** NetEase one-pass phone sign-in; when it gives no token the number is bound by SMS code. */
    private fun bindPhone() {
        QuickLogin.getInstance(mActivity, YIDUN_BUSINESS_ID).onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(token: String, accessCode: String) = mViewModel.bindYDInfo(token, accessCode)

            override fun onGetTokenError(token: String, msg: String) =
                BaseReplaceFragmentActivity.start(SMSVerificationFragment(), mActivity)
        })
    }

    inner class ClickHandler {
        /** The WeChat row. */
        fun disableWithdraw() {
            mViewModel.depositType.value = false
        }

        /** The Alipay row: Alipay withdrawals go to a verified phone number, so it is bound first. */
        fun markPhoneBound() {
            mViewModel.depositType.value = true
            if (!SpHelper.getBoolean("IS_SUCCESS_PHONE")) bindPhone()
        }

        fun navigateToRecord() {
            BaseReplaceFragmentActivity.start(WithdrawalsRecordFragment(), mActivity)
        }

        /** Watch a reward video for one more withdrawal today. */
        fun enableWithdraw() {
            val page = mViewModel.goldCoinResult.value ?: return
            if (page.isAddWithDrawNum == "1") {
                XPopup.Builder(mActivity).asCustom(AddWithDrawNumDialog(mActivity, page.jindu.start, page.jindu.end)).show()
            } else {
                ToastUtils.showShort("今日额外提现次数已用完")
            }
        }

        fun onWithdrawClick() {
            val page = mViewModel.goldCoinResult.value ?: return
            val item = selected ?: return ToastUtils.showShort("请选择提现金额")
            val status = depositStatus(page, item, isVip())
            when {
                status != 0 -> showDeposit(status, page.isAddWithDrawNum == "1")
                item.isVerifyPhone == 1 && !SpHelper.getBoolean("IS_SUCCESS_PHONE") -> bindPhone()
                else -> mViewModel.requestWithdrawDeposit(item.type.toString(), item.id,
                    if (mViewModel.depositType.value == true) "2" else "1", if (isVip()) 1 else 0)
            }
        }
    }

    companion object {
        /** The app's WeChat and NetEase registrations: none in this build, so their sign-ins answer as cancelled. */
        private const val WECHAT_APP_ID = ""
        private const val WECHAT_APP_SECRET = ""
        private const val YIDUN_BUSINESS_ID = ""

        /**
         * The DepositSuccessDialog status a withdrawal of [item] gets before it is sent, 0 when it
         * may be sent: 1 over the balance, 2 a VIP-only tier for a non-VIP, 5 no withdrawal left today.
         */
        @JvmStatic
        fun depositStatus(page: CallShowGoldCoinModel.Result, item: CallShowGoldCoinModel.Result.L, vip: Boolean): Int = when {
            item.money > (page.glTixianYuan.toDoubleOrNull() ?: 0.0) -> 1
            item.vipTitle.isNotEmpty() && !vip -> 2
            page.tiXianNum <= 0 -> 5
            else -> 0
        }

        @JvmStatic
        fun getClipboardManager(fragment: WithdrawDepositFragment): ClipboardManager? =
            fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    }
}
