/*
 * Shows a centered permission prompt whose message and button labels come from constructor values
 * and are applied when the popup is created. A null or empty label hides its button. Layout clicks
 * go to an inner handler: cancel and the setting handler only dismiss, while confirm hands the
 * dialog to the optional callback.
 */
package com.garrilix.show.feed.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.show.R
import com.garrilix.show.databinding.DialogSetPermissionBinding
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class SetPermissionDialog(
    context: Context,
    var content: String,
    var cancelText: String? = "取消",
    var settingText: String? = "设置权限",
    var block: ((SetPermissionDialog) -> Unit)? = null
) : CenterPopupView(context) {

    lateinit var dataBinding: DialogSetPermissionBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_set_permission

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout from getImplLayoutId, so binding has to wait until
        // super.onCreate has run.
        dataBinding = DataBindingUtil.bind(popupImplView)!!
        dataBinding.setListener(SetPermissionClickHandler())
        dataBinding.contentText.text = content
        if (!cancelText.isNullOrEmpty()) {
            dataBinding.cancelButton.visible()
            dataBinding.cancelButton.text = cancelText
        } else {
            dataBinding.cancelButton.gone()
        }

        if (!settingText.isNullOrEmpty()) {
            dataBinding.confirmButton.visible()
            dataBinding.confirmButton.text = settingText
        } else {
            dataBinding.confirmButton.gone()
        }
    }

    inner class SetPermissionClickHandler {
        fun onCancel() {
            dismiss()
        }

        fun onConfirm() {
            // Confirm does not dismiss. The dialog stays open unless the callback closes it
            // through the instance it receives.
            block?.invoke(this@SetPermissionDialog)
        }

        fun onSettingClick() {
            dismiss()
        }
    }
}
