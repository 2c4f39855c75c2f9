/*
 * Shows the current user's withdrawal records as a single-column list. initView binds the click
 * handler and view model, styles the host activity, sets up the title bar and attaches the
 * adapter. initData then asks the view model for records, and the observer registered in
 * createObserver passes each result to handleData. handleData either shows an empty layout or
 * fills the adapter. ClickProxy is bound through data binding; its action closes the screen and
 * raises a shared refresh flag.
 */
package com.garrilix.show.video.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBinding
import com.garrilix.show.video.ui.adapter.WithdrawalsRecordAdapter
import com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel
import unnamed.ActivityInitHelper

class WithdrawalsRecordFragment : BaseDbFragment<WithdrawalsRecordViewModel, FragmentWithDrawalsRecordBinding>() {

    /**
     * Created lazily so that initRecyclerView and handleData use the same adapter instance.
     */
    private val recordAdapter by lazy { WithdrawalsRecordAdapter() }

    override fun layoutId(): Int = R.layout.fragment_with_drawals_record

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClickHandler(ClickProxy())
        mDatabind.setViewModel(mViewModel)
        // If the fragment is not attached, activity is null and the init helper and status bar
        // colour are skipped.
        activity?.let {
            ActivityInitHelper.init(it)
            it.window.statusBarColor = Color.parseColor("#FFFFFF")
        }
        mDatabind.titleBar.titleBar.setTitle("提现记录")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                // The back arrow finishes the whole host activity, not only this fragment.
                activity?.finish()
            }

            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {}
        })
        initRecyclerView()
    }

    override fun initData() {
        mViewModel.requestWithdrawalsRecord()
    }

    override fun createObserver() {
        super.createObserver()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added when it is recreated.
        mViewModel.recordLiveData.observe(
            viewLifecycleOwner,
            Observer {
                handleData(it)
            }
        )
    }

    private fun handleData(result: WithdrawalsRecordModel.Result) {
        // An empty flowList switches the adapter to the empty layout instead of calling setList.
        if (result.flowList.isEmpty()) {
            recordAdapter.isUseEmpty = true
            recordAdapter.setEmptyView(com.garrilix.show.R.layout.empty_withdrawals_record)
        } else {
            // Turning isUseEmpty off keeps the empty layout from appearing over loaded records.
            recordAdapter.isUseEmpty = false
            recordAdapter.setList(result.flowList)
        }
    }

    inner class ClickProxy {
        fun closeAndRefresh() {
            activity?.finish()
            // finish only schedules the close, so this assignment still runs, and observers of
            // refreshState elsewhere get true.
            appViewModel.refreshState.value = true
        }
    }

    private fun initRecyclerView() {
        // A GridLayoutManager with a span count of 1 lays the records out as one vertical column.
        mDatabind.rvRecords.setupRecyclerView(GridLayoutManager(context, 1), recordAdapter, false)
        // 创建点击事件处理 lambda
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
