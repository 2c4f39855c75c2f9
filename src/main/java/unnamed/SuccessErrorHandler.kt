package unnamed

import com.garrilix.common.bean.RequestFailModel

/** A request's result, or its failure (the server's status and message). */
class SuccessErrorHandler<T>(val onSuccess: (T?) -> Unit, val onError: (RequestFailModel) -> Unit)

/** The same, as the withdrawal's view model names it. */
class ResultPair<T>(val onSuccess: (T?) -> Unit, val onFailed: (RequestFailModel) -> Unit)

/** The same, as the SMS view model names it. */
class ResultWithErrorHandler<T>(val resultHandler: (T?) -> Unit, val failHandler: (RequestFailModel) -> Unit)
