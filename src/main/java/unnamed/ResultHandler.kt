package unnamed

/** A request's result for a view model: the payload, or null when the server sent none. */
class ResultHandler<T>(val onSuccess: (T?) -> Unit)

typealias SuccessCallback<T> = ResultHandler<T>

typealias ResultObserver<T> = ResultHandler<T>

typealias CallbackWithError<T> = SuccessErrorHandler<T>

typealias ResultCallback<T> = ResultHandler<T>
