package com.garrilix.show.video.util

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/** Shows the reward video that unlocks one set action; its outcome goes to [listener]. */
object RewardAdHelper {
    @JvmStatic
    fun showRewardAd(adType: Int, activity: Activity, desc: String, listener: BestInterFullRewardAdPresenter.RewardAdListener) {
        BestInterFullRewardAdPresenter.show(activity, adType, desc, listener)
    }
}
