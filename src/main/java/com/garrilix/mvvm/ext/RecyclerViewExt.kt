package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.DataResult
import unnamed.ListResult

/** Gives the list its layout manager and adapter; the flag turns nested scrolling on or off. */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)

fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, itemDecoration: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, itemDecoration)

fun RecyclerView.initRecycler(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)

fun RecyclerView.initRecyclerView(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, enableEmpty: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, enableEmpty)

fun RecyclerView.setupRecycler(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)

/**
 * Puts one loaded page into the list: a refresh replaces the rows, a further page appends them.
 * The refresh layout is told the load ended; an empty further page means there is no more.
 */
fun <T> DataResult<T>.loadListData(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) =
    showPage(isSuccess, isRefresh, list, !isEmpty, adapter, refreshLayout)

fun <T> DataResult<T>.handleResult(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) =
    loadListData(adapter, refreshLayout)

fun <T> DataResult<T>.bind(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) =
    loadListData(adapter, refreshLayout)

/** As [loadListData] for a [ListResult], whose hasMore says whether another page follows. */
fun <T> ListResult<T>.bindListData(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) =
    showPage(isSuccess, isRefresh, items, hasMore, adapter, refreshLayout)

private fun <T> showPage(
    success: Boolean,
    refresh: Boolean,
    rows: List<T>,
    hasMore: Boolean,
    adapter: BaseQuickAdapter<T, *>,
    refreshLayout: SmartRefreshLayout
) {
    if (refresh) refreshLayout.finishRefresh(success) else refreshLayout.finishLoadMore(success)
    if (!success) return
    if (refresh) adapter.setList(rows) else adapter.addData(rows)
    if (hasMore) refreshLayout.setNoMoreData(false) else refreshLayout.finishLoadMoreWithNoMoreData()
}
