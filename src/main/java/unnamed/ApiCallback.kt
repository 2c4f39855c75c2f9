package unnamed

import com.garrilix.common.bean.RequestFailModel

/** A request's result (null when the server sent no payload), or its failure. */
class ApiCallback<T>(val success: (T?) -> Unit, val error: (RequestFailModel) -> Unit = {})

/** The same, as the VIP prompt names it. */
typealias RequestCallback<T> = ApiCallback<T>
