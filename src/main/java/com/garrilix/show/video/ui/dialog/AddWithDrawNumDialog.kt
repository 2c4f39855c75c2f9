/*
 * Shows a full-screen popup with withdrawal-count progress from startNum out of endNum, plus close
 * and watch-video buttons. onCreate fills the views and wires the buttons. The video button logs
 * an analytics event, asks for a reward ad through AdInitializer, and then dismisses the popup.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.AdInitializer
import com.garrilix.common.app.App
import com.garrilix.common.event.EventCodes
import com.garrilix.show.R
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.Analytics

/**
 * 增加提现次数
 */
class AddWithDrawNumDialog(context: FragmentActivity, private val startNum: Int, private val endNum: Int) :
    FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_with_draw_num
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvStartNum).text = startNum.toString()
        findViewById<TextView>(R.id.tvEndNum).text = "/$endNum"
        // Integer percentage that truncates. For example, 2 of 3 gives 200 / 3 = 66. endNum must
        // not be zero, or the division throws.
        findViewById<ProgressBar>(R.id.progressBar).progress = startNum * 100 / endNum
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<ImageView>(R.id.ivToVideo).setOnClickListener {
            onToVideoClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The ad request starts before dismiss, so the ad does not depend on this popup staying open.
     */
    private fun onToVideoClick(view: View) {
        Analytics.getInstance().trackEvent(App.instance, "mfld_click_qwcan")
        showRewardAd(EventCodes.REWARD_AD_CODE)
        dismiss()
    }

    private fun showRewardAd(codeId: Int) {
        (context as Activity?)?.let {
            AdInitializer.getInstance(it)
                .apply {
                    loadAd(codeId, "", "")
                    // No listener is attached, so nothing here reacts to the ad's outcome.
                    setListener(null)
                }.show(16000, context as Activity)
        }
    }

}
