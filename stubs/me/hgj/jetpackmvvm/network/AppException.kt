// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: the members the app calls.
package me.hgj.jetpackmvvm.network

/** A failed request: a code, the message to show and the detail for logs. */
class AppException(val errCode: Int, error: String?, val errorLog: String? = error, val throwForm: Throwable? = null) :
    Exception(error) {

    val errorMsg: String = error ?: "请求失败"

    constructor(e: Throwable) : this(-1, e.message, e.toString(), e)
}
