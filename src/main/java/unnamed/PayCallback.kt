package unnamed

/** The outcome of a payment; payType 1 is WeChat, 2 Alipay. */
interface PayCallback {
    fun onPaySuccess(msg: String?, payType: Int)
    fun onPayFail(msg: String?, extra: String?, payType: Int)
    fun onPayCancel(msg: String?, payType: Int)
}
