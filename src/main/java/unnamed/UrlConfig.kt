package unnamed

/** The user's VIP state as the app keeps it (SP IS_VIP_MAGIC_CALL_SHOW, written from the app config too). */
object UrlConfig {
    @JvmStatic
    fun isVip(): Boolean = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW", false)

    @JvmStatic
    fun setVip(vip: Boolean) = SpHelper.putBoolean("IS_VIP_MAGIC_CALL_SHOW", vip)
}
