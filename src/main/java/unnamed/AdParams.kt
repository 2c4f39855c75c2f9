package unnamed

/** Where an ad goes: the feed ad [count] to load and the [page] it is shown on (for the reports). */
data class AdParams(val count: Int, val page: String)

typealias AdParam = AdParams
typealias AdPlacement = AdParams
