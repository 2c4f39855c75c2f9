package unnamed

import androidx.fragment.app.FragmentActivity

/** The main screen's VIP pay panel, in its container flPayContent. */
object VipPayLauncher {
    @JvmStatic
    fun showPayForVip(activity: FragmentActivity, containerId: Int) = PayContentHelper.attach(activity, containerId)
}
