package com.garrilix.common.bean

/** One set of ad ids, in AdPositionConfig.updateConfig's order. */
class AppTencentBaiduBean {
    var baidu_qweasdzxcrfv: String? = null
    var tencent_poiulkjhmnb: String? = null
    var tyuighjkbnm: String? = null
    var poiuytrewqasdf: String? = null
    var lkjhgfdsasdf: String? = null
    var mnbvzxcasd: String? = null
}
