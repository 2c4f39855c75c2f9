package unnamed

import com.garrilix.common.app.App
import com.garrilix.common.network.ApiClient

/**
 * The user's VIP state as the app keeps it (SP IS_VIP_MAGIC_CALL_SHOW, written from the app config
 * too; "member" is the feed's name for it), the VIP web page of the app's server and the config's
 * switches that the feed reads.
 */
object UrlConfig {
    @JvmStatic
    fun isVip(): Boolean = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW", false)

    @JvmStatic
    fun setVip(vip: Boolean) = SpHelper.putBoolean("IS_VIP_MAGIC_CALL_SHOW", vip)

    @JvmStatic
    fun isMember(): Boolean = isVip()

    @JvmStatic
    fun setMember(member: Boolean) = setVip(member)

    /** The VIP page: a route of the web app on the app's server (a setting of ApiClient). */
    @JvmStatic
    fun getVipUrl(): String = ApiClient.baseUrl() + "#/pages/index/vip"

    @JvmStatic
    fun vipUrl(): String = getVipUrl()

    /** The VIP page opened by the prompt at the start. */
    @JvmStatic
    fun vipPageUrl(): String = getVipUrl() + "?from=start"

    /** The VIP page opened from the ringtone list's VIP prompt. */
    val ADVERT_VIPCENTER: String get() = getVipUrl() + "?from=vipcenter"

    /** The start's VIP page prompt: on when the config asks for it and the user is not VIP. */
    @JvmStatic
    fun isVipPageEnabled(): Boolean = AppConfigLoader.config.userData?.isVip_qp_switch == true && !isVip()

    /** The start's interstitial ad: on when ads are and the config's interstitial switch is. */
    @JvmStatic
    fun isInterstitialEnabled(): Boolean = config.canShowAd() && AppConfigLoader.config.isSsp_cp_switch

    @JvmField
    val config = Switches()

    class Switches {
        fun isVip(): Boolean = UrlConfig.isVip()

        /** Ads show unless the config turned them off or the user is VIP. */
        fun isAdShow(): Boolean = !App.instance.isAdDisabled() && !isVip()

        fun canShowAd(): Boolean = isAdShow()
    }
}
