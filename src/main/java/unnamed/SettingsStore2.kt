/*
 * Writes a token, a topic id and a force-update flag into a Preferences DataStore reached through
 * SettingsDataStoreOwner. Each setter runs its own edit transaction and replaces only its own key.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class SettingsStore2(context: Context) {
  /**
   * The store comes from the settingsDataStore extension, which is available inside the scope of a
   * SettingsDataStoreOwner built on the same context.
   */
  val dataStore: DataStore<Preferences> = with(SettingsDataStoreOwner(context)) { context.settingsDataStore }

  suspend fun setForceUpdate(value: Boolean) {
    // edit suspends until the change is persisted, and other keys keep their stored values.
    dataStore.edit { settings ->
      settings[forceUpdateTopicIdKey] = value
    }
  }

  suspend fun saveToken(token: String) {
    dataStore.edit { settings ->
      settings[registeredTokenKey] = token
    }
  }

  suspend fun saveTopicId(topicId: String) {
    dataStore.edit { settings ->
      settings[registeredTopicIdKey] = topicId
    }
  }

  /**
   * Values are found by these key name strings, so renaming a key leaves data saved under the old
   * name unreadable through it.
   */
  companion object {
    val dataVersionKey: Preferences.Key<Int> = intPreferencesKey("DATA_VERSION_INT")
    val registeredTokenKey: Preferences.Key<String> = stringPreferencesKey("REGISTERED_TOKEN_STRING")
    val registeredTopicIdKey: Preferences.Key<String> = stringPreferencesKey("REGISTERED_TOPIC_ID_STRING")
    val forceUpdateTopicIdKey: Preferences.Key<Boolean> = booleanPreferencesKey("FORCE_UPDATE_TOPIC_ID_BOOLEAN")
  }
}
