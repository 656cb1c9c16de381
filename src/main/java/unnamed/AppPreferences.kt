/*
 * Persists login-related flags in a Preferences DataStore. loadPreferences reads one snapshot and
 * fills any missing key from LoginState.DEFAULT, while each setter writes a single key in its own
 * edit transaction, leaving other keys untouched.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

class AppPreferences(context: Context) {

    val dataStore: DataStore<Preferences> = DataStoreProvider(context).run { context.dataStore }

    // Read flow value once
    suspend fun loadPreferences(): LoginState {
        val prefs = dataStore.data.first()

        // A key that was never written reads as null, so that field falls back to its
        // LoginState.DEFAULT value; on a fresh store both fields come from the defaults.
        return LoginState(
            lastZeroTapLoginVersionCode = prefs[Companion.lastZeroTapLoginVersionKey]
                ?: LoginState.DEFAULT.lastZeroTapLoginVersionCode,
            logoutIntentionally = prefs[Companion.logoutIntentionallyKey]
                ?: LoginState.DEFAULT.logoutIntentionally,
        )
    }

    // Save whether the user logged out on purpose
    suspend fun setLogoutIntentionally(intentionally: Boolean) {
        dataStore.edit { prefs ->
            prefs[Companion.logoutIntentionallyKey] = intentionally
        }
    }

    suspend fun setLastZeroTapLoginVersion(version: Int) {
        // edit applies the change atomically and suspends until it is persisted, so a following
        // loadPreferences sees the new version.
        dataStore.edit { prefs ->
            prefs[Companion.lastZeroTapLoginVersionKey] = version
        }
    }

    companion object {
        val dataVersionKey =
            intPreferencesKey("DATA_VERSION_INT")

        val logoutIntentionallyKey =
            booleanPreferencesKey("IS_LOGOUT_INTENTIONALLY_BOOLEAN")

        val lastZeroTapLoginVersionKey =
            intPreferencesKey("LAST_ZERO_TAP_LOGIN_VERSION_CODE_INT")
    }
}
