/*
 * Asks the user to confirm deleting a call video, ringtone or wallpaper, with the kind chosen by
 * the type code. The private constructor leaves the companion show as the only way in. It
 * dismisses any confirm popup still showing, builds a new one and keeps it as the current popup
 * until it is dismissed. onCreate binds the layout, hooks the click handler and builds the title.
 */
package com.garrilix.show.feed.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.DensityUtils
import com.garrilix.show.R
import com.garrilix.show.databinding.DialogMineConfirmDeleteBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupPosition

/**
 * 确认删除dialog
 */
@SuppressLint("ViewConstructor")
class MineConfirmDeleteDialog private constructor(
    activity: Activity,
    private val type: Int,
    private val confirmListener: () -> Unit
) : CenterPopupView(activity) {

    private var binding: DialogMineConfirmDeleteBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_mine_confirm_delete

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.setListener(MineConfirmDeleteClickHandler())
        // Type 1 adds the in-call phrase and names a call video, 2 names a ringtone and 3 a
        // wallpaper. Any other value leaves the item word empty.
        binding?.titleText?.text = "点击删除后，您的手机${if (type == 1) "在来电时" else ""}将不再显示该" + when(type) {
            1 -> "来电视频"
            2 -> "铃声"
            3 -> "壁纸"
            else -> ""
        } + "，确定删除吗？"
    }

    override fun onDismiss() {
        super.onDismiss()
        // The slot is cleared only while it still holds this popup, so a newer one from show is
        // not lost.
        if (currentPopup === this) {
            currentPopup = null
        }
    }

    inner class MineConfirmDeleteClickHandler {
        /**
         * 取消
         */
        fun onCancelClick() {
            this@MineConfirmDeleteDialog.dismiss()
        }

        /**
         * 确认删除
         */
        fun onConfirmClick() {
            // The caller's callback runs before the popup closes. It fires only on confirm, never
            // on cancel, back press or an outside touch.
            confirmListener.invoke()
            this@MineConfirmDeleteDialog.dismiss()
        }
    }

    companion object {
        // 当前展示的弹窗
        private var currentPopup: BasePopupView? = null

        /**
         * 显示弹窗
         */
        fun show(mActivity: Activity, type: Int, confirmListener: () -> Unit): BasePopupView {
            if (null != currentPopup && currentPopup?.isShow() == true) {
                currentPopup?.dismiss()
            }
            currentPopup = XPopup.Builder(mActivity).run {
                popupWidth(DensityUtils.getScreenWidth(mActivity))
                popupPosition(PopupPosition.Right)
                hasShadowBg(true)
                dismissOnBackPressed(true)
                dismissOnTouchOutside(true)
                MineConfirmDeleteDialog(mActivity, type, confirmListener).apply {
                    asCustom(this)
                    show()
                }
            }
            return currentPopup!!
        }
    }
}
