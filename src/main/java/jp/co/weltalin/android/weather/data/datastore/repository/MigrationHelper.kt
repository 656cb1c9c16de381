/*
 * Copies settings from legacy SharedPreferences files into DataStore MutablePreferences.
 * getLegacySharedPreferences yields the legacy store or null, and each migrate extension copies
 * one value, read under an enum constant's name, into a typed DataStore key.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.io.File

private val APPLICATION_ID by lazy {
    var id = "jp.co.weltalin.android.weather.type1"
    // Debug suffix; created but never applied in this build.
    val appendDebugSuffix: () -> Unit = { id += ".debug" }
    id
}

@Suppress("DEPRECATION")
internal fun getLegacySharedPreferences(context: Context, name: String): SharedPreferences? {
    // For example, name "a" maps to shared_prefs/jp.co.weltalin.android.weather.type1_a.xml.
    val fullName = "${APPLICATION_ID}_$name"
    // The file is checked on disk first, so a store that was never written gives null instead of
    // an empty SharedPreferences.
    val file = File(context.dataDir, "shared_prefs/$fullName.xml")
    if (file.exists()) {
        return context.getSharedPreferences(fullName, Context.MODE_PRIVATE)
    } else {
        return null
    }
}

internal fun MutablePreferences.migrateBoolean(
    sharedPreferences: SharedPreferences,
    from: Enum<*>,
    to: Preferences.Key<Boolean>,
) {
    // Only keys present in the legacy file are copied, so the default false is never written for a
    // missing key.
    if (sharedPreferences.contains(from.name)) {
        set(to, sharedPreferences.getBoolean(from.name, false))
    }
}

internal fun MutablePreferences.migrateInt(
    sharedPreferences: SharedPreferences,
    from: Enum<*>,
    to: Preferences.Key<Int>,
) {
    // As above, an absent legacy key leaves the DataStore key unset rather than set to 0.
    if (sharedPreferences.contains(from.name)) {
        set(to, sharedPreferences.getInt(from.name, 0))
    }
}

internal fun MutablePreferences.migrateString(
    sharedPreferences: SharedPreferences,
    from: Enum<*>,
    to: Preferences.Key<String>,
) {
    // getString returns a nullable String, so a stored null is written as the empty string.
    if (sharedPreferences.contains(from.name)) {
        set(to, sharedPreferences.getString(from.name, "") ?: "")
    }
}
