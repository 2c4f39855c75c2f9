/*
 * Lets the user choose which sound types (ringtone, notification, alarm) to use, saving each
 * choice as a boolean preference as soon as it is toggled. Opening the dialog resets the three
 * flags to ringtone only, and each CheckedTextView click then flips its own flag in SpHelper.
 * Submit reads the flags back and runs the caller's callback, then dismisses, only when at least
 * one flag is set. Otherwise it shows a hint toast and the dialog stays open.
 */
package com.garrilix.norrelix.dialog

import android.content.Context
import android.view.View
import android.widget.CheckedTextView

import com.garrilix.common.utils.ToastUtils
import com.garrilix.norrelix.R
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

import unnamed.SpHelper

class ToolSetSoundTypeDialog(context: Context, private val confirmCallback: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tool_set_sound_type
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    override fun onCreate() {
        super.onCreate()
        // The toggles below store the view's flipped isChecked, not the flipped preference, so
        // these defaults hold only until each item is first clicked; after that the preference
        // follows the view.
        SpHelper.putBoolean("IS_SOUND_TYPE_RINGTONE", true)
        SpHelper.putBoolean("IS_SOUND_TYPE_NOTIFICATION", false)
        SpHelper.putBoolean("IS_SOUND_TYPE_TYPE_ALARM", false)
        this.apply {
            findViewById<View>(R.id.ivClose)
                .setOnClickListener {
                    this.dismiss()
                }
            findViewById<View>(R.id.tvSubmit).setOnClickListener {
                // Reads the preferences rather than the views, so all three flags false (for
                // example, after unticking ringtone) blocks submit.
                if (!(SpHelper.getBoolean("IS_SOUND_TYPE_RINGTONE")
                        || SpHelper.getBoolean("IS_SOUND_TYPE_NOTIFICATION")
                        || SpHelper.getBoolean("IS_SOUND_TYPE_TYPE_ALARM"))
                ) {
                    ToastUtils.showShortResource(R.string.sound_type_tips)
                    return@setOnClickListener
                }
                confirmCallback.invoke()
                this.dismiss()
            }
            val tvPhoneRing = findViewById<CheckedTextView>(R.id.tvPhoneRing)
            val tvMsgRing = findViewById<CheckedTextView>(R.id.tvMsgRing)
            val tvAlarmRing = findViewById<CheckedTextView>(R.id.tvAlarmRing)

            tvPhoneRing.setOnClickListener {
                tvPhoneRing.isChecked = !tvPhoneRing.isChecked
                SpHelper.putBoolean("IS_SOUND_TYPE_RINGTONE", tvPhoneRing.isChecked)
            }
            tvMsgRing.setOnClickListener {
                tvMsgRing.isChecked = !tvMsgRing.isChecked
                SpHelper.putBoolean("IS_SOUND_TYPE_NOTIFICATION", tvMsgRing.isChecked)
            }
            tvAlarmRing.setOnClickListener {
                tvAlarmRing.isChecked = !tvAlarmRing.isChecked
                SpHelper.putBoolean("IS_SOUND_TYPE_TYPE_ALARM", tvAlarmRing.isChecked)
            }
        }
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }
}
