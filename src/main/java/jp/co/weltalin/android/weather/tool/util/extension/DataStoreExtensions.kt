/*
 * Lets a DataStore preferences flow survive read failures: an IOException is replaced by a single
 * empty Preferences, while any other exception still reaches the collector.
 */
package jp.co.weltalin.android.weather.tool.util.extension

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

internal fun Flow<Preferences>.onErrorResumeEmpty() = catch { e ->
    when (e) {
        is IOException -> emit(emptyPreferences())
        else -> throw e
    }
}
