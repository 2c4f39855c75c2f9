package com.garrilix.common.model.callshow

/**
 * @Description 用户授权
 */
data class YiDunAuthModel(
    var token: String = "",
    var accessToken: String = ""
)
