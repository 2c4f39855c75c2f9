package com.garrilix.common.bean

/** Why a request failed: the server's status (or the HTTP code, -1 when unreached) and message. */
data class RequestFailModel(val errCode: Int, val errMsg: String)
