package com.garrilix.common.network

/** A page's state: its status, its data and, on failure, a message with a hint. */
data class Resource<T>(val status: Status, val data: T?, val message: String? = null, val hint: String? = null) {
    companion object {
        @JvmStatic fun <T> loading(data: T?) = Resource(Status.LOADING, data)
        @JvmStatic fun <T> success(data: T?) = Resource(Status.SUCCESS, data)
        @JvmStatic fun <T> error(message: String?, data: T?, hint: String?) = Resource(Status.FAIL, data, message, hint)
    }
}
