/*
 * Shows an exit-retention popup with confirm and cancel buttons and, for non-VIP users, a feed ad.
 * Only confirm reaches the caller's callback, and it does so after dismissing. Cancel just closes
 * the popup.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.App
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 退出挽留弹窗
 */
@SuppressLint("ViewConstructor")
class ExitToRetainDialog(context: FragmentActivity, private val confirmCallback: () -> Unit) :
    CenterPopupView(context) {

    /**
     * Dismissing first means the callback runs after the popup has started closing.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        confirmCallback.invoke()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_challenge_success
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            onConfirmClick(it)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(it)
        }
        loadExpressAd()
    }

    private fun loadExpressAd() {
        // If the layout has no such container, the ad step is skipped entirely.
        val expressContainer = findViewById<FrameLayout>(R.id.tt_express_container) ?: return
        if (App.instance.isVip()) {
            // Invisible keeps the container's space in the layout, so the popup size does not
            // change for VIP users.
            expressContainer.isInvisible = true
            return
        }
        // Loads an ad tagged with this popup's name and shows it into the container right away.
        AdPresenter.getInstance(context as Activity).run {
            loadAd(true, "退出挽留弹窗", "")
            showExpressAd(context as Activity, expressContainer)
        }
    }


}
