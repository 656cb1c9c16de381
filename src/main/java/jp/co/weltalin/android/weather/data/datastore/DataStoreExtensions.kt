/*
 * Helpers for DataStore Preferences: one edits a snapshot outside any DataStore, and the other
 * handles errors in a read Flow. On IOException the Flow ends with one empty Preferences, and
 * other errors are rethrown.
 */
package jp.co.weltalin.android.weather.data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun Preferences.edit(editor: MutablePreferences.() -> Unit): Preferences {
    // Works on a copy, so the receiver stays unchanged and a new snapshot is returned.
    return toMutablePreferences().also(editor).toPreferences()
}

fun Flow<Preferences>.onErrorResumeEmpty(): Flow<Preferences> {
    return catch { t ->
        if (t !is IOException) throw t else emit(emptyPreferences())
    }
}
