/*
 * Lets the user bind a phone number with an SMS code. Requesting a code checks the typed number,
 * stores it, asks the view model to send a code and starts a countdown on the get-code view.
 * Submitting sends the stored number together with the typed code. When bindSuccess emits, the
 * fragment shows a toast, saves IS_SUCCESS_PHONE, sets the app-wide phoneBindResult to true and
 * finishes the activity. The number that gets bound is the one captured at the last valid code
 * request, not the phone field's current text.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSmsVerificationBinding
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel
import unnamed.ActivityInitHelper
import unnamed.CountdownTimer
import unnamed.RegexUtils
import unnamed.SpHelper

/**
 * 手机验证Fragment
 */
class SMSVerificationFragment :
    BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {

    private var countDownTimer: CountdownTimer?=null
    /**
     * Set only after RegexUtils.isMobile accepts the field, so later edits to etPhone are ignored
     * until the next code request.
     */
    private var phoneNumber="";

    override fun createObserver() {
        mViewModel.bindSuccess.observe(viewLifecycleOwner) {
            // Skips the toast, the stored flag and the finish if the view is already torn down.
            if (!isViewDestroyed()) {
                ToastUtils.showShort("绑定手机号成功")
                SpHelper.put("IS_SUCCESS_PHONE", true)
                appViewModel.phoneBindResult.value=true
                activity?.finish()
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setHandler(VerifyClickHandler())
        mDatabind.setViewModel(mViewModel)
        ActivityInitHelper.immersiveStatusBar(activity)
        ActivityInitHelper.lightStatusBar(activity)
        // Created once per view, driving tvGetCode with a count of 60.
        countDownTimer = CountdownTimer(mDatabind.tvGetCode, 60)
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                activity?.finish()
            }

            override fun onTitleClick(titleBar: View?) {
            }

            override fun onRightClick(titleBar: View?) {
            }
        })
    }

    override fun layoutId(): Int = R.layout.fragment_sms_verification

    override fun onDestroyView() {
        // Cancelled before the view goes away so the timer, which holds tvGetCode, stops after
        // that view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    inner class VerifyClickHandler {
        fun submitVerification() {
            // A user who never requested a valid code still has an empty phoneNumber, so they get
            // this toast even when the phone field is filled.
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(mDatabind.etCode.text.toString())) {
                ToastUtils.showShort("请填写完整信息")
            } else {
                mViewModel.bindPhoneInfo(
                    phoneNumber, mDatabind.etCode.text.toString()
                )
            }
        }

        fun requestVerificationCode() {
            if (RegexUtils.isMobile(mDatabind.etPhone.text.toString())) {
                phoneNumber = mDatabind.etPhone.text.toString()
                mViewModel.getVerificationCode(phoneNumber)
                // Starts right after the request is made, without waiting for its result.
                countDownTimer?.start()
            } else {
                ToastUtils.showShort("请输入正确的手机号")
            }
        }
    }

}
