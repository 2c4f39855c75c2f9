package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.App
import com.google.gson.Gson

/** The app's key-value store, over one SharedPreferences file. */
object SpHelper {

    @JvmField val instance = this
    @JvmField val ori = this

    private val sp: SharedPreferences
        get() = App.instance.getSharedPreferences("call_show_sp", Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            else -> putString(key, value?.toString())
        }
    }

    fun encode(key: String, value: Any?) = put(key, value)

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    @JvmOverloads
    fun getString(key: String, default: String? = ""): String? = sp.getString(key, default)

    fun getStringOrDefault(key: String, default: String): String = getString(key, default) ?: default

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = sp.getLong(key, default)

    fun putObject(key: String, value: Any?) = putString(key, Gson().toJson(value))

    fun <T> getObject(key: String, type: Class<T>, default: T?): T? =
        getString(key, null)?.let { Gson().fromJson(it, type) } ?: default

    fun clear() = sp.edit().clear().apply()
}
