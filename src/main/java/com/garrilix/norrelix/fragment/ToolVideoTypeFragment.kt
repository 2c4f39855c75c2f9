/*
 * Shows video categories in a six-span grid that starts as one short row and can expand to the
 * full list, and registers a CountdownTimer tab for each category so that choosing one brings up a
 * ToolVideoTypeListFragment for it. The observed VideoTypeViewModel result fills cols, inserts the
 * toggle entry at index 5 when more than five categories arrive, and adds tabs keyed by each
 * entry's index in cols. Item clicks, the shared scroll event and onPause drive ColumnToggle,
 * which swaps the adapter between all of cols and a six-entry short row and mirrors that state in
 * showLiveData. onTabSwitched stores the chosen tab's extra under VIDEO_TYPE, which is where the
 * list fragment reads its category id.
 */
package com.garrilix.norrelix.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.norrelix.R
import com.garrilix.norrelix.adapter.ToolVideoTypeAdapter
import com.garrilix.norrelix.databinding.ToolFragmentVideoTypeBinding
import com.garrilix.norrelix.viewModel.VideoTypeViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.magic.CountdownTimer
import unnamed.SpHelper

@Suppress("DEPRECATION")
class ToolVideoTypeFragment : BaseDbFragment<VideoTypeViewModel, ToolFragmentVideoTypeBinding>(),
    CountdownTimer.Listener<String> {

    private val videoTypeAdapter by lazy { ToolVideoTypeAdapter() }
    /**
     * Created in initRecyclerView, which initView calls, so it exists before the result observer
     * adds tabs and before any item click.
     */
    private lateinit var mNavHelper: CountdownTimer<String>
    /**
     * Replaced on every result, with the toggle entry included; a position in this list is also
     * the tab index for that entry.
     */
    private var cols = mutableListOf<VideoTypeBean.Result.Data.Data_2.Col>()

    // Extra entry that switches between the short row and the full column list
    private val moreColumn = VideoTypeBean.Result.Data.Data_2.Col(id = "-1", name = "更多")
    private val columnNames = arrayListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ColumnToggle())
        initRecyclerView()
    }

    override fun layoutId() = R.layout.tool_fragment_video_type

    override fun initData() {
        mViewModel.requestVideoType("0", "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // In the collapsed state the adapter holds exactly six entries: five columns followed by
        // the toggle at index 5.
        mDatabind.recyclerView.init(GridLayoutManager(context, 6), videoTypeAdapter, false)
        videoTypeAdapter.run {
            setOnItemClickListener { _, _, position ->
                videoTypeAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                // The toggle is recognised by its id, and its isSelect doubles as the expanded
                // flag, because expand sets it true and collapse sets it false.
                if (videoTypeAdapter.data[position].id == "-1") {
                    if (videoTypeAdapter.data[position].isSelect) {
                        ColumnToggle().collapse()
                    } else {
                        ColumnToggle().expand()
                    }
                } else {
                    // The lookup compares by identity, so a hidden column that collapse moved into
                    // slot 4 still maps to its own tab. For example, with 8 columns cols holds 9
                    // entries, and clicking the object at cols[7] opens tab 7.
                    mNavHelper.performClickTab(cols.indexOfFirst { it === videoTypeAdapter.data[position] })
                    // Only the entries the adapter currently holds are cleared before the clicked
                    // one is marked.
                    for (i in 0 until videoTypeAdapter.data.size) {
                        videoTypeAdapter.data[i].isSelect = false
                    }
                    videoTypeAdapter.data[position].isSelect = true
                    // Choosing a column always returns to the short row, where a column picked
                    // from the hidden part appears in slot 4.
                    ColumnToggle().collapse()
                }
                videoTypeAdapter.notifyDataSetChanged()
            }
        }
        mNavHelper = CountdownTimer(
            activity, R.id.flFragment, childFragmentManager,
            this@ToolVideoTypeFragment
        )
    }

    override fun createObserver() {
        appViewModel.scrollEvent.observeInFragment(this) {
            // Scrolling collapses the list only while showLiveData reports it as expanded.
            if (mViewModel.showLiveData.value == true) {
                ColumnToggle().collapse()
            }
        }
        mViewModel.videoTypeResultLiveData.observe(viewLifecycleOwner) {
            // Copying into a new ArrayList keeps the toggle insertion out of the result's own
            // list.
            cols = ArrayList(it.data.data.cols)
            if (cols.isNotEmpty()) {
                // With 8 columns the toggle goes in at index 5, cols grows to 9 entries, and the
                // adapter shows only indices 0 to 5.
                if (cols.size > 5) {
                    cols.add(5, moreColumn)
                    videoTypeAdapter.setNewInstance(cols.subList(0, 6))
                } else {
                    videoTypeAdapter.setNewInstance(cols)
                }
                val targetids = arrayListOf<String>()
                // Tab indices follow positions in cols, toggle included, so a column's index in
                // cols is what performClickTab takes; the toggle itself never gets a tab because
                // its targetid is empty.
                for (i in cols.indices) {
                    if (!TextUtils.isEmpty(cols[i].targetid)) {
                        mNavHelper.addTab(
                            i, CountdownTimer.TabInfo(
                                ToolVideoTypeListFragment::class.java, cols[i].targetid
                            )
                        )
                        targetids.add(cols[i].targetid)
                        columnNames.add(cols[i].name)
                    }
                }
                // Once the tabs are registered, the first tab is opened and the first visible
                // entry is marked selected.
                mNavHelper.performClickTab(0)
                videoTypeAdapter.data[0].isSelect = true
            }
        }
    }

    override fun onTabSwitched(
        tabInfo: CountdownTimer.TabInfo<String>?,
        oldTabInfo: CountdownTimer.TabInfo<String>?
    ) {
        tabInfo?.let {
            // The extra is the targetid that was passed into TabInfo when the tab was added.
            SpHelper.putString("VIDEO_TYPE", it.extra)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always resets the list to the short row.
        ColumnToggle().collapse()
    }

    inner class ColumnToggle {
        @SuppressLint("NotifyDataSetChanged")
        fun expand() {
            // The adapter holds more than five entries only when the toggle was inserted, so with
            // five or fewer columns both expand and collapse do nothing.
            if (videoTypeAdapter.data.size > 5) {
                videoTypeAdapter.setNewInstance(cols)
                // The toggle is marked as expanded and its label is changed.
                videoTypeAdapter.data[5].isSelect = true
                videoTypeAdapter.data[5].name = "收起"
                videoTypeAdapter.notifyDataSetChanged()
                mViewModel.showLiveData.value = true
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun collapse() {
            if (videoTypeAdapter.data.size > 5) {
                val subList = ArrayList(cols.subList(0, 6))
                videoTypeAdapter.setNewInstance(subList)
                videoTypeAdapter.data[5].isSelect = false
                videoTypeAdapter.data[5].name = "更多"
                // A selected column from the hidden part takes slot 4 of the short row
                for (i in 6 until cols.size) {
                    if (cols[i].isSelect) {
                        // This replaces the fifth visible column in the short row only; data is
                        // a copy, so the full list keeps its original order.
                        videoTypeAdapter.data[4] = cols[i]
                        videoTypeAdapter.data[4].isSelect = true
                        break
                    }
                }
                videoTypeAdapter.notifyDataSetChanged()
                // With showLiveData false, later scroll events no longer trigger a collapse.
                mViewModel.showLiveData.value = false
            }
        }
    }
}
