package unnamed

/**
 * A row of a list with ads between its items: [itemType] 0 holds [data], 1 holds the ad layout in [any].
 */
class AdListItem(val itemType: Int, val title: String?, private val data: Any?, val any: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(): T = data as T
}
