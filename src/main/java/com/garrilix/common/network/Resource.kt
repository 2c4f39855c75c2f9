package com.garrilix.common.network

/** A page's state: its status, its data and, on failure, a message with a hint. */
data class Resource<T>(val status: Status, val data: T?, val message: String? = null, val hint: String? = null) {
    companion object {
        @JvmStatic fun <T> loading(data: T?) = Resource(Status.LOADING, data)
        @JvmStatic fun <T> success(data: T?) = Resource(Status.SUCCESS, data)
        @JvmStatic fun <T> error(errMsg: String?, data: T?, errMsgDetail: String?) = Resource(Status.FAIL, data, errMsg, errMsgDetail)

        /** The same three, as ResultState names them. */
        @JvmStatic fun <T> onAppLoading(data: T?) = loading(data)
        @JvmStatic fun <T> onAppSuccess(data: T?) = success(data)
        @JvmStatic fun <T> onAppError(errMsg: String?) = error<T>(errMsg, null, null)
    }
}

/** A page's state as the setting lists name it. */
typealias UiState<T> = Resource<T>

/** A page's state as the "more" drawer names it. */
typealias ResultState<T> = Resource<T>
