package unnamed

import com.garrilix.common.app.App

/** Strings of the app's resources, without a context at hand. */
object ResourceHelper {
    @JvmStatic
    fun getString(id: Int): String = App.context.getString(id)
}

object AppResources {
    @JvmStatic
    fun getString(id: Int): String = ResourceHelper.getString(id)
}

object ResourceUtil {
    @JvmStatic
    fun getString(id: Int): String = ResourceHelper.getString(id)
}

object ResourceUtils {
    @JvmStatic
    fun getString(id: Int): String = ResourceHelper.getString(id)
}
