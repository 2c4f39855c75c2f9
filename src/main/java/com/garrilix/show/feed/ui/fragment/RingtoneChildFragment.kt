/*
 * Hosts a ringtone screen: it reads a type and a target id from its arguments, embeds a
 * RingtoneListFragment in flListContainer, and shows either a scene layout or a horizontal
 * category list. Categories come from RingtoneViewModel.classifies, which initData requests.
 * Shortcut buttons and category taps look a name up in that list and pass its targetid to the
 * embedded list fragment. The search buttons open other fragments through
 * BaseReplaceFragmentActivity.
 */
package com.garrilix.show.feed.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.widget.LinearSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.feed.ui.adapter.RingtoneClassifyAdapter
import com.garrilix.show.feed.viewmodel.RingtoneViewModel
import com.garrilix.show.databinding.FragmentRingtoneChildBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.SizeUtils
import unnamed.clickNoRepeat

class RingtoneChildFragment : BaseDbFragment<RingtoneViewModel, FragmentRingtoneChildBinding>() {

    companion object {
        /**
         * Both values go into the arguments bundle, and initView reads them back. Because
         * Bundle.getString with a default also returns the default for a stored null, a null
         * targetId ends up as getDefaultTargetId().
         */
        fun newInstance(type: String, targetId: String?) =
            RingtoneChildFragment().apply {
                arguments = Bundle().apply {
                    putString("targetId", targetId)
                    putString("type", type)
                }
            }
    }

    private val defaultId: String = "245865"

    // 默认的 targetId
    protected fun getDefaultTargetId(): String = defaultId

    private var targetId: String = "245865"
    private var type: String = "scene"

    /**
     * The lazy block reads targetId when the fragment is first accessed. That happens in the
     * replace call in initView, after the arguments have been parsed. Touching it earlier would
     * build the list with the field initializer instead.
     */
    private val listFragment: RingtoneListFragment by lazy {
        RingtoneListFragment.newInstance(
            targetId = targetId
        )
    }

    private val classifyAdapter: RingtoneClassifyAdapter by lazy {
        RingtoneClassifyAdapter()
    }

    override fun layoutId(): Int = R.layout.fragment_ringtone_child

    override fun createObserver() {
        // Only the classify type fills the adapter. The scene type still receives the list, which
        // the shortcut and hot-search lookups read from the ViewModel.
        mViewModel.classifies.observe(this) { classifies ->
            if (type == "classify") {
                classifyAdapter.setList(classifies)
            }
        }
    }

    override fun initData() {
        mViewModel.requestRingtoneClassify()
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            targetId = it.getString("targetId", getDefaultTargetId()) // 使用默认值
            type = it.getString("type", "scene")
        }

        activity?.let {
            try {
                // This uses the activity's fragment manager. commitAllowingStateLoss lets the
                // commit go ahead even after the state has been saved. Any other exception is only
                // printed, which can leave the container empty.
                val transaction = it.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.flListContainer, listFragment)
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mDatabind.ivBack.clickNoRepeat {
            activity?.finish()
        }
        val tvSearch = mDatabind.clSearch
        tvSearch.clickNoRepeat {
            openSearch()
        }
        mDatabind.tvSearchRight.clickNoRepeat {
            openHotSearch()
        }
        // Each shortcut maps to a fixed category name. If classifies has not loaded yet (value
        // null) or no name matches, the click changes nothing.
        with(mDatabind.layoutClassify) {
            tvPhoneRingtone.clickNoRepeat {
                openClassifyByName("最热")
            }
            tvMsgRingtone.clickNoRepeat {
                openClassifyByName("炫酷短信铃")
            }
            tvClockRingtone.clickNoRepeat {
                openClassifyByName("炫酷短信铃")
            }
        }
        // 根据类型显示不同布局
        when (type) {
            "scene" -> { // 显示场景布局
                mDatabind.groupClassify.gone()
                mDatabind.groupScene.visible()
            }

            "classify" -> { // 显示分类列表
                mDatabind.groupClassify.visible()
                mDatabind.groupScene.gone()

                mDatabind.rvVideoType.setup(
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                    classifyAdapter,
                    true
                )

                // 添加间距
                mDatabind.rvVideoType.addItemDecoration(
                    LinearSpacingItemDecoration(SizeUtils.dp2px(27f))
                )

                classifyAdapter.apply {
                    setOnItemClickListener { _, _, position ->
                        if (!ClickUtils.isFastClick()) return@setOnItemClickListener
                        val classifies = mViewModel.classifies.value
                        classifies?.find { it.name == data[position].name }?.let {
                            it.targetid?.let { tid ->
                                listFragment.setTargetId(tid)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The name must match exactly, and the first match wins. A missing match or a null targetid
     * leaves the list fragment's target unchanged.
     */
    private fun openClassifyByName(s: String) {
        val classifies = mViewModel.classifies.value
        classifies?.find { it.name == s }?.let {
            it.targetid?.let { tid ->
                listFragment.setTargetId(tid)
            }
        } ?: defaultId
    }

    /**
     * This opens a search fragment with isSearch set, inside a separate host activity.
     */
    fun openSearch() {
        val f = TodaySearchFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isSearch", true)
            }
        }
        BaseReplaceFragmentActivity.start(f, activity)
    }


    /**
     * A live activity, a loaded list, and a category with this fixed name and a non-null targetid
     * are all required. Otherwise nothing opens.
     */
    fun openHotSearch() {
        activity?.let { act ->
            val classifies = mViewModel.classifies.value
            classifies?.find { it.name == "抖音热歌" }?.let { c ->
                c.targetid?.let { tid ->
                    BaseReplaceFragmentActivity.start(RingtoneSearchFragment.newInstance(tid), act)
                }
            }
        }
    }
}
