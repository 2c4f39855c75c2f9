/*
 * Ad result callback that acts only on error, where the fragment's setting is applied anyway; skip
 * and close leave everything as it is.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/**
 * 广告回调处理
 */
class SettingAdCallback(private val fragment: ShowSettingListFragment) : BestInterFullRewardAdPresenter.ResultCallback {
    override fun skip(state: Int) {
        // 不处理
    }

    override fun onClose(code: Int) {
        // 不处理
    }

    override fun onError(code: Int, message: String?) {
        fragment.applySetting()
    }
}
