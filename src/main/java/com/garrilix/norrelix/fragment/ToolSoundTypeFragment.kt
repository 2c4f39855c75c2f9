/*
 * Shows sound type entries in a five-column grid that acts as a tab bar: the fetched column list
 * is kept in cols, the first four entries plus a "more" entry are shown, and "more" expands the
 * grid to the full list or collapses it back. Each entry with a target id is added to mNavHelper
 * as a ToolSoundTypeListFragment tab under its index in cols, and item clicks map adapter
 * positions back to those keys. When a tab switches, its target id is stored under SOUND_TYPE. The
 * view model's loading flag doubles as the expanded state, and scroll events and onPause collapse
 * the grid.
 */
package com.garrilix.norrelix.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.norrelix.R
import com.garrilix.norrelix.adapter.ToolSoundTypeAdapter
import com.garrilix.norrelix.databinding.ToolFragmentSoundTypeBinding
import com.garrilix.norrelix.viewModel.SoundTypeViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecycler
import com.garrilix.mvvm.magic.CountdownTimer
import unnamed.SpHelper

class ToolSoundTypeFragment : BaseDbFragment<SoundTypeViewModel, ToolFragmentSoundTypeBinding>(),
    CountdownTimer.Listener<String> {

    private val soundTypeAdapter: ToolSoundTypeAdapter by lazy {
        ToolSoundTypeAdapter()
    }
    /**
     * Full list from the last result; once there are more than four entries it also holds moreCol
     * at index 4, and the adapter shows either its first five items or all of it.
     */
    private var cols: MutableList<SoundTypeBean.Result.Data.Data_2.Col> = mutableListOf()

    /**
     * The id "-1" is how the click handler recognises this entry; its label is swapped between
     * this text and the collapse text by MoreToggle.
     */
    private val moreCol = SoundTypeBean.Result.Data.Data_2.Col(
        id = "-1",
        name = "更多"
    )

    override fun layoutId(): Int {
        return R.layout.tool_fragment_sound_type
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(MoreToggle())
        setupRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // The event value is ignored; a scroll only collapses the grid if it is currently
        // expanded.
        appViewModel.listScrollEvent.observeInFragment(this) { b ->
            onLoadingChanged(b)
        }

        mViewModel.soundType.observe(viewLifecycleOwner) {
            onSoundTypeResult(it)
        }
    }

    /**
     * Assigned at the end of setupRecyclerView, so initView must run before any soundType result
     * arrives, or add and select here will fail on an uninitialised property.
     */
    private lateinit var mNavHelper: CountdownTimer<String>

    private fun onLoadingChanged(b: Boolean?) {
        // loading is set true by expand and false by collapse, so here it means the grid is
        // expanded.
        if(mViewModel.loading.value == true){
            MoreToggle().collapse()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onSoundTypeResult(result: SoundTypeBean.Result) {
        cols = result.data.data.cols.toMutableList()
        if (cols.size > 0) {
            //去除全部
            if (TextUtils.isEmpty(cols[0].targetid)){
                cols.removeAt(0)
            }
            var ids = mutableListOf<String>()

            for (i in cols.indices) {
                //去除全部
                if (!TextUtils.isEmpty(cols[i].targetid)){
                    // Tabs are registered by their index in cols before "more" is inserted, so a
                    // clicked entry's index in cols, less one past the "more" slot, is its tab key.
                    mNavHelper.add(i, CountdownTimer.TabInfo(ToolSoundTypeListFragment::class.java, cols[i].targetid))
                    ids.add(cols[i].targetid!!)
                }
            }

            // With 7 usable entries, "more" goes in at index 4 and the grid shows cols 0 to 3 plus
            // "more"; the entries that were at 4 to 6 move to 5 to 7 but keep tab keys 4 to 6.
            // With four or fewer, no "more" entry exists and both toggles do nothing.
            if (cols.size > 4) {
                cols.add(4, moreCol)
                soundTypeAdapter.setList(cols.subList(0,5))
            } else {
                soundTypeAdapter.setList(cols)
            }
            mNavHelper.select(0)

            // Marks the first visible entry selected, matching select(0) above.
            soundTypeAdapter.data[0].isSelect = true
        }
    }

    inner class MoreToggle {
        @SuppressLint("NotifyDataSetChanged")
        fun expand() {
            // Only true when "more" is present, since the adapter then holds five or more items.
            if (soundTypeAdapter.data.size > 4) {
                soundTypeAdapter.setList(cols)
                soundTypeAdapter.data[4].isSelect = true
                soundTypeAdapter.data[4].name = "收起"
                soundTypeAdapter.notifyDataSetChanged()
                mViewModel.loading.value = true
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun collapse() {
            if (soundTypeAdapter.data.size > 4) {
                // Slot 4 here is moreCol, so it is reset to unselected with its "more" label.
                soundTypeAdapter.setList(cols.subList(0, 5))
                soundTypeAdapter.data[4].isSelect = false
                soundTypeAdapter.data[4].name = "更多"

                // a selected hidden tab takes the last visible slot
                for(i in 5 until cols.size){
                    if (cols[i].isSelect){
                        soundTypeAdapter.data.set(3, cols[i])
                        soundTypeAdapter.data[3].isSelect = true
                        break
                    }
                }
                soundTypeAdapter.notifyDataSetChanged()
                mViewModel.loading.value = false
            }
        }
    }

    override fun initData() {
        mViewModel.requestSoundType("0", "12")
    }

    private fun setupRecyclerView() {
        mDatabind.rvVideoType.setupRecycler(GridLayoutManager(context,5), soundTypeAdapter,false)
        soundTypeAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        soundTypeAdapter.setOnItemClickListener { adapter, view, position ->
            if (soundTypeAdapter.data[position].id == "-1") {
                if (soundTypeAdapter.data[position].isSelect) {
                    MoreToggle().collapse()
                } else {
                    MoreToggle().expand()
                }
            } else {
                //点击底部栏
                val item = soundTypeAdapter.data[position]
                // Matched by identity against cols; an entry at cols index 6 (after "more") gives
                // select(5), its registered key.
                val index = cols.indexOfFirst { it === item }
                mNavHelper.select(if (index > 4) index - 1 else index)

                appViewModel.stopPlayEvent.value = true

                //当点击其他tab时，横屏tab全部设置为false
                for(i in soundTypeAdapter.data.indices){
                    soundTypeAdapter.data[i].isSelect = false
                }
                soundTypeAdapter.data[position].isSelect = true
                MoreToggle().collapse()
            }
            soundTypeAdapter.notifyDataSetChanged()
        }
        //fragment管理
        mNavHelper = CountdownTimer(activity, R.id.flFragment, childFragmentManager, this)
    }

    /**
     * Called by mNavHelper on tab switches; a null new tab stores nothing.
     */
    override fun onTabSwitched(newTab: CountdownTimer.TabInfo<String>?, oldTab: CountdownTimer.TabInfo<String>?) {
        newTab?.let {
            // The list fragment of the chosen tab reads its type id from here.
            SpHelper.put("SOUND_TYPE", it.extra)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always returns the grid to its collapsed five-item form and clears
        // the loading flag.
        MoreToggle().collapse()
    }
}
