package unnamed

/** One page of a list for the screen: whether it loaded, was a refresh, was empty, its index. A list sent as null is empty. */
class DataResult<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean,
    val pageIndex: Int,
    list: List<T>?
) {
    val list: List<T> = list ?: emptyList()
}
