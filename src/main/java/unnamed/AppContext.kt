package unnamed

import com.garrilix.common.app.App

object AppContext {
    @JvmStatic
    fun getString(resId: Int): String = App.instance.getString(resId)
}
