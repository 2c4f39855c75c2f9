package com.garrilix.common.bean

/** A failed request: the server's status (or the HTTP code, -1 when unreached) and its message. */
data class RequestFailModel(var errCode: Int = 0, var errMsg: String = "")
