package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlot
import unnamed.AdCodeIdUtils

/**
 * Shows one interstitial at a time; its events go to the listeners set on InterstitialAdPresenter.
 */
class InterFullSinglePresenter private constructor() {
    private var showing = false

    /** [position] names the place it is shown from (for the reports). */
    fun show(position: Int, activity: Activity) {
        if (showing) return
        showing = true
        val listeners = InterstitialAdPresenter.getInstance(activity)
        val ad = GMInterstitialFullAd(activity, AdCodeIdUtils.getCpId())
        ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() = listeners.onShow()

            override fun onInterstitialFullClosed() {
                showing = false
                listeners.onClose()
            }
        })
        ad.loadAd(GMAdSlot.Builder().build(), object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                if (activity.isFinishing) {
                    showing = false
                    return
                }
                ad.showAd(activity)
            }

            override fun onInterstitialFullLoadFail(error: AdError) {
                showing = false
                listeners.onFailed()
            }
        })
    }

    companion object {
        private val instance by lazy { InterFullSinglePresenter() }

        fun get(activity: Activity): InterFullSinglePresenter = instance

        fun getInstance(activity: Activity): InterFullSinglePresenter = instance
    }
}
