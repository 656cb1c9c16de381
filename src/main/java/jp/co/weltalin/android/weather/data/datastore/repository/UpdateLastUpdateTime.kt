/*
 * Writes the given timestamp into a MutablePreferences under the widget update state's
 * last-update-time key.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import androidx.datastore.preferences.core.MutablePreferences

class UpdateLastUpdateTime(private val time: Long) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[WidgetUpdateStateRepositoryImpl.lastUpdateTimeKey] = time
    }
}
