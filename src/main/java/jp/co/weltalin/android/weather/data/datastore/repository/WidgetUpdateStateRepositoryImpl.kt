package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Singleton
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.WidgetUpdateState as Keys
import kotlinx.coroutines.flow.first
import unnamed.WidgetUpdateState
import unnamed.WidgetUpdateStateRepository

@Singleton
class WidgetUpdateStateRepositoryImpl(
    context: Context
) : WidgetUpdateStateRepository {

    private val dataStore: DataStore<Preferences> = context.dataStore

    override suspend fun readSnapshot(): WidgetUpdateState {
        val prefs = dataStore.data.first()
        // Missing keys read as 0 for the times and false for the area flag.
        return WidgetUpdateState(
            prefs[lastUpdateTimeKey] ?: 0L,
            prefs[longPreferencesKey(Keys.LAST_UPDATE_REQUEST_TIME_LONG)] ?: 0L,
            prefs[hasCurrentAreaKey] ?: false,
        )
    }

    override suspend fun setDataVersion(time: Long) {
        dataStore.edit { UpdateLastUpdateTime(time)(it) }
    }

    override suspend fun setLastUpdateTime(time: Long) {
        dataStore.edit { UpdateLastUpdateRequestTime(time)(it) }
    }

    override suspend fun setHasCurrentArea(hasCurrentArea: Boolean) {
        dataStore.edit { UpdateHasCurrentArea(hasCurrentArea)(it) }
    }

    companion object {
        val lastUpdateTimeKey = longPreferencesKey("LAST_UPDATE_TIME_LONG")
        val hasCurrentAreaKey = booleanPreferencesKey("HAS_CURRENT_AREA_BOOLEAN")

        private val Context.dataStore by preferencesDataStore("WidgetUpdateState")
    }
}
