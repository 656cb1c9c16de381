/*
 * Exposes the app's settings from a preferences DataStore. A stored theme-mode string is matched
 * to a SettingsState entry by exact name; when the key is missing or matches no entry, the last
 * emitted state is used instead, and state starts as DEFAULT. Updates are applied through the
 * DataStore's edit transaction.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SettingsRepository2(context: Context) {

  val dataStore: DataStore<Preferences> = SettingsDataStoreFactory(context).delegate.getValue(
    context,
    SettingsDataStoreFactory.properties[0]
  )
  /**
   * Holds the last value emitted by observeData, which is the fallback for missing or unknown
   * names.
   */
  var state: SettingsState = SettingsState.DEFAULT

  fun observeData(): Flow<SettingsState> = MiscHelpers.conflated(dataStore.data)
    .map { prefs ->
      prefs[APP_THEME_MODE_KEY]?.let { mode -> SettingsState.values().firstOrNull { it.name == mode } } ?: state
    }
    .onEach { state = it }

  suspend fun updateSettings(update: SettingsUpdate) {
    // edit applies applyTo's changes atomically; if applyTo throws, nothing is written and the
    // exception reaches the caller.
    dataStore.edit { prefs ->
      update.applyTo(prefs)
    }
  }

  companion object {
    val DATA_VERSION_KEY = intPreferencesKey("DATA_VERSION_INT")
    val APP_THEME_MODE_KEY = stringPreferencesKey("APP_THEME_MODE_STRING")
  }
}
