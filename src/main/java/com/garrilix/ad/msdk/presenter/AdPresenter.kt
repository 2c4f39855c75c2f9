package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.helper.AdDisplayHelper
import com.garrilix.common.event.ActionEvent
import unnamed.AdParams
import unnamed.RewardAdLoader

/**
 * The feed screens' ads: an express ad in a dialog's or page's container, and the reward video
 * whose reward comes back as an ActionEvent.
 */
class AdPresenter private constructor() : RewardAdLoader() {
    private var closable = true
    private var page = ""

    /** [closable]: a tap on the ad takes it away; [page] names the screen (for the reports). */
    fun loadAd(closable: Boolean, page: String, extra: String) {
        this.closable = closable
        this.page = page
    }

    fun setup(closable: Boolean, page: String, extra: String) = loadAd(closable, page, extra)

    fun showExpressAd(activity: Activity, container: FrameLayout) {
        AdDisplayHelper.show(activity, container, AdParams(1, page), closable = closable)
    }

    fun show(activity: Activity, container: FrameLayout) = showExpressAd(activity, container)

    override fun rewardEvent(type: Int, code: Int, ecpm: String): Any = ActionEvent(type, code)

    companion object {
        private val shared by lazy { AdPresenter() }

        @JvmStatic
        fun getInstance(activity: Activity): AdPresenter = shared

        @JvmStatic
        fun create(activity: Activity): AdPresenter = AdPresenter()
    }
}
