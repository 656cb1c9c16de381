package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Reads the settings that older versions kept in SharedPreferences (the files
 * "jp.co.weltalin.android.weather.type1_<name>.xml"), for the DataStore migrations.
 */
internal object LegacyPreferencesReader {

    /** The old file [name], or null when this device has none (or an empty one). */
    fun getPreferences(context: Context, name: String): SharedPreferences? =
        context.getSharedPreferences("jp.co.weltalin.android.weather.type1_$name", Context.MODE_PRIVATE)
            .takeIf { it.all.isNotEmpty() }

    /** The old main settings file, which the keys of PreferencesKey.Main name. */
    fun getSharedPreferences(context: Context): SharedPreferences? = getPreferences(context, "main")

    /** The same old main settings file, under the name the push subscription's migration calls. */
    fun getDefaultPreferences(context: Context): SharedPreferences? = getSharedPreferences(context)

    /** Copies the old value of [legacyKey], when there is one, to [key]. */
    fun copyString(preferences: MutablePreferences, legacy: SharedPreferences, legacyKey: String, key: Preferences.Key<String>) {
        if (legacy.contains(legacyKey)) legacy.getString(legacyKey, null)?.let { preferences[key] = it }
    }

    fun migrateString(preferences: MutablePreferences, legacy: SharedPreferences, name: String, key: Preferences.Key<String>) =
        copyString(preferences, legacy, name, key)

    fun copyLong(preferences: MutablePreferences, legacy: SharedPreferences, legacyKey: String, key: Preferences.Key<Long>) {
        if (legacy.contains(legacyKey)) preferences[key] = legacy.getLong(legacyKey, 0L)
    }

    fun migrateStringSet(preferences: MutablePreferences, legacy: SharedPreferences, legacyKey: String, key: Preferences.Key<Set<String>>) {
        if (legacy.contains(legacyKey)) legacy.getStringSet(legacyKey, null)?.let { preferences[key] = it.toSet() }
    }

    fun migrateBoolean(preferences: MutablePreferences, legacy: SharedPreferences, key: String, preferencesKey: Preferences.Key<Boolean>) {
        if (legacy.contains(key)) preferences[preferencesKey] = legacy.getBoolean(key, false)
    }

    fun migrateInt(preferences: MutablePreferences, legacy: SharedPreferences, legacyKey: String, key: Preferences.Key<Int>) {
        if (legacy.contains(legacyKey)) preferences[key] = legacy.getInt(legacyKey, 0)
    }
}
