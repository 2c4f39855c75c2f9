package com.garrilix.show.video.util

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/** Shows the reward video that unlocks the set action [adType]; its outcome goes to [callback]. */
object AdUnlockHelper {
    @JvmStatic
    fun show(adType: Int, activity: Activity, desc: String, callback: BestInterFullRewardAdPresenter.ResultCallback) {
        RewardAdHelper.showRewardAd(adType, activity, desc, object : BestInterFullRewardAdPresenter.RewardAdListener {
            override fun skip(code: Int) = callback.skip(code)

            override fun onAdFail(code: Int) = callback.onError(code, "广告失败了")

            override fun onAdReward(code: Int, desc: String?) = callback.onClose(code)
        })
    }
}
