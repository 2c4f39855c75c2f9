package com.garrilix.ad.msdk.helper

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlot
import unnamed.AdCodeIdUtils
import unnamed.AdEcpmReporter
import unnamed.AdParams

/**
 * Shows the feed screens' ads: express ads in a container (in lists, dialogs and pages) and
 * interstitials.
 */
object AdDisplayHelper {

    /**
     * An express ad in [container]; when it is closed or fails, the container is emptied and
     * [listener] gets it, so a list can drop the row. [closable] false keeps the ad on a tap.
     */
    @JvmStatic
    fun show(
        mActivity: Activity,
        container: FrameLayout?,
        adParams: AdParams,
        closable: Boolean = true,
        listener: (FrameLayout) -> Unit = {}
    ) {
        val box = container ?: return
        val width = mActivity.resources.displayMetrics.widthPixels
        GMUnifiedNativeAd(mActivity, AdCodeIdUtils.getFeedId()).loadAd(
            GMAdSlot.Builder().setImageAdSize(width, 0).setAdCount(1).build(),
            object : GMNativeAdLoadCallback {
                override fun onAdLoaded(ads: List<GMNativeAd>) {
                    val ad = ads.firstOrNull() ?: return listener(box)
                    if (closable) ad.setDislikeCallback(mActivity) { _, _ ->
                        box.removeAllViews()
                        listener(box)
                    }
                    ad.setNativeAdListener(object : GMNativeExpressAdListener {
                        override fun onRenderSuccess(width: Float, height: Float) {
                            val view = ad.expressView ?: return
                            (view.parent as? ViewGroup)?.removeView(view)
                            box.removeAllViews()
                            box.addView(view, FrameLayout.LayoutParams(-1, -2))
                        }

                        override fun onRenderFail(view: android.view.View?, msg: String?, code: Int) = listener(box)

                        override fun onAdShow() {
                            val ecpm = ad.showEcpm
                            AdEcpmReporter().report(ad.adNetworkRitId, "", "信息流", "1", ecpm.preEcpm, adParams.page, ecpm.requestId)
                        }

                        override fun onAdClick() {}
                    })
                    ad.render()
                }

                override fun onAdLoadedFail(error: AdError) = listener(box)
            })
    }

    /** The same express ad, for rows that only need to know it closed. */
    @JvmStatic
    fun show(mActivity: Activity, container: FrameLayout?, adParams: AdParams, onClose: () -> Unit) =
        show(mActivity, container, adParams, listener = { onClose() })

    @JvmStatic
    fun showAd(mActivity: Activity, container: FrameLayout?, adParams: AdParams, listener: (FrameLayout) -> Unit) =
        show(mActivity, container, adParams, listener = listener)

    /** An interstitial for the click action [type]; [onSuccess] once it closed, [onFailure] if none came. */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, type: Int, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        val ad = GMInterstitialFullAd(activity, AdCodeIdUtils.getCqpId())
        ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() {}

            override fun onInterstitialFullClosed() = onSuccess()
        })
        ad.loadAd(GMAdSlot.Builder().build(), object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                if (activity.isFinishing) onFailure() else ad.showAd(activity)
            }

            override fun onInterstitialFullLoadFail(error: AdError) = onFailure()
        })
    }

    @JvmStatic
    fun showInteractionAd(activity: Activity, type: Int) = showInterstitialAd(activity, type)

    @JvmStatic
    fun show(activity: Activity, type: Int) = showInterstitialAd(activity, type)
}
