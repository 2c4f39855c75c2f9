package com.garrilix.common.bean

/** The server's newest version: code, name, APK link and md5; is_force 1 is a forced update. */
data class UpdateInfoBean(
    var version: Int = 0,
    var versionname: String? = null,
    var link: String? = null,
    @get:JvmName("getIs_force") @set:JvmName("setIs_force")
    var is_force: Int = 0,
    var apkMd5: String? = null
)
