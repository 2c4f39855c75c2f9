package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.garrilix.common.app.AppKT
import com.garrilix.show.video.ui.fragment.PayForVipFragment

/**
 * The VIP pay panel embedded in a screen: while the screen is in front, AppKT's appForeground
 * (true) puts the pay page into the container and shows it; false takes it out again.
 */
object PayContentHelper {
    fun attach(activity: FragmentActivity?, containerId: Int) {
        val host = activity ?: return
        val tag = "payContent:$containerId"
        AppKT.appViewModel.appForeground.observe(host) { show ->
            if (!host.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            val container = host.findViewById<View>(containerId) ?: return@observe
            val fm = host.supportFragmentManager
            val panel = fm.findFragmentByTag(tag)
            if (show == true) {
                if (panel == null) fm.beginTransaction().replace(containerId, PayForVipFragment(), tag).commitAllowingStateLoss()
                container.visibility = View.VISIBLE
            } else {
                if (panel != null) fm.beginTransaction().remove(panel).commitAllowingStateLoss()
                container.visibility = View.GONE
            }
        }
    }
}
