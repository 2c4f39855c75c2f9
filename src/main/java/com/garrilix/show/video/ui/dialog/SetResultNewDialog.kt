/*
 * Centered result popup bound through data binding. Cancel only dismisses it. Confirm dismisses it
 * and then calls the callback with the dialog and the code 1.
 */
package com.garrilix.show.video.ui.dialog

import android.content.Context

import androidx.databinding.DataBindingUtil

import com.garrilix.show.R
import com.garrilix.show.databinding.DialogSetResultNewBinding
import com.lxj.xpopup.core.CenterPopupView

class SetResultNewDialog(context: Context, var callback: (SetResultNewDialog, Int) -> Unit) :
    CenterPopupView(context) {

    lateinit var dataBinding: DialogSetResultNewBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_result_new
    }
    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind<DialogSetResultNewBinding>(popupImplView)!!
        dataBinding.setListener(ClickHandler())
    }

    inner class ClickHandler {

        fun onCancelClick() {
            //关闭弹窗
            dismiss()
        }

        /**
         * The callback fires only from confirm and always after dismiss, so it receives a dialog
         * that is already closing.
         */
        fun onConfirmClick() {
            //关闭弹窗
            dismiss()
            //确定回调
            callback.invoke(this@SetResultNewDialog, 1)
        }
    }
}
