package unnamed

/** One page of a list for the screen: whether it loaded, was a refresh, was empty, its index. */
class DataResult<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean,
    val pageIndex: Int,
    val list: List<T>
)
