/*
 * Base for one item type in a multi-type adapter. A subclass supplies a layout id and binds items
 * in convert. The default onCreateViewHolder inflates that layout into a BaseViewHolder. Click and
 * long-click hooks do nothing by default, and the long-click ones return false. The child id
 * getters return the live backing lists, so ids added to them are kept.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.inflateItemView

abstract class BaseItemProvider<T> {
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * NONE skips synchronization, so these lists should be touched from a single thread.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    fun getChildClickViewIds(): ArrayList<Int> {
        return clickViewIds
    }

    fun getChildLongClickViewIds(): ArrayList<Int> {
        return longClickViewIds
    }

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    }

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflateItemView(getItemLayoutId()))
    }

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * This default ignores payloads and binds nothing, so partial refreshes have no effect unless
     * overridden.
     */
    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {
    }

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    /**
     * Returning false reports the long click as not handled.
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    }

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

}
