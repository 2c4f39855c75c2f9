package unnamed

/**
 * One page of a list for the screen: whether more pages follow, whether it was a refresh, whether
 * the list is empty (its first page came back empty), the page's index and rows, or the failure.
 */
class PageResult<T>(
    val isOnLoadMore: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean,
    val pageIndex: Int,
    val dataList: List<T>? = null,
    val errorMsg: String? = null,
    val keyword: String? = null
) {
    val hasMore: Boolean get() = isOnLoadMore
    val isLast: Boolean get() = isEmpty
    val page: Int get() = pageIndex
    val items: List<T> get() = dataList ?: emptyList()
    val data: List<T> get() = items
    val isSuccess: Boolean get() = errorMsg == null
    val message: String? get() = errorMsg
}

/** The same, as the ringtone search names it. */
typealias PageData<T> = PageResult<T>
