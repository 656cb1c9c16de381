/*
 * Stores the given timestamp in a MutablePreferences under the widget update state's
 * last-update-request-time key.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import androidx.datastore.preferences.core.MutablePreferences
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.WidgetUpdateState
import androidx.datastore.preferences.core.longPreferencesKey

class UpdateLastUpdateRequestTime(private val time: Long) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        // The key is rebuilt from its name on every call.
        val key = longPreferencesKey(WidgetUpdateState.LAST_UPDATE_REQUEST_TIME_LONG)
        preferences[key] = time
    }
}
