package unnamed

import com.garrilix.common.app.CommonApp

/** The app's open screens. */
class AppManager private constructor() {

    /** Closes every open screen. */
    fun clear() = CommonApp.getInstance().exitApp()

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
