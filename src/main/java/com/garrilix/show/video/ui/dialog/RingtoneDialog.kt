/*
 * Bottom sheet that offers to use a ringtone either as the phone ringtone or as an alarm, passing
 * SetType.Ring or SetType.Clock to the callback and then dismissing. A close option only
 * dismisses. The companion show function keeps a single tracked instance, dismissing any one still
 * showing before it builds a new one. Back press and outside touches also dismiss the sheet.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.garrilix.show.R
import com.garrilix.show.video.util.SetType
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.XPopup

import unnamed.clickNoRepeat

@SuppressLint("ViewConstructor")
class RingtoneDialog(context: Context, private val callBack: (SetType) -> Unit) :
    BottomPopupView(context) {

    companion object {
        // 静态变量保存当前显示的弹框实例
        private var instance: BasePopupView? = null

        // 静态方法用于显示弹框，如果已经存在实例且正在显示，则先关闭旧实例再创建新实例
        fun show(context: Context, callBack: (SetType) -> Unit): BasePopupView {
            if (instance?.isShow() == true) {
                instance?.dismiss() // 关闭正在显示的旧实例
            }
            // The reference is replaced right away, even while the old dialog is still dismissing.
            instance = XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(RingtoneDialog(context, callBack)).show()
            return instance!!
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ringtone
    }

    override fun onDismiss() {
        super.onDismiss()
        // The reference is cleared only if it still points to this dialog, so an old dialog that
        // finishes dismissing after a newer one was shown does not wipe the newer reference.
        if (instance === this) {
            instance = null
        }
    }


    override fun onCreate() {
        super.onCreate()

        // The callback runs before dismiss, so it is invoked while the sheet is still on screen.
        findViewById<View>(R.id.tvSetPhoneRingtone).clickNoRepeat {
            callBack.invoke(SetType.Ring)
            dismiss()
        }
        findViewById<View>(R.id.tvSetClock).clickNoRepeat {
            callBack.invoke(SetType.Clock)
            dismiss()
        }
        findViewById<View>(R.id.tvClose).clickNoRepeat {
            dismiss()
        }

    }


}
