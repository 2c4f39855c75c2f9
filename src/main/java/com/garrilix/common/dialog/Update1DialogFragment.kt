package com.garrilix.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.show.R
import unnamed.DialogActionListener

/** The update prompt inside a fragment; its listener decides what confirm and cancel do. */
class Update1DialogFragment : DialogFragment() {

    private var info: UpdateInfoBean? = null
    private var listener: DialogActionListener? = null

    fun setListener(listener: DialogActionListener?) {
        this.listener = listener
    }

    fun showWithInfo(manager: FragmentManager, tag: String, bean: UpdateInfoBean) {
        info = bean
        isCancelable = bean.is_force != 1
        show(manager, tag)
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.dialog_update, container, false)
        v.requireViewById<TextView>(R.id.tvUpdateTitle).text = getString(R.string.update_title, info?.versionname ?: "")
        v.requireViewById<View>(R.id.tvUpdateCancel).apply {
            visibility = if (info?.is_force == 1) View.GONE else View.VISIBLE
            setOnClickListener { listener?.onCancel() }
        }
        v.requireViewById<View>(R.id.tvUpdateConfirm).setOnClickListener { listener?.onConfirm() }
        return v
    }

    companion object {
        @JvmStatic
        fun newInstance() = Update1DialogFragment()
    }
}
