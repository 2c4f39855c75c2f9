package com.garrilix.common.bean

/** The decrypted ad-id block of the config: the set of slot "2" and the set of slot "3". */
class AppTencentBaiduListBean {
    var qwertypoiu: AppTencentBaiduBean? = null
    var asdfglkjh: AppTencentBaiduBean? = null
}
