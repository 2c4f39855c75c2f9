package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.app.AppKT

/** The main screen's VIP pay panel, in its container flPayContent; "speed up earnings" (settingsEvent) asks for it too. */
object VipPayLauncher {
    @JvmStatic
    fun showPayForVip(activity: FragmentActivity, containerId: Int) {
        PayContentHelper.attach(activity, containerId)
        AppKT.appViewModel.settingsEvent.observe(activity) {
            if (it == true) {
                AppKT.appViewModel.settingsEvent.value = false
                AppKT.appViewModel.appForeground.value = true
            }
        }
    }
}
