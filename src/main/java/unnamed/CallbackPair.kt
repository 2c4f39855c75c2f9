package unnamed

/** The two ends of a request: what to do with its result, and with its failure. */
class CallbackPair<T, E>(val onSuccess: (T) -> Unit, val onError: (E) -> Unit)
