/*
 * Writes the given flag into a MutablePreferences under the widget update state's current-area
 * key.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import androidx.datastore.preferences.core.MutablePreferences

class UpdateHasCurrentArea(private val hasCurrentArea: Boolean) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[WidgetUpdateStateRepositoryImpl.hasCurrentAreaKey] = hasCurrentArea
    }
}
