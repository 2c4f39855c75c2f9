package unnamed

/** One page of a list for the screen: whether it loaded, was a refresh, its rows and if more follow. */
class ListResult<T>(
    val isRefresh: Boolean = true,
    val isSuccess: Boolean = true,
    val hasMore: Boolean = false,
    val isLast: Boolean = !hasMore,
    val page: Int = 0,
    val items: List<T> = emptyList(),
    val keyword: String? = null,
    val message: String? = null
) {
    val data: List<T> get() = items
    val isEmpty: Boolean get() = items.isEmpty()
}
