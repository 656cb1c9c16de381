package jp.co.weltalin.android.weather.repository

import android.content.Context
import android.content.SharedPreferences
import jp.co.weltalin.android.weather.app.AppGraph

/**
 * The app's settings, kept in SharedPreferences: one file a key enum (Key.Main is the file
 * "jp.co.weltalin.android.weather.type1_main"), the key's name as the entry's name.
 */
class PreferenceRepository(private val context: Context) {

    val preferences = KeyValueStore()
    val keyValueStore get() = preferences
    val store get() = preferences

    inner class KeyValueStore {
        private fun file(key: Enum<*>): SharedPreferences = context.getSharedPreferences(
            "jp.co.weltalin.android.weather.type1_" + key.javaClass.simpleName.lowercase(), Context.MODE_PRIVATE
        )

        fun getInt(key: Enum<*>, default: Int = 0) = file(key).getInt(key.name, default)
        fun getLong(key: Enum<*>, default: Long = 0L) = file(key).getLong(key.name, default)
        fun getBoolean(key: Enum<*>, default: Boolean = false) = file(key).getBoolean(key.name, default)
        fun getString(key: Enum<*>, default: String = ""): String = file(key).getString(key.name, default) ?: default
        fun getStringSet(key: Enum<*>, default: Set<String> = emptySet()): Set<String> =
            file(key).getStringSet(key.name, default)?.toSet() ?: default

        fun putInt(key: Enum<*>, value: Int) = put(key, value)
        fun putLong(key: Enum<*>, value: Long) = put(key, value)
        fun putBoolean(key: Enum<*>, value: Boolean) = put(key, value)
        fun putString(key: Enum<*>, value: String) = put(key, value)
        fun putStringSet(key: Enum<*>, value: Set<String>) = put(key, value)

        @Suppress("UNCHECKED_CAST")
        fun put(key: Enum<*>, value: Any) = file(key).edit().apply {
            when (value) {
                is Int -> putInt(key.name, value)
                is Long -> putLong(key.name, value)
                is Boolean -> putBoolean(key.name, value)
                is Float -> putFloat(key.name, value)
                is Set<*> -> putStringSet(key.name, value as Set<String>)
                else -> putString(key.name, value.toString())
            }
        }.apply()
    }

    companion object {
        @JvmStatic
        val instance: PreferenceRepository by lazy { PreferenceRepository(AppGraph.application) }
    }
}
