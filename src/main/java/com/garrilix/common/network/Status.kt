package com.garrilix.common.network

/** The state of a request. */
enum class Status { LOADING, SUCCESS, FAIL }
