package unnamed

import com.garrilix.common.bean.RequestFailModel

/**
 * A request's result for a view model: the payload, or null when the server sent none. The
 * handlers with an error callback take the failures; for the others the launcher logs and shows them.
 */
open class ResultHandler<T>(val onSuccess: (T?) -> Unit) {
    open val onError: ((RequestFailModel) -> Unit)? get() = null
}

typealias SuccessCallback<T> = ResultHandler<T>

typealias ResultObserver<T> = ResultHandler<T>

class SuccessErrorHandler<T>(onSuccess: (T?) -> Unit, override val onError: (RequestFailModel) -> Unit) : ResultHandler<T>(onSuccess)

typealias CallbackWithError<T> = SuccessErrorHandler<T>

class ResultPair<T>(onSuccess: (T?) -> Unit, onFailed: (RequestFailModel) -> Unit) : ResultHandler<T>(onSuccess) {
    override val onError = onFailed
}

class ResultWithErrorHandler<T>(resultHandler: (T?) -> Unit, failHandler: (RequestFailModel) -> Unit) : ResultHandler<T>(resultHandler) {
    override val onError = failHandler
}
